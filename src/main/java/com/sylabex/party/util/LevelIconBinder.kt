package com.sylabex.party.util

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.view.LevelIconView

/** Puts a user's party level icon on a LevelIconView (hidden when the user has none). */
object LevelIconBinder {
    @JvmStatic
    fun bind(view: LevelIconView?, info: UserInfo?) {
        view?.setData(info)
    }

    @JvmStatic
    fun bindLevel(view: LevelIconView?, info: UserInfo?) = bind(view, info)
}
