/*
 * Declares FamilyListLoader, an interface declaring no methods at all.
 */
package com.sylabex.family;

public interface FamilyListLoader {
}
