/*
 * Binds a ConstraintLayout holding one required TextView, built either from views the caller
 * supplies or by inflate, which inflates its own layout. getRoot and getRootLayout return the same
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import util.ViewFinder;

public final class SingleTextBinding2 implements ViewBinding {
    public final int viewType;

    public final ConstraintLayout rootLayout;
    public final TextView textView;

    public SingleTextBinding2(ConstraintLayout rootLayout, TextView textView, int viewType) {
        this.viewType = viewType;
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    /**
     * Inflates without a parent, then checks the single child id. If the lookup returns null it
     * throws a NullPointerException naming that id through getResourceName. Otherwise it tags the
     * binding viewType 5.
     */
    public static SingleTextBinding2 inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(2131559670, null, false);
        TextView textView = (TextView) ViewFinder.findView(2131365944, view);
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(2131365944);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new SingleTextBinding2((ConstraintLayout) view, textView, 5);
    }

    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public final View getRoot() {
        int i = this.viewType;
        return this.rootLayout;
    }
}
