/*
 * Interface with no methods; implementing it adds only the type.
 */
package com.sylabex.family;

public interface FamilyMarker {
}
