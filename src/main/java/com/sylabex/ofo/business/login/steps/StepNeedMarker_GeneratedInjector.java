package com.sylabex.ofo.business.login.steps;

/**
 * Declares no members. Hilt_StepSexualOrientationFragment casts its generated component to this type during injection.
 */
public interface StepNeedMarker_GeneratedInjector {
}
