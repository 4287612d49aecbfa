/*
 * Gives the get-new-friend screen typed access to its twenty-four child views plus the
 * ConstraintLayout root. Both inflate overloads build R.layout.get_new_friend and pass the root to
 * bind. bind looks up each child by id in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names that id; otherwise it hands all of them to the
 * constructor. The fields are final, so a binding refers to one inflated tree for its whole life,
 * and binding another tree means calling bind again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;
import org.libpag.PAGView;

/**
 * The get-new-friend screen (GetNewFriendActivity2): both avatars on their tilted frames, the greeting input with its tags and suggestions, the bubble, the send and next buttons, and the animations.
 */
public final class GetNewFriendBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final FrameLayout flLeft;

    @NonNull
    public final ImageView leftAvatar;

    @NonNull
    public final FrameLayout flRight;

    @NonNull
    public final ImageView rightAvatar;

    @NonNull
    public final PAGView pagView;

    @NonNull
    public final PAGView animationView;

    @NonNull
    public final ConstraintLayout clBubble;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final ConstraintLayout clInput;

    @NonNull
    public final TextView inputTitle;

    @NonNull
    public final EditText edit;

    @NonNull
    public final ImageView editStart;

    @NonNull
    public final ImageView editEnd;

    @NonNull
    public final FrameLayout flTag;

    @NonNull
    public final LinearLayout llTag;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView checkBoxSnap;

    @NonNull
    public final FrameLayout flButton;

    @NonNull
    public final FrameLayout flInputButton;

    @NonNull
    public final ImageView sendIcon;

    @NonNull
    public final TextView btSend;

    @NonNull
    public final TextView tvNextSwipe;

    /**
     * Parameters follow the same order as the lookups in bind. Several neighbours share a type,
     * such as flLeft and flRight or pagView and animationView, so swapping two of them still
     * compiles; a new view should go in matching positions in both places.
     */
    public GetNewFriendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivIcon, @NonNull FrameLayout flLeft, @NonNull ImageView leftAvatar, @NonNull FrameLayout flRight, @NonNull ImageView rightAvatar, @NonNull PAGView pagView, @NonNull PAGView animationView, @NonNull ConstraintLayout clBubble, @NonNull TextView tvContent, @NonNull ConstraintLayout clInput, @NonNull TextView inputTitle, @NonNull EditText edit, @NonNull ImageView editStart, @NonNull ImageView editEnd, @NonNull FrameLayout flTag, @NonNull LinearLayout llTag, @NonNull RecyclerView recyclerView, @NonNull ImageView checkBoxSnap, @NonNull FrameLayout flButton, @NonNull FrameLayout flInputButton, @NonNull ImageView sendIcon, @NonNull TextView btSend, @NonNull TextView tvNextSwipe) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivIcon = ivIcon;
        this.flLeft = flLeft;
        this.leftAvatar = leftAvatar;
        this.flRight = flRight;
        this.rightAvatar = rightAvatar;
        this.pagView = pagView;
        this.animationView = animationView;
        this.clBubble = clBubble;
        this.tvContent = tvContent;
        this.clInput = clInput;
        this.inputTitle = inputTitle;
        this.edit = edit;
        this.editStart = editStart;
        this.editEnd = editEnd;
        this.flTag = flTag;
        this.llTag = llTag;
        this.recyclerView = recyclerView;
        this.checkBoxSnap = checkBoxSnap;
        this.flButton = flButton;
        this.flInputButton = flInputButton;
        this.sendIcon = sendIcon;
        this.btSend = btSend;
        this.tvNextSwipe = tvNextSwipe;
    }

    /**
     * Returns the root typed as ConstraintLayout, the same object bind cast when it built this
     * binding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root without a parent; the caller decides where to add it.
     */
    @NonNull
    public static GetNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since the true branch calls addView on
     * it.
     */
    @NonNull
    public static GetNewFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is off so that inflate returns the layout root, which bind needs, while
        // parent still supplies its layout params.
        View root = inflater.inflate(R.layout.get_new_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static GetNewFriendBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when a lookup fails this holds the id that the exception
        // reports.
        int id;
        // Any null lookup breaks out of this labeled block to the throw at its end; only a full
        // set of twenty-four views reaches the return.
        missingId: {
            id = R.id.iv_back;
            // The type is taken from the variable, so a view of another class under this id throws
            // ClassCastException here instead of yielding null.
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.fl_left;
            FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
            if (flLeft == null) {
                break missingId;
            }
            id = R.id.left_avatar;
            ImageView leftAvatar = ViewBindings.findChildViewById(rootView, id);
            if (leftAvatar == null) {
                break missingId;
            }
            id = R.id.fl_right;
            FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
            if (flRight == null) {
                break missingId;
            }
            id = R.id.right_avatar;
            ImageView rightAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rightAvatar == null) {
                break missingId;
            }
            id = R.id.pag_view;
            // pagView and animationView are both PAGView but come from different ids, so each
            // needs its own view in the layout.
            PAGView pagView = ViewBindings.findChildViewById(rootView, id);
            if (pagView == null) {
                break missingId;
            }
            id = R.id.animation_view;
            PAGView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.cl_bubble;
            ConstraintLayout clBubble = ViewBindings.findChildViewById(rootView, id);
            if (clBubble == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.cl_input;
            ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
            if (clInput == null) {
                break missingId;
            }
            id = R.id.input_title;
            TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
            if (inputTitle == null) {
                break missingId;
            }
            id = R.id.edit;
            EditText edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }
            id = R.id.edit_start;
            ImageView editStart = ViewBindings.findChildViewById(rootView, id);
            if (editStart == null) {
                break missingId;
            }
            id = R.id.edit_end;
            ImageView editEnd = ViewBindings.findChildViewById(rootView, id);
            if (editEnd == null) {
                break missingId;
            }
            id = R.id.fl_tag;
            FrameLayout flTag = ViewBindings.findChildViewById(rootView, id);
            if (flTag == null) {
                break missingId;
            }
            id = R.id.ll_tag;
            LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
            if (llTag == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.check_box_snap;
            ImageView checkBoxSnap = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxSnap == null) {
                break missingId;
            }
            id = R.id.fl_button;
            FrameLayout flButton = ViewBindings.findChildViewById(rootView, id);
            if (flButton == null) {
                break missingId;
            }
            id = R.id.fl_input_button;
            FrameLayout flInputButton = ViewBindings.findChildViewById(rootView, id);
            if (flInputButton == null) {
                break missingId;
            }
            id = R.id.send_icon;
            ImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
            if (sendIcon == null) {
                break missingId;
            }
            id = R.id.bt_send;
            TextView btSend = ViewBindings.findChildViewById(rootView, id);
            if (btSend == null) {
                break missingId;
            }
            id = R.id.tv_next_swipe;
            // Last lookup; with this and an earlier view both missing, the earlier id is reported,
            // for example iv_back rather than tv_next_swipe.
            TextView tvNextSwipe = ViewBindings.findChildViewById(rootView, id);
            if (tvNextSwipe == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root; any other root class throws
            // ClassCastException even when every child was found.
            return new GetNewFriendBinding((ConstraintLayout) rootView, ivBack, ivIcon, flLeft, leftAvatar, flRight, rightAvatar, pagView, animationView, clBubble, tvContent, clInput, inputTitle, edit, editStart, editEnd, flTag, llTag, recyclerView, checkBoxSnap, flButton, flInputButton, sendIcon, btSend, tvNextSwipe);
        }
        // Reached only by a break; getResourceName gives the full resource name, of the form
        // package:type/entry, for the message.
        String name = rootView.getResources().getResourceName(id);
        // Failing here with the missing id named keeps a null out of every field of the binding.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
