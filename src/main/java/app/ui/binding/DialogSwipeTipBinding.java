/*
 * Binds the swipe tip layout to its three required children: two text views and a plain View.
 * inflate builds R.layout.dialog_swipe_tip with no parent and goes straight to bind, which looks
 * up each id in turn and throws, naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** The layout of SwipeTipFragment (app.ui): the time added by the right-swipe purchase, its unit and the OK button. */
public final class DialogSwipeTipBinding implements ViewBinding {

    /**
     * Kept as a plain View; bind never casts it, so any root type the layout uses is accepted.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView infoView;

    @NonNull
    public final TextView badgeView;

    /**
     * Typed View rather than TextView, so the tv_swipe_tip_ok element may be any view class;
     * callers that need text calls must cast it.
     */
    @NonNull
    public final View subtitleView;

    public DialogSwipeTipBinding(@NonNull View rootView, @NonNull TextView infoView, @NonNull TextView badgeView, @NonNull View subtitleView) {
        this.rootView = rootView;
        this.infoView = infoView;
        this.badgeView = badgeView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSwipeTipBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container. This class has no
        // overload that takes a parent, so a host that needs those params must inflate the layout
        // itself and then call bind.
        return bind(inflater.inflate(R.layout.dialog_swipe_tip, null, false));
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogSwipeTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_swipe_tip_amount;
            TextView infoView = ViewBindings.findChildViewById(rootView, id);
            if (infoView == null) {
                break missingId;
            }
            id = R.id.tv_swipe_tip_unit;
            TextView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }
            id = R.id.tv_swipe_tip_ok;
            View subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            return new DialogSwipeTipBinding(rootView, infoView, badgeView, subtitleView);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
