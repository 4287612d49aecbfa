/*
 * Another empty final class, with no members, state or behavior.
 */
package com.sylabex.ofo.business.chat.family;

public final class FamilyMarkerB { }
