// Replacement for RongCloud IM kit's SearchComponent: a search box that reports each query.
package io.rong.imkit.usermanage.component;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SearchComponent extends LinearLayout {
    public interface OnSearchQueryListener {
        void onSearch(String keyword);
    }

    private final EditText input;
    private OnSearchQueryListener listener;
    private boolean searching;

    public SearchComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input.setOnFocusChangeListener((v, hasFocus) -> b(this, v, hasFocus));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) listener.onSearch(s.toString());
            }
        });
    }

    public void setSearchQueryListener(OnSearchQueryListener listener) {
        this.listener = listener;
    }

    /** Focus on the box starts searching; losing it with an empty box ends searching. */
    public static void b(SearchComponent component, View view, boolean hasFocus) {
        component.searching = hasFocus || (component.input.getText() != null && component.input.getText().length() > 0);
    }

    public boolean isSearching() {
        return searching;
    }
}
