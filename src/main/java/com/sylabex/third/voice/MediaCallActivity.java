/*
 * Call screen opened through createIntent with a call id, a fromNotification flag and a
 * callInitiator value. onCreate finishes at once if VoiceCallManager is idle. Otherwise it tracks
 * notification launches, keeps the screen on, binds the layout and adds a VoiceCallFragment that
 * gets the intent extras as arguments. The activity listens on EventBus from onCreate to onDestroy
 * and finishes when a CallEndedEvent arrives.
 */
package com.sylabex.third.voice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ui.binding.ViewHolderBinding;

import app.voice.agora.CallEndedEvent;

import com.sylabex.ofo.business.MainActivity;
import com.sylabex.ofo.business.analyse.GAEvent;
import com.sylabex.party.ranking.RankingClickListener;
import org.greenrobot.eventbus.EventBus;
import com.gyf.immersionbar.ImmersionBar;

public class MediaCallActivity extends Hilt_MediaCallActivity {

    public static final int DEFAULT_CALL_FLAG = 0;

    public ViewHolderBinding binding;

    public static Intent createIntent(String toFlag, Context context, boolean fromNotification, int callInitiator) {
        Intent intent = new Intent(context, MediaCallActivity.class);
        intent.putExtra("id", toFlag);
        intent.putExtra("callInitiator", callInitiator);
        intent.putExtra("fromNotification", fromNotification);
        return intent;
    }

    /**
     * Back presses are consumed with no action; the screen closes through finish, for example on
     * CallEndedEvent.
     */
    @Override
    public final void onBackPressed() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (VoiceCallManager.getInstance().isIdle()) {
            // A launch from a notification after the call is over sends the user to the im page of
            // MainActivity instead of an empty call screen.
            if (getIntent().getBooleanExtra("fromNotification", false)) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("page", "im");
                startActivity(intent);
            }
            finish();
            return;
        }
        String from = getIntent().getStringExtra("from");
        if (TextUtils.equals(from, "notificationClick")) {
            GAEvent trackEvent = androidx.work.n_2.f();
            trackEvent.setAction("notification");
            trackEvent.putString("label", "im");
            trackEvent.putBoolean("is_admin", false);
            trackEvent.putBoolean("is_call", true);
            trackEvent.putString("other_user_id", getIntent().getStringExtra("other_user_id"));
            trackEvent.track();
        }
        // Registration lets onEndCall close this screen on a CallEndedEvent; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View root = getLayoutInflater().inflate(2131558440, null, false);
        // missingId holds the id of the first view not found: it starts as the container id and
        // moves to the body view id once the container is found, so a found container with no body
        // view reports the body view's resource name.
        int missingId = 2131364049;
        FrameLayout container = (FrameLayout) AppRouter.ViewFinder.findChildViewById(2131364049, root);
        ImageView bodyView = null;
        if (container != null) {
            bodyView = (ImageView) AppRouter.ViewFinder.findChildViewById(2131364310, root);
            missingId = 2131364310;
        }
        // one of the required child views is missing from the inflated layout
        if (bodyView == null) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        RelativeLayout rootLayout = (RelativeLayout) root;
        binding = new ViewHolderBinding(rootLayout, container, bodyView, 0);
        setContentView(rootLayout);
        Bundle args = new Bundle();
        args.putString("id", getIntent().getStringExtra("id"));
        // callInitiator defaults to 1 when the intent lacks it; CallMessageHandler and
        // CallActivityCallback both pass 2.
        args.putInt("callInitiator", getIntent().getIntExtra("callInitiator", 1));
        args.putBoolean("fromNotification", getIntent().getBooleanExtra("fromNotification", false));
        // Only voice calls (mediaType 0) get a fragment; any other media type closes the activity
        // right after the content is set.
        if (VoiceCallManager.getInstance().mediaType == 0) {
            VoiceCallFragment fragment = new VoiceCallFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.flVoiceFragmentContainer, fragment).commit();
        } else {
            finish();
        }
        ((ImageView) binding.bodyView).setOnClickListener(new RankingClickListener(this, 9));
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(false);
        immersionBar.init();
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEndCall(CallEndedEvent event) {
        finish();
    }
}
