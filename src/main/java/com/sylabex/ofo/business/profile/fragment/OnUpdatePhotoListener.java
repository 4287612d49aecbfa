package com.sylabex.ofo.business.profile.fragment;

/**
 * The owner of the editable photo grid: the drag callback and the long-press listener reach the
 * profile edit screen (its photos and item touch helper) through it.
 */
public interface OnUpdatePhotoListener {
    ProfileEditFragment getFragment();
}
