/*
 * Context-available listener that runs the activity's one-time Hilt step. The
 * Hilt_FamilyConversationActivity constructor registers it, and on the first callback it sets the
 * activity's injected flag and casts its generated component.
 */
package com.sylabex.ofo.business.chat.family;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final Hilt_FamilyConversationActivity activity;

    public ActivityContextListener(FamilyConversationActivity familyConversationActivity) {
        this.activity = familyConversationActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_FamilyConversationActivity hilt_FamilyConversationActivity = this.activity;
        // Every later callback returns here, so because the flag lives on the activity, the step
        // runs at most once per activity instance.
        if (hilt_FamilyConversationActivity.injected) {
            return;
        }
        hilt_FamilyConversationActivity.injected = true;
        // Nothing to inject; the casts only check the component and host types.
        ActivityComponent component = (ActivityComponent) hilt_FamilyConversationActivity.generatedComponent();
        FamilyConversationActivity conversationActivity = (FamilyConversationActivity) hilt_FamilyConversationActivity;
        component.getClass();
    }
}
