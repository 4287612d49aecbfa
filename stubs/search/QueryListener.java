// A search box's query listener under its long names; the short names of D0_2 hand on to them,
// so a search box holding either type reaches the same two methods.
package search;

import androidx.appcompat.widget.D0_2;

public interface QueryListener extends D0_2 {
    void onSearchQuerySubmitted(String query);

    void onSearchQueryChanged(String query);

    @Override
    default void b(String query) {
        onSearchQuerySubmitted(query);
    }

    @Override
    default void e(String query) {
        onSearchQueryChanged(query);
    }
}
