/*
 * Holds one StepInterestsFragment reference, set once in the constructor and never reassigned.
 */
package com.sylabex.ofo.business.login.steps;

public final class StepInterestsHolder {
    public final StepInterestsFragment fragment;

    public StepInterestsHolder(StepInterestsFragment stepInterestsFragment) {
        this.fragment = stepInterestsFragment;
    }
}
