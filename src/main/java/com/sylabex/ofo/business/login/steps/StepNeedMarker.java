/*
 * Declares no members; it serves purely as a marker type.
 */
package com.sylabex.ofo.business.login.steps;

public interface StepNeedMarker {
}
