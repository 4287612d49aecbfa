/*
 * A profile-page view model for a party user, in which each public method sends one PartyApi call
 * through request or requestSingle and passes the response to k on a MutableLiveData field that
 * screens observe. Two methods keep extra state between calls. cpGiftPage is the page cursor for
 * the couple gift wall, and getPartyUserTitleList moves a pinned top title to the head of page 1.
 * getUserInfo also copies selected fields into LoginModel's current user when the loaded profile
 * is the logged-in user's. The file-based cover upload compresses the image, builds a multipart
 * part and records an analytics event before it calls the service.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.k
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.context.AppHelper
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.NetworkUtils
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.entity.UploadCoverPhotoResult
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.AllGiftResp
import com.sylabex.party.entity.HostEntryInfo
import com.sylabex.party.entity.MemberBadgeInfo
import com.sylabex.party.entity.PartyContributorList
import com.sylabex.party.entity.ReceivedGiftResp
import com.sylabex.party.entity.VCountryInfo
import com.sylabex.third.luban.ImageCompressor
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The PartyApi passed to the constructor is the only service this class uses; no method caches
 * responses, so each call goes back to the service.
 */
class PartyUserDetailModel(val service:PartyApi):LitViewModel() {

    val userInfoLiveData = MutableLiveData<UserInfo>()
    val otherUserInfoLiveData = MutableLiveData<PartyContributorList>()
    val followResultLiveData = MutableLiveData<UserInfo>()
    /**
     * Pairs the returned group id with the isInsertLocalMessage flag given to getGroupId, which is
     * carried through unchanged so the observer receives both together.
     */
    val groupIdLiveData = MutableLiveData<Pair<String, Boolean>>()  //code to groupId
    val coverPhotoLiveData = MutableLiveData<UploadCoverPhotoResult>() //封面照返回
    val giftReceivedLiveData = MutableLiveData<ReceivedGiftResp>() // 特殊礼物到达级别
    val allGiftsLiveData = MutableLiveData<AllGiftResp>() //查看全部礼物墙
    /**
     * Holds a ListResult built from the caller's loadMore flag, the server's hasNext value and the
     * gift list.
     */
    val allCpGiftsLiveData = MutableLiveData<ListResult<Any>>() //查看全部情侣礼物
    val hostPartyLiveData = MutableLiveData<HostEntryInfo>()
    val vCountriesLiveData = MutableLiveData<List<VCountryInfo>>()
    val updateVCountryLiveData = MutableLiveData<Any>()
    val deleteCoverPhotoLiveData = MutableLiveData<Any>() //删除封面照回调
    val unlockCoverPhotoLiveData = MutableLiveData<Any>() //解锁封面照回调



    // 勋章墙
    val medalsListLiveData = MutableLiveData<List<MemberBadgeInfo>>() // 所有勋章列表回调
    val currentMedalsLiveData = MutableLiveData<Any>() // 佩戴勋章回传结果

    // 称号列表
    val partyUserTitleListLiveData = MutableLiveData<ListResult<Any>>()
    // 设置称号排序
    val titleOrderLiveData = MutableLiveData<Any>()

    /** getVCountries under the name the country dialog reloads it by. */
    fun loadVCountries() = getVCountries()

    /**
     * loadVCountries above simply delegates here, so both names reach the same call and the same
     * LiveData.
     */
    fun getVCountries() {
        request({service.getVCountries()},{
            vCountriesLiveData.k(it)
        }, null)
    }

    // 重新排序
    fun setTitleOrder(map : HashMap<String, Any>) {
        request({ service.setTitleOrder(map) }, { titleOrderLiveData.k(it) }, null)
    }

    // 佩戴勋章
    fun updateCurrentMedals(map : Map<String, Any>) {
        request({ service.updateCurrentMedals(map) }, {
            currentMedalsLiveData.k(it)
        }, null)
    }
    /**
     * The map is forwarded as given, and the raw result is handed to k untyped.
     */
    fun updateVCountry(map: Map<String, String>) {
        request({service.updateVCountry(map)},{ updateVCountryLiveData.k(it) }, null)
    }

    fun getHostParty(id:String) {
        request({ service.getHomePartyInfo(id) }, { hostPartyLiveData.k(it) }, null)
    }

    /**
     * Picks follow or unfollow from the flag, and both calls send "homepage" as the source. On
     * success it changes followed on the caller's own UserInfo object and passes that same
     * instance to k, so anyone holding the object sees the new state.
     */
    fun followUser(info: UserInfo,follow:Boolean) {
        requestSingle(block = {
            if (follow) service.followVirtualUser(info.virtual_uid,"homepage") else service.unfollowVirtualUser(info.virtual_uid,"homepage")
        }, resultBlock = {
            // 更新结果
            info.followed = follow
            followResultLiveData.k(info)

        })
    }

    /**
     * 获取礼物墙
     */
    fun getAllGifts(targetUserId:String) {
        request({ service.getReceivedGiftsWall(targetUserId) }, { allGiftsLiveData.k(it) }, null)
    }

    /**
     * 获取特殊礼物级别
     */
    fun getGiftReceived(targetUserId:String){
        request({ service.queryReceivedGiftLevel(targetUserId) }, { giftReceivedLiveData.k(it) }, null)
    }


    /**
     * The next page to request, counting from 1. It is reset only when loadMore is false and
     * advanced only in the success block, so a failed request leaves the cursor where it was.
     */
    var cpGiftPage = 1;

    fun getAllCpGifts(targetUserId:String, loadMore: Boolean) {
        if (!loadMore) {
            cpGiftPage = 1;
        }
        // Pages hold 50 items. For example, a first load requests page 1 and moves the cursor to
        // 2, and a later loadMore call then requests page 2.
        request({ service.getCpGiftWall(targetUserId, cpGiftPage, 50) }, {
            // 返回
            val giftList = it.gifts ?: ArrayList()
            allCpGiftsLiveData.k(ListResult<Any>(loadMore, it.hasNext, giftList))
            cpGiftPage++
        }, null)
    }

    fun getGroupId(other_virtual_uid: String, isInsertLocalMessage: Boolean) {
        request({ service.getGroupId(other_virtual_uid) }, {
            groupIdLiveData.k(Pair(it, isInsertLocalMessage))
        }, null)
    }

    //更新cover解锁照
    fun updateCoverPhoto(uri: Uri, index: Int) {
        // Set inside the request block once the multipart body exists, so it stays 0 if
        // compression or reading fails first.
        var pictureSize = 0f
        request({
            try {
                // 压缩图片后读取字节上传
                val compressor = ImageCompressor.with(AppHelper.getApplication())
                compressor.load(uri.path)
                compressor.enabled = true
                // Only the first file returned by compress() is read and uploaded.
                val bytes = FileIOUtils.readFile2BytesByStream(compressor.compress()[0])
                val mediaType = "multipart/form-data".toMediaType()
                // The bytes are forced non-null with !!, so this line throws if the file could not
                // be read.
                val requestBody = RequestBody.create(mediaType, bytes!!)
                // Sent as the form field "image", with the URI path as the file name.
                val multipartBody = MultipartBody.Part.createFormData("image", uri.path, requestBody)
                // The size is in kilobytes. For example, a 204800-byte body gives 200.0.
                pictureSize = multipartBody.body.contentLength() / 1024f
                GAEvent("picture").apply {
                    putString("action", "start_load")
                    putString("type", NetworkUtils.getNetworkType().name)
                    putFloat("picture_sizes", pictureSize)
                    putString("campaign", "update_cover_photo")
                }.track()
                service.uploadCoverPhotoFile(multipartBody,index)
            } catch (e: IOException) {
                // Replaces any IOException from reading or compressing with a RuntimeException
                // carrying only the message "file error". The original exception is not attached
                // as a cause.
                throw RuntimeException("file error")
            }
        }, {
            coverPhotoLiveData.k(it)
        }, null)
    }

    //返回的fileId 更新cover解锁照
    fun updateCoverPhoto(fileid: String, index: Int) {
        request({ service.uploadCoverPhoto(fileid,index) }, {
            coverPhotoLiveData.k(it)
        }, null)
    }

    fun deleteCoverPhoto(map: HashMap<String, Any>) {
        request({ service.deleteCoverPhoto(map) }, {
            deleteCoverPhotoLiveData.k(it)
        }, null)
    }

    fun unlockCoverPhoto(map: HashMap<String, String>) {
        request({ service.unlockCoverPhoto(map) }, {
            unlockCoverPhotoLiveData.k(it)
        }, null)
    }

    fun getOtherUserInfo(userId: String) {
        request({ service.getUserOtherInfo(userId) }, { otherUserInfoLiveData.k(it) }, null)
    }

    /**
     * The second argument to getUserInfo is always null here, and source defaults to "homepage".
     */
    fun getUserInfo(userId: String, source: String = "homepage") {
        // 获取用户信息
        request({ service.getUserInfo(userId, null, source) }, {
            userInfoLiveData.k(it)

            // 用户基本资料信息更新
            if (LoginModel.getCurrentUser().virtual_uid == it.virtual_uid) {
                // Mutates the object returned by getCurrentUser and then saves it, so fields that
                // are not listed here keep their local values.
                val user = LoginModel.getCurrentUser().apply {
                    bio = it.bio
                    bio_with_extra = it.bio_with_extra
                    extra_bio_info = it.extra_bio_info
                    // 社交信息和财富信息字段更新
                    social_info = it.social_info
                    wealth_info = it.wealth_info
                    // The cover photos too: the editor's next cover goes after them.
                    coverPhotoList = it.coverPhotoList
                    // Her frame too: her own seat in a room draws it from here.
                    frame = it.frame
                }
                LoginModel.updateUserInfo(user)
            }
        }, null)
    }

    fun getPartyUserTitleList(pageNum: Int, targetVirtualUserId: String, includeExpired: Boolean, topTitleId: String) {
        // The page number and the page size of 50 are sent as strings.
        request({service.getTitleList(includeExpired,targetVirtualUserId,pageNum.toString(),"50",topTitleId)},{
            val topList = it.top_title_info
            if (topList != null){
                // When a top title exists, any matching r_id is removed and the top title is
                // inserted at index 0 on page 1 only, so it leads the accumulated list once.
                val titleList = it.title_info_list.filter { li ->
                    li.r_id != topList.r_id
                }.toMutableList()
                if (pageNum == 1) {
                    // hasMore is computed from the raw server list before the top title is
                    // filtered out. For example, 50 items including the top title become 49 plus
                    // the top title reinserted, which still gives hasMore as true.
                    val hasMore = it.title_info_list.size == 50
                    titleList.add(0,topList)
                    // Page 1 is sent with a loadMore flag of false, and later pages are sent with
                    // true.
                    partyUserTitleListLiveData.k(ListResult<Any>(false, hasMore, titleList))
                } else {
                    val hasMore = it.title_info_list.size == 50
                    partyUserTitleListLiveData.k(ListResult<Any>(true, hasMore, titleList))
                }
            }else{
                // Without a top title, the server's list is passed on unfiltered.
                if (pageNum == 1) {
                    val hasMore = it.title_info_list.size == 50
                    partyUserTitleListLiveData.k(ListResult<Any>(false, hasMore, it.title_info_list))
                } else {
                    val hasMore = it.title_info_list.size == 50
                    partyUserTitleListLiveData.k(ListResult<Any>(true, hasMore, it.title_info_list))
                }
            }
        }, null)
    }

    /**
     * 获取所有勋章列表
     **/
    fun getMedalsList() {
        // Fetches every medal with no paging and passes the list to medalsListLiveData.
        request({ service.getMedalsList() }, {
            medalsListLiveData.k(it)
        }, null)
    }
}
