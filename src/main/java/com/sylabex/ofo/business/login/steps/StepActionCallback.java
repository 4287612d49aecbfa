/*
 * Callback with two actions, cancel and execute, that implementers must supply.
 */
package com.sylabex.ofo.business.login.steps;

public interface StepActionCallback {

    void cancel();

    void execute();
}
