/*
 * Declares FamilyRequestHandler, an interface that has no members.
 */
package com.sylabex.family;

public interface FamilyRequestHandler {
}
