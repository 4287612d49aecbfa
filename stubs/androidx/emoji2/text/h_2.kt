// Alias: emoji2's EmojiCompat.GlyphChecker (asks whether the platform draws an emoji) under the short name the code uses.
package androidx.emoji2.text

typealias h_2 = EmojiCompat.GlyphChecker
