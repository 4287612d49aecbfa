package app.ui.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import shape.ShapeOutlineDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final Rect bounds = new Rect();
    public final ShapeableImageView shapeView;

    public ShapeOutlineProvider(ShapeableImageView shapeableImageView) {
        this.shapeView = shapeableImageView;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView shapeableImageView = this.shapeView;
        // While k is null, this returns without touching the outline.
        if (shapeableImageView.k == null) {
            return;
        }
        // j is built from k only on first use. After that it is reused, and this method never
        // rebuilds it.
        if (shapeableImageView.j == null) {
            shapeableImageView.j = new ShapeOutlineDrawable(shapeableImageView.k);
        }
        RectF rectF = shapeableImageView.d;
        Rect rect = this.bounds;
        // d is rounded to whole pixels into the shared bounds rect, so no Rect is allocated per
        // call.
        rectF.round(rect);
        shapeableImageView.j.setBounds(rect);
        shapeableImageView.j.getOutline(outline);
    }
}
