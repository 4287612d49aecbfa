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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.sylabex.ofo.R;
import com.sylabex.ofo.business.home.view.GradientTextViewV2;

/**
 * The layout of PartyInfoBottomSheetDialog (com/sylabex/party/info/PartyInfoBottomSheetDialog.kt), with the views it
 * reads: the room header, the follow button (titleText), the tabs (bannerView) and their pager (extraView).
 */
public final class DialogPartyInfoBottomSheetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clUpper;

    @NonNull
    public final ConstraintLayout clVipId;

    @NonNull
    public final TextView tvUpperPartyId;

    @NonNull
    public final ImageView vipIdIconIv;

    @NonNull
    public final GradientTextViewV2 vipIdTv;

    @NonNull
    public final ImageView tertiaryImage;

    @NonNull
    public final TextView pagerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TabLayout bannerView;

    @NonNull
    public final ViewPager2 extraView;

    public DialogPartyInfoBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clUpper, @NonNull ConstraintLayout clVipId, @NonNull TextView tvUpperPartyId, @NonNull ImageView vipIdIconIv, @NonNull GradientTextViewV2 vipIdTv, @NonNull ImageView tertiaryImage, @NonNull TextView pagerView, @NonNull TextView titleText, @NonNull TabLayout bannerView, @NonNull ViewPager2 extraView) {
        this.rootView = rootView;
        this.clUpper = clUpper;
        this.clVipId = clVipId;
        this.tvUpperPartyId = tvUpperPartyId;
        this.vipIdIconIv = vipIdIconIv;
        this.vipIdTv = vipIdTv;
        this.tertiaryImage = tertiaryImage;
        this.pagerView = pagerView;
        this.titleText = titleText;
        this.bannerView = bannerView;
        this.extraView = extraView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPartyInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPartyInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_party_info_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogPartyInfoBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cl_upper;
            ConstraintLayout clUpper = ViewBindings.findChildViewById(rootView, id);
            if (clUpper == null) {
                break missingId;
            }
            id = R.id.cl_vip_id;
            ConstraintLayout clVipId = ViewBindings.findChildViewById(rootView, id);
            if (clVipId == null) {
                break missingId;
            }
            id = R.id.tv_upper_party_id;
            TextView tvUpperPartyId = ViewBindings.findChildViewById(rootView, id);
            if (tvUpperPartyId == null) {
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
            id = R.id.tertiary_image;
            ImageView tertiaryImage = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryImage == null) {
                break missingId;
            }
            id = R.id.pager_view;
            TextView pagerView = ViewBindings.findChildViewById(rootView, id);
            if (pagerView == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.banner_view;
            TabLayout bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }
            id = R.id.extra_view;
            ViewPager2 extraView = ViewBindings.findChildViewById(rootView, id);
            if (extraView == null) {
                break missingId;
            }
            return new DialogPartyInfoBottomSheetBinding((ConstraintLayout) rootView, clUpper, clVipId, tvUpperPartyId, vipIdIconIv, vipIdTv, tertiaryImage, pagerView, titleText, bannerView, extraView);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
