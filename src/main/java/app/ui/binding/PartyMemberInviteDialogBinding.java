/*
 * Pairs a LinearLayout root with the OfoListView inside it as a ViewBinding. getRoot returns the
 * LinearLayout for every viewType, and the list is read through the public listView field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.OfoListView;

public final class PartyMemberInviteDialogBinding implements ViewBinding {
    public final int viewType;

    public final LinearLayout container;
    public final OfoListView listView;

    public PartyMemberInviteDialogBinding(LinearLayout container, OfoListView listView, int viewType) {
        this.viewType = viewType;
        this.container = container;
        this.listView = listView;
    }

    @Override
    public final View getRoot() {
        int i = this.viewType;
        return this.container;
    }
}
