package com.sylabex.ofo.business.login.steps;

/**
 * Declares no members. HiltStepPictureNewFragment casts its generated component to this type during injection.
 */
public interface StepPictureNewInjector {
}
