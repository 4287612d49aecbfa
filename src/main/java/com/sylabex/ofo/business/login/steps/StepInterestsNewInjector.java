package com.sylabex.ofo.business.login.steps;

/**
 * Declares no members. HiltStepInterestsNewFragment casts its generated component to this type during injection.
 */
public interface StepInterestsNewInjector {
}
