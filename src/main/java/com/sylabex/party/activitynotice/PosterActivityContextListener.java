/*
 * Listener that the poster activity registers in its constructor; when a context becomes
 * available, it sets the activity's injected flag and fetches the activity's component.
 */
package com.sylabex.party.activitynotice;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PosterActivityContextListener implements OnContextAvailableListener {

  public final Hilt_PartyActivityNoticePosterActivity activity;

  public PosterActivityContextListener(PartyActivityNoticePosterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The flag stops a repeat if a context becomes available more than once.
    if (!activity.injected) {
      activity.injected = true;
      ActivityNoticePosterComponent component = (ActivityNoticePosterComponent)activity.generatedComponent();
      PartyActivityNoticePosterActivity posterActivity = (PartyActivityNoticePosterActivity)activity;
    }
  }
}
