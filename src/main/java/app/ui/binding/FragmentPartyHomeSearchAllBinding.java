/*
 * Binds the search-all page. inflate builds the view tree from
 * R.layout.fragment_party_home_search_all. bind collects a bottom bar, room and user sections, two
 * RecyclerView columns and two see-all labels. bind checks the ids in a fixed order and stops at
 * the first absent one with an exception naming it; otherwise every field of the result is
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * The layout of PartyHomeSearchAllFragment (com/sylabex/party/search/PartyHomeSearchAllFragment.kt), with the views it reads.
 */
public final class FragmentPartyHomeSearchAllBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed only as ViewBinding: bind wraps the found view in a lambda whose getRoot returns it,
     * so callers get that view back but no typed children of it.
     */
    @NonNull
    public final ViewBinding bottomBar;

    @NonNull
    public final ConstraintLayout clRoom;

    @NonNull
    public final ConstraintLayout clUser;

    @NonNull
    public final RecyclerView leftColumn;

    @NonNull
    public final RecyclerView rightColumn;

    @NonNull
    public final TextView tvRoomAll;

    @NonNull
    public final TextView tvUserAll;

    public FragmentPartyHomeSearchAllBinding(@NonNull ConstraintLayout rootView, @NonNull ViewBinding bottomBar, @NonNull ConstraintLayout clRoom, @NonNull ConstraintLayout clUser, @NonNull RecyclerView leftColumn, @NonNull RecyclerView rightColumn, @NonNull TextView tvRoomAll, @NonNull TextView tvUserAll) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.clRoom = clRoom;
        this.clUser = clUser;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.tvRoomAll = tvRoomAll;
        this.tvUserAll = tvUserAll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPartyHomeSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPartyHomeSearchAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false here, with the manual addView below, makes inflate return the layout's root rather
        // than parent, which is what bind needs; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_party_home_search_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static FragmentPartyHomeSearchAllBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_bar;
            View bottomBarView = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarView == null) {
                break missingId;
            }
            // ViewBinding has the single abstract method getRoot, so this lambda implements it by
            // returning the captured view; the capture compiles because bottomBarView is
            // effectively final.
            ViewBinding bottomBar = () -> bottomBarView;
            id = R.id.cl_room;
            ConstraintLayout clRoom = ViewBindings.findChildViewById(rootView, id);
            if (clRoom == null) {
                break missingId;
            }
            id = R.id.cl_user;
            ConstraintLayout clUser = ViewBindings.findChildViewById(rootView, id);
            if (clUser == null) {
                break missingId;
            }
            id = R.id.left_column;
            RecyclerView leftColumn = ViewBindings.findChildViewById(rootView, id);
            if (leftColumn == null) {
                break missingId;
            }
            id = R.id.right_column;
            RecyclerView rightColumn = ViewBindings.findChildViewById(rootView, id);
            if (rightColumn == null) {
                break missingId;
            }
            id = R.id.tv_room_all;
            TextView tvRoomAll = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomAll == null) {
                break missingId;
            }
            id = R.id.tv_user_all;
            TextView tvUserAll = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAll == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout; any other root class
            // throws ClassCastException here even though every child was found.
            return new FragmentPartyHomeSearchAllBinding((ConstraintLayout) rootView, bottomBar, clRoom, clUser, leftColumn, rightColumn, tvRoomAll, tvUserAll);
        }
        // Reached only through a break, with id naming the first missing child; if tv_room_all and
        // tv_user_all are both absent, tv_room_all is reported because it is checked first.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
