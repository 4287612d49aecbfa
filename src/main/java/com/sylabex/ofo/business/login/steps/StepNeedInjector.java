package com.sylabex.ofo.business.login.steps;

/**
 * Declares no members. HiltStepNeedFragment casts its generated component to this type during injection.
 */
public interface StepNeedInjector {
}
