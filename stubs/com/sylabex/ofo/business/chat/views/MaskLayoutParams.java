// Replacement for the layout params of a guide overlay library's mask view (not on Maven Central):
// where a child of MaskView sits next to the highlighted target.
package com.sylabex.ofo.business.chat.views;

import android.view.ViewGroup;

/**
 * anchor is the target side the child goes to (1 left, 2 above, 3 right, 4 below, 5 over it);
 * parentPosition aligns it along that side (16 start, 32 centre, 48 end). offsetX and offsetY are
 * in dp. targetAnchor, direction and type are other names the callers use for anchor, and
 * contentWidth for width.
 */
public class MaskLayoutParams extends ViewGroup.LayoutParams {
    public static final int ANCHOR_LEFT = 1;
    public static final int ANCHOR_TOP = 2;
    public static final int ANCHOR_RIGHT = 3;
    public static final int ANCHOR_BOTTOM = 4;
    public static final int ANCHOR_OVER = 5;
    public static final int PARENT_START = 16;
    public static final int PARENT_CENTER = 32;
    public static final int PARENT_END = 48;

    public int anchor = ANCHOR_BOTTOM;
    public int parentPosition = PARENT_CENTER;
    public int offsetX;
    public int offsetY;
    public int margin;
    public int gravity;

    public MaskLayoutParams(int width, int height) {
        super(width, height);
    }

    public int getTargetAnchor() { return anchor; }
    public void setTargetAnchor(int value) { anchor = value; }
    public int getDirection() { return anchor; }
    public void setDirection(int value) { anchor = value; }
    public int getType() { return anchor; }
    public void setType(int value) { anchor = value; }
    public int getContentWidth() { return width; }
    public void setContentWidth(int value) { width = value; }
}
