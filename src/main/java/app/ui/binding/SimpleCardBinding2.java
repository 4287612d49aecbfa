package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleCardBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Only rootLayout is stored. The icon and the four texts are accepted and dropped, so reach
     * them by searching under rootLayout.
     */
    public SimpleCardBinding2(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
