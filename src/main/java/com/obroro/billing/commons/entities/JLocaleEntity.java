/*
 * Holds one immutable CNL row, filled only by the constructor and read through getters. JBilling
 * matches a number against the prefix key, such as 1133334444 against 113333, and joins city name
 * and UF as "Sao Paulo-SP".
 */
package com.obroro.billing.commons.entities;

import java.io.Serializable;

/**
 * One row of the CNL table. The prefix is the DDD-plus-prefix key, such as "113333". Fields stay
 * java.lang types, since JCNLController's read filter accepts no others.
 */
public class JLocaleEntity implements Serializable {

    /**
     * Serialized tables carry this value, so changing it makes existing table files fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final String prefix;
    private final String cityName;
    private final String uf;
    private final String cnlLocalCode;

    public JLocaleEntity(String prefix, String cityName, String uf, String cnlLocalCode) {
        this.prefix = prefix;
        this.cityName = cityName;
        this.uf = uf;
        this.cnlLocalCode = cnlLocalCode;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getCityName() {
        return cityName;
    }

    public String getUf() {
        return uf;
    }

    public String getCnlLocalCode() {
        return cnlLocalCode;
    }
}
