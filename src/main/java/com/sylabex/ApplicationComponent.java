/*
 * Marker interface with no members; the application's generated component is cast to it.
 */
package com.sylabex;

public interface ApplicationComponent {}
