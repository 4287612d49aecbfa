/*
 * Inflates the invitation dialog layout and binds eleven children: text views, an image, two
 * RecyclerViews, two plain views and an included ring-preview layout. inflate produces a detached
 * root and attaches it by hand when asked. bind walks the ids in a fixed order; the first null
 * lookup jumps to a NullPointerException naming that id. Only when all eleven are found is the
 * nested binding built and the whole object constructed.
 */
package app.ui.binding;

import androidx.recyclerview.widget.RecyclerView;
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

/**
 * The layout of CpInvitationDialog (com/sylabex/party/couple/CpInvitationDialog.kt), with the views it reads.
 */
public final class DialogCpInvitationBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Declared as a TextView and filled from the badge_image id. Because findChildViewById is
     * generic, the type check happens when bind assigns the result, so the layout must put a
     * TextView there.
     */
    @NonNull
    public final TextView badgeImage;

    /**
     * Filled from cp_invitation_avatar_click and kept as a plain View, so only View methods such
     * as click listeners are available through it.
     */
    @NonNull
    public final View avatarImage;

    @NonNull
    public final TextView extraText;

    /**
     * Filled from rv_cp_privileges.
     */
    @NonNull
    public final RecyclerView listView;

    /**
     * Filled from rv_cp_rings, even though the field name suggests a layout.
     */
    @NonNull
    public final RecyclerView footerLayout;

    /**
     * Filled from cp_send_ring_button and kept as a plain View.
     */
    @NonNull
    public final View secondaryPanel;

    @NonNull
    public final CpRingPreviewBinding statusPanel;

    /**
     * Every final field is set exactly once, so the shuffled assignment order does not matter.
     */
    public DialogCpInvitationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView timeText, @NonNull ImageView thirdImage, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView badgeImage, @NonNull View avatarImage, @NonNull TextView extraText, @NonNull RecyclerView listView, @NonNull RecyclerView footerLayout, @NonNull View secondaryPanel, @NonNull CpRingPreviewBinding statusPanel) {
        this.statusPanel = statusPanel;
        this.secondaryPanel = secondaryPanel;
        this.footerLayout = footerLayout;
        this.listView = listView;
        this.extraText = extraText;
        this.avatarImage = avatarImage;
        this.rootView = rootView;
        this.timeText = timeText;
        this.thirdImage = thirdImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCpInvitationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with parent but attachToRoot false gives the root layout params from parent
     * without attaching it. A true attachToParent with a null parent fails at addView.
     */
    @NonNull
    public static DialogCpInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_cp_invitation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogCpInvitationBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so the throw after the block reports the view that
        // was missing.
        int id;
        // Each failed lookup breaks here and skips the rest. For example, if rv_cp_rings is
        // absent, the lookups for cp_send_ring_button and cp_ring_preview never run.
        missingId: {
            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.third_image;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.badge_image;
            TextView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }
            id = R.id.cp_invitation_avatar_click;
            View avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.tv_cp_loving_each_other;
            TextView extraText = ViewBindings.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }
            id = R.id.rv_cp_privileges;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            id = R.id.rv_cp_rings;
            RecyclerView footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = R.id.cp_send_ring_button;
            View secondaryPanel = ViewBindings.findChildViewById(rootView, id);
            if (secondaryPanel == null) {
                break missingId;
            }
            id = R.id.cp_ring_preview;
            // findChildViewById searches only below rootView, so this finds the included layout's
            // root by its include id.
            View statusPanelRoot = ViewBindings.findChildViewById(rootView, id);
            if (statusPanelRoot == null) {
                break missingId;
            }
            // The included root is passed to the preview binding's bind, which resolves that
            // layout's own children.
            CpRingPreviewBinding statusPanel = CpRingPreviewBinding.bind(statusPanelRoot);
            // Fails with ClassCastException if the root given to bind is not a ConstraintLayout.
            return new DialogCpInvitationBinding((ConstraintLayout) rootView, timeText, thirdImage, titleText, subtitleText, badgeImage, avatarImage, extraText, listView, footerLayout, secondaryPanel, statusPanel);
        }
        // Reached only through a break, when id holds the first missing view's id. getResourceName
        // then turns it into a readable package:type/entry string.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
