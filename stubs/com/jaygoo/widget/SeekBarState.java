// Replacement for RangeSeekBar's thumb state: the value a thumb stands at.
package com.jaygoo.widget;

public class SeekBarState {
    public float value;

    public SeekBarState(float value) {
        this.value = value;
    }
}
