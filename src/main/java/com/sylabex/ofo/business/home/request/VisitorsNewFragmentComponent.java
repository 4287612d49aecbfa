/*
 * Empty interface; Hilt_VisitorsNewFragment casts its generated component to this type.
 */
package com.sylabex.ofo.business.home.request;

public interface VisitorsNewFragmentComponent {}
