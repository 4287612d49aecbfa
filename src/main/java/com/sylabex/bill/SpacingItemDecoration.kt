/*
 * Adds gaps between RecyclerView items, and spacingType picks which sides get a gap and how big it
 * is. Each gap is the value s_2.h returns for a fixed float. Most types leave the first item's
 * left side alone and space every later item from the one before it. Type 0 pads only below the
 * last item, types 8 and 9 pad the tops from the fifth item on, and type 4 pads all four sides of
 * every item. Sides a branch does not set stay zero.
 */
package com.sylabex.bill

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.s_2

/**
 *  item之间的间距
 *  spacingType 决定设置哪一边的间距以及间距大小
 */
class SpacingItemDecoration(val spacingType : Int) : RecyclerView.ItemDecoration(){
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Types 1, 2 and 11 give the same result, and so do 6 and 7. Any type without its own
        // branch falls through to the else branch.
        when(spacingType){
            0->{
                val childLayoutPosition = parent.getChildPosition(view)
                // With no adapter the count falls back to 0, so the last index becomes -1, no
                // position matches it, and no gap is added.
                val itemCount = parent.adapter?.itemCount ?:0
                // With 10 items, only position 9 gets the bottom gap.
                if (childLayoutPosition == itemCount - 1) {
                    outRect.bottom = s_2.h(36.0f)
                }
            }
            1->{
                // Position 0 is skipped, so only the gaps between items get a left offset, with
                // nothing before the first item.
                if (parent.getChildPosition(view) == 0){
                }else{
                    outRect.left = s_2.h(2.0f)
                }
            }
            2->{
                if (parent.getChildPosition(view) == 0){
                }else{
                    outRect.left = s_2.h(2.0f)
                }
            }
            3->{
                if (parent.getChildPosition(view) == 0){
                }else{
                    outRect.left = s_2.h(3.0f)
                }
            } 4->{
                // Applied to every position, so neighbouring items are separated by both items'
                // offsets added together.
                outRect.left = s_2.h(4.0f)
                outRect.right = s_2.h(4.0f)
                outRect.top = s_2.h(5.0f)
                outRect.bottom = s_2.h(5.0f)
            }
            5->{
                if (parent.getChildPosition(view) == 0){
                }else{
                    outRect.left = s_2.h(3.0f)
                }
                // The right gap is set for every item, including the first one, which gets no left
                // gap.
                outRect.right = s_2.h(3.0f)
            }
            6->{
                if (parent.getChildPosition(view) == 0){
                }else{
                    outRect.left = s_2.h(5.5f)
                }
            }
            7->{
                if (parent.getChildPosition(view) == 0){
                }else{
                    outRect.left = s_2.h(5.5f)
                }
            }
            8->{
                // Positions 0 to 3 get no top gap, while position 4 and every later one get one.
                if (parent.getChildPosition(view) < 4){
                }else{
                    outRect.top = s_2.h(10.0f)
                }
            }
            9->{
                if (parent.getChildPosition(view) < 4){
                }else{
                    outRect.top = s_2.h(10.0f)
                }
            }
            10->{
                if (parent.getChildPosition(view) == 0){
                }else{
                    outRect.left = s_2.h(3.0f)
                }
            }
            11->{
                if (parent.getChildPosition(view) == 0){
                }else{
                    outRect.left = s_2.h(2.0f)
                }
            }
            12->{
                if (parent.getChildPosition(view) == 0){
                }else{
                    outRect.left = s_2.h(5.0f)
                }
            }
            else ->{
                // Used for any spacingType value that has no branch above, including negative
                // values.
                if (parent.getChildPosition(view) == 0){
                }else{
                    outRect.left = s_2.h(3.0f)
                }
            }
        }



    }

}
