/*
 * Holds typed references to the views of the party member layout so a screen can reach them
 * without repeated lookups. Both inflate overloads build the tree from
 * R.layout.fragment_party_member and pass its root to bind. bind looks up each required child by
 * id and hands all of them to the constructor, and it also works on a tree inflated elsewhere.
 * Every field is final and set once, so a binding stays tied to the one tree it was built from.
 * getIvDelete returns tagIcon under a second name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.sylabex.ofo.business.components.OfoListView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * The layout of PartyMemberFragment (com/sylabex/party/info/PartyMemberFragment.kt), with the views it reads.
 */
public final class FragmentPartyMemberBinding implements ViewBinding {

    /**
     * The top-level view of the layout, returned by getRoot; it is private, so callers reach it
     * only through that interface method.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final ConstraintLayout clHeadMember;

    @NonNull
    public final ConstraintLayout clHeadSearch;

    @NonNull
    public final ConstraintLayout clMultiChoiceHead;

    @NonNull
    public final ImageView filterIcon;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView ivMemberBan;

    @NonNull
    public final ImageView ivMemberMultiChoice;

    /**
     * One of the four list views; bind requires all of them, so a layout lacking any one makes
     * bind throw rather than leave this field null.
     */
    @NonNull
    public final OfoListView listViewBanned;

    @NonNull
    public final OfoListView listViewMember;

    @NonNull
    public final OfoListView listViewMemberSearch;

    @NonNull
    public final OfoListView listViewMultiChoice;

    @NonNull
    public final LinearLayout llBannedHead;

    @NonNull
    public final TextView multiChoiceButton;

    /**
     * Typed only as View, so bind accepts whatever view class carries this id; a caller that needs
     * a narrower type has to cast it.
     */
    @NonNull
    public final View profileCard;

    @NonNull
    public final EditText tagGroup;

    /**
     * getIvDelete returns this same field, so both names reach one view object and a change
     * through either is seen through the other.
     */
    @NonNull
    public final ImageView tagIcon;

    @NonNull
    public final TextView titleText;

    /** The multi-choice confirm text (selected and clickable once a member is chosen). */
    @NonNull
    public final TextView levelText;

    /**
     * Takes the root first and then the children in the order bind finds them; levelText is
     * assigned first, which has no effect because each assignment is independent.
     */
    public FragmentPartyMemberBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeIcon, @NonNull ConstraintLayout clHeadMember, @NonNull ConstraintLayout clHeadSearch, @NonNull ConstraintLayout clMultiChoiceHead, @NonNull ImageView filterIcon, @NonNull TextView footerText, @NonNull ImageView ivMemberBan, @NonNull ImageView ivMemberMultiChoice, @NonNull OfoListView listViewBanned, @NonNull OfoListView listViewMember, @NonNull OfoListView listViewMemberSearch, @NonNull OfoListView listViewMultiChoice, @NonNull LinearLayout llBannedHead, @NonNull TextView multiChoiceButton, @NonNull View profileCard, @NonNull EditText tagGroup, @NonNull ImageView tagIcon, @NonNull TextView titleText, @NonNull TextView levelText) {
        this.levelText = levelText;
        this.rootView = rootView;
        this.badgeIcon = badgeIcon;
        this.clHeadMember = clHeadMember;
        this.clHeadSearch = clHeadSearch;
        this.clMultiChoiceHead = clMultiChoiceHead;
        this.filterIcon = filterIcon;
        this.footerText = footerText;
        this.ivMemberBan = ivMemberBan;
        this.ivMemberMultiChoice = ivMemberMultiChoice;
        this.listViewBanned = listViewBanned;
        this.listViewMember = listViewMember;
        this.listViewMemberSearch = listViewMemberSearch;
        this.listViewMultiChoice = listViewMultiChoice;
        this.llBannedHead = llBannedHead;
        this.multiChoiceButton = multiChoiceButton;
        this.profileCard = profileCard;
        this.tagGroup = tagGroup;
        this.tagIcon = tagIcon;
        this.titleText = titleText;
    }

    /**
     * Returns the root as ConstraintLayout rather than plain View, so callers get the concrete
     * type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent
     * until it is added somewhere.
     */
    @NonNull
    public static FragmentPartyMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the true branch calls
     * parent.addView.
     */
    @NonNull
    public static FragmentPartyMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachment off lets the root receive layout params
        // generated by parent while the call still returns the inflated root itself. Attaching
        // here would return parent instead, and bind's cast to ConstraintLayout relies on getting
        // the root.
        View root = inflater.inflate(R.layout.fragment_party_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind reads the children of the freshly inflated root, and the lookups are the same
        // whether or not it was attached.
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static FragmentPartyMemberBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it still holds the id that was not found.
        int id;
        // A failed lookup breaks out of this labeled block to the single throw below; the block
        // returns only when all nineteen children are found.
        missingId: {
            id = R.id.badge_icon;
            // The target type is inferred from the variable, so a view of the wrong class under
            // this id fails with a ClassCastException here rather than giving null. If several
            // descendants share an id, the first one found is used.
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }
            id = R.id.cl_head_member;
            ConstraintLayout clHeadMember = ViewBindings.findChildViewById(rootView, id);
            if (clHeadMember == null) {
                break missingId;
            }
            id = R.id.cl_head_search;
            ConstraintLayout clHeadSearch = ViewBindings.findChildViewById(rootView, id);
            if (clHeadSearch == null) {
                break missingId;
            }
            id = R.id.cl_multi_choice_head;
            ConstraintLayout clMultiChoiceHead = ViewBindings.findChildViewById(rootView, id);
            if (clMultiChoiceHead == null) {
                break missingId;
            }
            id = R.id.filter_icon;
            ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
            if (filterIcon == null) {
                break missingId;
            }
            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            id = R.id.iv_member_ban;
            ImageView ivMemberBan = ViewBindings.findChildViewById(rootView, id);
            if (ivMemberBan == null) {
                break missingId;
            }
            id = R.id.iv_member_multi_choice;
            ImageView ivMemberMultiChoice = ViewBindings.findChildViewById(rootView, id);
            if (ivMemberMultiChoice == null) {
                break missingId;
            }
            id = R.id.list_view_banned;
            OfoListView listViewBanned = ViewBindings.findChildViewById(rootView, id);
            if (listViewBanned == null) {
                break missingId;
            }
            id = R.id.list_view_member;
            OfoListView listViewMember = ViewBindings.findChildViewById(rootView, id);
            if (listViewMember == null) {
                break missingId;
            }
            id = R.id.list_view_member_search;
            OfoListView listViewMemberSearch = ViewBindings.findChildViewById(rootView, id);
            if (listViewMemberSearch == null) {
                break missingId;
            }
            id = R.id.list_view_multi_choice;
            OfoListView listViewMultiChoice = ViewBindings.findChildViewById(rootView, id);
            if (listViewMultiChoice == null) {
                break missingId;
            }
            id = R.id.ll_banned_head;
            LinearLayout llBannedHead = ViewBindings.findChildViewById(rootView, id);
            if (llBannedHead == null) {
                break missingId;
            }
            id = R.id.multi_choice_button;
            TextView multiChoiceButton = ViewBindings.findChildViewById(rootView, id);
            if (multiChoiceButton == null) {
                break missingId;
            }
            id = R.id.profile_card;
            View profileCard = ViewBindings.findChildViewById(rootView, id);
            if (profileCard == null) {
                break missingId;
            }
            id = R.id.tag_group;
            EditText tagGroup = ViewBindings.findChildViewById(rootView, id);
            if (tagGroup == null) {
                break missingId;
            }
            id = R.id.tag_icon;
            ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
            if (tagIcon == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // Checked last, so if this view and an earlier one are both missing, the exception
            // names the earlier one; for example, with badge_icon and level_text both missing it
            // reports badge_icon.
            id = R.id.level_text;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }
            // The cast assumes the root is a ConstraintLayout; any other root type throws
            // ClassCastException here even when every child was found.
            return new FragmentPartyMemberBinding((ConstraintLayout) rootView, badgeIcon, clHeadMember, clHeadSearch, clMultiChoiceHead, filterIcon, footerText, ivMemberBan, ivMemberMultiChoice, listViewBanned, listViewMember, listViewMemberSearch, listViewMultiChoice, llBannedHead, multiChoiceButton, profileCard, tagGroup, tagIcon, titleText, levelText);
        }
        // Reached only through a break; getResourceName turns the id into its full name, of the
        // form package:type/entry, for the message.
        String name = rootView.getResources().getResourceName(id);
        // A layout lacking one required view therefore fails at bind time with the view named,
        // instead of leaving a null field for later code to trip over.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /** The search box's clear icon, under the name the search watcher reads. */
    @NonNull
    public ImageView getIvDelete() {
        return tagIcon;
    }
}
