package com.sylabex.ofo.business.login;

/**
 * Declares no members. LoginContextListener casts the activity's generated component to this
 * type during injection.
 */
public interface GoogleLoginComponent {
}
