package app.gift.animation

import android.animation.AnimatorListenerAdapter

/**
 * The listener the gift board puts on the hold step of its slide (kind 1 for a new board view,
 * kind 0 for a replayed message). It carries no state of the board, so the hold's end needs no
 * work of its own: the out step that follows in the same set does the moving.
 */
class AnimatorEndListener(val kind: Int) : AnimatorListenerAdapter()
