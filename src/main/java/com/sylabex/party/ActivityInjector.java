/*
 * Runs the one-time dependency-injection step for one of eight party activities once that
 * activity's context becomes available. The constructor pairs an activity with an index, and
 * onContextAvailable switches on that index. Each branch casts the activity to the matching Hilt_
 * base class and, guarded by that class's injected flag, fetches the activity's component and
 * casts it to the interface that branch expects. The index must match the activity's real class,
 * or the casts throw ClassCastException.
 */
package com.sylabex.party;

import android.content.Context;

import com.sylabex.compat.BaseCompatActivity;

/**
 * Implements the androidx context-available callback, so its work runs when the activity's context
 * is delivered rather than at construction.
 */
public final class ActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    /**
     * Selects the branch in onContextAvailable. Values 0 to 6 each name one activity class; every
     * other value, negative ones included, falls to the default branch.
     */
    public final int injectorIndex;
    public final BaseCompatActivity activity;

    /**
     * Nothing is validated here. A mismatched index and activity only shows up later, as a
     * ClassCastException inside onContextAvailable.
     */
    public ActivityInjector(BaseCompatActivity activity, int injectorIndex) {
        this.injectorIndex = injectorIndex;
        this.activity = activity;
    }

    /**
     * Reads both final fields into locals and dispatches once per call. Repeat calls for the same
     * activity do nothing more, because each branch checks the activity's injected flag first.
     */
    @Override
    public final void onContextAvailable(Context context) {
        int index = this.injectorIndex;
        BaseCompatActivity target = this.activity;
        switch (index) {
            case 0: {
                // For example, index 0 with a CreatePartyActivity that extends
                // Hilt_CreatePartyActivity passes this cast; any other activity class throws
                // ClassCastException here.
                Hilt_CreatePartyActivity activity = (Hilt_CreatePartyActivity) target;
                if (!activity.injected) {
                    // The flag is set before the component is requested, so if generatedComponent
                    // throws, a later callback skips this branch instead of retrying.
                    activity.injected = true;
                    // Each branch expects a different component interface. The cast throws
                    // ClassCastException if this activity's component does not implement
                    // PartyEventSink.
                    PartyEventSink component = (PartyEventSink) activity.generatedComponent();
                    CreatePartyActivity typedActivity = (CreatePartyActivity) activity;
                    // getClass throws NullPointerException if generatedComponent returned null.
                    component.getClass();
                }
                break;
            }
            case 1: {
                Hilt_PartyAdminPermissionActivity activity = (Hilt_PartyAdminPermissionActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    PartyAdminPermissionInjector component = (PartyAdminPermissionInjector) activity.generatedComponent();
                    PartyAdminPermissionActivity typedActivity = (PartyAdminPermissionActivity) activity;
                    component.getClass();
                }
                break;
            }
            case 2: {
                Hilt_PartyBlockListActivity activity = (Hilt_PartyBlockListActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    PartyBlockListInjector component = (PartyBlockListInjector) activity.generatedComponent();
                    PartyBlockListActivity typedActivity = (PartyBlockListActivity) activity;
                    component.getClass();
                }
                break;
            }
            case 3: {
                Hilt_PartyChatActivity activity = (Hilt_PartyChatActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    PartyCallback component = (PartyCallback) activity.generatedComponent();
                    PartyChatActivity typedActivity = (PartyChatActivity) activity;
                    component.getClass();
                }
                break;
            }
            case 4: {
                Hilt_PartyProfileEditActivity activity = (Hilt_PartyProfileEditActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    PartyProfileEditInjector component = (PartyProfileEditInjector) activity.generatedComponent();
                    PartyProfileEditActivity typedActivity = (PartyProfileEditActivity) activity;
                    component.getClass();
                }
                break;
            }
            case 5: {
                Hilt_PartySettingActivity activity = (Hilt_PartySettingActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    PartyMarker component = (PartyMarker) activity.generatedComponent();
                    PartySettingActivity typedActivity = (PartySettingActivity) activity;
                    component.getClass();
                }
                break;
            }
            case 6: {
                Hilt_PartyUserCoverPhotoActivity activity = (Hilt_PartyUserCoverPhotoActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    PartyListener component = (PartyListener) activity.generatedComponent();
                    PartyUserCoverPhotoActivity typedActivity = (PartyUserCoverPhotoActivity) activity;
                    component.getClass();
                }
                break;
            }
            // Reached for index 7 and for any out-of-range value, so an unexpected index is
            // handled as PartyUserDetailActivity and fails at the cast unless the activity really
            // is one.
            default: {
                Hilt_PartyUserDetailActivity activity = (Hilt_PartyUserDetailActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    PartyObserver component = (PartyObserver) activity.generatedComponent();
                    PartyUserDetailActivity typedActivity = (PartyUserDetailActivity) activity;
                    component.getClass();
                }
                break;
            }
        }
    }
}
