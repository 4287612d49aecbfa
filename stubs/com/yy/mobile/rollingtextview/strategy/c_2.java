// Replacement for RollingText's CarryBitAnimation strategy under the shrunk name c_2: for numbers, each digit rolls
// once round for every carry it goes through (the units of 100 -> 0 roll ten times as far as the tens), in the
// direction of the wrapped strategy; other text is left to the wrapped strategy.
package com.yy.mobile.rollingtextview.strategy;

import java.math.BigInteger;

public class c_2 implements CharOrderStrategy {
    private final CharOrderStrategy inner;

    public c_2(CharOrderStrategy inner) {
        this.inner = inner;
    }

    @Override
    public String sequence(CharSequence oldText, CharSequence newText, int index, String charOrder) {
        BigInteger from = number(oldText);
        BigInteger to = number(newText);
        if (from == null || to == null || !"0123456789".equals(charOrder) || from.equals(to)) {
            return inner.sequence(oldText, newText, index, charOrder);
        }
        BigInteger scale = BigInteger.TEN.pow(index);
        // How many times this digit changes between the two numbers, capped so a long roll stays short.
        int steps = to.divide(scale).subtract(from.divide(scale)).abs().min(BigInteger.valueOf(50)).intValue();
        int digit = from.divide(scale).mod(BigInteger.TEN).intValue();
        int dir = to.compareTo(from) > 0 ? 1 : -1;
        boolean leadingFrom = index >= oldText.length();
        StringBuilder out = new StringBuilder();
        out.append(leadingFrom ? ' ' : (char) ('0' + digit));
        for (int i = 0; i < steps; i++) {
            digit = (digit + dir + 10) % 10;
            out.append((char) ('0' + digit));
        }
        char last = CharOrderStrategy.charFromRight(newText, index);
        if (out.charAt(out.length() - 1) != last) {
            out.append(last);
        }
        return out.toString();
    }

    private static BigInteger number(CharSequence text) {
        String s = text.toString().trim();
        if (s.isEmpty() || !s.chars().allMatch(Character::isDigit)) {
            return null;
        }
        return new BigInteger(s);
    }
}
