package com.sylabex.ofo.business.login.steps;

/**
 * Declares no members. HiltStepPetFragment casts its generated component to this type during injection.
 */
public interface StepPetInjector {
}
