/*
 * Static one-line wrappers around newer Android platform calls. They cover image decoder
 * allocation, task descriptions, Person builders, typeface spans, display cutout mode and animated
 * drawable repeats. Each one either changes its argument or returns a new object.
 */
package com.sylabex.ofo.business.chat.dialog;

import android.app.ActivityManager;
import android.app.Person;
import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.graphics.drawable.AnimatedImageDrawable;
import android.text.style.TypefaceSpan;
import android.view.WindowManager;

public abstract class DialogCompat {

    /**
     * Makes the decoder produce software-backed bitmaps, the same as setSoftwareAllocator below.
     */
    public static void setDefaultAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static ActivityManager.TaskDescription createTaskDescription(String title, int primaryDark) {
        // The 0 is the icon resource argument, so no icon resource is set.
        return new ActivityManager.TaskDescription(title, 0, primaryDark);
    }

    public static Person.Builder newPersonBuilder() {
        return new Person.Builder();
    }

    public static TypefaceSpan createTypefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }

    public static void setSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void enableShortEdgeCutout(WindowManager.LayoutParams attributes) {
        // Lets the window lay out into display cutout areas on the short edges of the screen.
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void setNoRepeat(AnimatedImageDrawable drawable) {
        // A repeat count of 0 plays the animation once.
        drawable.setRepeatCount(0);
    }
}
