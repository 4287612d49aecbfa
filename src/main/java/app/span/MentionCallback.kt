package app.span

import android.text.style.CharacterStyle

/**
 * What a mention source supplies for the @mentions in a text: the span that draws one mention and
 * its colour, plus hooks for a mention being added, removed, tapped or cleared. The hooks and the
 * limits have defaults, so a source overrides only what it uses.
 */
interface MentionCallback {

    fun createMentionSpan(start: Int, end: Int, name: String, uid: String, content: String): CharacterStyle

    fun getMentionColor(uid: String): Int

    /** Longest name shown for a mention; no limit unless the source sets one. */
    fun getMentionMaxLength(uid: String): Int = Int.MAX_VALUE

    /** Span flags for the mention spans set into [text]. */
    fun getSpanFlags(text: String?): Int = 0

    fun onMentionAttached(uid: String) {}

    fun onMentionDetached(uid: String) {}

    fun onMentionClick(uid: String) {}

    fun onMentionCleared(uid: String) {}
}
