// Replacement for the card stack's settings: how the cards are stacked and how the top one may leave.
package com.sylabex.ui.cardstackview;

import java.util.List;

import swipe.CardSwipeSetting;

public class CardStackSetting {
    public StackFrom stackFrom = StackFrom.None;
    /** Cards drawn at once, the top one included. */
    public int visibleCount = 3;
    /** Shift of each card behind the top one toward stackFrom, in dp. */
    public float translationInterval = 8.0f;
    /** Scale of each card relative to the one in front of it. */
    public float scaleInterval = 0.95f;
    /** Share of the width (or height) past which a released card leaves the stack. */
    public float swipeThreshold = 0.3f;
    /** Tilt of the top card when dragged a full width. */
    public float maxDegree = 20.0f;
    public List<Direction> directions = Direction.HORIZONTAL;
    public boolean canScrollHorizontal = true;
    public boolean canScrollVertical = true;
    /** Whether a finger may drag the top card at all. */
    public boolean swipeable = true;
    /** Whether the cards' left/right overlays fade in while dragging. */
    public boolean overlayEnabled = true;
    /** How CardStackView.swipe() sends the top card away. */
    public CardSwipeSetting swipeSetting = new CardSwipeSetting(Direction.Right, Duration.Normal.duration,
            new android.view.animation.AccelerateInterpolator());
}
