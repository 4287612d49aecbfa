/*
 * Web activity base whose inject override fetches the generated component once and casts it to
 * FeedbackEntryPoint, with injected3 as the guard.
 */
package com.sylabex.ofo.business.more;

import com.sylabex.ofo.business.BasicWebActivity;
import com.sylabex.ofo.business.login.phone.HiltInjectListener;

public abstract class Hilt_FeedbackActivity extends BasicWebActivity {
    public boolean injected3 = false;

    public Hilt_FeedbackActivity() {
        addOnContextAvailableListener(new HiltInjectListener(this, 5));
    }

    @Override
    public final void inject() {
        if (this.injected3) {
            return;
        }
        this.injected3 = true;
        FeedbackEntryPoint entryPoint = (FeedbackEntryPoint) generatedComponent();
        // Requires this to be a FeedbackActivity; any other subclass throws ClassCastException
        // here.
        FeedbackActivity activity = (FeedbackActivity) this;
        // only checks that the component is not null
        entryPoint.getClass();
    }
}
