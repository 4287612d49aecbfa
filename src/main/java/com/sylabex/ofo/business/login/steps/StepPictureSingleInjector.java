package com.sylabex.ofo.business.login.steps;

/**
 * Declares no members. HiltStepPictureSingleFragment casts its generated component to this type during injection.
 */
public interface StepPictureSingleInjector {
}
