// Replacement for QuickSideBar's QuickSideBarTipsView: a large centred label for the letter being touched.
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class QuickSideBarTipsView extends AppCompatTextView {
    public QuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
