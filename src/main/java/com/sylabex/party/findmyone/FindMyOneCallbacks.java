/*
 * Empty interface in the find-my-one package that declares no methods.
 */
package com.sylabex.party.findmyone;

public interface FindMyOneCallbacks {
}
