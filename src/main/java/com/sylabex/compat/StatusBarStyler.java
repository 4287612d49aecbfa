/*
 * Contract for styling a window's status bar, colored or not.
 */
package com.sylabex.compat;

import android.view.Window;

public interface StatusBarStyler {
    public abstract void applyStatusBarStyle(Window window, boolean colored);
}
