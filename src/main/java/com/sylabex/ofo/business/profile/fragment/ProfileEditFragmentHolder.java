/*
 * Wraps a profile-edit fragment as an OnUpdatePhotoListener whose getFragment returns the fragment
 * given at construction.
 */
package com.sylabex.ofo.business.profile.fragment;

public final class ProfileEditFragmentHolder implements OnUpdatePhotoListener {

    public final ProfileEditFragment fragment;

    public ProfileEditFragmentHolder(ProfileEditFragment profileEditFragment) {
        this.fragment = profileEditFragment;
    }

    @Override
    public ProfileEditFragment getFragment() {
        return fragment;
    }
}
