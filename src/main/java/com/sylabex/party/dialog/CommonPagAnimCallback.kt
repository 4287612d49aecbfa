/*
 * Wraps one of two jobs in a single object: a deferred Rong event subscription run through
 * action(), or a PAG file load listener that opens an animation dialog. The five fields are typed
 * Any and cast back when used. So action() only works on an object from the first constructor, and
 * onLoad() only on one from the second; the other pairing fails its casts.
 */
package com.sylabex.party.dialog

import android.util.Log
import io.rong.imlib.IProgressResultCallback
import io.rong.imlib.NativeClient
import io.rong.imlib.model.SubscribeEventRequest
import io.rong.imlib.thread.IAction
import org.libpag.PAGFile
import app.thread.ThreadUtil

// Serves both a Rong subscribe action and a PAG load callback; each constructor fills the fields for one use.
class CommonPagAnimCallback : PAGFile.LoadListener, IAction {
    val url: Any
    val condition: Any
    val width: Int
    val height: Int
    val onAnimationEnd: Any

    constructor(client: NativeClient, request: SubscribeEventRequest, animationWidth: Int, animationHeight: Int, callback: IProgressResultCallback) {
        this.url = client
        this.condition = request
        this.width = animationWidth
        this.height = animationHeight
        this.onAnimationEnd = callback
    }

    /**
     * Fixes the key to like_box_pag_anim and the dialog size to 375 by 450.
     */
    constructor(condition: Function0<*>, onAnimationEnd: Function0<*>) {
        this.url = "like_box_pag_anim"
        this.condition = condition
        this.onAnimationEnd = onAnimationEnd
        this.width = 375
        this.height = 450
    }

    override fun action() {
        NativeClient.e0(url as NativeClient,
                condition as SubscribeEventRequest, width, height, onAnimationEnd as IProgressResultCallback)
    }

    override fun onLoad(pAGFile: PAGFile?) {
        val url = this.url as String
        @Suppress("UNCHECKED_CAST")
        val condition = this.condition as () -> Boolean
        @Suppress("UNCHECKED_CAST")
        val onAnimationEnd = this.onAnimationEnd as () -> Unit
        // A null file means the load failed; that case only logs and shows nothing.
        if (pAGFile != null) {
            Log.d("CommonPagAnimDialog", "load pag file success, https://media.example/api/sns/v1/app/simage/$url")
            ThreadUtil.runOnMainThread(ShowPagDialogTask(pAGFile, condition, onAnimationEnd, width, height))
            return
        }
        Log.d("CommonPagAnimDialog", "load pag file fail, https://media.example/api/sns/v1/app/simage/$url")
    }
}
