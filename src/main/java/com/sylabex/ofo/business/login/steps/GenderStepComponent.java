/*
 * Empty interface that GenderStepFragmentBase casts its Hilt component to.
 */
package com.sylabex.ofo.business.login.steps;

public interface GenderStepComponent {
}
