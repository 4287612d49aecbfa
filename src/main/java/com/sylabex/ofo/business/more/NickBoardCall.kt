/*
 * Posts a type 1 broadcast banner whose text embeds the logged-in user's nickname. The nickname is
 * repeated as a colored span, the avatar is a round left icon, and fixed ids supply the animated
 * background and the square right icon. The body is built fresh from LoginModel.currentUser on
 * each call, so it reflects whoever is logged in at that moment, and the raw IResult is returned.
 */
package com.sylabex.ofo.business.more

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

suspend fun nickBoardCall(): IResult<Any> {
    val api = RequestHelper.api.create(ChangeActivity.ChangeApi::class.java)
    // Unlike the level banner, the content sets only a vertical margin and no horizontal one, and
    // there is no top icon.
    return api.sendCommonBroadcast(
        mapOf(
            "type" to "1",
            "bg" to mapOf(
                "file_id" to "1c0dc618-256d-11f0-b4de-52540039fb6c",
                "type" to "pag",
            ),
            "content" to mapOf(
                "color" to "#ffffffff",
                "text" to "用户" + com.sylabex.ofo.business.login.LoginModel.currentUser.nickname + "彩票中了一百万",
                "text_size" to 14,
                "gravity" to "center_horizontal",
                "width" to 190,
                "spans" to arrayOf(
                    mapOf(
                        "color" to "#FFFFC700",
                        "text" to com.sylabex.ofo.business.login.LoginModel.currentUser.nickname.toString(),
                    )
                ),
                "vertical_margin" to 36,
            ),
            "left_icon" to mapOf(
                "file_id" to com.sylabex.ofo.business.login.LoginModel.currentUser.avatar,
                "is_circle" to true,
                "width" to 32,
                "height" to 32,
                "horizontal_margin" to 25,
                "vertical_margin" to 28
            ),
            "right_icon" to mapOf(
                "file_id" to "8394705a-24f2-11f0-8e15-52540039fb6c",
                "is_circle" to false,
                "width" to 60,
                "height" to 60,
                "horizontal_margin" to 68,
                "vertical_margin" to 0
            ),
            "jump_url" to "http://h5.app.example/fruit-game/?immersion=1&source=game_hub",
            "duration" to 6000
        )
    )
}
