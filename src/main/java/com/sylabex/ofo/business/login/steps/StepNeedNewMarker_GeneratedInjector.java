package com.sylabex.ofo.business.login.steps;

/**
 * Declares no members. Hilt_StepSiftFragment casts its generated component to this type during injection.
 */
public interface StepNeedNewMarker_GeneratedInjector {
}
