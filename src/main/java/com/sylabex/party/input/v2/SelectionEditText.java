/*
 * Lets other code follow cursor and selection moves in this AppCompat edit text. Each
 * onSelectionChanged call goes first to the single listener set by setOnSelectionChangeListener,
 * then to every listener in the list, in the order they were added.
 */
package com.sylabex.party.input.v2;

import mention.SelectionChangeListener;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;

public class SelectionEditText extends AppCompatEditText {
    public ArrayList listeners;

    public SelectionChangeListener selectionListener;

    public SelectionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list is created on the first add. Adding the same listener twice makes it run twice for
     * each change.
     */
    public final void addSelectionChangeListener(SelectionChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList();
        }
        listeners.add(listener);
    }


    @Override
    public final void onSelectionChanged(int index, int end) {
        super.onSelectionChanged(index, end);
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(index, end);
        }

        // Both null checks let selection changes that arrive before any listener is set pass
        // quietly. The loop reads size() on each pass, so a listener added during dispatch is
        // still called in that same pass.
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                ((SelectionChangeListener) listeners.get(i)).onSelectionChanged(index, end);
            }
        }

    }

    public void setOnSelectionChangeListener(SelectionChangeListener listener) {
        this.selectionListener = listener;
    }


}
