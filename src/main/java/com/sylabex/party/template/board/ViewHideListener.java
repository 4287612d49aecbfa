/*
 * Animation listener for a MemberEnterAnimBoard's frame. When its animation ends, the frame is
 * removed from layout. If restartAfterHide was set, the panel is also marked as not playing and
 * asked to play its next enter animation.
 */
package com.sylabex.party.template.board;

import android.view.animation.Animation;
import android.widget.FrameLayout;

public final class ViewHideListener implements Animation.AnimationListener {
    public final boolean restartAfterHide;
    public final FrameLayout view;
    public final MemberEnterAnimBoard panel;

    public ViewHideListener(FrameLayout frameLayout, boolean restartAfterHide, MemberEnterAnimBoard memberEnterAnimBoard) {
        this.view = frameLayout;
        this.restartAfterHide = restartAfterHide;
        this.panel = memberEnterAnimBoard;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // 8 is View.GONE, so the hidden frame also stops taking layout space.
        this.view.setVisibility(8);
        if (this.restartAfterHide) {
            MemberEnterAnimBoard memberEnterAnimBoard = this.panel;
            // The panel is marked idle before the next enter animation is requested.
            memberEnterAnimBoard.setPlaying(false);
            memberEnterAnimBoard.playNextEnterAnim();
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
