package com.facebook.login

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/** The dialog of a dialog fragment, holding its fragment ([d]) without keeping it alive. */
class FragmentDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    @JvmField
    var d: WeakReference<Fragment>? = null
}
