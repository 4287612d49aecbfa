/*
 * Holds the views of the create party screen, all passed in ready-made to the constructor. getRoot
 * returns the ConstraintLayout root. getNameText and getThemeList return the nickname and
 * recyclerView fields under second names, so callers written against either naming reach the same
 * views. Nothing is looked up or inflated here, and every field is final, so none changes after
 * construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valdator.app.widget.corner.LitCornerImageView;

/**
 * The create party screen: cover, name, language row, theme list and the create button.
 */
public final class CreatePartyBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final LitCornerImageView cover;

    @NonNull
    public final TextView createBtn;

    @NonNull
    public final TextView feedbackBtn;

    @NonNull
    public final ConstraintLayout languageCl;

    @NonNull
    public final TextView languageText;

    @NonNull
    public final ConstraintLayout roomInfoCl;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores each of the eleven views unchanged. The caller must pass children of the given root,
     * since nothing here ties them together.
     */
    public CreatePartyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull ConstraintLayout topBar, @NonNull LitCornerImageView cover, @NonNull TextView createBtn, @NonNull TextView feedbackBtn, @NonNull ConstraintLayout languageCl, @NonNull TextView languageText, @NonNull ConstraintLayout roomInfoCl, @NonNull TextView nickname, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.back = back;
        this.topBar = topBar;
        this.cover = cover;
        this.createBtn = createBtn;
        this.feedbackBtn = feedbackBtn;
        this.languageCl = languageCl;
        this.languageText = languageText;
        this.roomInfoCl = roomInfoCl;
        this.nickname = nickname;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** nickname under the name another layout of this binding gives it. */
    @NonNull
    public TextView getNameText() {
        // Returns the nickname field's own object, so text set through either name reaches one
        // view.
        return nickname;
    }

    /** recyclerView under the name another layout of this binding gives it. */
    @NonNull
    public RecyclerView getThemeList() {
        return recyclerView;
    }

}
