/*
 * Implements Animation.AnimationListener with empty start, repeat and end callbacks, for places
 * that need a listener but no reaction.
 */
package com.sylabex.party.gift.suit;

import android.view.animation.Animation;

public final class EmptyAnimationListener implements Animation.AnimationListener
{
    @Override
    public final void onAnimationEnd(final Animation animation) {
    }
    
    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
