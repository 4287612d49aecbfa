package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.sylabex.ofo.business.components.OfoListView;

/**
 * The party room list pages (1 the list, 2 a sub list): one OfoListView.
 */
public final class PartyHomeListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OfoListView list;

    /** Which of the layouts sharing this binding built it. */
    public final int variant;

    public PartyHomeListBinding(@NonNull ConstraintLayout rootView, @NonNull OfoListView list, int variant) {
        this.rootView = rootView;
        this.list = list;
        this.variant = variant;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
