/*
 * Holds five views from one of many party layouts under the shared names iconView, chartView,
 * rankView, countView and titleView, plus the root ViewGroup and an int kind. Constructors store
 * their arguments by parameter name, and those without a kind parameter fix kind themselves. bind
 * and bindEntry find the five views by id and pass kind 21 or 28. getRoot uses kind to choose the
 * cast applied to root, so a kind that does not fit the root's class fails only when getRoot runs.
 * The getters at the end give fields screen-specific names and casts.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.home.boost.BoostCardView;
import com.sylabex.party.gift.GiftAnimationPlayCompatView;
import com.sylabex.party.view.MarqueeTextView;
import com.sylabex.party.view.PartyEntryLayout;
import com.sylabex.party.view.PieChartView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PartyBoostBinding implements ViewBinding {
    @NonNull
    public final ViewGroup root;
    // Selects the layout this binding was created for; decides the root's type.
    public final int kind;

    /**
     * Typed View so any layout can fill it; the widget a field holds depends on kind. For example,
     * bind (kind 21) stores a LinearLayout in chartView, while getEditIntroEt expects a
     * SelectionEditText there.
     */
    @NonNull
    public final View iconView;

    @NonNull
    public final View chartView;

    @NonNull
    public final View rankView;

    @NonNull
    public final View countView;

    @NonNull
    public final View titleView;

    /**
     * Each argument goes to the field of the same name; the caller's kind must match the root's
     * class, or getRoot throws ClassCastException.
     */
    public PartyBoostBinding(@NonNull ViewGroup root, @NonNull View iconView, @NonNull View chartView, @NonNull View rankView, @NonNull View countView, @NonNull View titleView, int kind) {
        this.kind = kind;
        this.root = root;
        this.iconView = iconView;
        this.chartView = chartView;
        this.rankView = rankView;
        this.countView = countView;
        this.titleView = titleView;
    }

    @NonNull
    public static PartyBoostBinding bindEntry(@NonNull View rootView) {
        int id;
        // The five children are searched in a fixed order, and the first miss ends the search. For
        // example, if the first two exist but the third does not, id holds the third id and the
        // last two are never looked up.
        missingId:
        {
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362027);
            if (iconView != null) {
                ImageView rankView = (ImageView) ViewBindings.findChildViewById(rootView, 2131363249);
                if (rankView != null) {
                    AppCompatTextView countView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364387);
                    if (countView != null) {
                        TextView chartView = (TextView) ViewBindings.findChildViewById(rootView, 2131364497);
                        if (chartView != null) {
                            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, 2131365917);
                            if (titleView != null) {
                                // With a ConstraintLayout root and two trailing TextViews, Java
                                // prefers the ConstraintLayout constructor with two TextView
                                // parameters over the general one, and that constructor stores by
                                // position. The second view found goes to chartView, the third to
                                // rankView, the chartView local to titleView and the titleView
                                // local to countView. kind 28 makes getRoot cast the root to
                                // PartyEntryLayout.
                                return new PartyBoostBinding((ConstraintLayout) (PartyEntryLayout) rootView, (View) iconView, (View) rankView, (View) countView,
                                        chartView, titleView, 28);
                            }

                            id = 2131365917;
                            break missingId;
                        }

                        id = 2131364497;
                        break missingId;
                    }

                    id = 2131364387;
                    break missingId;
                }

                id = 2131363249;
                break missingId;
            }

            id = 2131362027;
        }

        // getResourceName turns the failing id into its name for the message; it throws
        // Resources.NotFoundException instead if the id is unknown.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static PartyBoostBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363530);
            if (iconView != null) {
                LinearLayout chartView = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363961);
                if (chartView != null) {
                    PieChartView rankView = (PieChartView) ViewBindings.findChildViewById(rootView, 2131364631);
                    if (rankView != null) {
                        AppCompatTextView countView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131365770);
                        if (countView != null) {
                            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, 2131365996);
                            if (titleView != null) {
                                // Casting the root back to ViewGroup and every view to View leaves
                                // only the general constructor applicable, so each view lands in
                                // the field of its own name; kind 21 routes getRoot to
                                // asConstraintLayout.
                                return new PartyBoostBinding((ViewGroup) (ConstraintLayout) rootView,
                                        (View) iconView, (View) chartView, (View) rankView, (View) countView, (View) titleView, 21);
                            }

                            id = 2131365996;
                            break missingId;
                        }

                        id = 2131365770;
                        break missingId;
                    }

                    id = 2131364631;
                    break missingId;
                }

                id = 2131363961;
                break missingId;
            }

            id = 2131363530;
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Every kind from 0 through 28 has a branch, so default, a LinearLayout cast, is reached
        // only by values outside that range. For example, kind 21 from bind returns
        // asConstraintLayout() and kind 28 from bindEntry returns the PartyEntryLayout. A cast
        // that does not fit the root's real class throws ClassCastException.
        switch (kind) {
            case 15:
                return (LinearLayoutCompat) root;
            case 14:
            case 27:
                return (RelativeLayout) root;
            case 20:
                return (GiftAnimationPlayCompatView) root;
            case 3:
            case 17:
                return asLinearLayout();
            case 28:
                return (PartyEntryLayout) root;
            case 1:
                return (BoostCardView) root;
            case 0:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 16:
            case 18:
            case 19:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
                return asConstraintLayout();
            default:
                return asLinearLayout();
        }
    }

    public final LinearLayout asLinearLayout() {
        // kind does not change the cast, so any root that is not a LinearLayout throws
        // ClassCastException.
        switch (kind) {
            default:
                return (LinearLayout) root;
        }
    }

    public final ConstraintLayout asConstraintLayout() {
        // The listed kinds and default cast alike, so the result depends only on the root's
        // runtime class.
        switch (kind) {
            case 5:
            case 16:
            case 9:
            case 8:
            case 10:
            case 25:
            case 12:
            case 11:
            case 7:
            case 24:
            case 4:
            case 2:
            case 21:
            case 23:
            case 18:
            case 13:
            case 19:
            case 0:
                return (ConstraintLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    /**
     * Same fields as the general constructor, with titleView and countView typed TextView; kind
     * comes from the caller.
     */
    public PartyBoostBinding(ViewGroup root, View iconView, TextView titleView, View chartView, View rankView, TextView countView, int kind) {
        this.kind = kind;
        this.root = root;
        this.iconView = iconView;
        this.titleView = titleView;
        this.chartView = chartView;
        this.rankView = rankView;
        this.countView = countView;
    }

    /**
     * Takes titleView first; fields are still set by parameter name, so argument order alone moves
     * views between fields.
     */
    public PartyBoostBinding(ViewGroup root, TextView titleView, View iconView, View chartView, View rankView, View countView, int kind) {
        this.kind = kind;
        this.root = root;
        this.titleView = titleView;
        this.iconView = iconView;
        this.chartView = chartView;
        this.rankView = rankView;
        this.countView = countView;
    }

    /**
     * The fixed-kind constructors pick kind themselves to match the root type they accept: here a
     * ConstraintLayout root with kind 10, which getRoot sends to asConstraintLayout.
     */
    public PartyBoostBinding(ConstraintLayout root, ConstraintLayout rankView, ImageView iconView, RecyclerView countView, ImageView chartView, TextView titleView) {
        kind = 10;
        this.root = root;
        this.rankView = rankView;
        this.iconView = iconView;
        this.countView = countView;
        this.chartView = chartView;
        this.titleView = titleView;
    }

    /**
     * A LinearLayout root with kind 17, one of the two kinds with an explicit asLinearLayout
     * branch in getRoot; rankView holds an EditText.
     */
    public PartyBoostBinding(LinearLayout root, ImageView iconView, EditText rankView, ImageView chartView, TextView titleView, TextView countView) {
        kind = 17;
        this.root = root;
        this.iconView = iconView;
        this.rankView = rankView;
        this.chartView = chartView;
        this.titleView = titleView;
        this.countView = countView;
    }

    /**
     * The root is the fourth argument here; kind 12 falls in the ConstraintLayout branch.
     */
    public PartyBoostBinding(ImageView iconView, TextView titleView, TextView countView, ConstraintLayout root, ConstraintLayout chartView, RecyclerView rankView) {
        kind = 12;
        this.root = root;
        this.chartView = chartView;
        this.iconView = iconView;
        this.rankView = rankView;
        this.titleView = titleView;
        this.countView = countView;
    }

    /**
     * kind 3 is the other explicit LinearLayout branch of getRoot, matching this LinearLayout
     * root.
     */
    public PartyBoostBinding(LinearLayout root, TextView titleView, TextView chartView, ImageView iconView, TextView rankView, TextView countView) {
        kind = 3;
        this.root = root;
        this.titleView = titleView;
        this.chartView = chartView;
        this.iconView = iconView;
        this.rankView = rankView;
        this.countView = countView;
    }

    /**
     * kind 27 selects getRoot's RelativeLayout cast, the type this constructor requires for root.
     */
    public PartyBoostBinding(RelativeLayout root, LinearLayout chartView, TextView titleView, ImageView iconView, TextView rankView, TextView countView) {
        kind = 27;
        this.root = root;
        this.chartView = chartView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.rankView = rankView;
        this.countView = countView;
    }

    /**
     * More specific than the general constructor, so calls with a static ConstraintLayout root and
     * two trailing TextView arguments resolve here, as bindEntry's does.
     */
    public PartyBoostBinding(ConstraintLayout root, View iconView, View chartView, View rankView, TextView titleView, TextView countView, int kind) {
        this.kind = kind;
        this.root = root;
        this.iconView = iconView;
        this.chartView = chartView;
        this.rankView = rankView;
        this.titleView = titleView;
        this.countView = countView;
    }

    /**
     * Takes the text views as titleView, rankView and countView, so rankView is a TextView for
     * bindings built here.
     */
    public PartyBoostBinding(ConstraintLayout root, View iconView, ImageView chartView, TextView titleView, TextView rankView, TextView countView, int kind) {
        this.kind = kind;
        this.root = root;
        this.iconView = iconView;
        this.chartView = chartView;
        this.titleView = titleView;
        this.rankView = rankView;
        this.countView = countView;
    }

    /**
     * Here titleView comes first, and iconView must be an ImageView.
     */
    public PartyBoostBinding(ConstraintLayout root, TextView titleView, View chartView, View rankView, ImageView iconView, View countView, int kind) {
        this.kind = kind;
        this.root = root;
        this.titleView = titleView;
        this.chartView = chartView;
        this.rankView = rankView;
        this.iconView = iconView;
        this.countView = countView;
    }

    /**
     * kind 23, a ConstraintLayout branch; countView is a MarqueeTextView and chartView a
     * LitCornerImageView.
     */
    public PartyBoostBinding(ConstraintLayout root, LitCornerImageView chartView, ImageView iconView, TextView titleView, TextView rankView, MarqueeTextView countView) {
        kind = 23;
        this.root = root;
        this.chartView = chartView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.rankView = rankView;
        this.countView = countView;
    }

    /**
     * kind 13, with a nested ConstraintLayout in chartView and a LitCornerImageView in rankView.
     */
    public PartyBoostBinding(ConstraintLayout root, ConstraintLayout chartView, LitCornerImageView rankView, ImageView iconView, TextView titleView, TextView countView) {
        kind = 13;
        this.root = root;
        this.chartView = chartView;
        this.rankView = rankView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.countView = countView;
    }

    // The Facebook album page (kind 18) under the names FacebookAlbumFragment reads.

    public android.view.View getFlBottom() {
        // Returned uncast, while the three getters below cast their fields and throw
        // ClassCastException if the field holds another type.
        return (android.view.View) iconView;
    }

    public com.sylabex.ofo.business.components.OfoListView getListView() {
        return (com.sylabex.ofo.business.components.OfoListView) chartView;
    }

    public android.widget.TextView getTvConfirm() {
        return (android.widget.TextView) titleView;
    }

    public android.widget.TextView getTvPreview() {
        return (android.widget.TextView) countView;
    }

    /** The bio editor's input (kind 4), under the name the room actions read. */
    public View getBioEdit() {
        // Reads the same field as getEditIntroEt, but without the SelectionEditText cast.
        return chartView;
    }

    /** The room's activity history list (kind 5). */
    public androidx.recyclerview.widget.RecyclerView getRvActivity() {
        // Casts rankView, so it throws ClassCastException on any binding whose rankView is not a
        // RecyclerView.
        return (androidx.recyclerview.widget.RecyclerView) rankView;
    }

    public View getClEmpty() {
        return countView;
    }

    // The super-like guide (kind 26): the description link, the remaining-times notice and the
    // water-remove link.
    public View getPartyBoostDescTv() {
        // These three return their fields uncast, typed only as View.
        return chartView;
    }

    public View getPartyBoostNoticeTv() {
        return countView;
    }

    public View getCanWaterRemoveTV() {
        return titleView;
    }

    /** The bio editor's input (kind 4) under the name the length watcher reads. */
    public com.sylabex.party.input.v2.SelectionEditText getEditIntroEt() {
        return (com.sylabex.party.input.v2.SelectionEditText) chartView;
    }

    // The party home's daily check-in entry (kind 2, layout_info): the reward bubble, its coin
    // count and the default tip shown when no coins wait.
    public View getBubbleCl() {
        // The bubble is returned uncast; the coin count and default tip below are cast to
        // TextView.
        return iconView;
    }

    public android.widget.TextView getCoinsTv() {
        return (android.widget.TextView) titleView;
    }

    public android.widget.TextView getAwardDefaultTipTv() {
        return (android.widget.TextView) chartView;
    }
}
