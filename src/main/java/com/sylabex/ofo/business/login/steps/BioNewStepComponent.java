/*
 * Empty interface that BioNewStepFragmentBase casts its Hilt component to.
 */
package com.sylabex.ofo.business.login.steps;

public interface BioNewStepComponent {
}
