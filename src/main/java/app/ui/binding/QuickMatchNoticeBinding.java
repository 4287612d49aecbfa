/*
 * Stores the root and eleven views of a quick-match notice for callers that have already found
 * them. The constructor copies each reference without checking it, and getRoot hands back the
 * root. The root is typed as a plain View, so no layout class is required of it, and
 * constraintRoot is a separate child field rather than the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.sylabex.ofo.business.components.FontWeightTextView;

/**
 * The quick-match notice card (QuickMatchNotificationDialog, R.layout.multi_layout_3): the
 * matched user's avatar, nickname, age, country, online mark and bio, the voice intro and the
 * reject/accept buttons.
 */
public final class QuickMatchNoticeBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    /** The age text. */
    @NonNull
    public final FontWeightTextView linearRoot;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final TextView nicknameView;

    @NonNull
    public final ImageView rejectView;

    @NonNull
    public final TextView acceptView;

    @NonNull
    public final TextView countryView;

    @NonNull
    public final ImageView onlineView;

    /** The bio text. */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final ConstraintLayout constraintRoot;

    @NonNull
    public final ImageView voiceView;

    @NonNull
    public final TextView voiceText;

    /**
     * Arguments are positional. nicknameView, acceptView, countryView, titleView and voiceText
     * share the TextView type, so a misordered call still compiles but binds the wrong views.
     */
    public QuickMatchNoticeBinding(@NonNull View rootView, @NonNull FontWeightTextView linearRoot, @NonNull ImageView avatarView, @NonNull TextView nicknameView, @NonNull ImageView rejectView, @NonNull TextView acceptView, @NonNull TextView countryView, @NonNull ImageView onlineView, @NonNull TextView titleView, @NonNull ConstraintLayout constraintRoot, @NonNull ImageView voiceView, @NonNull TextView voiceText) {
        this.rootView = rootView;
        this.linearRoot = linearRoot;
        this.avatarView = avatarView;
        this.nicknameView = nicknameView;
        this.rejectView = rejectView;
        this.acceptView = acceptView;
        this.countryView = countryView;
        this.onlineView = onlineView;
        this.titleView = titleView;
        this.constraintRoot = constraintRoot;
        this.voiceView = voiceView;
        this.voiceText = voiceText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns exactly the View given to the constructor, with no cast.
        return rootView;
    }
}
