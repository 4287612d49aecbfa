/*
 * Empty interface that BirthdayStepFragmentBase casts its Hilt component to.
 */
package com.sylabex.ofo.business.login.steps;

public interface BirthdayStepComponent {
}
