/*
 * Declares no members, so it serves only as a type for implementers.
 */
package com.sylabex.ofo.business.timeline;

public interface TimelineCallback {
}
