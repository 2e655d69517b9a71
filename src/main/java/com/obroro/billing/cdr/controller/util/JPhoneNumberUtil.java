/*
 * Static helpers that turn dialed numbers into a digits-only standard form and cut the DDD and
 * prefix out of it. getStandardNumber and getPrefix strip non-digits first. getStandardNumber
 * removes leading codes or adds the local DDD; getDDD then takes the area digits from that result,
 * and getPrefix the digits before the last four. isPhoneNumberService is checked before any other
 * rule, which also guarantees that the strings handled afterwards have at least six characters.
 */
package com.obroro.billing.cdr.controller.util;

public class JPhoneNumberUtil {

    /**
     * Works on the string as given, without stripping, and returns "" rather than null when
     * nothing fits. That covers null, service numbers, more than 15 characters, 15 characters not
     * starting with "90", 12 or 13 characters starting with "90", and at most nine characters not
     * starting with "0". The first matching branch wins.
     */
    public static String getDDD(String phoneNumber) {
        String returnValue = "";
        if (phoneNumber != null && phoneNumber.length() <= 15 && !JPhoneNumberUtil.isPhoneNumberService(phoneNumber)) {
            if (phoneNumber.length() == 12 && phoneNumber.substring(0, 2).equals("90")) {
                returnValue = "";
            } else if (phoneNumber.length() == 13 && phoneNumber.substring(0, 2).equals("90")) {
                returnValue = "";
            } else if (phoneNumber.length() == 14 && phoneNumber.substring(0, 2).equals("90")) {
                // After a four-digit code starting with "90", the DDD follows: "90901133334444"
                // gives "11".
                returnValue = phoneNumber.substring(4, 6);
            } else if (phoneNumber.length() == 15 && phoneNumber.substring(0, 2).equals("90")) {
                returnValue = phoneNumber.substring(4, 6);
            } else if (phoneNumber.length() == 15 && !phoneNumber.substring(0, 2).equals("90")) {
                returnValue = "";
            } else if (phoneNumber.length() > 12 && !phoneNumber.substring(0, 2).equals("00") && !phoneNumber.substring(0, 1).equals("+")) {//indentifica chamada internacional code + area code
                // Other 13- or 14-character numbers not starting with "00" give their fourth and
                // fifth digits: "0151133334444" gives "11".
                returnValue = phoneNumber.substring(3, 5);
            } else if (phoneNumber.length() > 12 && phoneNumber.substring(0, 3).equals("+55")) {//indentifica chamada internacional de origem no ddi code + area code
                returnValue = phoneNumber.substring(3, 5);
            } else if (phoneNumber.length() > 12 && !phoneNumber.substring(0, 2).equals("00") && !phoneNumber.substring(0, 1).equals("+")) {//indentifica chamada internacional
                returnValue = phoneNumber.substring(3, 5);
            } else if (phoneNumber.length() > 12 && phoneNumber.substring(0, 3).equals("+55")) {//indentifica chamada internacional de origem no ddi code + area code
                returnValue = phoneNumber.substring(3, 5);
            } else if (phoneNumber.length() > 12 && !phoneNumber.substring(0, 2).equals("00") && !phoneNumber.substring(0, 1).equals("+")) {//indentifica chamada internacional
                returnValue = phoneNumber.substring(3, 5);
            } else if (phoneNumber.length() > 12 && phoneNumber.substring(0, 3).equals("+55")) {//indentifica chamada internacional de origem no ddi code + area code
                returnValue = phoneNumber.substring(3, 5);
            } else if (phoneNumber.length() > 12 && !phoneNumber.substring(0, 2).equals("00") && !phoneNumber.substring(0, 1).equals("+")) {//indentifica chamada internacional
                returnValue = phoneNumber.substring(3, 5);
            } else if (phoneNumber.length() > 12 && phoneNumber.substring(0, 3).equals("+55")) {//indentifica chamada internacional de origem no ddi code + area code
                returnValue = phoneNumber.substring(3, 5);
            } else if (phoneNumber.length() == 12 && phoneNumber.substring(0, 2).equals("90")) {
                returnValue = "";
            } else if (phoneNumber.length() == 13 && phoneNumber.substring(0, 2).equals("90")) {
                returnValue = "";
            } else if (phoneNumber.substring(0, 1).equals("0")) {
                returnValue = phoneNumber.substring(1, 3);
            } else if (phoneNumber.length() > 9) {
                returnValue = phoneNumber.substring(0, 2);
            }

        }
        return returnValue;
    }

    public static String getPrefix(String phoneNumber) {
        // Gives "" for service numbers, "00" numbers and 6- or 7-digit numbers. Otherwise the
        // prefix is the digits ending four before the end: four of them for an eight-digit
        // subscriber number, five for a nine-digit one.
        String returnValue = "";
        // Null becomes "" here and is then treated as a service number, so the substring calls
        // below always see at least six digits.
        phoneNumber = JPhoneNumberUtil.stripNonDigits(phoneNumber);
        if (!JPhoneNumberUtil.isPhoneNumberService(phoneNumber) && !phoneNumber.substring(0, 2).equals("00")) {
            switch (phoneNumber.length()) {
                case 6:
                case 7:
                    break;
                case 8://precisa overlay
                    returnValue = phoneNumber.substring(0, 4);//fixo
                    break;
                case 9://precisa overlay
                    returnValue = phoneNumber.substring(0, 5);//movel
                    break;
                case 10://fixo
                    // Ten digits hold the DDD plus eight digits: "1133334444" gives "3333".
                    returnValue = phoneNumber.substring(2, 6);
                    break;

                case 11://movel 
                    // With a leading 0, four digits are taken; otherwise five, so "11999998888"
                    // gives "99999".
                    if (phoneNumber.substring(0, 1).equals("0")) {//pega movel quando tem 0
                        returnValue = phoneNumber.substring(phoneNumber.length() - 8, phoneNumber.length() - 4);
                    } else {
                        returnValue = phoneNumber.substring(phoneNumber.length() - 9, phoneNumber.length() - 4);
                    }
                    break;

                case 12: //fixo 
                    // Twelve digits starting with "55" or "9090" take the four digits before the
                    // last four, so "551133334444" gives "3333". Other twelve-digit numbers take
                    // five.
                    if (phoneNumber.substring(0, 2).equals("55") || phoneNumber.substring(0, 4).equals("9090")) {
                        returnValue = phoneNumber.substring(phoneNumber.length() - 8, phoneNumber.length() - 4);
                    } else {
                        returnValue = phoneNumber.substring(phoneNumber.length() - 9, phoneNumber.length() - 4);
                    }
                    break;

                case 13: //movel
                    // Thirteen digits reverse that choice: "55" or "9090" give five digits and
                    // others give four, so "5511999998888" gives "99999".
                    if (phoneNumber.substring(0, 2).equals("55") || phoneNumber.substring(0, 4).equals("9090")) {
                        returnValue = phoneNumber.substring(phoneNumber.length() - 9, phoneNumber.length() - 4);
                    } else {
                        returnValue = phoneNumber.substring(phoneNumber.length() - 8, phoneNumber.length() - 4);
                    }
                    break;

                case 14:
                    // Fourteen digits starting with "90" give four digits and others give five;
                    // fifteen or more always give five.
                    if (phoneNumber.substring(0, 2).equals("90")) {
                        returnValue = phoneNumber.substring(phoneNumber.length() - 8, phoneNumber.length() - 4);
                    } else {
                        returnValue = phoneNumber.substring(phoneNumber.length() - 9, phoneNumber.length() - 4);
                    }
                    break;

                default:
                    returnValue = phoneNumber.substring(phoneNumber.length() - 9, phoneNumber.length() - 4);
                    break;
            }
        }
        return returnValue;
    }

    /**
     * Checks the string as given, without stripping. Null is not a service number, but any string
     * under six characters is, including "". Longer strings count only with a leading "0800" or
     * "0300".
     */
    public static boolean isPhoneNumberService(String phoneNumber) {
        boolean returnValue = false;
        if (phoneNumber != null) {
            if (phoneNumber.length() < 6) {
                returnValue = true;
            } else if (phoneNumber.substring(0, 4).equals("0800")) {
                returnValue = true;
            } else if (phoneNumber.substring(0, 4).equals("0300")) {
                returnValue = true;
            }
        }
        return returnValue;
    }

    /**
     * Returns digits only and never null: null input becomes "" and is returned as a service
     * number. dddLocal is prepended as given, so with "" an 8- or 9-digit number stays without a
     * DDD. Numbers of 6 or 7 digits, or over 15, come back unchanged.
     */
    public static String getStandardNumber(String phoneNumber, String dddLocal) {
        String returnValue = null;
        phoneNumber = JPhoneNumberUtil.stripNonDigits(phoneNumber);
        if (JPhoneNumberUtil.isPhoneNumberService(phoneNumber)) {
            returnValue = phoneNumber;
        } else if (phoneNumber.substring(0, 2).equals("00")) {//se codigo internacional
            returnValue = phoneNumber;
        } else if (phoneNumber.length() == 8 || phoneNumber.length() == 9) {
            returnValue = dddLocal + phoneNumber;
        } else if (phoneNumber.length() == 10) {
            returnValue = phoneNumber;
        } else if (phoneNumber.length() == 11) {
            if (phoneNumber.substring(0, 1).equals("0")) {//remove o zero, quando há; sem ele o numero não sofre alteração
                returnValue = phoneNumber.substring(1, phoneNumber.length());
            } else {
                returnValue = phoneNumber;
            }
        } else if (phoneNumber.length() == 12) {
            if (phoneNumber.substring(0, 1).equals("0")) {//remove o zero
                returnValue = phoneNumber.substring(1, phoneNumber.length());
            } else if (phoneNumber.substring(0, 2).equals("55")) {//remove ddi
                returnValue = phoneNumber.substring(2, phoneNumber.length());
            } else if (phoneNumber.substring(0, 2).equals("90")) {//junta o dddLocal + o numero sem os 4 primeiros digitos
                // The four leading digits are replaced by the local DDD: with "11", "909033334444"
                // becomes "1133334444".
                returnValue = dddLocal + phoneNumber.substring(4, phoneNumber.length());
            } else {
                returnValue = phoneNumber;
            }
        } else if (phoneNumber.length() == 13) {
            if (phoneNumber.substring(0, 2).equals("55")) {
                returnValue = phoneNumber.substring(2, phoneNumber.length());//remove o 55
            } else if (phoneNumber.substring(0, 2).equals("90")) {
                // Thirteen digits starting with "90" are handled the same way. Any other
                // thirteen-digit number loses its first three digits, so "0151133334444" becomes
                // "1133334444".
                returnValue = dddLocal + phoneNumber.substring(4, phoneNumber.length());
            } else {
                returnValue = phoneNumber.substring(3, phoneNumber.length());
            }
        } else if (phoneNumber.length() == 14) {
            // Fourteen digits starting with "90" lose four digits and others lose three. Fifteen
            // digits are cut only when they start with "90". Unlike the 12- and 13-digit cases, no
            // local DDD is added here.
            if (phoneNumber.substring(0, 2).equals("90")) {
                returnValue = phoneNumber.substring(4, phoneNumber.length());
            } else {
                returnValue = phoneNumber.substring(3, phoneNumber.length());
            }
        } else if (phoneNumber.length() == 15 && phoneNumber.substring(0, 2).equals("90")) {
            returnValue = phoneNumber.substring(4, phoneNumber.length());
        } else {
            returnValue = phoneNumber;
        }
        return returnValue;
    }

    /**
     * Keeps only the ASCII characters '0' to '9' (codes 48 to 57), in order; null gives "". For
     * example, "+55 (11) 3333-4444" gives "551133334444".
     */
    public static String stripNonDigits(final String input) {
        String returnValue = "";
        if (input != null) {
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < input.length(); i++) {
                final char c = input.charAt(i);
                if (c > 47 && c < 58) {
                    sb.append(c);
                }
            }
            returnValue = sb.toString();
        }
        return returnValue;
    }

}
