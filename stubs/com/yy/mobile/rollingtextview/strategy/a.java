// Replacement for RollingText's NormalAnimation strategy under the shrunk name a: each character rolls straight
// through the character order to its new value, in the given direction.
package com.yy.mobile.rollingtextview.strategy;

public class a implements CharOrderStrategy {
    private final Direction direction;

    public a(Direction direction) {
        this.direction = direction;
    }

    @Override
    public String sequence(CharSequence oldText, CharSequence newText, int index, String charOrder) {
        char from = CharOrderStrategy.charFromRight(oldText, index);
        char to = CharOrderStrategy.charFromRight(newText, index);
        int start = charOrder.indexOf(from);
        int end = charOrder.indexOf(to);
        if (from == to || start < 0 || end < 0) {
            return from == to ? String.valueOf(to) : "" + from + to;
        }
        StringBuilder out = new StringBuilder();
        int step = direction == Direction.SCROLL_UP ? 1 : -1;
        int n = charOrder.length();
        for (int i = start; ; i = (i + step + n) % n) {
            out.append(charOrder.charAt(i));
            if (i == end) {
                break;
            }
        }
        return out.toString();
    }
}
