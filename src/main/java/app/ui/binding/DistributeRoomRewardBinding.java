/*
 * Binds the room reward distribution layout. bind requires the two RecyclerViews and throws,
 * naming the first absent one. It then fills six more header and footer fields with plain
 * findViewById results, which may be null. The getters at the end do not read those fields; each
 * call searches the root again through ViewLookup.first. So the fields reflect the tree at bind
 * time, while the getters reflect it at each call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * The room reward distribution screen: all admins and the selected ones.
 */
public final class DistributeRoomRewardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView adminList;

    @NonNull
    public final RecyclerView selectedAdminList;

    /** Header and footer views of the distribute screen (DistributeRoomRewardActivity). */
    public ImageView back;
    /**
     * These six fields are not final and are set by bind only after the constructor returns, so a
     * binding made directly through the constructor leaves all of them null.
     */
    public ImageView ownerAvatar;
    public TextView nickname;
    public TextView selectedAdminTitle;
    public ImageView selectedAdminEmptyIv;
    public TextView tvSubmit;

    public DistributeRoomRewardBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView adminList, @NonNull RecyclerView selectedAdminList) {
        this.rootView = rootView;
        this.adminList = adminList;
        this.selectedAdminList = selectedAdminList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DistributeRoomRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DistributeRoomRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root comes back. When parent is given, it only
        // supplies layout params. addView below does the attaching and needs a non-null parent
        // when the flag is true.
        View root = inflater.inflate(R.layout.distribute_room_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DistributeRoomRewardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.admin_list;
            RecyclerView adminList = ViewBindings.findChildViewById(rootView, id);
            if (adminList == null) {
                break missingId;
            }
            id = R.id.selected_admin_list;
            RecyclerView selectedAdminList = ViewBindings.findChildViewById(rootView, id);
            if (selectedAdminList == null) {
                break missingId;
            }
            // The binding is built only after both lists are found. findViewById on the root also
            // checks the root itself and returns null for an absent id, so an absent optional view
            // leaves its field null instead of throwing.
            DistributeRoomRewardBinding binding = new DistributeRoomRewardBinding((ConstraintLayout) rootView, adminList, selectedAdminList);
            binding.back = rootView.findViewById(R.id.back);
            binding.ownerAvatar = rootView.findViewById(R.id.owner_avatar);
            binding.nickname = rootView.findViewById(R.id.nickname);
            binding.selectedAdminTitle = rootView.findViewById(R.id.selected_admin_title);
            binding.selectedAdminEmptyIv = rootView.findViewById(R.id.selected_admin_empty_iv);
            binding.tvSubmit = rootView.findViewById(R.id.tv_submit);
            return binding;
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    // Views looked up by id in the root (first used by the distribute_room_reward layout).
    public android.widget.ImageView getOwnerAvatar() {
        // Searches on every call with R.id.ownerAvatar, not with the R.id.owner_avatar that bind
        // used to fill the ownerAvatar field, so the getter and the field are separate lookups.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ownerAvatar);
    }

    public android.widget.TextView getNickname() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.nickname);
    }

    public android.widget.TextView getSelectedAdminTitle() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.selectedAdminTitle);
    }

    public android.widget.ImageView getSelectedAdminEmptyIv() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.selectedAdminEmptyIv);
    }

    public android.widget.TextView getTvSubmit() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tvSubmit);
    }

    public android.widget.ImageView getBack() {
        // Uses R.id.back, the same id bind used for the back field, but still searches the root on
        // every call instead of returning that field.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.back);
    }
}
