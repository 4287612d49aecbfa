package app.ui.binding;

import android.view.View;

/**
 * A click on a view inside a list row: which event, the view, the row's item and its position.
 */
public interface ViewClickListener {

    void onClick(int eventId, View view, Object any, int position);
}
