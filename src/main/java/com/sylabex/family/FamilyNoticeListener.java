/*
 * Declares FamilyNoticeListener as an interface declaring no methods.
 */
package com.sylabex.family;

public interface FamilyNoticeListener {
}
