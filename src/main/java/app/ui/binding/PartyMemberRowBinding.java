/*
 * Binds one member row so the list can set its wealth level icon, name, medal include and
 * active-day tag. bind looks up five ids under the root in order, builds an AvatarItemBinding from
 * the medal container once it is found, and constructs the binding only when everything is
 * present. The first missing id ends in a NullPointerException carrying its resource name. There
 * is no inflate method, so the row must already be inflated.
 */
package app.ui.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import android.widget.FrameLayout;
import com.sylabex.party.view.WealthLevelIconView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** The member row of PartyListAdapter's member lists (R.layout.layout_052b): wealth level icon, medal, name and the active-day tag. */
public final class PartyMemberRowBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final WealthLevelIconView wealthIcon;

    @NonNull
    public final TextView tvName;

    /**
     * The tag's frame and its text are bound separately, so the whole tag can be hidden through
     * the frame while the text is set on its own.
     */
    @NonNull
    public final FrameLayout flActiveDay;

    @NonNull
    public final AppCompatTextView tvActiveDay;

    /** The medal include (AvatarItemBinding's layout). */
    @NonNull
    public final AvatarItemBinding memberLevelInfo;

    public PartyMemberRowBinding(@NonNull View rootView, @NonNull WealthLevelIconView wealthIcon, @NonNull TextView tvName, @NonNull FrameLayout flActiveDay, @NonNull AppCompatTextView tvActiveDay, @NonNull AvatarItemBinding memberLevelInfo) {
        // The order of these assignments has no effect; all fields are final and set before the
        // constructor returns.
        this.memberLevelInfo = memberLevelInfo;
        this.rootView = rootView;
        this.wealthIcon = wealthIcon;
        this.tvName = tvName;
        this.flActiveDay = flActiveDay;
        this.tvActiveDay = tvActiveDay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static PartyMemberRowBinding bind(@NonNull View rootView) {
        int id;
        // The id is stored before each lookup, so breaking out of this block leaves it pointing at
        // the missing view.
        missingId: {
            id = R.id.member_wealth_icon;
            WealthLevelIconView wealthIcon = ViewBindings.findChildViewById(rootView, id);
            if (wealthIcon == null) {
                break missingId;
            }
            id = R.id.member_tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.member_fl_active_day;
            FrameLayout flActiveDay = ViewBindings.findChildViewById(rootView, id);
            if (flActiveDay == null) {
                break missingId;
            }
            id = R.id.member_tv_active_day;
            AppCompatTextView tvActiveDay = ViewBindings.findChildViewById(rootView, id);
            if (tvActiveDay == null) {
                break missingId;
            }
            id = R.id.member_level_info;
            View memberLevelInfoRoot = ViewBindings.findChildViewById(rootView, id);
            if (memberLevelInfoRoot == null) {
                break missingId;
            }
            AvatarItemBinding memberLevelInfo = AvatarItemBinding.bind(memberLevelInfoRoot);
            // The root is kept as a plain View with no cast, so the row's outer layout can change
            // type without breaking this binding.
            return new PartyMemberRowBinding(rootView, wealthIcon, tvName, flActiveDay, tvActiveDay, memberLevelInfo);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
