/*
 * Slider callback shared by three screens and chosen by kind. Kind 0 stores an age range on
 * EditPerferFragment, kind 1 stores a distance index there, and any other value stores a rounded
 * age range on StepSiftFragment. Each branch also sends one click analytics event while a boolean
 * on the fragment is false, then sets that boolean.
 */
package com.sylabex.ofo.business.login.steps;

import adapters.PositionChangeListener;
import adapters.PositionDragListener;
import androidx.fragment.app.Fragment;
import analytics.Analytics;
import com.sylabex.ofo.business.analyse.GAEvent;
import com.sylabex.ofo.business.profile.EditPerferFragment;
import sliders.PositionListener;

public final class SliderPositionListener implements PositionChangeListener, PositionDragListener, PositionListener {
    /**
     * Selects the branch in onPositionChanged. The fragment must be of the class that branch casts
     * to, or a ClassCastException is thrown.
     */
    public final int kind;
    public final Fragment fragment;

    public SliderPositionListener(int i, Fragment fragment) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public void onPositionChanged(float f, float f2) {
        int i = this.kind;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                EditPerferFragment editPerferFragment = (EditPerferFragment) fragment;
                // The cast truncates toward zero, so 24.9 becomes 24, unlike the rounding in the
                // default branch.
                editPerferFragment.selectedAgeLow = (int) f;
                editPerferFragment.selectedAgeHigh = (int) f2;
                if (!editPerferFragment.isSiftLoaded) {
                    GAEvent ageEvent = new GAEvent("click");
                    ageEvent.putString("page_name", editPerferFragment.pageName);
                    ageEvent.putString("page_element", "prefer");
                    Analytics.putAndTrack(ageEvent, "type", "age", "campaign", "common");
                    editPerferFragment.isSiftLoaded = true;
                    break;
                }
                break;
            case 1:
                EditPerferFragment perferFragment = (EditPerferFragment) fragment;
                perferFragment.selectedSiftIndex = (int) f;
                if (!perferFragment.isDistanceShown) {
                    GAEvent distanceEvent = Analytics.createEvent("click", "page_name", "home", "campaign", "common");
                    Analytics.putAndTrack(distanceEvent, "type", "lbs", "page_element", "prefer");
                    perferFragment.isDistanceShown = true;
                    break;
                }
                break;
            default:
                StepSiftFragment stepSiftFragment = (StepSiftFragment) fragment;
                // Adding 0.5 before the cast rounds non-negative values to nearest: 24.5 gives 25
                // and 24.4 gives 24.
                stepSiftFragment.selectedAgeLow = (int) (f + 0.5f);
                stepSiftFragment.selectedAgeHigh = (int) (f2 + 0.5f);
                // Here submitting gates the event: it is sent on the first change, and the flag
                // then blocks repeats.
                if (!stepSiftFragment.submitting) {
                    GAEvent siftEvent = Analytics.createEvent("click", "page_name", "prefer", "page_element", "age");
                    siftEvent.putString("campaign", "register");
                    siftEvent.track();
                    stepSiftFragment.submitting = true;
                    break;
                }
                break;
        }
    }
}
