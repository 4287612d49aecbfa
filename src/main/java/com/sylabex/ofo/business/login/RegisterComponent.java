/*
 * Empty marker interface; the register branch of the login context listener casts to it.
 */
package com.sylabex.ofo.business.login;

public interface RegisterComponent {
}
