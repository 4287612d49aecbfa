/*
 * Holds three views, or three nested row bindings, from one of many party layouts in the Object
 * fields listView, countView and labelView, plus the root ViewGroup and an int kind. Each static
 * bind or inflate method looks up its children by id and throws NullPointerException naming the
 * first missing id; otherwise it calls a constructor with a fixed kind. getRoot uses that kind to
 * choose the cast applied to root, and the getters at the end cast the Object fields back to the
 * types a screen expects. bind chooses between two of the factories by the root's class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.ofo.business.components.OfoListView;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.ofo.business.home.view.OfoConstraintLayout;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.bgshop.PartyBgShopSortLayout;
import com.sylabex.party.mysterybox.PartyBoxEntryView;
import com.sylabex.party.view.PartyMemberBadgeView;
import com.sylabex.third.voice.view.OtherCallView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PartyViewBinding implements ViewBinding {
    @NonNull
    public final ViewGroup root;

    // Selects the layout this binding was created for; decides the root's type.
    public final int kind;

    /**
     * Typed Object so a field can hold either a View or a CornerImageCardBinding2, as
     * bindLinkedRows stores. Every getter casts, so reading a field as the wrong type throws
     * ClassCastException.
     */
    public final Object listView;
    public final Object countView;
    public final Object labelView;

    @NonNull
    public static PartyViewBinding bindLinkedRows(@NonNull View rootView) {
        int id;
        // Each of the three row views is bound as soon as it is found. A row missing one of its
        // own four children therefore throws from CornerImageCardBinding2.bind with that child's
        // id before the later rows are searched.
        missingId:
        {
            View rowView = ViewBindings.findChildViewById(rootView, 2131366234);
            if (rowView != null) {
                CornerImageCardBinding2 row1 = CornerImageCardBinding2.bind(rowView);
                rowView = ViewBindings.findChildViewById(rootView, 2131366235);
                if (rowView != null) {
                    CornerImageCardBinding2 row2 = CornerImageCardBinding2.bind(rowView);
                    rowView = ViewBindings.findChildViewById(rootView, 2131366236);
                    if (rowView != null) {
                        CornerImageCardBinding2 row3 = CornerImageCardBinding2.bind(rowView);
                        // Only the Object constructor accepts the nested bindings, so row1 goes to
                        // listView, row2 to countView and row3 to labelView; kind 23 makes getRoot
                        // return the root as a LinearLayout.
                        return new PartyViewBinding((LinearLayout) rootView, row1, row2, row3, 23);
                    }

                    id = 2131366236;
                    break missingId;
                }

                id = 2131366235;
                break missingId;
            }

            id = 2131366234;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The listed kinds and default cast alike; a root that is not a LinearLayout throws
     * ClassCastException.
     */
    public final LinearLayout asLinearLayout() {
        switch (kind) {
            case 17:
            case 11:
            case 19:
                return (LinearLayout) root;
            default:
                return (LinearLayout) root;
        }
    }

    /**
     * The result depends only on the root's runtime class, not on which branch kind selects.
     */
    public final ConstraintLayout asConstraintLayout() {
        switch (kind) {
            case 16:
            case 12:
            case 13:
            case 9:
            case 20:
            case 22:
            case 21:
            case 10:
            case 18:
            case 8:
            case 0:
            case 5:
            case 7:
            case 3:
            case 6:
            case 1:
            case 4:
            case 2:
                return (ConstraintLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Every kind from 0 through 27 has a branch, so default, which casts to
        // PartyMemberBadgeView, is reached only by kinds outside that range. For example, kind 23
        // from bindLinkedRows returns a LinearLayout and kind 7 from inflateList a
        // ConstraintLayout.
        switch (kind) {
            case 11:
            case 14:
            case 19:
            case 23:
                return asLinearLayout();
            case 15:
                return (PartyBgShopSortLayout) root;
            case 17:
                return (OfoConstraintLayout) root;
            case 24:
                return (PartyBoxEntryView) root;
            case 26:
                return (RelativeLayout) root;
            case 27:
                return (OtherCallView) root;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 12:
            case 13:
            case 16:
            case 18:
            case 20:
            case 21:
            case 22:
            case 25:
                return asConstraintLayout();
            default:
                return (PartyMemberBadgeView) root;
        }
    }

    /**
     * Three constructors share this arity; Java picks the most specific one that fits the static
     * argument types, and that choice decides which field receives each view.
     */
    public PartyViewBinding(ViewGroup root, TextView labelView, View listView, View countView, int kind) {
        this.kind = kind;
        this.root = root;
        this.labelView = labelView;
        this.listView = listView;
        this.countView = countView;
    }

    /**
     * Chosen when the second argument is statically a TextView and the first cannot be passed as
     * one, as in bindSortLayout, bindBoxEntry and inflate.
     */
    public PartyViewBinding(ViewGroup root, View listView, TextView labelView, View countView, int kind) {
        this.kind = kind;
        this.root = root;
        this.listView = listView;
        this.labelView = labelView;
        this.countView = countView;
    }

    /**
     * Fallback for any other argument types, including the nested row bindings; stores in
     * parameter order.
     */
    public PartyViewBinding(ViewGroup root, Object listView, Object countView, Object labelView, int kind) {
        this.kind = kind;
        this.root = root;
        this.listView = listView;
        this.countView = countView;
        this.labelView = labelView;
    }

    @NonNull
    public static PartyViewBinding bindSortLayout(@NonNull View rootView) {
        int id;
        missingId:
        {
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131365139);
            if (listView != null) {
                TextView countView = (TextView) ViewBindings.findChildViewById(rootView, 2131365942);
                if (countView != null) {
                    TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, 2131366138);
                    if (labelView != null) {
                        // The (View, TextView, View) constructor is picked, so labelView receives
                        // the second view found (the countView local) and countView the third;
                        // getTvMore therefore reads the second view. kind 15 makes getRoot cast to
                        // PartyBgShopSortLayout.
                        return new PartyViewBinding((PartyBgShopSortLayout) rootView, listView, countView, labelView, 15);
                    }

                    id = 2131366138;
                    break missingId;
                }

                id = 2131365942;
                break missingId;
            }

            id = 2131365139;
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static PartyViewBinding bindFrameAvatar(@NonNull View rootView) {
        int id;
        // Lookups stop at the first missing child, searched in the order avatar, inner
        // ConstraintLayout, text; a complete set yields kind 22, a ConstraintLayout branch.
        missingId:
        {
            FrameAvatarView avatarView = (FrameAvatarView) ViewBindings.findChildViewById(rootView, 2131362082);
            if (avatarView != null) {
                ConstraintLayout iconView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362393);
                if (iconView != null) {
                    TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, 2131364387);
                    if (labelView != null) {
                        return new PartyViewBinding((ConstraintLayout) rootView, avatarView, iconView, labelView, 22);
                    }

                    id = 2131364387;
                    break missingId;
                }

                id = 2131362393;
                break missingId;
            }

            id = 2131362082;
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static PartyViewBinding bindBoxEntry(@NonNull View rootView) {
        int id;
        missingId:
        {
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, 2131363547);
            if (iconView != null) {
                TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, 2131365771);
                if (labelView != null) {
                    TextView countView = (TextView) ViewBindings.findChildViewById(rootView, 2131365967);
                    if (countView != null) {
                        // Resolves to the (View, TextView, View) constructor, so each view lands
                        // in the field of its own name; kind 24 makes getRoot cast to
                        // PartyBoxEntryView.
                        return new PartyViewBinding((PartyBoxEntryView) rootView, iconView, labelView, countView, 24);
                    }

                    id = 2131365967;
                    break missingId;
                }

                id = 2131365771;
                break missingId;
            }

            id = 2131363547;
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static PartyViewBinding bindCallView(@NonNull View rootView) {
        int id;
        missingId:
        {
            OfoAvatarView iconView = (OfoAvatarView) ViewBindings.findChildViewById(rootView, 2131363172);
            if (iconView != null) {
                // The root is cast only after the first child is found, so a wrong root type
                // surfaces as ClassCastException, not the missing-view error. The same
                // OtherCallView is then passed both as root and as the middle view argument.
                OtherCallView callView = (OtherCallView) rootView;
                OfoAvatarView labelView = (OfoAvatarView) ViewBindings.findChildViewById(rootView, 2131364964);
                if (labelView != null) {
                    return new PartyViewBinding(callView, iconView, callView, labelView, 27);
                }

                id = 2131364964;
                break missingId;
            }

            id = 2131363172;
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static PartyViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so layout_ attributes on the layout's root element are not
        // applied and nothing is attached; the caller adds getRoot to a parent itself.
        View rootView = inflater.inflate(2131558982, null, false);
        int id;
        missingId:
        {
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362260);
            if (iconView != null) {
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, 2131365492);
                if (titleView != null) {
                    ImageView tagView = (ImageView) ViewBindings.findChildViewById(rootView, 2131366381);
                    if (tagView != null) {
                        // Resolves to the (View, TextView, View) constructor: the icon goes to
                        // listView, the title to labelView and the tag image to countView, the
                        // fields the tag-chip getters read. kind 14 returns the root through
                        // asLinearLayout.
                        return new PartyViewBinding((LinearLayout) rootView, iconView, titleView, tagView, 14);
                    }

                    id = 2131366381;
                    break missingId;
                }

                id = 2131365492;
                break missingId;
            }

            id = 2131362260;
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static PartyViewBinding inflateList(@NonNull LayoutInflater inflater) {
        // Same no-parent inflation as inflate, here for a ConstraintLayout root with a list, an
        // icon and a text; kind 7 goes to asConstraintLayout.
        View rootView = inflater.inflate(2131558699, null, false);
        int id;
        missingId:
        {
            OfoListView listView = (OfoListView) ViewBindings.findChildViewById(rootView, 2131363884);
            if (listView != null) {
                ImageView emptyIconView = (ImageView) ViewBindings.findChildViewById(rootView, 2131365623);
                if (emptyIconView != null) {
                    TextView emptyTextView = (TextView) ViewBindings.findChildViewById(rootView, 2131366138);
                    if (emptyTextView != null) {
                        return new PartyViewBinding((ConstraintLayout) rootView, listView, emptyIconView, emptyTextView, 7);
                    }

                    id = 2131366138;
                    break missingId;
                }

                id = 2131365623;
                break missingId;
            }

            id = 2131363884;
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** The function bar's box-rain entry: the same binding as bindBoxEntry. */
    public static PartyViewBinding bindPartyBox(View rootView) {
        return bindBoxEntry(rootView);
    }

    // The profile tag chip (kind 14, built by inflate) under the names AppHelper.createTagView reads.
    public ImageView getIconIv() {
        // Each of these casts throws ClassCastException on a binding whose field holds another
        // type, such as the nested rows of kind 23.
        return (ImageView) listView;
    }

    public TextView getTagTv() {
        return (TextView) labelView;
    }

    public ImageView getZodiacIv() {
        return (ImageView) countView;
    }

    /** Binds by the root: the background shop's sort row, else the three linked reward rows. */
    @NonNull
    public static PartyViewBinding bind(@NonNull View rootView) {
        // Only a PartyBgShopSortLayout root, or a subclass of it, takes the sort path. Every other
        // root goes to bindLinkedRows, which throws unless its three row ids are found beneath it.
        if (rootView instanceof com.sylabex.party.bgshop.PartyBgShopSortLayout) {
            return bindSortLayout(rootView);
        }
        return bindLinkedRows(rootView);
    }

    /** The sort row's "more" link (kind 15). */
    public TextView getTvMore() {
        return (TextView) labelView;
    }

    /** The name editor's save button (kind 12). */
    public View getSaveButton() {
        // countView is cast only to View, so this throws ClassCastException only when countView
        // holds a nested row binding (kind 23).
        return (View) countView;
    }
}
