/*
 * Empty type that the profile-edit fragment's Hilt component is cast to on attach.
 */
package com.sylabex.ofo.business.profile.fragment;

public interface ProfileEditFragmentInjector {

}
