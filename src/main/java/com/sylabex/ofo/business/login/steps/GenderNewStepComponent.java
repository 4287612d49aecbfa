/*
 * Empty interface that GenderNewStepFragmentBase casts its Hilt component to.
 */
package com.sylabex.ofo.business.login.steps;

public interface GenderNewStepComponent {
}
