// Replacement for RongCloud IM kit's RongEditText: the message input, an EditText that remembers its text watchers.
package io.rong.imkit.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

public class RongEditText extends AppCompatEditText {
    private List<TextWatcher> watchers;

    public RongEditText(Context context) {
        super(context);
    }

    public RongEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
        if (watchers == null) watchers = new ArrayList<>();
        watchers.add(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        super.removeTextChangedListener(watcher);
        if (watchers != null) watchers.remove(watcher);
    }

    /** Removes every watcher added through addTextChangedListener. */
    public void removeAllTextChangedListener() {
        if (watchers == null) return;
        for (TextWatcher watcher : new ArrayList<>(watchers)) super.removeTextChangedListener(watcher);
        watchers.clear();
    }
}
