package com.sylabex.ofo.business.login.steps;

/**
 * Declares no members. HiltStepNameFragment casts its generated component to this type during injection.
 */
public interface StepNameInjector {
}
