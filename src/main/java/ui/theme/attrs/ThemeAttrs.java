/*
 * Holds a shared array of six consecutive attribute resource ids, in this order.
 */
package ui.theme.attrs;

public abstract class ThemeAttrs {
    public static final int[] attrIds = {2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787};
}
