// Replacement for the card stack view: a RecyclerView meant to carry a CardStackLayoutManager, with the calls
// the code makes on it handed to that manager.
package com.sylabex.ui.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {
    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (!(layout instanceof CardStackLayoutManager)) {
            throw new IllegalArgumentException("CardStackView must be set CardStackLayoutManager.");
        }
        super.setLayoutManager(layout);
    }

    private CardStackLayoutManager manager() {
        LayoutManager layout = getLayoutManager();
        if (!(layout instanceof CardStackLayoutManager)) {
            throw new IllegalStateException("CardStackView must be set CardStackLayoutManager.");
        }
        return (CardStackLayoutManager) layout;
    }

    /** Adapter position of the card on top. */
    public int getTopPosition() {
        return manager().getTopPosition();
    }

    /** Sends the top card away as the manager's swipe setting says. */
    public void swipe() {
        manager().swipe();
    }

    /** Brings back the last count swiped cards. */
    public void rewind(int count) {
        manager().rewind(count);
    }

    /** Brings back the last swiped card. */
    public void rewind() {
        rewind(1);
    }
}
