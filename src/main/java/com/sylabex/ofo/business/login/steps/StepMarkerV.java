/*
 * Empty marker interface that declares no methods and carries no state.
 */
package com.sylabex.ofo.business.login.steps;

public interface StepMarkerV {
}
