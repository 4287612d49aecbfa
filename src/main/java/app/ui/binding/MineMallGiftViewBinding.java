/*
 * Binds a ConstraintLayout card holding a product image and four texts. bind casts the inflated
 * root and looks each child up by id, but the instance keeps only the root. Each getter searches
 * getRoot by id again on every call, so it returns whatever view currently has that id under the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MineMallGiftViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Only rootLayout is stored; the five child views are not kept in fields.
     */
    public MineMallGiftViewBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /** The redemption store card (R.layout.mine_mall_gift_view); its views are looked up by id. */
    @NonNull
    public static MineMallGiftViewBinding bind(@NonNull View view) {
        // ViewLookup.first is generic, so each result's type is inferred from the constructor
        // parameter it fills: ImageView for ivProduct and TextView for the four texts.
        return new MineMallGiftViewBinding((ConstraintLayout) view, ViewLookup.first(view, com.sylabex.ofo.R.id.ivProduct),
                ViewLookup.first(view, com.sylabex.ofo.R.id.titleText), ViewLookup.first(view, com.sylabex.ofo.R.id.subtitleText),
                ViewLookup.first(view, com.sylabex.ofo.R.id.messageText), ViewLookup.first(view, com.sylabex.ofo.R.id.actionText));
    }

    // Views looked up by id in the root (first used by the mine_mall_gift_view layout).
    public android.widget.ImageView getIvProduct() {
        // Reads no field; the lookup from getRoot is repeated on each call.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivProduct);
    }

    public android.widget.TextView getTitleText() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.titleText);
    }

    public android.widget.TextView getSubtitleText() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.subtitleText);
    }

    public android.widget.TextView getMessageText() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.messageText);
    }

    public android.widget.TextView getActionText() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.actionText);
    }
}
