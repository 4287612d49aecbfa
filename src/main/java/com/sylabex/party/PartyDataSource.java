/*
 * Interface with no methods; implementing it adds a type only.
 */
package com.sylabex.party;

public interface PartyDataSource {
}
