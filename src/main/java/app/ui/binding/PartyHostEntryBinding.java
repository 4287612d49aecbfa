/*
 * Binds the host-party entry block of a user's party profile and exposes its icon and three text
 * lines. The constructor is private, so bind is the only way to get an instance. bind looks up
 * four ids with findViewById in nested checks and reports the first missing one through a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The host-party entry on a user's party profile (the PartyEntryLayout in
 * fragment_party_user_detail_profile): the "live" icon (an animation), the room name, the online
 * count and the members line.
 */
public final class PartyHostEntryBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView iconView;

    /**
     * Holds the view with id host_entry_name, while titleView below holds host_entry_online, so
     * these field names do not follow the ids they are bound to.
     */
    @NonNull
    public final TextView rankView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView hostEntryFormatTv;

    private PartyHostEntryBinding(@NonNull View rootView, @NonNull ImageView iconView, @NonNull TextView rankView,
            @NonNull TextView titleView, @NonNull TextView hostEntryFormatTv) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.rankView = rankView;
        this.titleView = titleView;
        this.hostEntryFormatTv = hostEntryFormatTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static PartyHostEntryBinding bind(@NonNull View rootView) {
        // rootView.findViewById also matches rootView itself, unlike
        // ViewBindings.findChildViewById. The root is kept as a plain View, so no cast can fail
        // here.
        int id = com.sylabex.ofo.R.id.host_entry_icon;
        ImageView iconView = rootView.findViewById(id);
        if (iconView != null) {
            id = com.sylabex.ofo.R.id.host_entry_name;
            TextView rankView = rootView.findViewById(id);
            if (rankView != null) {
                id = com.sylabex.ofo.R.id.host_entry_online;
                TextView titleView = rootView.findViewById(id);
                if (titleView != null) {
                    id = com.sylabex.ofo.R.id.host_entry_members;
                    TextView hostEntryFormatTv = rootView.findViewById(id);
                    if (hostEntryFormatTv != null) {
                        return new PartyHostEntryBinding(rootView, iconView, rankView, titleView, hostEntryFormatTv);
                    }
                }
            }
        }
        // id still holds the last id tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
