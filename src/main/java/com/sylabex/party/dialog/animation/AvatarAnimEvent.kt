/*
 * Event-bus message saying whether this avatar animation is playing.
 */
package com.sylabex.party.dialog.animation

class AvatarAnimEvent(
    val avatarAnim: AvatarAnim,
    val playing: Boolean,
)
