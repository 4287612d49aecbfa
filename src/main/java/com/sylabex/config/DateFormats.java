/*
 * Holds one shared SimpleDateFormat for yyyy-MM-dd in the US locale.
 */
package com.sylabex.config;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateFormats {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
}
