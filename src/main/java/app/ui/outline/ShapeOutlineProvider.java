package app.ui.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final Rect bounds = new Rect();
    /** The view's shape as a drawable, built on first use (the view keeps its own one private). */
    public MaterialShapeDrawable shapeDrawable;
    public final ShapeableImageView shapeView;

    public ShapeOutlineProvider(ShapeableImageView shapeableImageView) {
        this.shapeView = shapeableImageView;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView shapeableImageView = this.shapeView;
        // Without a shape model, this returns without touching the outline.
        if (shapeableImageView.getShapeAppearanceModel() == null) {
            return;
        }
        // Built from the model only on first use. After that it is reused, and this method never
        // rebuilds it.
        if (shapeDrawable == null) {
            shapeDrawable = new MaterialShapeDrawable(shapeableImageView.getShapeAppearanceModel());
        }
        // The view's content area inside its padding.
        RectF rectF = new RectF(view.getPaddingLeft(), view.getPaddingTop(), view.getWidth() - view.getPaddingRight(),
                view.getHeight() - view.getPaddingBottom());
        Rect rect = this.bounds;
        // The area is rounded to whole pixels into the shared bounds rect.
        rectF.round(rect);
        shapeDrawable.setBounds(rect);
        shapeDrawable.getOutline(outline);
    }
}
