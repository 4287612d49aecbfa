package com.sylabex.ofo.business.home.adapter

import card.CardItem
import router.AppRouter

class CardActionListener(private val item: CardItem, private val kind: Int) : android.view.View.OnClickListener {

    override
    fun onClick(v: android.view.View?) {
        var userInfo = item
        var typeV4 : Int = kind
        // Kind 0 follows the picture-fix router. Every other value opens the party room for
        // new_party.
        when (typeV4) {
            0 -> {
                // A failed cast or parse drops to the catch, which opens the personal page.
                try {
                    val picturesAbnormal = (userInfo as com.sylabex.ofo.business.login.entity.UserInfo).picturesAbnormal
                    val parse = android.net.Uri.parse(picturesAbnormal?.router)
                    // /user/personal is sent to /home/personal and tracked. Other routes open as
                    // given.
                    if (parse.path != null && parse.path == "/user/personal") {
                        com.sylabex.ofo.business.profile.ProfileActivity.defaultSource = "home"
                        AppRouter.build("/home/personal").A(null)
                        val gaEvent = com.sylabex.ofo.business.analyse.GAEvent("click")
                        gaEvent.putString("page_name", "home")
                        gaEvent.putString("page_element",
                            if ((item as com.sylabex.ofo.business.login.entity.UserInfo).picturesAbnormal?.is_no_face == true) "lack_face_photo" else "lack_photo"
                        )
                        gaEvent.putString("campaign", "social")
                        gaEvent.track()
                    } else {
                        AppRouter.build(parse.toString()).A(null)
                    }
                } catch (e: Exception) {
                    com.sylabex.ofo.business.profile.ProfileActivity.defaultSource = "home"
                    AppRouter.build("/home/personal").A(null)
                }
            }
            else -> {
                // There is no catch here, so item must be a UserInfo.
                val info = item as com.sylabex.ofo.business.login.entity.UserInfo
                AppRouter.build("/party/room").u("id", info.new_party).u("friend_uid", info.user_id).u("fromParam", "card_swipe_avatar").A(null)
            }
        }
    }
}
