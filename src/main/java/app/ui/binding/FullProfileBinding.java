/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout.
 * bind searches the given root for each id with ViewLookup.first, binds a nested IncludedBinding
 * from one of the found views, and passes everything by position to the constructor, which copies
 * each into a final field. The get… methods at the end ignore those fields: each searches from
 * getRoot again on every call and caches nothing, so its result reflects the view tree at the
 * moment of the call. getRoot returns the view that was passed to bind.
 */
package app.ui.binding;

import com.sylabex.ofo.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.gift.CountTextView;

public final class FullProfileBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView textOne;
    public final TextView levelText;
    public final TextView textTwo;
    public final TextView textThree;

    public final ImageView coverImage;
    public final TextView rankText;

    public final LinearLayout infoContainer;

    public final ConstraintLayout cardFour;

    public final ImageView frameTwo;

    public final FrameAvatarView avatarView;

    public final ImageView frameOne;

    public final ConstraintLayout cardOne;
    public final TextView textFour;

    public final CountTextView countText;

    public final View divider;
    /**
     * A binding over the nested subtree found under the includedBinding id, built in bind before
     * the constructor runs.
     */
    public final IncludedBinding includedBinding;

    public final TextView nameText;
    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconOne;
    public final TextView textFive;

    public final LitCornerImageView photoView;

    public final TextView captionText;

    public final ImageView badgeImage;
    public final TextView labelText;

    public final ConstraintLayout cardThree;
    public final ConstraintLayout cardTwo;
    public final RecyclerView recyclerView;

    /**
     * Parameter names do not match the fields they fill: icon is stored as coverImage, diamond as
     * textOne and levelTwo as textFive. Only position links an argument to its field, so bind's
     * call must keep the same order. Many neighbouring slots share a type, for example the last
     * five are all TextView, so a swapped argument still compiles and silently binds the wrong
     * view.
     */
    public FullProfileBinding(ConstraintLayout rootView, FrameAvatarView avatar,
            IncludedBinding content, TextView title, ImageView icon, RecyclerView recycler,
            TextView label, TextView value, ConstraintLayout panel,
            ConstraintLayout overlay, ConstraintLayout container, ImageView action,
            CountTextView text, ConstraintLayout footer, TextView note,
            View separator, LinearLayout list, ImageView check, ImageView status, ImageView reward,
            TextView badge, LitCornerImageView image, ImageView star, ImageView coin, TextView diamond,
            TextView profile, TextView heart, TextView levelOne, TextView levelTwo) {
        this.rootView = rootView;
        this.avatarView = avatar;
        this.includedBinding = content;
        this.nameText = title;
        this.coverImage = icon;
        this.recyclerView = recycler;
        this.levelText = label;
        this.rankText = value;
        this.cardOne = panel;
        this.cardTwo = overlay;
        this.cardThree = container;
        this.badgeImage = action;
        this.countText = text;
        this.cardFour = footer;
        this.captionText = note;
        this.divider = separator;
        this.infoContainer = list;
        this.iconOne = check;
        this.iconTwo = status;
        this.iconThree = reward;
        this.labelText = badge;
        this.photoView = image;
        this.frameOne = star;
        this.frameTwo = coin;
        this.textOne = diamond;
        this.textTwo = profile;
        this.textThree = heart;
        this.textFour = levelOne;
        this.textFive = levelTwo;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** Binds the gift_message_layout layout: each view is looked up by the id named after its field. */
    public static FullProfileBinding bind(View root) {
        // The locals are declared in the constructor's parameter order, so the final call can be
        // checked slot by slot against this list.
        FrameAvatarView avatar = ViewLookup.first(root, R.id.avatarView);
        // The included view is found first and then handed to IncludedBinding.bind, so the nested
        // binding is built from that subtree rather than from root.
        IncludedBinding content = IncludedBinding.bind(ViewLookup.first(root, R.id.includedBinding));
        TextView title = ViewLookup.first(root, R.id.nameText);
        ImageView icon = ViewLookup.first(root, R.id.coverImage);
        RecyclerView recycler = ViewLookup.first(root, R.id.recyclerView);
        TextView label = ViewLookup.first(root, R.id.levelText);
        TextView value = ViewLookup.first(root, R.id.rankText);
        ConstraintLayout panel = ViewLookup.first(root, R.id.cardOne);
        ConstraintLayout overlay = ViewLookup.first(root, R.id.cardTwo);
        ConstraintLayout container = ViewLookup.first(root, R.id.cardThree);
        ImageView action = ViewLookup.first(root, R.id.badgeImage);
        CountTextView text = ViewLookup.first(root, R.id.countText);
        ConstraintLayout footer = ViewLookup.first(root, R.id.cardFour);
        TextView note = ViewLookup.first(root, R.id.captionText);
        View separator = ViewLookup.first(root, R.id.divider);
        LinearLayout list = ViewLookup.first(root, R.id.infoContainer);
        ImageView check = ViewLookup.first(root, R.id.iconOne);
        ImageView status = ViewLookup.first(root, R.id.iconTwo);
        ImageView reward = ViewLookup.first(root, R.id.iconThree);
        TextView badge = ViewLookup.first(root, R.id.labelText);
        LitCornerImageView image = ViewLookup.first(root, R.id.photoView);
        ImageView star = ViewLookup.first(root, R.id.frameOne);
        ImageView coin = ViewLookup.first(root, R.id.frameTwo);
        TextView diamond = ViewLookup.first(root, R.id.textOne);
        TextView profile = ViewLookup.first(root, R.id.textTwo);
        TextView heart = ViewLookup.first(root, R.id.textThree);
        TextView levelOne = ViewLookup.first(root, R.id.textFour);
        TextView levelTwo = ViewLookup.first(root, R.id.textFive);
        // The cast requires the passed view to be a ConstraintLayout; any other root type fails
        // here with ClassCastException, and only after every lookup above has run.
        return new FullProfileBinding((ConstraintLayout) root, avatar, content, title, icon, recycler, label, value, panel, overlay, container, action, text, footer, note, separator, list, check, status, reward, badge, image, star, coin, diamond, profile, heart, levelOne, levelTwo);
    }

    // Views looked up by id in the root (first used by the gift_message_layout layout).
    public android.view.View getClBlindContent() {
        // Searches from getRoot() on each call, so repeated calls repeat the traversal; keep the
        // result in a local when it is needed several times.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.clBlindContent);
    }

    public android.view.View getClContent() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.clContent);
    }

    public android.view.View getCpFrameCl() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.cpFrameCl);
    }

    public android.widget.ImageView getIvEffectTitle() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivEffectTitle);
    }

    public android.widget.ImageView getIvEffect() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivEffect);
    }

    public android.widget.ImageView getSingleAvatar() {
        // Typed ImageView and found under its own id, separate from the avatarView field, which is
        // a FrameAvatarView bound in bind.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.singleAvatar);
    }

    public android.view.View getFamilyIconLl() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.familyIconLl);
    }

    public android.widget.ImageView getIvGift() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivGift);
    }

    public android.widget.TextView getTvRecipientAdditionalRewards() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tvRecipientAdditionalRewards);
    }

    public android.widget.TextView getTvMagicGiftTime() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tvMagicGiftTime);
    }

    public android.widget.ImageView getBlindBoxThumbnail() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.blindBoxThumbnail);
    }

    public android.widget.TextView getBlindToUserName() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.blindToUserName);
    }

    public android.widget.ImageView getIvBlindGift() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivBlindGift);
    }

    public android.widget.TextView getCount() {
        // Declared TextView and looked up under its own id, distinct from the countText field,
        // which is a CountTextView.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.count);
    }

    public androidx.recyclerview.widget.RecyclerView getBlindGiftRv() {
        // A second RecyclerView, distinct from the recyclerView field bound in bind under a
        // different id.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.blindGiftRv);
    }

    public android.view.View getClRecipientGot() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.clRecipientGot);
    }

    public android.view.View getTvDetail() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tvDetail);
    }

    public android.widget.TextView getDiamonds() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.diamonds);
    }

    public android.view.View getCoinIcon() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.coinIcon);
    }

    public android.view.View getIvReturn() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivReturn);
    }

    public IncludedBinding getRankLayout() {
        // Calls IncludedBinding.bind on the rankLayout view each time it runs; the IncludedBinding
        // built in bind stays in includedBinding and is not what this returns.
        return IncludedBinding.bind(ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.rankLayout));
    }
}
