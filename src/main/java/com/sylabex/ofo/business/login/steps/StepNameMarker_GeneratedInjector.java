package com.sylabex.ofo.business.login.steps;

/**
 * Declares no members. Hilt_StepSexualOrientationFragment2 casts its generated component to this type during injection.
 */
public interface StepNameMarker_GeneratedInjector {
}
