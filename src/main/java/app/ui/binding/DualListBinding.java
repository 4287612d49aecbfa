/*
 * Holds two list views under one ViewBinding. getRoot hands back the left list as the root view
 * whatever viewType holds, so the right list can be reached only through its public field.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.OfoListView;

public final class DualListBinding implements ViewBinding {
    public final int viewType;

    public final OfoListView leftList;
    public final OfoListView rightList;

    public DualListBinding(OfoListView leftList, OfoListView rightList, int viewType) {
        this.viewType = viewType;
        this.leftList = leftList;
        this.rightList = rightList;
    }

    public final OfoListView getLeftList() {
        return this.leftList;
    }

    @Override
    public final View getRoot() {
        int i = this.viewType;
        return this.leftList;
    }
}
