/*
 * Holds two empty annotation types named for credit and report kinds.
 */
package com.obmetra.paradise.enu;

public final class AnnotatonEnum {

    public @interface CREDIT_TYPE{}

    public @interface REPORT_TYPE{}

}
