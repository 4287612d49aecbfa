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
import com.sylabex.ofo.R;
import org.libpag.PAGView;

/**
 * The layout of CpUpgradeDialog (com/sylabex/party/couple/CpUpgradeDialog.kt), with the views it reads.
 */
public final class DialogCpUpgradeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View contentGroup;

    @NonNull
    public final ViewBinding cpAndRing;

    @NonNull
    public final TextView cpInvitationBtn;

    @NonNull
    public final TextView cpInvitationBtnCoinTv;

    @NonNull
    public final View footerRow;

    @NonNull
    public final TextView myCoinsTv;

    @NonNull
    public final PAGView pagView;

    @NonNull
    public final ImageView ringImage;

    @NonNull
    public final View slotFrameB;

    @NonNull
    public final View slotFrameC;

    @NonNull
    public final ImageView thumbImage;

    public DialogCpUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull View contentGroup, @NonNull ViewBinding cpAndRing, @NonNull TextView cpInvitationBtn, @NonNull TextView cpInvitationBtnCoinTv, @NonNull View footerRow, @NonNull TextView myCoinsTv, @NonNull PAGView pagView, @NonNull ImageView ringImage, @NonNull View slotFrameB, @NonNull View slotFrameC, @NonNull ImageView thumbImage) {
        this.rootView = rootView;
        this.contentGroup = contentGroup;
        this.cpAndRing = cpAndRing;
        this.cpInvitationBtn = cpInvitationBtn;
        this.cpInvitationBtnCoinTv = cpInvitationBtnCoinTv;
        this.footerRow = footerRow;
        this.myCoinsTv = myCoinsTv;
        this.pagView = pagView;
        this.ringImage = ringImage;
        this.slotFrameB = slotFrameB;
        this.slotFrameC = slotFrameC;
        this.thumbImage = thumbImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCpUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCpUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_cp_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogCpUpgradeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content_group;
            View contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }
            id = R.id.cp_and_ring;
            View cpAndRingView = ViewBindings.findChildViewById(rootView, id);
            if (cpAndRingView == null) {
                break missingId;
            }
            ViewBinding cpAndRing = () -> cpAndRingView;
            id = R.id.cp_invitation_btn;
            TextView cpInvitationBtn = ViewBindings.findChildViewById(rootView, id);
            if (cpInvitationBtn == null) {
                break missingId;
            }
            id = R.id.cp_invitation_btn_coin_tv;
            TextView cpInvitationBtnCoinTv = ViewBindings.findChildViewById(rootView, id);
            if (cpInvitationBtnCoinTv == null) {
                break missingId;
            }
            id = R.id.footer_row;
            View footerRow = ViewBindings.findChildViewById(rootView, id);
            if (footerRow == null) {
                break missingId;
            }
            id = R.id.my_coins_tv;
            TextView myCoinsTv = ViewBindings.findChildViewById(rootView, id);
            if (myCoinsTv == null) {
                break missingId;
            }
            id = R.id.pag_view;
            PAGView pagView = ViewBindings.findChildViewById(rootView, id);
            if (pagView == null) {
                break missingId;
            }
            id = R.id.ring_image;
            ImageView ringImage = ViewBindings.findChildViewById(rootView, id);
            if (ringImage == null) {
                break missingId;
            }
            id = R.id.slot_frame_b;
            View slotFrameB = ViewBindings.findChildViewById(rootView, id);
            if (slotFrameB == null) {
                break missingId;
            }
            id = R.id.slot_frame_c;
            View slotFrameC = ViewBindings.findChildViewById(rootView, id);
            if (slotFrameC == null) {
                break missingId;
            }
            id = R.id.thumb_image;
            ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbImage == null) {
                break missingId;
            }
            return new DialogCpUpgradeBinding((ConstraintLayout) rootView, contentGroup, cpAndRing, cpInvitationBtn, cpInvitationBtnCoinTv, footerRow, myCoinsTv, pagView, ringImage, slotFrameB, slotFrameC, thumbImage);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
