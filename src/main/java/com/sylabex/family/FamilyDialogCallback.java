/*
 * Declares FamilyDialogCallback, an interface that has no methods.
 */
package com.sylabex.family;

public interface FamilyDialogCallback {
}
