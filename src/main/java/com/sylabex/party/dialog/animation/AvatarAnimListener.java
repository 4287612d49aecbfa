package com.sylabex.party.dialog.animation;

/**
 * Callbacks from SimpleAvatarAnimView. onAnimationReady receives the anim that just ended.
 */
public interface AvatarAnimListener {
    String buildAnimKey(AvatarAnim avatarAnim);

    boolean isCanceled();

    boolean isSkipped();

    void onAnimationFinished(AvatarAnim avatarAnim);

    void onAnimationReady(AvatarAnim avatarAnim);
}
