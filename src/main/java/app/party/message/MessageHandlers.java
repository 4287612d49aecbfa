/*
 * Builds one shared list of 37 ChatMessageRenderer instances in a static initializer, so every
 * renderer is created when the class is first loaded. The list keeps the array order. Because it
 * is array-backed and fixed-size, it rejects add and remove. Every entry must implement
 * ChatMessageRenderer, since the backing array is typed that way.
 */
package app.party.message;

import com.sylabex.party.activity.ReminderActivityItemDelegate;
import com.sylabex.party.likebox.PartyMessageProvider;
import com.sylabex.party.lucky.LuckyBagMsgViewHolderBinder;
import com.sylabex.party.message.custom.CustomMessageProvider;
import com.sylabex.party.message.custom.GiftMessageProvider;
import com.sylabex.party.message.custom.MultiTypeMessageProvider;
import com.sylabex.party.message.custom.NormalMessageProvider;
import com.sylabex.party.message.custom.ReturnGiftMessageProvider;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class MessageHandlers {
    /**
     * PartyMessageProvider appears once with each int argument from 0 to 24, and
     * MultiTypeMessageProvider once with each from 0 to 5. The other six entries are single
     * no-argument instances. The raw List type hands callers plain Objects, which they must cast
     * to ChatMessageRenderer.
     */
    public final static List handlers = ArraysKt.asList(new ChatMessageRenderer[]{
            new NormalMessageProvider(),
            new PartyMessageProvider(24),
            new PartyMessageProvider(4),
            new PartyMessageProvider(19),
            new CustomMessageProvider(),
            new GiftMessageProvider(),
            new MultiTypeMessageProvider(1),
            new MultiTypeMessageProvider(0),
            new PartyMessageProvider(14),
            new PartyMessageProvider(13),
            new PartyMessageProvider(7),
            new PartyMessageProvider(6),
            new PartyMessageProvider(23),
            new PartyMessageProvider(21),
            new PartyMessageProvider(12),
            new PartyMessageProvider(22),
            new MultiTypeMessageProvider(5),
            new MultiTypeMessageProvider(2),
            new PartyMessageProvider(18),
            new PartyMessageProvider(20),
            new PartyMessageProvider(5),
            new PartyMessageProvider(3),
            new PartyMessageProvider(8),
            new PartyMessageProvider(9),
            new ReminderActivityItemDelegate(),
            new MultiTypeMessageProvider(3),
            new MultiTypeMessageProvider(4),
            new PartyMessageProvider(17),
            new ReturnGiftMessageProvider(),
            new PartyMessageProvider(15),
            new PartyMessageProvider(10),
            new PartyMessageProvider(11),
            new PartyMessageProvider(16),
            new LuckyBagMsgViewHolderBinder(),
            new PartyMessageProvider(2),
            new PartyMessageProvider(0),
            new PartyMessageProvider(1)
    });

}
