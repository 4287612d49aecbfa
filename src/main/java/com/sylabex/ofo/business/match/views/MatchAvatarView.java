/*
 * A ConstraintLayout card for one matched user. bindUser fills the avatar, image and nickname
 * views. updateRipple starts the ripple on match_user_count_text at once, but an inactive call
 * instead posts a delayed task through handler. pendingHide carries that task between calls, and
 * onDetachedFromWindow clears it along with every callback the handler holds.
 */
package com.sylabex.ofo.business.match.views;

import app.ui.binding.AvatarCardBinding2;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ScreenTask;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.c_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.image.ViewExtensionsKt;

import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.party.view.RippleView2;

public class MatchAvatarView extends ConstraintLayout {
    public AvatarCardBinding2 binding;
    public final Handler handler = new Handler();
    /**
     * Holds the task updateRipple posted until this class cancels it; while it is set, inactive
     * calls post nothing more.
     */
    public Runnable pendingHide;

    public MatchAvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // binding stays null until here, so bindUser and updateRipple need a finished XML inflate
        // first.
        this.binding = AvatarCardBinding2.bindMatch(this);
    }

    /**
     * userInfo must be non-null. The avatar resource is the first id when getGender() equals
     * "girl" and the second for anything else, null included. One c_2 instance listens on both
     * title and badge_view.
     */
    public final void bindUser(UserInfo userInfo) {
        ((ImageView) binding.avatar).setImageResource("girl".equals(userInfo.getGender()) ? 2131690520 : 2131690480);
        c_2 clickDispatcher = new c_2(this, 2, userInfo);
        ((OfoAvatarView) binding.title).setOnClickListener(clickDispatcher);
        ViewExtensionsKt.loadImage((OfoAvatarView) binding.title, userInfo.getAvatar());
        ((TextView) binding.badge_view).setText(userInfo.getNicknameShow());
        ((TextView) binding.badge_view).setOnClickListener(clickDispatcher);
    }

    /**
     * forceStop outranks active. Trace while animating: (false, false) posts the task for 2500 ms;
     * (true, false) a second later removes it and keeps the ripple running; (false, true) removes
     * any task and stops at once.
     */
    public final void updateRipple(boolean active, boolean forceStop) {
        if (forceStop) {
            Runnable runnable = this.pendingHide;
            if (runnable != null) {
                this.handler.removeCallbacks(runnable);
                this.pendingHide = null;
            }
            ((RippleView2) binding.match_user_count_text).stopAnimation();
            return;
        }
        if (active) {
            Runnable runnable = this.pendingHide;
            if (runnable != null) {
                this.handler.removeCallbacks(runnable);
                this.pendingHide = null;
            }
            RippleView2 rippleView = (RippleView2) this.binding.match_user_count_text;
            if (!rippleView.isAnimating()) {
                rippleView.startAnimation();
                return;
            }
            return;
        }
        // A task that is already waiting keeps its first deadline instead of being restarted.
        if (this.pendingHide != null || !((RippleView2) this.binding.match_user_count_text).isAnimating()) {
            return;
        }
        // posted on the handler so that removeCallbacks above can cancel it
        ScreenTask hideTask = new ScreenTask(this, 26);
        this.pendingHide = hideTask;
        this.handler.postDelayed(hideTask, 2500L);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.handler.removeCallbacksAndMessages(null);
        // Lets the next inactive call after a re-attach post a fresh task.
        this.pendingHide = null;
    }
}
