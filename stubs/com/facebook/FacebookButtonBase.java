// Stand-in for the Facebook SDK's button base (login and share buttons): the analytics event
// logged when it is tapped, the SDK's own click handler and the app's click listener.
package com.facebook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class FacebookButtonBase extends Button {
    private final String analyticsButtonTappedEventName;
    private View.OnClickListener internalOnClickListener;
    private View.OnClickListener externalOnClickListener;

    public FacebookButtonBase(Context context, AttributeSet attrs, int defStyleAttr, String analyticsButtonTappedEventName) {
        super(context, attrs, defStyleAttr);
        this.analyticsButtonTappedEventName = analyticsButtonTappedEventName;
    }

    public String getAnalyticsButtonTappedEventName() {
        return analyticsButtonTappedEventName;
    }

    /** The SDK's own handler (e.g. starting the login); it wins over the app's listener. */
    public View.OnClickListener getInternalOnClickListener() {
        return internalOnClickListener;
    }

    public void setInternalOnClickListener(View.OnClickListener listener) {
        internalOnClickListener = listener;
    }

    public View.OnClickListener getExternalOnClickListener() {
        return externalOnClickListener;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        externalOnClickListener = listener;
    }
}
