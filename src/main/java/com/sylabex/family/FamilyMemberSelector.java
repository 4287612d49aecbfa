/*
 * Declares FamilyMemberSelector as an interface with no members.
 */
package com.sylabex.family;

public interface FamilyMemberSelector {
}
