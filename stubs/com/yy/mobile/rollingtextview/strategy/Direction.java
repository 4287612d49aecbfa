// Replacement for RollingText's Direction: which way the characters roll.
package com.yy.mobile.rollingtextview.strategy;

public enum Direction {
    SCROLL_UP,
    SCROLL_DOWN
}
