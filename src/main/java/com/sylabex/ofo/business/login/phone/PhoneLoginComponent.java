/*
 * Empty interface declaring no members, so implementing it adds no methods.
 */
package com.sylabex.ofo.business.login.phone;

public interface PhoneLoginComponent {}
