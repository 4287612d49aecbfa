/*
 * Empty interface that AvatarStepFragmentBase casts its Hilt component to.
 */
package com.sylabex.ofo.business.login.steps;

public interface AvatarStepComponent {
}
