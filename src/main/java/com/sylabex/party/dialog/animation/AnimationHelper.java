package com.sylabex.party.dialog.animation;

/**
 * Final class with no members; it offers no methods.
 */
public final class AnimationHelper {
}
