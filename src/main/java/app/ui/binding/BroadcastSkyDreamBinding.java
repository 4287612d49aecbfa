/*
 * Binds an avatar, an icon and three texts inside an existing banner view. There is no inflate, so
 * callers pass bind a root they already have. bind checks the five ids in a fixed order and stops
 * at the first one missing, whose name goes into the exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** The sky-dream prize banner in the party broadcast (PartyBroadcastView) */
public final class BroadcastSkyDreamBinding implements ViewBinding {

    /**
     * Typed as View, so any root class is accepted and no cast is made.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    /**
     * The three TextView arguments share a type, so passing title, subtitle and value in the wrong
     * order would compile but mix them up.
     */
    public BroadcastSkyDreamBinding(@NonNull View rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivIcon, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivIcon = ivIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static BroadcastSkyDreamBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the same avatar id that the big-prize binding looks up, so both banners can
            // use one avatar id.
            id = R.id.id_064b;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.id_06db;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            // Title, subtitle and value are found in that order. A missing title is reported even
            // when later ids are missing too.
            id = R.id.id_1040;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.id_0ff5;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.id_109c;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            // Built only after all five lookups succeed.
            return new BroadcastSkyDreamBinding(rootView, ivAvatar, ivIcon, titleText, subtitleText, valueText);
        }
        // If, for example, only the icon is missing, id is R.id.id_06db here and the three text
        // lookups never run.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
