/*
 * Keeps direct references to the title, three avatar views and arrow of one section layout, so
 * callers can fill them without looking them up again. inflate builds the layout and passes its
 * root to bind, or a caller hands bind a root it already has. bind finds each child by id in a
 * fixed order and builds the instance through the constructor. Each reference is final, and
 * instances share no state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;
import com.sylabex.party.FrameAvatarView;

/**
 * A titled row of up to three avatars with a more arrow (a room's singers, admins and followers).
 */
public final class AvatarSectionBinding implements ViewBinding {

    /**
     * Private and reached through getRoot, as the ViewBinding interface requires. This is the
     * layout's own top view, not any parent it was added to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView sectionTitle;

    /**
     * The three member slots are separate fields, and this class does not decide how many of them
     * are filled.
     */
    @NonNull
    public final FrameAvatarView member1;

    @NonNull
    public final FrameAvatarView member2;

    @NonNull
    public final FrameAvatarView member3;

    @NonNull
    public final ImageView moreArrow;

    public AvatarSectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sectionTitle, @NonNull FrameAvatarView member1, @NonNull FrameAvatarView member2, @NonNull FrameAvatarView member3, @NonNull ImageView moreArrow) {
        this.rootView = rootView;
        this.sectionTitle = sectionTitle;
        this.member1 = member1;
        this.member2 = member2;
        this.member3 = member3;
        this.moreArrow = moreArrow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the new root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvatarSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets it supply layout params, and false keeps inflate returning the
        // layout's own root rather than the parent. Attaching happens by hand below, so parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_avatar_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static AvatarSectionBinding bind(@NonNull View rootView) {
        // Holds the id being searched for, so after a break it still names the child that was not
        // found.
        int id;
        missingId: {
            id = R.id.section_title;
            TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (sectionTitle == null) {
                break missingId;
            }
            id = R.id.member1;
            FrameAvatarView member1 = ViewBindings.findChildViewById(rootView, id);
            if (member1 == null) {
                break missingId;
            }
            id = R.id.member2;
            FrameAvatarView member2 = ViewBindings.findChildViewById(rootView, id);
            if (member2 == null) {
                break missingId;
            }
            id = R.id.member3;
            FrameAvatarView member3 = ViewBindings.findChildViewById(rootView, id);
            if (member3 == null) {
                break missingId;
            }
            id = R.id.more_arrow;
            ImageView moreArrow = ViewBindings.findChildViewById(rootView, id);
            if (moreArrow == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, because any other root type makes this cast
            // throw ClassCastException.
            return new AvatarSectionBinding((ConstraintLayout) rootView, sectionTitle, member1, member2, member3, moreArrow);
        }
        // Reached only by a break. If member2 is absent, id is R.id.member2, member3 and
        // more_arrow are never searched, and the message carries member2's full resource name.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
