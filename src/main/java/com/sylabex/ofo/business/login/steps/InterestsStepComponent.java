/*
 * Empty interface that InterestsStepFragmentBase casts its Hilt component to.
 */
package com.sylabex.ofo.business.login.steps;

public interface InterestsStepComponent {
}
