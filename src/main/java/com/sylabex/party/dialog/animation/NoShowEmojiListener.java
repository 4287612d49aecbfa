/*
 * Confirm handler for one emoji in an EmojiAnimItemAdapter. It buys the emoji at the stored index,
 * calls d_2.L with a fixed key and true when the box was checked, then builds a GAEvent from
 * n_2.f(), fills in its page, campaign, element and checked state, and tracks it.
 */
package com.sylabex.party.dialog.animation;

import com.sylabex.ofo.business.analyse.GAEvent;
import com.sylabex.party.dialog.NoShowCallback;

import java.util.concurrent.atomic.AtomicInteger;

public final class NoShowEmojiListener implements NoShowCallback {
    public final int index;
    public final EmojiAnimItemAdapter owner;

    public NoShowEmojiListener(EmojiAnimItemAdapter emojiAnimItemAdapter, int i) {
        this.owner = emojiAnimItemAdapter;
        this.index = i;
    }

    @Override // com.sylabex.party.dialog.NoShowCallback
    public final void onChecked(boolean checked) {
        // The purchase happens whether or not the box is checked; the flag only decides the d_2.L
        // call.
        this.owner.buyEmojiAt(this.index);
        if (checked) {
            com.facebook.appevents.cloudbridge.d_2.L("sp_key_no_show_emoji_anim_buy_check", true);
        }
        AtomicInteger atomicInteger = GAEvent.eventCount;
        GAEvent clickEvent = androidx.work.n_2.f();
        clickEvent.setPageName("party_room");
        clickEvent.setCampaign("party");
        clickEvent.setPageElement("pay_emoji_confirm");
        // The event records the checked state in both cases, so unchecked confirmations are
        // tracked too.
        clickEvent.putBoolean("not_show", checked);
        clickEvent.track();
    }
}
