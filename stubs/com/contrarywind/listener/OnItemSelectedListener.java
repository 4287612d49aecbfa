// Replacement for WheelView's OnItemSelectedListener: called with the index the wheel settled on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
