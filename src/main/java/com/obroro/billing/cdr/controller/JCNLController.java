/*
 * Holds a table of locality entities and answers lookups against it. readCNLFile must run once
 * before any lookup. It replaces the null set with one deserialized from the stream given to the
 * constructor. Both getters then scan that set linearly for the first entity whose prefix equals
 * the key.
 */
package com.obroro.billing.cdr.controller;

import com.obroro.billing.commons.entities.JLocaleEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class JCNLController {

    private Set<JLocaleEntity> localeList = null;
    /**
     * Read only by readCNLFile; the try-with-resources there closes it, so the table can be read
     * from it once.
     */
    private InputStream cnlInputStream = null;

    public JCNLController(InputStream cnlInputStream) {
        this.cnlInputStream = cnlInputStream;
    }

    public void readCNLFile() {
        // Assigned before reading so that a failed read leaves an empty set and lookups return
        // null instead of throwing. Calling a getter before this method throws
        // NullPointerException, because the set is still null.
        localeList = new HashSet<>();
        try (ObjectInputStream ois = new ObjectInputStream(cnlInputStream)) {
            // Must be installed before readObject. Only HashSet, the Map$Entry array HashSet
            // checks while reading, classes directly in JLocaleEntity's package and java.lang
            // classes are accepted. A field of any other type added to the entity will be rejected.
            ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                    "java.util.HashSet;java.util.Map$Entry;" + JLocaleEntity.class.getPackage().getName() + ".*;java.lang.*;!*"));
            try {
                localeList = (HashSet<JLocaleEntity>) ois.readObject();
                System.out.println("TOTAL de prefixos: " + localeList.size());
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(JCNLController.class.getName()).log(Level.SEVERE, null, ex);

            }

        } catch (IOException ex) {
            Logger.getLogger(JCNLController.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    public String getCityName(String prefix) {
        String returnValue = null;
        Iterator<JLocaleEntity> it = localeList.iterator();
        while (it.hasNext()) {
            JLocaleEntity entity = it.next();
            // The key is compared exactly. If several entities share it, which one is returned
            // depends on the set's iteration order. Each lookup takes time linear in the size of
            // the table.
            if (entity.getPrefix().equals(prefix)) {
                returnValue = entity.getCityName() + "-" + entity.getUf();
                break;
            }
        }
        return returnValue;
    }

    public String getCnlLocalCode(String prefix) {
        String returnValue = null;
        Iterator<JLocaleEntity> it = localeList.iterator();
        while (it.hasNext()) {
            JLocaleEntity entity = it.next();
            if (entity.getPrefix().equals(prefix)) {
                returnValue = entity.getCnlLocalCode();
                break;
            }
        }
        return returnValue;
    }
}
