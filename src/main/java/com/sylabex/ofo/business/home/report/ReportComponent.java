package com.sylabex.ofo.business.home.report;

/**
 * Marker type. The generated component of ReportActivity is cast to it when the activity is injected.
 */
public interface ReportComponent {
}
