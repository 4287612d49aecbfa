/*
 * Describes one character of a font with its size, family, style and shape list, hashed by
 * character, family and style only.
 */
package app.lottie.model;

import java.util.ArrayList;
import java.util.List;

import app.common.CommonHelper;

public final class FontCharacter {

    public final List shapes;

    public final char character;

    public final double size;

    public final String fontFamily;

    public final String style;

    public FontCharacter(ArrayList shapes, char character, double size, String fontFamily, String style) {
        this.shapes = shapes;
        this.character = character;
        this.size = size;
        this.fontFamily = fontFamily;
        this.style = style;
    }

    @Override
    public final int hashCode() {
        return computeHash(this.style, this.fontFamily, this.character);
    }

    /**
     * Adds fontFamily's hash to hashCombine of style with the character times 31, so 'A' passes
     * 2015; being static, it gives the same key from the three values without building an
     * instance.
     */
    public static int computeHash(String style, String fontFamily, char character) {
        return fontFamily.hashCode() + CommonHelper.hashCombine(style, (character * 31), 31);
    }
}
