// Replacement for RangeSeekBar's OnRangeChangedListener under the name app.widget.RangeChangeListener that the code uses.
package app.widget;

import com.jaygoo.widget.RangeSeekBar;

public interface RangeChangeListener {
    /** The value changed; isDragByUser is false for changes made by setProgress. */
    void onRangeChanged(RangeSeekBar view, float value, boolean isDragByUser);

    void onStartTrackingTouch(RangeSeekBar view);

    void onStopTrackingTouch(RangeSeekBar view);
}
