/*
 * Runs the given block on every click. For type 1 it first reads
 * PartyBgShopSortLayout.defaultIndex; every other type runs the block directly.
 */
package com.sylabex.ofo.business.chat.views

import android.view.View
import com.sylabex.party.bgshop.PartyBgShopSortLayout

class FunctionClickListener(@JvmField val block: ()->Unit, @JvmField val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0->{
                block.invoke()
            }
            1->{
                // The value is read but not used.
                PartyBgShopSortLayout.defaultIndex
                block.invoke()
            }
            else->{
                block.invoke()
            }
        }

    }

}
