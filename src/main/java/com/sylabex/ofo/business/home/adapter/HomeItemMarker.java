/*
 * Declares an empty interface with no methods, usable only as a marker type.
 */
package com.sylabex.ofo.business.home.adapter;

public interface HomeItemMarker {
}
