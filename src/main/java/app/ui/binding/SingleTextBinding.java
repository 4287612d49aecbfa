/*
 * Wraps a layout whose root is itself a TextView. The two inflate methods differ only in the
 * layout id they inflate and the variant they store, 0 or 2. Both fields hold that same TextView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {

    public final TextView rootText;

    @NonNull
    public final TextView textView;
    // Identifies the layout this binding was created for
    public final int variant;

    public static SingleTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The layout is inflated with no parent, so the root gets no layout params from a
        // container.
        View inflate = layoutInflater.inflate(2131558986, null, false);
        // A null result leads to the NullPointerException below; otherwise the root must be a
        // TextView, or the cast throws.
        if (inflate != null) {
            TextView textView = (TextView) inflate;
            // The root is the only view, so it fills both fields.
            return new SingleTextBinding(textView, textView, 0);
        }
        throw new NullPointerException("rootView");
    }

    public static SingleTextBinding inflateAlternate(@NonNull LayoutInflater layoutInflater) {
        // A second layout id, whose root must also be a TextView.
        View inflate = layoutInflater.inflate(2131559570, null, false);
        if (inflate != null) {
            TextView textView = (TextView) inflate;
            return new SingleTextBinding(textView, textView, 2);
        }
        throw new NullPointerException("rootView");
    }

    public SingleTextBinding(@NonNull TextView textView, @NonNull TextView textView2, int i) {
        this.variant = i;
        this.rootText = textView;
        this.textView = textView2;
    }

    @Override // ViewBinding
    @NonNull
    public final View getRoot() {
        // The switch has only a default branch, so variants 0 and 2 both return rootText.
        switch (this.variant) {
            default:
                return this.rootText;
        }
    }
}
