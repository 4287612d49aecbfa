/*
 * Empty interface declaring no methods, so implementers owe nothing.
 */
package com.sylabex.ofo.business.home.category;

public interface NearYouEntryPoint {}
