/*
 * Bundles the vote_candidate_item row's root ConstraintLayout with five children, one of them a
 * nested ConstraintLayout held as contentView. Callers either inflate, which creates the layout
 * and passes it to bind, or call bind on a row they already have. In both cases bind finds all
 * five views before it builds the instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;
import com.valdator.app.widget.corner.LitCornerImageView;

/**
 * A person row of a party vote: the row, its index, avatar, nickname and mic mark.
 */
public final class VoteCandidateItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found below the root by id; getRoot returns the outer layout instead.
     */
    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final TextView idxView;

    @NonNull
    public final LitCornerImageView avatar;

    @NonNull
    public final TextView nickName;

    @NonNull
    public final ImageView micView;

    /**
     * Stores the views as given; bind is the only step that checks they exist.
     */
    public VoteCandidateItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentView, @NonNull TextView idxView, @NonNull LitCornerImageView avatar, @NonNull TextView nickName, @NonNull ImageView micView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.idxView = idxView;
        this.avatar = avatar;
        this.nickName = nickName;
        this.micView = micView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoteCandidateItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and false, which gives an unattached row.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoteCandidateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater with false, so it only contributes layout params; the
        // optional attach happens in the addView below.
        View root = inflater.inflate(R.layout.vote_candidate_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static VoteCandidateItemBinding bind(@NonNull View rootView) {
        int id;
        // Ids are searched in the order content_view, idx_view, avatar, nick_name, mic_view. If
        // both avatar and mic_view are missing, avatar is reported, because the break leaves the
        // block at the first failure.
        missingId: {
            id = R.id.content_view;
            ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.idx_view;
            TextView idxView = ViewBindings.findChildViewById(rootView, id);
            if (idxView == null) {
                break missingId;
            }
            id = R.id.avatar;
            LitCornerImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.nick_name;
            TextView nickName = ViewBindings.findChildViewById(rootView, id);
            if (nickName == null) {
                break missingId;
            }
            id = R.id.mic_view;
            ImageView micView = ViewBindings.findChildViewById(rootView, id);
            if (micView == null) {
                break missingId;
            }
            return new VoteCandidateItemBinding((ConstraintLayout) rootView, contentView, idxView, avatar, nickName, micView);
        }
        // getResourceName gives the package:type/entry name for the id left by the break, and that
        // name goes into the exception message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
