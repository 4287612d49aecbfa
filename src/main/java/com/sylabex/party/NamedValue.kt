/*
 * Holds one read-only name, and with no equals override its instances compare by identity.
 */
package com.sylabex.party

class NamedValue(val name: String) {
}
