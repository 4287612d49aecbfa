/*
 * Loads the dialog background animation into imageView and stores the drawable on the owner
 * dialog. Every kind value runs the same load, and a null imageView stores null.
 */
package com.sylabex.ofo.util

import android.widget.ImageView
import com.sylabex.ofo.R
import image.loadAnimatedDrawable

class GifLoadRunnable(val owner: NotificationDialog,val imageView: ImageView?,val kind: Int) : Runnable {
    override fun run() {
        when(kind){
            0->{
                try {
                    // If the load throws, the assignment below is skipped and
                    // owner.animatedDrawable keeps its previous value.
                    val image=if(imageView!=null)loadAnimatedDrawable(imageView, R.drawable.dialog_bg_animator_adapter,0)else null
                    owner.animatedDrawable=image
                } catch (e: Exception) {
                }
            }else->{
                try {
                    val image=if(imageView!=null)loadAnimatedDrawable(imageView, R.drawable.dialog_bg_animator_adapter,0)else null
                    owner.animatedDrawable=image
                } catch (e: Exception) {
                }
            }
        }
    }
}
