package com.bumptech.glide;

import android.app.Application;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.view.View;

import app.span.MentionCallback;
import com.sylabex.party.input.sapn.MentionNormalSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.Utils;

/**
 * The app's helpers for the running Application, the press animation of clicked views, copying
 * text to the clipboard, and @mentions: a mention travels in message text as the marker
 * "@(name:NAME,id:UID)" and shows in an input or a message row as "@NAME" under a span.
 */
public final class e_2 {
    private static final float PRESS_SCALE = 0.9f;
    private static final long PRESS_DURATION = 300L;

    private e_2() {
    }

    /** Trims Glide's memory caches to the given trim level (PartyActionRunnable kind 0). */
    public static void f0(int level) {
        Glide.get(R()).trimMemory(level);
    }

    /** The running Application. */
    public static Application R() {
        return Utils.getApp();
    }

    /** The press animation with the usual depth and length. */
    public static void N(View view) {
        O(view, PRESS_SCALE, PRESS_DURATION);
    }

    /** The press animation to the given scale, with the usual length. */
    public static void P(View view, float scale) {
        O(view, scale, PRESS_DURATION);
    }

    /**
     * Shrinks the view to scale and lets it grow back to its size, each half taking half of
     * duration (ms). A press that comes while the last one runs starts over from the current size.
     */
    public static void O(final View view, float scale, long duration) {
        final long half = duration / 2;
        view.animate().cancel();
        view.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(half)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.animate().scaleX(1f).scaleY(1f).setDuration(half).start();
                    }
                })
                .start();
    }

    /** Puts the text on the clipboard as plain text. */
    public static void I(CharSequence text) {
        ClipboardUtils.copyText(text);
    }

    /** The mention marker; the name is matched lazily, the id is letters and digits. */
    private static final Pattern MENTION = Pattern.compile("@\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)");

    /** Whether the text holds at least one mention marker. */
    public static boolean X(String text) {
        return text != null && MENTION.matcher(text).find();
    }

    /** Whether the position lies inside a mention span of the text. */
    public static boolean b0(int index, CharSequence text) {
        if (!(text instanceof Spanned)) {
            return false;
        }
        Spanned spanned = (Spanned) text;
        for (MentionNormalSpan span : spanned.getSpans(0, spanned.length(), MentionNormalSpan.class)) {
            if (index >= spanned.getSpanStart(span) && index < spanned.getSpanEnd(span)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns every mention marker of the text into "@NAME" (the name cut to the callback's longest
     * length) under the span the callback makes for it; the rest of the text and its spans stay.
     */
    public static CharSequence i0(CharSequence text, MentionCallback callback) {
        if (text == null) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int flags = callback.getSpanFlags(text.toString());
        if (flags == 0) {
            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
        Matcher matcher = MENTION.matcher(text);
        int shift = 0;
        while (matcher.find()) {
            String name = matcher.group(1);
            String uid = matcher.group(2);
            int maxLength = callback.getMentionMaxLength(uid);
            if (name.length() > maxLength) {
                name = name.substring(0, maxLength) + "...";
            }
            String shown = "@" + name;
            int start = matcher.start() - shift;
            int end = start + shown.length();
            builder.replace(start, matcher.end() - shift, shown);
            CharacterStyle span = callback.createMentionSpan(start, end, name, uid, shown);
            builder.setSpan(span, start, end, flags);
            callback.onMentionAttached(uid);
            shift += (matcher.end() - matcher.start()) - shown.length();
        }
        return builder;
    }

    /** Turns every mention span of the text back into its marker, in place; null stays null. */
    public static Editable l0(Editable text) {
        if (text == null) {
            return null;
        }
        MentionNormalSpan[] spans = text.getSpans(0, text.length(), MentionNormalSpan.class);
        // From the last span back, so the earlier positions stay valid.
        java.util.Arrays.sort(spans, (a, b) -> text.getSpanStart(b) - text.getSpanStart(a));
        for (MentionNormalSpan span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.replace(start, end, "@(name:" + span.getName() + ",id:" + span.getUid() + ")");
        }
        return text;
    }
}
