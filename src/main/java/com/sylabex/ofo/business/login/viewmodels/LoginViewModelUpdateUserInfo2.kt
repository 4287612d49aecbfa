package com.sylabex.ofo.business.login.viewmodels

import events.UpdatePhotoEvent
import android.net.Uri
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.ranking.ToastUtils
import io.rong.imkit.userinfo.RongUserInfoManager
import app.eventbus.e_2

class LoginViewModelUpdateUserInfo2(
    val map: Map<String, Any>,
    val model: LoginViewModel,
    val hasFirstPhoto: Boolean,
    val fromParty: Boolean,
    val isChangeFirstPhoto: Boolean,
    val genderIntercept: Boolean
) :
    (UserInfo) -> Unit {
    /**
     * Merges the reply into the cached current user, touching mostly the fields whose keys the
     * request map contained.
     */
    override fun invoke(it: UserInfo) {
        val loginType: String? = LoginModel.pendingLoginType
        val user: UserInfo = LoginModel.currentUser
        user.setFirst_photo_info(it.getFirst_photo_info())
        if (map.containsKey("prefer_distance")) {
            user.setPrefer_distance(it.getPrefer_distance())
        }
        if (map.containsKey("nickname")) {
            // Text fields store the value that was sent, while photos, covers and avatar come from
            // the server reply.
            user.setNickname(map.get("nickname").toString())
        }
        var shouldUpdateImUser: Boolean = false
        if (map.containsKey("birthdate")) {
            user.setBirthdate(map.get("birthdate").toString())
            user.setAge(it.getAge())
        }
        if (map.containsKey("gender")) {
            user.setGender(map.get("gender").toString())
        }
        if (map.containsKey("bio")) {
            user.setBio(map.get("bio").toString())
        }
        if (map.containsKey("tiktok_account")) {
            user.setTiktok_account(map.get("tiktok_account").toString())
        }
        if (map.containsKey("snapchat_account")) {
            user.setSnapchat_account(map.get("snapchat_account").toString())
        }
        if (map.containsKey("instagram_account")) {
            user.setInstagram_account(
                map.get("instagram_account").toString()
            )
        }
        if (map.containsKey("facebook_account")) {
            user.setFacebook_account(
                map.get("facebook_account").toString()
            )
        }
        if (map.containsKey("photos")) {
            val sizeBefore: Int = user.getPhotos().size
            val photos: List<String> = map.get("photos") as List<String>
            // The toast appears only when the list did not shrink, e.g. 3 photos before and 4
            // sent; going from 4 to 3 stays silent.
            if (sizeBefore <= photos.size) {
                ToastUtils.showToast("Upload photo success", 2131690913, 2)
            }
            user.setPhotos(it.getPhotos())
            // Photo changes must also reach the IM user cache below.
            shouldUpdateImUser = true
        }
        if (map.containsKey("cover_photos")) {
            ToastUtils.showToast("Update cover success", 2131690913, 2)
            user.setCoverPhotoList(it.getCoverPhotoList())
            shouldUpdateImUser = true
        }
        if (map.containsKey("prefer_age_range")) {
            user.setPrefer_age_range(
                map.get("prefer_age_range").toString()
            )
        }
        if (map.containsKey("prefer_meet")) {
            user.setPrefer_meet(map.get("prefer_meet").toString())
            val sharedMap: Map<*, *>? = OfoApp.sharedMap
            // Location data is sent only when the shared map has entries.
            if (sharedMap != null && !sharedMap.isEmpty()) {
                val json = JsonUtils.toJson2(OfoApp.sharedMap)
                model.updateLocByAf(json)
            }
        }
        if (hasFirstPhoto) {
            user.setHas_first_photo(it.getHas_first_photo())
        }
        // A null avatar in the reply keeps the cached one.
        if (it.getAvatar() != null) {
            user.setAvatar(it.getAvatar())
        }
        // Age is copied from the reply on every update, not only when birthdate was sent.
        user.setAge(it.getAge())
        if (fromParty) {
            user.setVirtual_user_info(it.getVirtual_user_info())
        }
        LoginModel.updateUserInfo(user)
        user.setChangeFirstPhoto(isChangeFirstPhoto)
        // Gender-intercept flows observe photoResult, and all others observe userInfoResult.
        if (genderIntercept) {
            model.photoResult.k(user)
        } else {
            model.userInfoResult.k(user)
        }
        if (shouldUpdateImUser) {
            e_2.b().e(UpdatePhotoEvent())
            val avatarUrl: String? = user.getAvatar()
            // A missing avatar becomes an empty Uri rather than null.
            val imUserInfo = io.rong.imlib.model.UserInfo(user.getGened_id(), user.getNickname(), Uri.parse(avatarUrl ?: ""))
            imUserInfo.setExtra(JsonUtils.toJson2(user))
            // Failures while refreshing the IM cache are swallowed, so they do not abort the
            // callback after the local update.
            try {
                RongUserInfoManager.getInstance().refreshUserInfoCache(imUserInfo)
            } catch (ignored: java.lang.Exception) {
            }
        }
    }
}
