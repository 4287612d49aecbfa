package androidx.emoji2.text

import com.sylabex.ofo.business.home.request.FriendRequestCache
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.util.PopupQueue

/**
 * Jobs posted to run later; [kind] picks the job.
 * - 3: the home page's idle timer (FriendRequestCache.startIdleTimer, in_app_message.idle_seconds)
 *   ran out: the newest pending friend request comes up again as the in-app friend-request banner,
 *   as a "friends_application" push shows it. Nothing shows while no request is pending.
 */
class DeferredJob(@JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val user = FriendRequestCache.pendingUsers.firstOrNull() ?: return
                val message = FirebaseMsgBean(
                    applicant_user_id = user.user_id,
                    friend_nickname = user.nickname ?: "",
                    friend_age = user.age.toString(),
                    friend_country = user.country ?: "",
                    friend_country_name = user.country_name ?: "",
                    friend_photo = user.avatar,
                    friend_gened_id = user.gened_id,
                    type = "friends_application",
                    localPhotos = user.photos,
                )
                PopupQueue.enqueue(message, null)
            }
        }
    }
}
