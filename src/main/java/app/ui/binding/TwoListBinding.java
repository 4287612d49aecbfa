/*
 * Holds two list views with no lookup of its own: callers pass both to the constructor, and
 * getRoot returns the left list.
 */
package app.ui.binding;

import android.view.View;

import com.sylabex.ofo.business.components.OfoListView;

public final class TwoListBinding
implements androidx.viewbinding.ViewBinding {
    public final OfoListView leftList;
    public final OfoListView rightList;

    @Override
    public final View getRoot() {
        return this.leftList;
    }

    public TwoListBinding(OfoListView leftList, OfoListView rightList) {
        this.leftList = leftList;
        this.rightList = rightList;
    }
}
