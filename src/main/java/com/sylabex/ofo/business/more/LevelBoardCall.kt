/*
 * Posts a type 2 broadcast banner whose animated background comes from a caller-supplied map and
 * cycles through eight entries across calls. The caller owns the counter in the IntRef, so
 * repeated calls with the same IntRef walk the sequence and also alternate the right icon.
 */
package com.sylabex.ofo.business.more

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import kotlin.jvm.internal.Ref

/**
 * level should hold keys 1 to 8; a missing key puts a null file_id into the body instead of
 * failing.
 */
suspend fun levelBoardCall(level: Map<Int, String>, i: Ref.IntRef): IResult<Any> {
    val api = RequestHelper.api.create(ChangeActivity.ChangeApi::class.java)
    // The counter is read, then incremented. Element 0 gives key 1 and leaves 1; element 7 gives
    // key 8 and leaves 8; element 8 wraps back to key 1.
    val resId = level.get(((i.element++ % 8) + 1) )

    // The right icon is chosen after the increment. From element 0 the counter becomes 1, which is
    // odd, so the fixed icon is used; the next call leaves 2, which is even, so the user's avatar
    // is used. The nickname fills both the text and the colored span.
    return api.sendCommonBroadcast(
        mapOf(
            "type" to "2",
            "bg" to mapOf(
                "file_id" to resId,
                "type" to "pag",
            ),

            "content" to mapOf(
                "color" to "#ffffffff",
                "text" to "用户" + com.sylabex.ofo.business.login.LoginModel.currentUser.nickname + "彩票中了一百万",
                "text_size" to 15,
                "gravity" to "center_horizontal",
                "width" to 190,
                "spans" to arrayOf(
                    mapOf(
                        "color" to "#FFFFC700",
                        "text" to com.sylabex.ofo.business.login.LoginModel.currentUser.nickname.toString(),
                    )
                ),
                "vertical_margin" to 75,
                "horizontal_margin" to 111

            ),
            "left_icon" to mapOf(
                "file_id" to com.sylabex.ofo.business.login.LoginModel.currentUser.avatar,
                "is_circle" to true,
                "width" to 30,
                "height" to 30,
                "horizontal_margin" to 35,
                "vertical_margin" to 70
            ),
            "right_icon" to mapOf(
                "file_id" to (if (i.element % 2 == 0) com.sylabex.ofo.business.login.LoginModel.currentUser.avatar else "cf8c66ac-4117-11f0-94b4-52540039fb6c"),
                "is_circle" to true,
                "width" to 30,
                "height" to 30,
                "horizontal_margin" to 70,
                "vertical_margin" to 70
            ),
            "top_icon" to mapOf(
                "file_id" to "cf8c66ac-4117-11f0-94b4-52540039fb6c",
                "is_circle" to false,
                "width" to 28,
                "height" to 28,
                "horizontal_margin" to 54,
                "vertical_margin" to 71
            ),
            "jump_url" to "http://h5.app.example/fruit-game/?immersion=1&source=game_hub",
            "duration" to 6000
        )
    )
}
