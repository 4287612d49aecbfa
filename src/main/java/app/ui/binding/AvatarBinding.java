package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * An avatar item with its selected mark (gift panel and user select rows); bound on the row's view.
 */
public final class AvatarBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivSelectImage;

    public AvatarBinding(@NonNull View rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivSelectImage) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivSelectImage = ivSelectImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


    /** Finds the avatar and the selected mark in an item view; a missing one is named in the exception. */
    @NonNull
    public static AvatarBinding bind(@NonNull View rootView) {
        int id = R.id.iv_avatar;
        ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar != null) {
            id = R.id.iv_select_image;
            ImageView ivSelectImage = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectImage != null) {
                return new AvatarBinding(rootView, ivAvatar, ivSelectImage);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /** The room's text input sheet: the user's avatar, the mention-aware input and the send image. */
    @NonNull
    public static AvatarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        View root = inflater.inflate(com.sylabex.ofo.R.layout.dialog_text_input, null, false);
        return new AvatarBinding(root, (ImageView) ViewLookup.<View>first(root, com.sylabex.ofo.R.id.avatar),
                (ImageView) ViewLookup.<View>first(root, com.sylabex.ofo.R.id.image));
    }

    public com.sylabex.ofo.business.home.view.OfoAvatarView getAvatar() {
        return (com.sylabex.ofo.business.home.view.OfoAvatarView) ivAvatar;
    }

    public com.sylabex.party.input.v2.SelectionEditText getEditText() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.editText);
    }

    public ImageView getImage() {
        return ivSelectImage;
    }
}
