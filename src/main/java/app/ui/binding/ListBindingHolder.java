/*
 * Holds a LinearLayout and the OfoListView inside it together with an int tag, and satisfies
 * ViewBinding by reporting the LinearLayout as its root, so getContainer and getRoot return the
 * same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.OfoListView;

public final class ListBindingHolder implements ViewBinding {
    public final int layoutType;
    public final LinearLayout container;
    public final OfoListView listView;

    public ListBindingHolder(LinearLayout linearLayout, OfoListView ofoListView, int i) {
        this.layoutType = i;
        this.container = linearLayout;
        this.listView = ofoListView;
    }

    public final LinearLayout getContainer() {
        return this.container;
    }

    @Override
    public final View getRoot() {
        return this.container;
    }
}
