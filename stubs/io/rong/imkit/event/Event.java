// Replacement for RongCloud IM kit's Event: events the kit's view models hand to their screens.
package io.rong.imkit.event;

import io.rong.imkit.widget.refresh.constant.RefreshState;

public class Event {
    /** Tells the screen to end its pull-to-refresh or load-more. */
    public static class RefreshEvent {
        public final RefreshState state;

        public RefreshEvent(RefreshState state) {
            this.state = state;
        }
    }
}
