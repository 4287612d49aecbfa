/*
 * Merges a successful profile update into the locally held current user: keys present in the
 * request map pick which fields change, taking some values from the request and others from the
 * server reply. It then stores the user, posts it to one of two LiveData results, and, when photos
 * or covers changed, broadcasts a photo event and refreshes the chat user cache.
 */
package com.sylabex.ofo.business.login.viewmodels

import events.UpdatePhotoEvent
import android.net.Uri
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.ranking.ToastUtils
import io.rong.imkit.userinfo.RongUserInfoManager
import org.greenrobot.eventbus.EventBus

/**
 * Invoked as a success callback with the server's UserInfo; map is the request that was sent, so
 * its keys mark what changed.
 */
class UpdatedUserInfoMerger(
    val map: Map<String, Any>,
    val model: LoginViewModel,
    val hasFirstPhoto: Boolean,
    val fromParty: Boolean,
    val isChangeFirstPhoto: Boolean,
    val genderIntercept: Boolean
) :
    (UserInfo) -> Unit {
    override fun invoke(it: UserInfo) {
        val loginType: String? = LoginModel.pendingLoginType
        val user: UserInfo = LoginModel.currentUser
        // The first-photo info is always copied from the reply, whatever keys the request had.
        user.first_photo_info = it.first_photo_info
        if (map.containsKey("prefer_distance")) {
            user.prefer_distance = it.prefer_distance
        }
        if (map.containsKey("nickname")) {
            user.nickname = map.get("nickname").toString()
        }
        var shouldUpdateImUser: Boolean = false
        if (map.containsKey("birthdate")) {
            user.birthdate = map.get("birthdate").toString()
            user.age = it.age
        }
        if (map.containsKey("gender")) {
            user.gender = map.get("gender").toString()
        }
        if (map.containsKey("bio")) {
            user.bio = map.get("bio").toString()
        }
        if (map.containsKey("tiktok_account")) {
            user.tiktok_account = map.get("tiktok_account").toString()
        }
        if (map.containsKey("snapchat_account")) {
            user.snapchat_account = map.get("snapchat_account").toString()
        }
        if (map.containsKey("instagram_account")) {
            user.instagram_account = map.get("instagram_account").toString()
        }
        if (map.containsKey("facebook_account")) {
            user.facebook_account = map.get("facebook_account").toString()
        }
        if (map.containsKey("photos")) {
            val sizeBefore: Int = user.photos.size
            val photos: List<String> = map.get("photos") as List<String>
            // Toasts only when the new list is not shorter: 3 stored and 4 sent shows it, 4 stored
            // and 3 sent does not.
            if (sizeBefore <= photos.size) {
                ToastUtils.showToast("Upload photo success", 2131690913, 2)
            }
            // The stored list comes from the reply, not from the request map.
            user.photos = it.photos
            shouldUpdateImUser = true
        }
        if (map.containsKey("cover_photos")) {
            ToastUtils.showToast("Update cover success", 2131690913, 2)
            user.coverPhotoList = it.coverPhotoList
            shouldUpdateImUser = true
        }
        if (map.containsKey("prefer_age_range")) {
            user.prefer_age_range = map.get("prefer_age_range").toString()
        }
        if (map.containsKey("prefer_meet")) {
            user.prefer_meet = map.get("prefer_meet").toString()
            val sharedMap: Map<*, *>? = OfoApp.sharedMap
            // The location update is sent only when the shared map holds entries.
            if (sharedMap != null && !sharedMap.isEmpty()) {
                val json = JsonUtils.toJson2(OfoApp.sharedMap)
                model.updateLocByAf(json)
            }
        }
        if (hasFirstPhoto) {
            user.has_first_photo = it.has_first_photo
        }
        if (it.avatar != null) {
            user.avatar = it.avatar
        }
        // Age is overwritten from the reply even when no birthdate was sent.
        user.age = it.age
        if (fromParty) {
            user.virtual_user_info = it.virtual_user_info
        }
        LoginModel.updateUserInfo(user)
        // The flag is set after storing and before posting, so observers of the posted user see
        // it.
        user.isChangeFirstPhoto = isChangeFirstPhoto
        if (genderIntercept) {
            model.photoResult.postValue(user)
        } else {
            model.userInfoResult.postValue(user)
        }
        if (shouldUpdateImUser) {
            EventBus.getDefault().post(UpdatePhotoEvent())
            val avatarUrl: String? = user.avatar
            // A missing avatar becomes an empty URI string.
            val imUserInfo = io.rong.imlib.model.UserInfo(user.gened_id, user.nickname, Uri.parse(avatarUrl ?: ""))
            imUserInfo.setExtra(JsonUtils.toJson2(user))
            // Any exception from the cache refresh is swallowed, so the update above still stands.
            try {
                RongUserInfoManager.getInstance().refreshUserInfoCache(imUserInfo)
            } catch (ignored: java.lang.Exception) {
            }
        }
    }
}
