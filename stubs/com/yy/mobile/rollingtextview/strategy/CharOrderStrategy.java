// Replacement for RollingText's CharOrderStrategy: the characters one position passes through while rolling.
package com.yy.mobile.rollingtextview.strategy;

public interface CharOrderStrategy {
    /**
     * The characters shown at index (counted from the right) on the way from oldText to newText, first and last
     * included; charOrder is the order the characters roll in (the position jumps straight when either end is not in it).
     */
    String sequence(CharSequence oldText, CharSequence newText, int index, String charOrder);

    /** The character at index counted from the right, or ' ' past the start. */
    static char charFromRight(CharSequence text, int index) {
        int i = text.length() - 1 - index;
        return i >= 0 ? text.charAt(i) : ' ';
    }
}
