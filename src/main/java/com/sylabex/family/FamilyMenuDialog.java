/*
 * Declares FamilyMenuDialog, an interface with an empty body.
 */
package com.sylabex.family;

public interface FamilyMenuDialog {
}
