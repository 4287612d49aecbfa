/*
 * Declares an empty interface with no members, usable only as a marker type.
 */
package com.valdator.app.ad.impls;

public interface AdImplMarkerOne {}
