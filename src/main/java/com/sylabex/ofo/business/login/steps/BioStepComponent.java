/*
 * Empty interface that BioStepFragmentBase casts its Hilt component to.
 */
package com.sylabex.ofo.business.login.steps;

public interface BioStepComponent {
}
