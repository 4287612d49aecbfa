/*
 * Listens to a ViewPager's page events for StepPetFragment. It hides the fragment's placeholder
 * view while pages move and shows it again once scrolling stops. On each selection it advances a
 * counter in the fragment and schedules delayed work with the selected page.
 */
package com.sylabex.ofo.business.login.steps;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ui.binding.PartyViewBinding;
import app.thread.SchedulerHolder;
import app.thread.ThreadUtil;

import java.util.ArrayList;

public final class PetPageChangeListener implements ViewPager.OnPageChangeListener {
    public final StepPetFragment fragment;
    public final ArrayList petTypes;

    public PetPageChangeListener(StepPetFragment stepPetFragment, ArrayList arrayList) {
        this.fragment = stepPetFragment;
        this.petTypes = arrayList;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        PartyViewBinding partyViewBinding = this.fragment.placeholderBinding;
        View asConstraintLayout = partyViewBinding != null ? partyViewBinding.asConstraintLayout() : null;
        // States 1 and 2 are ViewPager dragging and settling, and both fall through to hide the
        // placeholder (GONE, 8). Any other state, such as idle 0, shows it (VISIBLE, 0). A null
        // binding is ignored.
        if (i != 1) {
            if (i != 2) {
                if (asConstraintLayout != null) {
                    asConstraintLayout.setVisibility(0);
                    return;
                }
                return;
            }
        }
        if (asConstraintLayout != null) {
            asConstraintLayout.setVisibility(8);
        }
    }

    @Override
    public final void onPageSelected(int i) {
        StepPetFragment stepPetFragment = this.fragment;
        int i2 = stepPetFragment.lastPosition + 1;
        stepPetFragment.lastPosition = i2;
        // lastPosition counts selections rather than storing the page index. If it starts at 0,
        // only the first selection reaches 1 and logs the pet_type click.
        if (i2 == 1) {
            stepPetFragment.trackElementClick("pet_type");
        }
        ThreadUtil threadUtil = SchedulerHolder.threadUtil;
        // After 100 ms, runs a task built from the fragment, the selected index and the pet type
        // list.
        ThreadUtil.postDelayed(100L, new androidx.profileinstaller.a(stepPetFragment, i, this.petTypes, 5));
    }
}
