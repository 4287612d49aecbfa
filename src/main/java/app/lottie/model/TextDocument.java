/*
 * Holds a text layer's content and styling as public mutable fields, hashed from a subset of them.
 */
package app.lottie.model;

import com.airbnb.lottie.model.DocumentData;
import app.common.CommonHelper;

public final class TextDocument {

    public String text;

    public String fontFamily;

    public float textSize;

    public int tracking;

    public float lineHeight;

    public float baselineShift;

    public int fillColor;

    public int strokeColor;

    public float strokeWidth;

    public boolean strokeOverFill;

    public DocumentData.Justification justification;

    @Override
    public final int hashCode() {
        // Mixes text, fontFamily, textSize (truncated to int after adding), justification ordinal,
        // tracking, lineHeight bits and fillColor; stroke fields and baselineShift are left out,
        // and null text or justification throws.
        int result = this.text.hashCode() * 31;
        result = (int) (CommonHelper.hashCombine(this.fontFamily, result, 31) + this.textSize) * 31;
        result = (this.justification.ordinal() + result) * 31 + this.tracking;
        long bits = Float.floatToRawIntBits(this.lineHeight);
        return (result * 31 + (int) (bits ^ bits >>> 32)) * 31 + this.fillColor;
    }
}
