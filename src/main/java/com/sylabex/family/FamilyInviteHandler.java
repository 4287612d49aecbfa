/*
 * Declares FamilyInviteHandler as an interface with an empty body.
 */
package com.sylabex.family;

public interface FamilyInviteHandler {
}
