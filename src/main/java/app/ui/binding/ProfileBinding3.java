/*
 * Holds the views of a profile screen whose root is a LinearLayout, as sixteen final fields
 * besides the root: fifteen views and one nested binding. Nothing here looks views up or inflates
 * a layout, so whoever constructs it must find every view first. getRoot then hands back the root
 * for the ViewBinding contract.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylabex.compat.BaseToolbar;
import com.sylabex.ofo.business.chat.views.ImNewMemberBannerView;
import com.sylabex.ofo.business.home.view.OfoAvatarView;

public final class ProfileBinding3 implements ViewBinding {
    public final LinearLayout rootView;
    public final OfoAvatarView avatarView;
    public final ConstraintLayout contentLayout;
    public final FrameLayout frameContainer;
    public final ImageView badgeImage;
    public final ImNewMemberBannerView newMemberBanner;
    public final ImageView coverImage;
    public final ImageView iconImage;
    public final ImageView checkImage;
    public final LinearLayout actionsLayout;
    public final LinearLayoutCompat tagsView;
    public final ImageView arrowImage;
    /**
     * Holds another binding object rather than a view, unlike every other field here.
     */
    public final ProfileCardBinding headerBinding;
    public final Space spacer;
    public final TextView titleText;
    public final BaseToolbar toolbar;
    public final TextView subtitleText;

    /**
     * Stores each argument as given, with no null or type checks beyond the parameter types, so a
     * null passed in stays null in the field.
     */
    public ProfileBinding3(LinearLayout rootView, OfoAvatarView avatarView, ConstraintLayout contentLayout, FrameLayout frameContainer, ImageView badgeImage,
                            ImNewMemberBannerView newMemberBanner, ImageView coverImage, ImageView iconImage, ImageView checkImage, LinearLayout actionsLayout,
                            LinearLayoutCompat tagsView, ImageView arrowImage, ProfileCardBinding headerBinding, Space spacer, TextView titleText,
                            BaseToolbar toolbar, TextView subtitleText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.badgeImage = badgeImage;
        this.newMemberBanner = newMemberBanner;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.checkImage = checkImage;
        this.actionsLayout = actionsLayout;
        this.tagsView = tagsView;
        this.arrowImage = arrowImage;
        this.headerBinding = headerBinding;
        this.spacer = spacer;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        // Returns the LinearLayout passed to the constructor, typed only as View.
        return rootView;
    }
}
