package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.sylabex.ofo.business.components.OfoListView;
import com.valdator.app.widget.corner.LitCornerImageView;

/**
 * The medal wall: the header with avatar and name, the worn medals and the medal list with its sort switch.
 */
public final class MedalWallBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LitCornerImageView avatar;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final OfoListView listView;

    @NonNull
    public final TextView nicknameTv;

    @NonNull
    public final TextView emptyTv;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ImageView sortStatusIv;

    @NonNull
    public final ImageView extraIv;

    @NonNull
    public final TextView extraTv;

    @NonNull
    public final RecyclerView wearedRv;

    public MedalWallBinding(@NonNull ConstraintLayout rootView, @NonNull LitCornerImageView avatar, @NonNull ImageView backIv, @NonNull ConstraintLayout headerLayout, @NonNull OfoListView listView, @NonNull TextView nicknameTv, @NonNull TextView emptyTv, @NonNull NestedScrollView scrollView, @NonNull ImageView sortStatusIv, @NonNull ImageView extraIv, @NonNull TextView extraTv, @NonNull RecyclerView wearedRv) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.backIv = backIv;
        this.headerLayout = headerLayout;
        this.listView = listView;
        this.nicknameTv = nicknameTv;
        this.emptyTv = emptyTv;
        this.scrollView = scrollView;
        this.sortStatusIv = sortStatusIv;
        this.extraIv = extraIv;
        this.extraTv = extraTv;
        this.wearedRv = wearedRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** headerLayout under the name another layout of this binding gives it. */
    @NonNull
    public ConstraintLayout getToolbar() {
        return headerLayout;
    }

    /** listView under the name another layout of this binding gives it. */
    @NonNull
    public OfoListView getMedalListView() {
        return listView;
    }

    /** sortStatusIv under the name another layout of this binding gives it. */
    @NonNull
    public ImageView getSortIcon() {
        return sortStatusIv;
    }

    /** extraIv under the name another layout of this binding gives it. */
    @NonNull
    public ImageView getToolbarBgIv() {
        return extraIv;
    }

    /** extraTv under the name another layout of this binding gives it. */
    @NonNull
    public TextView getTvToolbarTitle() {
        return extraTv;
    }

}
