/*
 * Forwards each page selection of a ViewPager2 to the preview fragment. It posts a
 * PageSelectRunnable on the fragment's main handler, carrying the position, the index array and
 * the user info given at construction. Because the runnable is posted, its work runs after
 * onPageSelected has returned rather than inside it.
 */
package com.sylabex.ofo.business.profile.fragment;

import androidx.viewpager2.widget.ViewPager2;

import com.sylabex.ofo.business.login.entity.UserInfo;

import runnables.PageSelectRunnable;

public final class ProfilePageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ProfilePreviewFragment pageController;
    public final int[] pageIndexes;
    public final UserInfo userInfo;

    public ProfilePageChangeListener(ProfilePreviewFragment profilePreviewFragment, int[] iArr, UserInfo userInfo) {
        this.pageController = profilePreviewFragment;
        this.pageIndexes = iArr;
        this.userInfo = userInfo;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        ProfilePreviewFragment profilePreviewFragment = this.pageController;
        profilePreviewFragment.mainHandler.post(new PageSelectRunnable(profilePreviewFragment, position, this.pageIndexes, this.userInfo, 2));
    }
}
