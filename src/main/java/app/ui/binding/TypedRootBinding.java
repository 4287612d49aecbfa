package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.OfoListView;
import com.sylabex.party.gift.FlyMicGiftLayout;
import com.sylabex.party.view.PartyRandomWheelEntryView;

/**
 * Binding shared by several layouts; viewType tells which kind of view the root is.
 */
public final class TypedRootBinding implements ViewBinding {
    public final int viewType;
    public final View view;

    public TypedRootBinding(View view, int viewType) {
        this.viewType = viewType;
        this.view = view;
    }

    /**
     * The cast only checks the root's class and returns the same object. Types 0 to 2 each expect
     * their own class, any other viewType expects a RadioButton, and a mismatch throws
     * ClassCastException.
     */
    @Override
    public View getRoot() {
        switch (viewType) {
            case 0: return (FlyMicGiftLayout) this.view;
            case 1: return (OfoListView) this.view;
            case 2: return (PartyRandomWheelEntryView) this.view;
            default: return (RadioButton) this.view;
        }
    }

    /** The root under the name the banned-member list reads (an OfoListView there). */
    public View getListView() {
        return view;
    }
}
