/*
 * Tests the static helpers that normalize raw dialled numbers: digit stripping, reduction to
 * DDD-plus-subscriber form by length and leading digits, DDD and prefix extraction, and
 * service-number detection. The second argument of getStandardNumber, the own DDD, fills in
 * numbers that carry none.
 */
package com.obroro.billing.cdr.controller.util;

import org.junit.Test;

import static com.obroro.billing.cdr.controller.util.JPhoneNumberUtil.*;
import static org.junit.Assert.*;

public class JPhoneNumberUtilTest {

    @Test
    public void stripNonDigitsKeepsOnlyDigits() {
        assertEquals("551133334444", stripNonDigits("+55 (11) 3333-4444"));
        assertEquals("", stripNonDigits(null));
    }

    @Test
    public void getStandardNumberByLength() {
        // Eight or nine digits get the given DDD put in front.
        assertEquals("1133334444", getStandardNumber("33334444", "11"));
        assertEquals("11987654321", getStandardNumber("987654321", "11"));
        // Eleven digits with a leading 0 lose it; eleven digits without one stay as given.
        assertEquals("1133334444", getStandardNumber("01133334444", "21"));
        assertEquals("11987654321", getStandardNumber("11987654321", "21"));
        assertEquals("11987654321", getStandardNumber("011987654321", "21"));
        // Twelve digits are told apart by how they start: 0 and 55 are dropped, while 9015
        // followed by eight digits gets the own DDD.
        assertEquals("1133334444", getStandardNumber("551133334444", "21"));
        assertEquals("1133334444", getStandardNumber("901533334444", "11"));
        assertEquals("11987654321", getStandardNumber("5511987654321", "21"));
        assertEquals("11987654321", getStandardNumber("9015987654321", "11"));
        // Longer forms drop a leading 021 or 9015 and keep the DDD that follows.
        assertEquals("1133334444", getStandardNumber("0211133334444", "21"));
        assertEquals("2133334444", getStandardNumber("90152133334444", "11"));
        assertEquals("11987654321", getStandardNumber("02111987654321", "21"));
        assertEquals("21987654321", getStandardNumber("901521987654321", "11"));
        // Seven-digit numbers and numbers starting 0044 fall outside these rules and pass through
        // unchanged.
        assertEquals("1234567", getStandardNumber("1234567", "11"));
        assertEquals("00441234567890", getStandardNumber("00441234567890", "11"));
        assertEquals("", getStandardNumber(null, "11"));
    }

    @Test
    public void getDDDAndGetPrefix() {
        assertEquals("11", getDDD("+551133334444"));
        assertEquals("3333", getPrefix("+551133334444"));
        assertEquals("21", getDDD("90152133334444"));
        assertEquals("3333", getPrefix("90152133334444"));
        assertEquals("11", getDDD("01133334444"));
        assertEquals("3333", getPrefix("01133334444"));
        assertEquals("11", getDDD("0211133334444"));
        assertEquals("3333", getPrefix("1133334444"));
        // The prefix is four digits for ten-digit numbers and five for eleven-digit ones.
        assertEquals("98765", getPrefix("11987654321"));
        // Numbers without a DDD of their own yield empty, because no own DDD is passed here.
        assertEquals("", getDDD("33334444"));
        assertEquals("", getDDD("901533334444"));
        assertEquals("", getDDD("08001234567"));
        assertEquals("", getDDD(null));
        assertEquals("", getPrefix("08001234567"));
        assertEquals("", getPrefix("00441234567890"));
        assertEquals("", getPrefix("123456"));
    }

    @Test
    public void isPhoneNumberServiceRecognizesServiceNumbers() {
        assertTrue(isPhoneNumberService("08001234567"));
        assertTrue(isPhoneNumberService("03001234567"));
        // The three-digit 190 counts as a service number, alongside the 0800 and 0300 forms.
        assertTrue(isPhoneNumberService("190"));
        assertFalse(isPhoneNumberService("1133334444"));
        assertFalse(isPhoneNumberService(null));
    }
}
