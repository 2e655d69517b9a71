/*
 * Classifies and locates phone numbers relative to the subscriber's own number, using a prefix
 * table loaded once in the constructor. setMyPhoneNumber must be called first: it fills myDdd and
 * myCnlLocalCode. getCityName, getCnlLocalCode and getCallType use those to complete short numbers
 * and to tell local calls from long-distance ones. Each lookup normalizes the number with
 * getStandardNumber, extracts DDD and prefix, and queries the controller with their concatenation
 * as key.
 */
package com.obroro.billing.cdr;

import com.obroro.billing.cdr.controller.JCNLController;
import com.obroro.billing.cdr.controller.util.JPhoneNumberUtil;
import com.obroro.billing.commons.enums.ECallType;

import java.io.InputStream;

public class JBilling {

    private JCNLController cnlController = null;
    private String myPhoneNumber = null;
    /**
     * Empty until setMyPhoneNumber runs; getStandardNumber prepends it to 8- and 9-digit numbers,
     * so before then such numbers stay without a DDD.
     */
    private String myDdd = "";
    private String myPrefix = null;
    private String myCityName = null;
    private String myCnlLocalCode = null;

    /**
     * Reads the whole table eagerly. The stream is consumed and closed here, and a failed read
     * leaves an empty table, so later lookups return null.
     */
    public JBilling(InputStream cnlInputStream) {
        cnlController = new JCNLController(cnlInputStream);
        cnlController.readCNLFile();
    }

    /**
     * Returns "City-UF" for the number's DDD plus prefix, or null when the table has no such key.
     * With myDdd "11", "3333-4444" becomes "1133334444", so DDD "11", prefix "3333" and key
     * "113333".
     */
    public String getCityName(String phoneNumber) {//método publico 1
        String phoneStandard = JPhoneNumberUtil.getStandardNumber(phoneNumber, myDdd);
        String phoneDdd = JPhoneNumberUtil.getDDD(phoneStandard);
        String phonePrefix = JPhoneNumberUtil.getPrefix(phoneStandard);
        return cnlController.getCityName(phoneDdd + phonePrefix);
    }

    /**
     * Builds the same key as getCityName and returns the CNL code of the matching entry, or null.
     */
    public String getCnlLocalCode(String phoneNumber) {//método público 2
        String phoneStandard = JPhoneNumberUtil.getStandardNumber(phoneNumber, myDdd);
        String phoneDdd = JPhoneNumberUtil.getDDD(phoneStandard);
        String phonePrefix = JPhoneNumberUtil.getPrefix(phoneStandard);
        return cnlController.getCnlLocalCode(phoneDdd + phonePrefix);
    }

    public String getMyPhoneNumber() { //método publico 3
        return myPhoneNumber;
    }

    //método publico 4 - define o numero de telefone proprio, que deve ser previamente 
    //setado para a classe JBilling; sem ele o DDD local e o codigo CNL local
    //ficam sem valor.
    public boolean setMyPhoneNumber(String myPhoneNumber) {
        // DDD and prefix come from the standard form, so "+55 11 3333-4444" gives DDD "11".
        this.myPhoneNumber = JPhoneNumberUtil.stripNonDigits(myPhoneNumber);
        // An empty local DDD is passed so the own number is never completed with a previous own
        // DDD. An 8- or 9-digit own number therefore yields no DDD, and the method returns false.
        String myPhoneStandard = JPhoneNumberUtil.getStandardNumber(this.myPhoneNumber, "");
        myDdd = JPhoneNumberUtil.getDDD(myPhoneStandard);
        myPrefix = JPhoneNumberUtil.getPrefix(myPhoneStandard);
        myCityName = cnlController.getCityName(myDdd + myPrefix);
        myCnlLocalCode = cnlController.getCnlLocalCode(myDdd + myPrefix);
        // True only when a DDD was found; city and CNL code may still be null if the table lacks
        // the key.
        return !(myDdd == null || myDdd.equals(""));
    }

    public String getMyDdd() {//metodo publico 5
        return myDdd;
    }

    public String getMyPrefix() {//metodo publico 6
        return myPrefix;
    }

    public String getMyCityName() {//metodo publico 7
        return myCityName;
    }

    public String getMyCnlLocalCode() {//método publico 8
        return myCnlLocalCode;
    }

    /**
     * The order of checks matters: service numbers and the "00" and "90" codes are decided on the
     * raw string before any normalization. A string under six characters counts as a service
     * number, so the two-character substrings below cannot go out of range. Unknow is returned for
     * null, for an empty DDD and for a fixed-line key missing from the table.
     */
    public ECallType getCallType(String phoneNumber) { //metodo publico 9
        ECallType returnValue = ECallType.Unknow;
        if (phoneNumber != null) {
            if (JPhoneNumberUtil.isPhoneNumberService(phoneNumber)) {
                returnValue = ECallType.Service;
            } else if (phoneNumber.substring(0, 2).equals("00")) {
                returnValue = ECallType.DDI;
            } else if (phoneNumber.substring(0, 2).equals("90")) {//chamadas codificadas 90, não são tarifadas
                returnValue = ECallType.NoCharger;
            } else {
                String phoneStandard = JPhoneNumberUtil.getStandardNumber(phoneNumber, myDdd);
                String phoneDdd = JPhoneNumberUtil.getDDD(phoneStandard);
                // The prefix is taken from the number as given rather than from the standard form;
                // getPrefix strips non-digits itself.
                String phonePrefix = JPhoneNumberUtil.getPrefix(phoneNumber);
                if (phonePrefix != null && (phoneDdd != null && !phoneDdd.equals(""))) {
                    // A five-digit prefix starting with 9 marks a mobile number without consulting
                    // the table. With myDdd "11", "99999-8888" gives DDD "11" and prefix "99999",
                    // hence LocalMovel.
                    if (phonePrefix.length() == 5 && phonePrefix.substring(0, 1).equals("9")) {
                        if (phoneDdd != null && phoneDdd.equals(myDdd)) {
                            returnValue = ECallType.LocalMovel;
                        } else {
                            returnValue = ECallType.DDDMovel;
                        }
                    } else {
                        // A fixed line is local only when its CNL code equals the own one, so a
                        // number with the same DDD but a different code becomes DDDFixo.
                        // myCnlLocalCode is null until an own number is set, so no code matches it
                        // before then.
                        String cnlLocalCode = cnlController.getCnlLocalCode(phoneDdd + phonePrefix);
                        if (cnlLocalCode != null) {
                            if (cnlLocalCode.equals(myCnlLocalCode)) {
                                returnValue = ECallType.LocalFixo;
                            } else {
                                returnValue = ECallType.DDDFixo;
                            }
                        } else {
                            returnValue = ECallType.Unknow;
                        }
                    }
                }
            }
        }
        return returnValue;
    }
}
