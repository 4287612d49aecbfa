package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * The layout of PartySendRedPacketDialog (com/sylabex/party/redpacket/PartySendRedPacketDialog.kt), with the views it reads.
 */
public final class DialogPartySendRedPacketBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView etCoinsRainMessage;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHelp;

    @NonNull
    public final LinearLayout llCoins;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final RecyclerView rvAmount;

    @NonNull
    public final RecyclerView rvCountdown;

    @NonNull
    public final RecyclerView rvTarget;

    @NonNull
    public final TextView tvCoins;

    @NonNull
    public final TextView tvSend;

    public DialogPartySendRedPacketBinding(@NonNull LinearLayout rootView, @NonNull TextView etCoinsRainMessage, @NonNull ImageView ivClose, @NonNull ImageView ivHelp, @NonNull LinearLayout llCoins, @NonNull ConstraintLayout mainLayout, @NonNull RecyclerView rvAmount, @NonNull RecyclerView rvCountdown, @NonNull RecyclerView rvTarget, @NonNull TextView tvCoins, @NonNull TextView tvSend) {
        this.rootView = rootView;
        this.etCoinsRainMessage = etCoinsRainMessage;
        this.ivClose = ivClose;
        this.ivHelp = ivHelp;
        this.llCoins = llCoins;
        this.mainLayout = mainLayout;
        this.rvAmount = rvAmount;
        this.rvCountdown = rvCountdown;
        this.rvTarget = rvTarget;
        this.tvCoins = tvCoins;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPartySendRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPartySendRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_party_send_red_packet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogPartySendRedPacketBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.et_coins_rain_message;
            TextView etCoinsRainMessage = ViewBindings.findChildViewById(rootView, id);
            if (etCoinsRainMessage == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.iv_help;
            ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }
            id = R.id.ll_coins;
            LinearLayout llCoins = ViewBindings.findChildViewById(rootView, id);
            if (llCoins == null) {
                break missingId;
            }
            id = R.id.main_layout;
            ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }
            id = R.id.rv_amount;
            RecyclerView rvAmount = ViewBindings.findChildViewById(rootView, id);
            if (rvAmount == null) {
                break missingId;
            }
            id = R.id.rv_countdown;
            RecyclerView rvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (rvCountdown == null) {
                break missingId;
            }
            id = R.id.rv_target;
            RecyclerView rvTarget = ViewBindings.findChildViewById(rootView, id);
            if (rvTarget == null) {
                break missingId;
            }
            id = R.id.tv_coins;
            TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvCoins == null) {
                break missingId;
            }
            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }
            return new DialogPartySendRedPacketBinding((LinearLayout) rootView, etCoinsRainMessage, ivClose, ivHelp, llCoins, mainLayout, rvAmount, rvCountdown, rvTarget, tvCoins, tvSend);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
