/*
 * Declares FamilyRoleChecker as an interface with no methods.
 */
package com.sylabex.family;

public interface FamilyRoleChecker {
}
