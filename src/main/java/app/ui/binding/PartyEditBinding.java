/*
 * Binds the room profile editing page so its owner can reach the cover, the name field, the id
 * rows, the language, theme and rule pickers, three avatar sections and the submit button. inflate
 * builds fragment_party_profile and hands the root to bind. bind looks up each child by id in a
 * fixed order, builds an AvatarSectionBinding for each of the three section includes, and only
 * then constructs the binding. The first missing id stops the lookup and is reported by name in a
 * NullPointerException. getCountView exposes the name counter under a second name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;
import com.sylabex.ofo.business.home.view.GradientTextViewV2;

/**
 * A room's profile page: cover, name with counter, room id and VIP id, language, theme and rule rows, the avatar sections and submit.
 */
public final class PartyEditBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivEditCover;

    /**
     * The only editable field on the page; every other value appears in a TextView or a picker
     * row.
     */
    @NonNull
    public final EditText editName;

    @NonNull
    public final TextView nameCount;

    @NonNull
    public final TextView tvRoomId;

    /**
     * The VIP id group: a container holding an icon, gradient text and vipIdTap. vipIdTap is typed
     * as a plain View, so callers can only use generic View calls on it, such as click listeners
     * or visibility.
     */
    @NonNull
    public final ConstraintLayout clVipId;

    @NonNull
    public final ImageView vipIdIconIv;

    @NonNull
    public final GradientTextViewV2 vipIdTv;

    @NonNull
    public final View vipIdTap;

    /**
     * Language, theme and rule each come as a value TextView followed by an arrow ImageView. The
     * arrows are separate fields, so their visibility or clicks can be set apart from the text.
     */
    @NonNull
    public final TextView partyLanguage;

    @NonNull
    public final ImageView partyLangArrow;

    @NonNull
    public final TextView themeName;

    @NonNull
    public final ImageView partyThemeArrow;

    @NonNull
    public final TextView partyRule;

    @NonNull
    public final ImageView partyRuleArrow;

    @NonNull
    public final TextView sendRule;

    /**
     * The three sections share one binding class, each bound to a different include, so members,
     * admins and followers can be filled by the same code.
     */
    @NonNull
    public final AvatarSectionBinding memberAvatars;

    @NonNull
    public final AvatarSectionBinding adminAvatars;

    @NonNull
    public final AvatarSectionBinding followerAvatars;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Stores each view as given with no null check; the NonNull marks are lint hints only.
     */
    public PartyEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover, @NonNull ImageView ivEditCover, @NonNull EditText editName, @NonNull TextView nameCount, @NonNull TextView tvRoomId, @NonNull ConstraintLayout clVipId, @NonNull ImageView vipIdIconIv, @NonNull GradientTextViewV2 vipIdTv, @NonNull View vipIdTap, @NonNull TextView partyLanguage, @NonNull ImageView partyLangArrow, @NonNull TextView themeName, @NonNull ImageView partyThemeArrow, @NonNull TextView partyRule, @NonNull ImageView partyRuleArrow, @NonNull TextView sendRule, @NonNull AvatarSectionBinding memberAvatars, @NonNull AvatarSectionBinding adminAvatars, @NonNull AvatarSectionBinding followerAvatars, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivEditCover = ivEditCover;
        this.editName = editName;
        this.nameCount = nameCount;
        this.tvRoomId = tvRoomId;
        this.clVipId = clVipId;
        this.vipIdIconIv = vipIdIconIv;
        this.vipIdTv = vipIdTv;
        this.vipIdTap = vipIdTap;
        this.partyLanguage = partyLanguage;
        this.partyLangArrow = partyLangArrow;
        this.themeName = themeName;
        this.partyThemeArrow = partyThemeArrow;
        this.partyRule = partyRule;
        this.partyRuleArrow = partyRuleArrow;
        this.sendRule = sendRule;
        this.memberAvatars = memberAvatars;
        this.adminAvatars = adminAvatars;
        this.followerAvatars = followerAvatars;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PartyEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the inflater drops the root's own XML layout params; a
        // caller that adds the view later must supply params itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PartyEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here: the parent still supplies layout params, while attaching is
        // done by hand below so the method can return the inflated root. Attaching requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_party_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static PartyEditBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so a break from this labeled block leaves id
        // naming the view that was not found.
        missingId: {
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.iv_edit_cover;
            ImageView ivEditCover = ViewBindings.findChildViewById(rootView, id);
            if (ivEditCover == null) {
                break missingId;
            }
            id = R.id.edit_name;
            EditText editName = ViewBindings.findChildViewById(rootView, id);
            if (editName == null) {
                break missingId;
            }
            id = R.id.name_count;
            TextView nameCount = ViewBindings.findChildViewById(rootView, id);
            if (nameCount == null) {
                break missingId;
            }
            id = R.id.tv_room_id;
            TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomId == null) {
                break missingId;
            }
            id = R.id.cl_vip_id;
            ConstraintLayout clVipId = ViewBindings.findChildViewById(rootView, id);
            if (clVipId == null) {
                break missingId;
            }
            id = R.id.vip_id_icon_iv;
            ImageView vipIdIconIv = ViewBindings.findChildViewById(rootView, id);
            if (vipIdIconIv == null) {
                break missingId;
            }
            id = R.id.vip_id_tv;
            GradientTextViewV2 vipIdTv = ViewBindings.findChildViewById(rootView, id);
            if (vipIdTv == null) {
                break missingId;
            }
            id = R.id.vip_id_tap;
            View vipIdTap = ViewBindings.findChildViewById(rootView, id);
            if (vipIdTap == null) {
                break missingId;
            }
            id = R.id.party_language;
            TextView partyLanguage = ViewBindings.findChildViewById(rootView, id);
            if (partyLanguage == null) {
                break missingId;
            }
            id = R.id.party_lang_arrow;
            ImageView partyLangArrow = ViewBindings.findChildViewById(rootView, id);
            if (partyLangArrow == null) {
                break missingId;
            }
            id = R.id.theme_name;
            TextView themeName = ViewBindings.findChildViewById(rootView, id);
            if (themeName == null) {
                break missingId;
            }
            id = R.id.party_theme_arrow;
            ImageView partyThemeArrow = ViewBindings.findChildViewById(rootView, id);
            if (partyThemeArrow == null) {
                break missingId;
            }
            id = R.id.party_rule;
            TextView partyRule = ViewBindings.findChildViewById(rootView, id);
            if (partyRule == null) {
                break missingId;
            }
            id = R.id.party_rule_arrow;
            ImageView partyRuleArrow = ViewBindings.findChildViewById(rootView, id);
            if (partyRuleArrow == null) {
                break missingId;
            }
            id = R.id.send_rule;
            TextView sendRule = ViewBindings.findChildViewById(rootView, id);
            if (sendRule == null) {
                break missingId;
            }
            // For each of the three includes, the container view is found first and only then
            // bound. A missing container breaks out here, while any failure inside
            // AvatarSectionBinding.bind propagates as its own exception.
            id = R.id.member_avatars;
            View memberAvatarsView = ViewBindings.findChildViewById(rootView, id);
            if (memberAvatarsView == null) {
                break missingId;
            }
            AvatarSectionBinding memberAvatars = AvatarSectionBinding.bind(memberAvatarsView);
            id = R.id.admin_avatars;
            View adminAvatarsView = ViewBindings.findChildViewById(rootView, id);
            if (adminAvatarsView == null) {
                break missingId;
            }
            AvatarSectionBinding adminAvatars = AvatarSectionBinding.bind(adminAvatarsView);
            id = R.id.follower_avatars;
            View followerAvatarsView = ViewBindings.findChildViewById(rootView, id);
            if (followerAvatarsView == null) {
                break missingId;
            }
            AvatarSectionBinding followerAvatars = AvatarSectionBinding.bind(followerAvatarsView);
            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }
            // These arguments must match the constructor order exactly. Many share the TextView or
            // ImageView type, so a swap compiles but wires the wrong view. The cast requires the
            // inflated root to be a ConstraintLayout.
            return new PartyEditBinding((ConstraintLayout) rootView, ivCover, ivEditCover, editName, nameCount, tvRoomId, clVipId, vipIdIconIv, vipIdTv, vipIdTap, partyLanguage, partyLangArrow, themeName, partyThemeArrow, partyRule, partyRuleArrow, sendRule, memberAvatars, adminAvatars, followerAvatars, tvSubmit);
        }
        // getResourceName turns the int id into its full package:type/entry name; for example, a
        // missing tv_submit is reported by that full resource name rather than by a number.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /** nameCount under the name the room name watcher writes to. */
    @NonNull
    public TextView getCountView() {
        // Returns the same instance as the public field, so changes made through either name
        // affect one view.
        return nameCount;
    }
}
