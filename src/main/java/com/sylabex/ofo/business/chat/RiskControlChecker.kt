package com.sylabex.ofo.business.chat

import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.network.api
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.MainScope

object RiskControlChecker {
  fun checkChatText(
    text: String,
    scene: RiskControlManager.RiskScene,
    entityId: String,
    callback: (Boolean) -> Unit,
    errorAction: (LitNetError) -> Unit,
  ) {
    // The scene goes out by enum name, so renaming a constant changes the request.
    val params = mapOf(
      "text" to text,
      "attr" to mapOf(
        "scene" to scene.name,
        "entity_id" to entityId,
      ),
    )
    // The answer comes on the main thread: the callers send (and clear the input) from it.
    RequestHelper.request(MainScope(), { api.create(RiskControlApi::class.java).checkText(params) }, {
      // Only exactly "success" counts as passed.
      callback(it == "success")
    }) {
      errorAction(it)
    }
  }
}
