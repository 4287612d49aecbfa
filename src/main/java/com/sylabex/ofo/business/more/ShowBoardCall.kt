/*
 * Posts a type 1 broadcast banner with fixed text and a fixed highlighted span rather than the
 * user's nickname. It uses a static image background instead of an animated one, and its text is
 * start-aligned with a horizontal margin. Only the left icon depends on the user, read from
 * LoginModel.currentUser.avatar at call time, and the result is returned unchanged.
 */
package com.sylabex.ofo.business.more

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

suspend fun showBoardCall() :IResult<Any>  {
    val api = RequestHelper.api.create(ChangeActivity.ChangeApi::class.java)

    // Apart from background, text, alignment and horizontal margin, this body matches the nickname
    // banner, including the right icon, the jump URL and the 6000 duration.
    return api.sendCommonBroadcast(
        mapOf(
            "type" to "1",      
            "bg" to mapOf(
                "file_id" to "498a439a-24f1-11f0-b4de-52540039fb6c",
                "type" to "image",
            ),
            "content" to mapOf(
                "color" to "#ffffffff",
                "text" to "用户nick彩票中了一百万",
                "text_size" to 14,
                "gravity" to "start",
                "width" to 190,
                "spans" to arrayOf(
                    mapOf(
                        "color" to "#FFFFC700",
                        "text" to "nick",
                    )
                ),
                "horizontal_margin" to 10,
                "vertical_margin" to 36
            ),
            "left_icon" to mapOf(
                "file_id" to LoginModel.currentUser.avatar,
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
