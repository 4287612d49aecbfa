/*
 * Image view that turns on anti-aliasing for its own Paint during construction. onDraw only calls
 * the AppCompatImageView drawing, so the view renders exactly like its superclass.
 */
package com.sylabex.party.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class BlurImageView extends AppCompatImageView {
    public final Paint paint = new Paint();

    public BlurImageView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        new Matrix();
        paint.setAntiAlias(true);
        PorterDuff.Mode mode = PorterDuff.Mode.DST_ATOP;
        new PorterDuffXfermode(mode);
        new PorterDuffXfermode(mode);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
