/*
 * Empty interface that PetStepFragmentBase casts its Hilt component to.
 */
package com.sylabex.ofo.business.login.steps;

public interface PetStepComponent {
}
