/*
 * Builds one row per interest category from a user's tags. It keeps only tags whose type is in
 * INTEREST_TAGS and groups them by type in order of first appearance. Each group gets an inflated
 * DetailTagView with a category icon and a flexbox of chips. populate removes earlier rows first,
 * so a repeat call replaces the content. tagColor must be set before the call to tint the chips.
 */
package com.sylabex.ofo.business.profile.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.google.android.flexbox.FlexboxLayout
import com.sylabex.ofo.R
import com.sylabex.ofo.business.user.entity.TagItem

import app.ui.binding.ViewHolderBinding
import tags.createTagView

import kotlin.jvm.internal.s_2

class InterestsView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var tagColor: Int? = null

    fun populate(data: ArrayList<TagItem>) {
        orientation = VERTICAL
        removeAllViews()

        val interestTags = mutableListOf<TagItem>()
        data.forEach { profileTag ->
            if (INTEREST_TAGS.contains(profileTag.tag_type)) {
                interestTags.add(profileTag)
            }
        }

        interestTags.groupBy { tagItem ->
            tagItem.tag_type
        }.forEach { (tagType, interests) ->
            (ViewHolderBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.view_detail_interest_tag, null, false)
            ).root as DetailTagView).also { it ->
                val color = tagColor

                (it.binding.footerView as FlexboxLayout).removeAllViews()
                // The icon follows the first tag's type. Games is the only listed type without its
                // own case, so it uses the else icon.
                if (interests.isNotEmpty()) {
                    (it.binding.bodyView as ImageView).setImageResource(
                        when (interests[0].tag_type) {
                            "Music" -> R.drawable.ic_interests_music
                            "Sports" -> R.drawable.ic_interests_sports
                            "Movies" -> R.drawable.ic_interests_movies
                            "Food" -> R.drawable.ic_interests_food
                            else -> R.drawable.ic_interests_games
                        }
                    )
                    interests.forEach { interest ->
                        val tagView = createTagView(it.context, interest, tagColor = color)
                        // Tags marked isSameTome are inserted at index 0, so they lead the row,
                        // the latest of them first.
                        if (interest.isSameTome) {
                            (it.binding.footerView as FlexboxLayout).addView(tagView, 0)
                        } else {
                            (it.binding.footerView as FlexboxLayout).addView(tagView)
                        }
                        // Set after addView, once the chip holds params the flexbox accepted. They
                        // are cast to MarginLayoutParams to add s_2.h(6f) of right and bottom
                        // spacing.
                        tagView.layoutParams.let { lp ->
                            (lp as ViewGroup.MarginLayoutParams).setMargins(0, 0, s_2.h(6f), s_2.h(6f))
                        }
                    }
                }

                addView(it)
            }
        }
    }

    companion object {
        val INTEREST_TAGS = listOf("Games", "Music", "Sports", "Movies", "Food")
    }
}
