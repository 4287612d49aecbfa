/*
 * Adapts a lambda into a Function1 that forwards each bitmap unchanged.
 */
package com.sylabex.party.couple

import android.graphics.Bitmap

internal class BitmapCallback(private val callBack: (Bitmap) -> Unit) : Function1<Bitmap, Unit> {
    override fun invoke(bmp: Bitmap) {
        callBack.invoke(bmp)
    }

}
