/*
 * Empty interface; it declares nothing an implementer must provide.
 */
package com.sylabex.party.activity;

public interface CreateActivityEntryPoint {
}
