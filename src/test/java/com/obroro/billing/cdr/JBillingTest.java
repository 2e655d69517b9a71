/*
 * Exercises JBilling against a two-row CNL table serialized in memory, covering loading, city and
 * CNL lookups, own-number parsing and call classification. setUp builds a fresh instance for each
 * test, so an own number set in one test never reaches another. Inside a test, setMyPhoneNumber
 * must come before lookups of short numbers, because they borrow its DDD.
 */
package com.obroro.billing.cdr;

import com.obroro.billing.commons.entities.JLocaleEntity;
import com.obroro.billing.commons.enums.ECallType;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.*;

public class JBillingTest {

    private static final JLocaleEntity SAO_PAULO = new JLocaleEntity("113333", "Sao Paulo", "SP", "11000");
    private static final JLocaleEntity RIO = new JLocaleEntity("214444", "Rio de Janeiro", "RJ", "21000");

    private JBilling billing;

    /** Serializes the rows as a HashSet, the way a caller's CNL file holds them. */
    private static InputStream table(Object... rows) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new HashSet<>(List.of(rows)));
        }
        return new ByteArrayInputStream(bytes.toByteArray());
    }

    @Before
    public void setUp() throws IOException {
        billing = new JBilling(table(SAO_PAULO, RIO));
    }

    @Test
    public void loadsTableAndLeavesLookupsNullWhenReadFails() throws IOException {
        assertEquals("21000", billing.getCnlLocalCode("2144445555"));
        // Date is not a java.lang type, so the read is expected to fail as a whole: even the valid
        // Sao Paulo row then resolves to null.
        JBilling foreign = new JBilling(table(SAO_PAULO, new Date(0)));
        assertNull(foreign.getCityName("1133334444"));
        // Plain text bytes are not a serialized stream; construction still succeeds, and every
        // lookup falls back to null or Unknow.
        JBilling notSerialized = new JBilling(new ByteArrayInputStream("113333;Sao Paulo".getBytes()));
        assertNull(notSerialized.getCnlLocalCode("1133334444"));
        assertEquals(ECallType.Unknow, notSerialized.getCallType("1133334444"));
    }

    @Test
    public void getCityNameUsesOwnDddForShortNumbers() {
        billing.setMyPhoneNumber("1133334444");
        // Eight digits take the own DDD 11, so 33334444 becomes 1133334444 and matches key 113333.
        assertEquals("Sao Paulo-SP", billing.getCityName("33334444"));
        assertNull(billing.getCityName("2155556666"));
        // Seven digits are left as they are, so no row matches.
        assertNull(billing.getCityName("3334444"));
    }

    @Test
    public void getCnlLocalCodeOfInternationalForm() {
        // The digits 551133334444 drop their leading 55, which leaves 1133334444 and key 113333.
        assertEquals("11000", billing.getCnlLocalCode("+55 (11) 3333-4444"));
    }

    @Test
    public void setMyPhoneNumberResolvesOwnLocale() {
        assertTrue(billing.setMyPhoneNumber("(11) 3333-4444"));
        assertEquals("1133334444", billing.getMyPhoneNumber());
        assertEquals("11", billing.getMyDdd());
        assertEquals("3333", billing.getMyPrefix());
        assertEquals("Sao Paulo-SP", billing.getMyCityName());
        assertEquals("11000", billing.getMyCnlLocalCode());
        billing.setMyPhoneNumber("+55 11 3333-4444");
        assertEquals("11", billing.getMyDdd());
        assertEquals("11000", billing.getMyCnlLocalCode());
        billing.setMyPhoneNumber("+55 (11) 98765-4321");
        assertEquals("11", billing.getMyDdd());
        assertFalse(billing.setMyPhoneNumber(""));
        assertFalse(billing.setMyPhoneNumber(null));
    }

    @Test
    public void getCallTypeClassifiesEachKind() {
        // No own number is set yet, so even a Sao Paulo number counts as DDDFixo rather than
        // local.
        assertEquals(ECallType.DDDFixo, billing.getCallType("1133334444"));
        billing.setMyPhoneNumber("1133334444");
        assertEquals(ECallType.Service, billing.getCallType("08001234567"));
        assertEquals(ECallType.DDI, billing.getCallType("00441234567890"));
        assertEquals(ECallType.NoCharger, billing.getCallType("9015213333444"));
        // Nine digits get the own DDD 11 put in front and are classed as local mobile.
        assertEquals(ECallType.LocalMovel, billing.getCallType("987654321"));
        assertEquals(ECallType.DDDMovel, billing.getCallType("21987654321"));
        assertEquals(ECallType.LocalFixo, billing.getCallType("33334444"));
        assertEquals(ECallType.DDDFixo, billing.getCallType("2144445555"));
        // The number is well formed but absent from the table, so it gets Unknow rather than
        // DDDFixo.
        assertEquals(ECallType.Unknow, billing.getCallType("2155556666"));
        assertEquals(ECallType.Unknow, billing.getCallType(null));
    }
}
