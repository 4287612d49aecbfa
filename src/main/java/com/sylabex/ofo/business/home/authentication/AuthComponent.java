package com.sylabex.ofo.business.home.authentication;

/** Injector that the generated component is cast to for LackPhotoDialogFragment. */
public interface AuthComponent {
}
