// Replacement for RongCloud IM kit's SpinnerStyle: how a refresh header or footer moves with the drag.
package io.rong.imkit.widget.refresh.constant;

public enum SpinnerStyle {
    Translate, FixedBehind, FixedFront, MatchLayout, Scale
}
