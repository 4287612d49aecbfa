/*
 * Background drawable that paints a blurred shadow behind a rounded rectangle or a circle, filled
 * with one color or a horizontal gradient. applyShadow configures the drawable and installs it on
 * a view. setBounds then computes the inner shape rectangle, and draw paints the shadow paint
 * first and the fill on top of it.
 */
package ui.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class ShadowDrawable extends Drawable {
   public Paint paint;
   public int radius;
   // 1 draws a rounded rectangle, anything else a circle
   public int shapeType;
   public int cornerRadius;
   public int offsetX;
   public int offsetY;
   public int[] colors;
   /**
    * Shape rectangle computed in setBounds; draw needs it to be set first.
    */
   public RectF bounds;

   /**
    * Builds a single-color rounded rectangle whose shadow paint has color 0, so only its shadow
    * layer, blurred by radius and shifted by the offsets, shows.
    */
   public static void applyShadow(View view, int color, int cornerRadius, int shadowColor, int radius, int offsetX, int offsetY) {
      Color.parseColor("#4d000000");
      int[] colors = new int[1];
      colors[0] = color;
      ShadowDrawable drawable = new ShadowDrawable();
      drawable.shapeType = 1;
      drawable.colors = colors;
      drawable.cornerRadius = cornerRadius;
      drawable.radius = radius;
      drawable.offsetX = offsetX;
      drawable.offsetY = offsetY;
      Paint shadowPaint = new Paint();
      drawable.paint = shadowPaint;
      shadowPaint.setColor(0);
      shadowPaint.setAntiAlias(true);
      shadowPaint.setShadowLayer((float)radius, (float)offsetX, (float)offsetY, shadowColor);
      shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
      // software layer so the shadow layer is rendered
      view.setLayerType(1, null);
      ViewCompat.setBackground(view, drawable);
   }

   @Override
   public final void draw(Canvas canvas) {
      // The fill paint is created on every draw, so a null colors array leaves it at the default
      // Paint color.
      Paint fillPaint = new Paint();
      int[] colors = this.colors;
      if(colors != null) {
         if(colors.length == 1) {
            fillPaint.setColor(colors[0]);
         } else {
            // Two or more colors form a left-to-right gradient across the shape, clamped at its
            // edges.
            LinearGradient gradient = new LinearGradient(this.bounds.left, this.bounds.height() / 2.0F, this.bounds.right, this.bounds.height() / 2.0F, colors, null, Shader.TileMode.CLAMP);
            fillPaint.setShader(gradient);
         }
      }

      fillPaint.setAntiAlias(true);
      int shapeType = this.shapeType;
      Paint shadowPaint = this.paint;
      if(shapeType == 1) {
         int corner = this.cornerRadius;
         canvas.drawRoundRect(this.bounds, (float)corner, (float)corner, shadowPaint);
         canvas.drawRoundRect(this.bounds, (float)corner, (float)corner, fillPaint);
      } else {
         // A circle uses the shorter side: an 80 by 60 rectangle gives radius 30 at its center.
         canvas.drawCircle(this.bounds.centerX(), this.bounds.centerY(), Math.min(this.bounds.width(), this.bounds.height()) / 2.0F, shadowPaint);
         canvas.drawCircle(this.bounds.centerX(), this.bounds.centerY(), Math.min(this.bounds.width(), this.bounds.height()) / 2.0F, fillPaint);
      }
   }

   @Override
   public final int getOpacity() {
      // -3 is PixelFormat.TRANSLUCENT, because the shadow and the rounded corners leave parts of
      // the bounds transparent.
      return -3;
   }

   @Override
   public final void setAlpha(int alpha) {
      // Alpha affects only the shadow paint; the fill paint is rebuilt on every draw and ignores
      // it.
      this.paint.setAlpha(alpha);
   }

   @Override
   public final void setBounds(int left, int top, int right, int bottom) {
      super.setBounds(left, top, right, bottom);
      // The shape is inset by radius and shifted back by the offsets so the blurred, offset shadow
      // stays inside the bounds. Bounds 0,0,100,100 with radius 10 and offsets 4,6 give a shape at
      // 6,4 to 86,84, whose shadow is centred on 10,10 to 90,90 and blurs out to exactly 0,0 to
      // 100,100.
      this.bounds = new RectF((float)(left + this.radius - this.offsetX), (float)(top + this.radius - this.offsetY), (float)(right - this.radius - this.offsetX), (float)(bottom - this.radius - this.offsetY));
   }

   @Override
   public final void setColorFilter(ColorFilter filter) {
      // As with setAlpha, only the shadow paint receives the filter.
      this.paint.setColorFilter(filter);
   }
}
