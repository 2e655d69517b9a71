/*
 * JBilling returns Unknow when a number or its table cannot be resolved.
 */
package com.obroro.billing.commons.enums;

/**
 * The kinds of call that JBilling.getCallType tells apart.
 */
public enum ECallType {
    Unknow, Service, DDI, NoCharger, LocalMovel, DDDMovel, LocalFixo, DDDFixo
}
