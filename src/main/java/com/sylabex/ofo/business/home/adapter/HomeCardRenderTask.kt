/*
 * Fills a card's dynamic info area. The Runnable clears the layout, sets the online status label,
 * and looks up which home card configuration applies to this card position. A top-level builder
 * then turns that configuration's bio, global info and interest sections into views, in their
 * configured order. The configuration comes from AppHelper.getHomeCardList(), indexed by the value
 * configArray holds for the card position, and -1 there means no extra rows. The builder returns
 * the adapter of the interest list it built so the caller can keep it, and the Runnable stores it
 * on the CardStackAdapter.
 */
package com.sylabex.ofo.business.home.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.context.AppHelper
import app.ui.binding.SingleTextBinding
import card.CardItem
import com.google.android.flexbox.FlexboxLayout
import com.sylabex.OfoApp
import com.sylabex.compat.DensityUtils
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.chat.family.FamilyMultiTypeAdapter
import com.sylabex.ofo.business.home.entity.HomeCardBaseBean
import com.sylabex.ofo.business.home.entity.HomeCardBioBean
import com.sylabex.ofo.business.home.entity.HomeCardEntity
import com.sylabex.ofo.business.home.entity.HomeCardGlobalInfoBean
import com.sylabex.ofo.business.home.entity.HomeCardInterestBean
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.profile.views.NoScrollFlexboxLayout
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.view.MaxLimitRecyclerView
import kotlin.jvm.internal.s_2
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent

/**
 * Holds everything run() needs for one card position; index decides both whether the online status
 * shows and which configArray entry picks the home card configuration.
 */
class HomeCardRenderTask(
    val dynamicInfoLayout: LinearLayout,
    val index: Int,
    val onlineStatusView: TextView,
    val item: CardItem,
    val configArray: IntArray,
    val adapter: CardStackAdapter,
    val tag: String?
) : Runnable {
    override fun run() {
        // Cleared first so that running the task again on the same layout replaces the earlier
        // rows rather than adding a second set.
        dynamicInfoLayout.removeAllViews()
        // The item is only cast where user data is actually read
        val user: UserInfo by lazy { item as UserInfo }
        // Only the first position shows the online status; reading user here forces the UserInfo
        // cast for index 0.
        if (index == 0) {
            onlineStatusView.text = user.online_status
            // With the home_layout flag on, the label stays hidden even when a status exists;
            // otherwise it shows only for a non-empty status.
            if (ConfigValues.getBoolean("home_layout", false)) {
                onlineStatusView.visibility = View.GONE
            } else {
                onlineStatusView.visibility =
                    if (user.online_status.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        } else {
            onlineStatusView.visibility = View.GONE
        }
        // Positions past the end of configArray get no extra rows, and an entry of -1 means the
        // same; for example configArray [2, -1] renders configuration 2 for index 0 and nothing
        // for index 1 or 2.
        if (index < configArray.size) {
            val cardIndex = configArray[index]
            if (cardIndex != -1) {
                // Passing user here forces the cast, so for an index above 0 the item is cast only
                // when a configuration is rendered. familyHelper is replaced only when an interest
                // row was built, so a card without one leaves the previous value in place.
                renderHomeCardRows(dynamicInfoLayout, adapter.m(), adapter.fragment.getLayoutInflater(), user, cardIndex, tag)
                    ?.let { adapter.familyHelper = it }
            }
        }
    }
}

/**
 * The extra rows of home card entry [cardIndex] (bio, chips, interest list, in the entry's section order) for
 * [user], added to [dynamicInfoLayout]; [tag] non-empty hides the location chip. Returns the interest list's
 * adapter when an interest row was built (the home card keeps it as CardStackAdapter.familyHelper, the profile
 * preview as its own), else null.
 */
fun renderHomeCardRows(
    dynamicInfoLayout: LinearLayout,
    context: Context,
    inflater: LayoutInflater,
    user: UserInfo,
    cardIndex: Int,
    tag: String?,
): FamilyMultiTypeAdapter? {
    // Stays null unless an interest section is reached while user.tags is non-null and non-empty.
    var interestAdapter: FamilyMultiTypeAdapter? = null
    val homeCards = AppHelper.getHomeCardList()
    val cards: List<HomeCardBaseBean>? =
        if (cardIndex >= homeCards.size) {
            null
        } else {
            val homeCardEntity: HomeCardEntity = homeCards[cardIndex]
            // Sections are collected as bio, interest, global info, and absent ones
            // are skipped. Sorted by index, which decides the top-to-bottom
            // rendering.
            val newCardList = ArrayList<HomeCardBaseBean>()
            if (homeCardEntity.bio != null) {
                newCardList.add(homeCardEntity.bio!!)
            }

            if (homeCardEntity.interest != null) {
                newCardList.add(homeCardEntity.interest!!)
            }

            if (homeCardEntity.global_info != null) {
                newCardList.add(homeCardEntity.global_info!!)
            }
            // sortBy is stable, so sections with equal index keep the bio, interest, global order;
            // indexes bio 2, interest 0, global 1 render the interest list, then the global info
            // chips, then the bio.
            newCardList.sortBy { it.index }
            newCardList
        }
    if (cards != null) {
        for (card in cards) {
            if (card is HomeCardBioBean) {
                // An empty bio adds no view at all rather than an empty line.
                if (user.bio.length != 0) {
                    val lineCount: Int = card.max_line
                    val layoutParams = LinearLayout.LayoutParams(
                        -2,
                        -2
                    )
                    layoutParams.topMargin = s_2.h(8f)
                    val infoView = TextView(context)
                    infoView.setText(user.bio)
                    // max_line caps the bio, and the ellipsis marks text cut off after the last
                    // allowed line.
                    infoView.setMaxLines(lineCount)
                    infoView.setEllipsize(TextUtils.TruncateAt.END)
                    infoView.setTextColor(Color.parseColor("#ccffffff"))
                    infoView.setTextSize(16f)
                    infoView.setLayoutParams(layoutParams)
                    dynamicInfoLayout.addView(infoView)
                }
            }

            if (card is HomeCardGlobalInfoBean) {
                // One wrapping row of chips per global info section; it is added to the layout
                // even when no chip was built.
                val flexboxLayout = FlexboxLayout(context, null)
                val zodiacRelationshipList = card.inner_sort
                // inner_sort decides the chip order; keys other than the three handled here leave
                // view null and add nothing. The continue statements in the branches skip to the
                // next key, not to the next section.
                for (key in zodiacRelationshipList) {
                    var view: TextView? = null
                    when (key) {
                        "zodiac" -> {
                            val zi = user.zodiac_index
                            // Only zodiac_index 0 through 11 is rendered; any other value skips
                            // the chip.
                            if (zi < 0 || zi > 11) {
                                view = null
                            } else {
                                val flexboxParams = FlexboxLayout.LayoutParams(-2, -2)
                                flexboxParams.marginEnd = s_2.h(10f)
                                flexboxParams.topMargin = s_2.h(8f)
                                // From the list returned for the index, element 0 is read as a
                                // drawable resource id for the icon and element 2 as the label
                                // text; the casts fail if those elements have other types.
                                val titleList = LogUtils.getTitleList(zi)
                                val s = titleList[0] as Int
                                val zodiacLeft: Drawable =
                                    AppHelper.getApplication().resources.getDrawable(s)
                                // Drawables passed to setCompoundDrawables need explicit bounds,
                                // here the icon's own size; without them the icon is not drawn.
                                zodiacLeft.setBounds(
                                    0,
                                    0,
                                    zodiacLeft.intrinsicWidth,
                                    zodiacLeft.intrinsicHeight
                                )
                                // Tinted white so the icon matches the white chip text.
                                zodiacLeft.setTint(Color.parseColor("#ffffff"))
                                view = TextView(context)
                                view.setTextSize(16f)
                                view.setTextColor(Color.WHITE)
                                view.setPadding(
                                    s_2.h(10f),
                                    s_2.h(3.5f),
                                    s_2.h(12f),
                                    s_2.h(3.5f)
                                )
                                view.setBackground(AppHelper.getApplication().getResources()
                                    .getDrawable(2131231849))
                                view.setIncludeFontPadding(false)
                                view.setCompoundDrawables(zodiacLeft, null, null, null)
                                view.setCompoundDrawablePadding(
                                    s_2.h(
                                        6f
                                    )
                                )
                                val zodiacText = titleList[2] as String
                                view.setText(zodiacText)
                                view.setLayoutParams(flexboxParams)
                            }
                        }

                        "relationship_global" -> {
                            // No relationship goal, or a null or empty translation, leaves the
                            // chip out.
                            if (user.relationship_goal == null) {
                                continue
                            }
                            val text: String? =
                                user.relationship_goal!!.translation

                            if (text.isNullOrEmpty()) {
                                continue
                            }

                            val translationKey =
                                user.relationship_goal!!.translation
                            val tempLayoutParams = FlexboxLayout.LayoutParams(-2, -2)
                            tempLayoutParams.marginEnd = s_2.h(10f)
                            tempLayoutParams.topMargin = s_2.h(8f)
                            val relationshipView = TextView(context)
                            relationshipView.setTextSize(16f)
                            relationshipView.setTextColor(Color.WHITE)
                            relationshipView.setPadding(
                                s_2.h(10f),
                                s_2.h(3.5f),
                                s_2.h(12f),
                                s_2.h(3.5f)
                            )
                            val mApplication = OfoApp.Companion.instance
                            relationshipView.setBackground(AppHelper.getApplication().getResources()
                                .getDrawable(2131231849))
                            relationshipView.setIncludeFontPadding(false)
                            relationshipView.setText(translationKey)
                            relationshipView.setLayoutParams(tempLayoutParams)
                            view = relationshipView
                        }

                        "position" -> {
                            val posInfo = user.countryCityLookText
                            // The location chip needs non-empty countryCityLookText and is left
                            // out whenever tag is non-empty, even when the text exists.
                            if (posInfo.length <= 0 || !tag.isNullOrEmpty()) {
                                continue
                            }
                            val locationParams = FlexboxLayout.LayoutParams(-2, -2)
                            locationParams.marginEnd = s_2.h(10f)
                            locationParams.topMargin = s_2.h(8f)
                            val appContext = OfoApp.Companion.instance
                            val locationDrawable: Drawable =
                                AppHelper.getApplication().getResources()
                                    .getDrawable(2131689814)
                            locationDrawable.setBounds(
                                0,
                                0,
                                locationDrawable.intrinsicWidth,
                                locationDrawable.intrinsicHeight
                            )
                            val locationView = TextView(context)
                            locationView.setTextSize(16f)
                            locationView.setTextColor(Color.WHITE)
                            locationView.setPadding(
                                s_2.h(10f),
                                s_2.h(3.5f),
                                s_2.h(12f),
                                s_2.h(3.5f)
                            )
                            locationView.setBackground(AppHelper.getApplication().getResources()
                                .getDrawable(2131231849))
                            locationView.setIncludeFontPadding(false)
                            locationView.setCompoundDrawables(
                                locationDrawable,
                                null,
                                null,
                                null
                            )
                            locationView.setCompoundDrawablePadding(
                                s_2.h(
                                    6f
                                )
                            )
                            locationView.setText(posInfo)
                            locationView.setLayoutParams(locationParams)
                            view = locationView
                        }
                    }
                    if (view != null) {
                        flexboxLayout.addView(view)
                    }
                }
                flexboxLayout.setFlexWrap(1)
                flexboxLayout.setJustifyContent(0)
                dynamicInfoLayout.addView(flexboxLayout)
            }

            if (card is HomeCardInterestBean) {
                // A null or empty tag list skips the whole interest section; this continue targets
                // the section loop, so rendering moves on to the next section.
                if (user.tags == null) {
                    continue
                }
                val interests: List<TagItem> = user.tags!!
                if (interests.isEmpty()) {
                    continue
                }
                val tags: List<TagItem> = user.tags!!
                val interestBean: HomeCardInterestBean =
                    card as HomeCardInterestBean
                val lineCount: Int = interestBean.max_line
                val isAll: Boolean = interestBean.all
                val isSame: Boolean = interestBean.same
                val interestRecycle =
                    MaxLimitRecyclerView(context)
                val manager: NoScrollFlexboxLayout =
                    NoScrollFlexboxLayout(
                        context
                    )
                manager.flexDirection = FlexDirection.ROW
                manager.flexWrap = FlexWrap.WRAP
                manager.justifyContent = JustifyContent.FLEX_START
                interestRecycle.setLayoutManager(manager)
                // A new adapter is made for each interest row and handed back to the caller,
                // so the result is the most recently rendered interest list. The
                // !! below depends on this assignment.
                interestAdapter =
                    FamilyMultiTypeAdapter(3)
                interestRecycle.setAdapter(interestAdapter)
                val myTags: MutableList<TagItem> =
                    ArrayList()
                // Inside this loop tag is the TagItem, shadowing the tag parameter.
                for (tag in tags) {
                    var isMy = false
                    // A tag counts as shared when it equals, by ==, any tag of
                    // LoginModel.currentUser; with no current tags nothing is shared.
                    val currentTags = LoginModel.currentUser.tags
                    if (currentTags != null) {
                        for (tag1 in currentTags) {
                            if (tag1 == tag) {
                                isMy = true
                            }
                        }
                    }
                    // all keeps every tag: shared ones are inserted at the front and marked
                    // isSameTome, the rest are appended, so tags A, B, C with A and C shared
                    // become C, A, B. New TagItems carry only tag_name and the mark, so other
                    // fields take their defaults.
                    if (isAll) {
                        if (isMy) {
                            myTags.add(
                                0,
                                TagItem(tag_name = tag.tag_name, isSameTome = true)
                            )
                        } else {
                            myTags.add(
                                TagItem(tag_name = tag.tag_name)
                            )
                        }
                    } else {
                        // Without all, same keeps only the shared tags, marked, and otherwise only
                        // the unshared ones are kept.
                        if (isSame) {
                            if (isMy) {
                                myTags.add(
                                    TagItem(
                                        tag_name = tag.tag_name,
                                        isSameTome = true
                                    )
                                )
                            }
                        } else {
                            if (!isMy) {
                                myTags.add(
                                    TagItem(
                                        tag_name = tag.tag_name
                                    )
                                )
                            }
                        }
                    }
                }
                interestAdapter!!.B(myTags)

                // The single-text layout is inflated only to measure one line of chip text;
                // measure(0, 0) passes unspecified specs, giving the text's natural height.
                val view = SingleTextBinding.inflate(inflater)
                val tvTemp: TextView = view.textView
                tvTemp.setText("text")
                tvTemp.measure(0, 0)
                interestRecycle.setLayoutParams(
                    LinearLayout.LayoutParams(
                        -1,
                        -2
                    )
                )
                // Max height is lineCount rows of one measured line plus 8dp; for example a 48 px
                // line, 8dp as 24 px and max_line 2 give (48 + 24) * 2 = 144 px as the list's
                // height limit.
                interestRecycle.setMaxHeight((tvTemp.getMeasuredHeight() + DensityUtils.dp2px(AppHelper.getApplication(), 8f)) * lineCount)
                dynamicInfoLayout.addView(interestRecycle)
            }
        }
    }
    return interestAdapter
}
