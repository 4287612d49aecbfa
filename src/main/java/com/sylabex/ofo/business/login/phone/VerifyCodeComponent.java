/*
 * Empty interface; HiltInjectListener casts this activity's component to it, so the component must
 * implement it.
 */
package com.sylabex.ofo.business.login.phone;

public interface VerifyCodeComponent {}
