// A caller of the library: builds a small CNL table, loads it into JBilling, sets the own number
// (first argument) and resolves each further argument. Run as README shows.
import com.obroro.billing.cdr.JBilling;
import com.obroro.billing.commons.entities.JLocaleEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashSet;

public class CnlExample {

    /**
     * Needs at least one argument, since args[0] is read without a check; with none it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws IOException {
        HashSet<JLocaleEntity> table = new HashSet<>();
        // Each key is DDD plus prefix, so "113333" serves any number that starts 11 3333.
        table.add(new JLocaleEntity("113333", "Sao Paulo", "SP", "11000"));
        table.add(new JLocaleEntity("114444", "Guarulhos", "SP", "11100"));
        table.add(new JLocaleEntity("213333", "Rio de Janeiro", "RJ", "21000"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Try-with-resources closes the stream, which flushes the serialized HashSet into bytes
        // before toByteArray reads them.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(table);
        }
        JBilling billing = new JBilling(new ByteArrayInputStream(bytes.toByteArray()));

        // Set the own number first: short numbers take their DDD from it, and the getMy getters
        // report what it resolved to.
        boolean set = billing.setMyPhoneNumber(args[0]);
        System.out.println("own " + args[0] + ": set " + set + ", DDD " + billing.getMyDdd() + ", prefix "
                + billing.getMyPrefix() + ", " + billing.getMyCityName() + ", CNL " + billing.getMyCnlLocalCode());
        // Arguments after the first are looked up one by one; a number with no matching row prints
        // null.
        for (int i = 1; i < args.length; i++) {
            System.out.println(args[i] + ": " + billing.getCityName(args[i]) + ", CNL "
                    + billing.getCnlLocalCode(args[i]) + ", " + billing.getCallType(args[i]));
        }
    }
}
