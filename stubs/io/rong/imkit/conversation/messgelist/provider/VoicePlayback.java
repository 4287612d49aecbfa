// Part of the RongCloud IM kit replacement: plays one voice message at a time, started and stopped by taps on its row.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

final class VoicePlayback {
    private static MediaPlayer player;
    private static Uri playing;

    private VoicePlayback() {
    }

    /** Stops the clip when it is the one playing, else plays it from the start. */
    static synchronized void toggle(Context context, Uri uri) {
        boolean same = uri != null && uri.equals(playing);
        stop();
        if (same || uri == null) return;
        try {
            MediaPlayer p = new MediaPlayer();
            p.setDataSource(context, uri);
            p.setOnCompletionListener(mp -> stop());
            p.prepare();
            p.start();
            player = p;
            playing = uri;
        } catch (Exception e) {
            stop();
        }
    }

    /** Plays the clip whose address was left in the view's tag when the row was bound. */
    static void toggle(View view) {
        if (view != null && view.getTag() instanceof Uri) toggle(view.getContext(), (Uri) view.getTag());
    }

    static synchronized void stop() {
        if (player != null) {
            try {
                player.release();
            } catch (Exception ignored) {
                // already released
            }
        }
        player = null;
        playing = null;
    }
}
