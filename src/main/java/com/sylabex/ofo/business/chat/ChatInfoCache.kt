/*
 * Keeps Family and UserInfo objects in two in-memory maps and backs them with JSON strings in the
 * default MMKV store, keyed by the raw group id or user id. Reads check the map first, then fall
 * back to MMKV and fill the map on a hit. Writes update both layers and, for family and
 * group-member data, also push the values into Rong's group caches when those differ. Group ids
 * and user ids share one key space in the same MMKV instance.
 */
package com.sylabex.ofo.business.chat

import android.net.Uri
import android.text.TextUtils
import com.sylabex.family.Family
import com.sylabex.family.FamilyGroupInfo
import com.sylabex.ofo.business.BusinessUtils
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.gson
import com.sylabex.ofo.util.toJson2
import com.tencent.mmkv.MMKV
import events.EventHub
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imlib.model.Group
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ChatInfoCache {
    val familyCache = LinkedHashMap<String, Family>()
    val userInfoCache = LinkedHashMap<String, UserInfo>()

    /**
     * by lazy defers creating the MMKV instance until first use, and Kotlin's default lazy
     * initializes it only once.
     */
    val kvStore: MMKV by lazy {
        MMKV.defaultMMKV()
    }

    fun getFamily(groupId: String): Family? {
        if (familyCache.containsKey(groupId)) {
            return familyCache[groupId]
        } else {
            // A missing key yields the "" default, which returns null without adding to the map,
            // so every later lookup of that id reads MMKV again.
            val value = kvStore.getString(groupId, "")
            if (value.isNullOrEmpty()) {
                return null
            } else {
                val m = gson.fromJson(value, Family::class.java)
                familyCache[groupId] = m
                return m
            }
        }
    }

    fun getUserInfo(id: String): UserInfo? {
        if (userInfoCache.containsKey(id)) {
            return userInfoCache[id]
        } else {
            val value = kvStore.getString(id, "")
            if (value.isNullOrEmpty()) {
                return null
            } else {
                val m = gson.fromJson(value, UserInfo::class.java)
                userInfoCache[id] = m
                return m
            }
        }
    }

    fun cacheUserInfo(userInfo: UserInfo, id: String) {
        // The official account is stored with a fixed marker value
        val info = if (id == "100001") {
            // data class copy gives a new object, so the caller's userInfo keeps its avatar, while
            // both the map and MMKV store the replaced one.
            userInfo.copy(avatar = "official_account")
        } else {
            userInfo
        }
        userInfoCache[id] = info
        kvStore.putString(id, info.toJson2())
    }

    fun cacheFamilyInfo(groupId: String, familyInfo: FamilyGroupInfo?) {
        // Nothing is cached when either the wrapper or its familyInfo is null.
        if (familyInfo?.familyInfo == null) return
        familyCache[groupId] = familyInfo.familyInfo!!
        kvStore.putString(groupId, familyInfo.familyInfo!!.toJson2())
        // 缓存融云
        val group = Group(groupId, familyInfo.familyInfo?.name, Uri.parse(familyInfo.familyInfo?.cover))
        val cacheGroup = RongUserInfoManager.getInstance().getGroupInfo(groupId)
        // Rong's cache is refreshed only when it has no entry or when the name or portrait string
        // differs, which avoids refreshing on unchanged data.
        if (cacheGroup == null || !TextUtils.equals(cacheGroup.name, group.name)
                || !TextUtils.equals(cacheGroup.portraitUri.toString(), group.portraitUri.toString())) {
            RongUserInfoManager.getInstance().refreshGroupInfoCache(group)
        }
    }

    fun cacheGroupUserInfo(userInfo: UserInfo, groupId: String, userId: String) {
        // An entry without an avatar is skipped entirely: no map, MMKV or Rong update.
        if (userInfo.avatar.isNullOrEmpty()) return
        userInfoCache[userId] = userInfo
        val name = userInfo.nickname
        // The same JSON string is stored in MMKV and sent as the Rong extra, so comparing extras
        // below detects a change in any serialized field.
        val extra = userInfo.toJson2()
        kvStore.putString(userId, extra)
        // 缓存融云
        val groupUserInfo = GroupUserInfo(groupId, userId, name, extra)
        val cacheGroupUserInfo = RongUserInfoManager.getInstance().getGroupUserInfo(groupId, userId)
        if (cacheGroupUserInfo == null || !TextUtils.equals(cacheGroupUserInfo.nickname, groupUserInfo.nickname)
                || !TextUtils.equals(cacheGroupUserInfo.extra, groupUserInfo.extra)) {
            RongUserInfoManager.getInstance().refreshGroupUserInfoCache(groupUserInfo)
        }
    }

    /**
     * An empty list returns at once. If the current user's id is in the list, an event is posted
     * instead of requesting that id; empty ids are dropped, and duplicates are kept. For example,
     * ["a", "", me] posts the event and requests ["a"].
     */
    fun refreshUserInfos(genedIds: ArrayList<String>) {
        if (genedIds.isEmpty()) return

        if (genedIds.contains(LoginModel.currentUser.gened_id)) {
            EventHub.instance().post(BusinessUtils())
        }
        val requestGenedIds = arrayListOf<String>()
        genedIds.forEach {
            if (it.isNotEmpty() && it != LoginModel.currentUser.gened_id) {
                requestGenedIds.add(it)
            }
        }
        // The request runs in GlobalScope, not tied to any lifecycle, and is launched even if
        // every id was filtered out.
        GlobalScope.launch {
            refreshUserInfoByenedId(requestGenedIds)
        }
    }
}
