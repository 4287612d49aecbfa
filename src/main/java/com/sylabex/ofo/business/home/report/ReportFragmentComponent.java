/*
 * Empty interface that declares no methods and serves only as a type.
 */
package com.sylabex.ofo.business.home.report;

public interface ReportFragmentComponent {}
