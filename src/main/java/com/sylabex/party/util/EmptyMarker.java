/*
 * Empty interface that declares no methods; implementing it adds no behaviour.
 */
package com.sylabex.party.util;

public interface EmptyMarker {
}
