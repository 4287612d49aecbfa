/*
 * Backs the phone login, sign-up and profile screens: most methods start a request through the
 * inherited request helpers and deliver the outcome to one of the LiveData fields that screens
 * observe. Phone login needs two calls in order: getSmsCode stores the zone and phone in
 * LoginModel, and login reads them back from there. Several success paths also write into
 * LoginModel.currentUser before posting, so the shared stored user and the posted value change
 * together. Uploads and profile updates hand their replies to separate handler objects, most of
 * which are given this model.
 */
package com.sylabex.ofo.business.login.viewmodels

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.entity.BeLikedCount
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.PetInfo
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.vm.LitViewModel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The service is called directly only by the pet, like-count, SMS, user-info and login methods;
 * the other requests go through package-level functions.
 */
class LoginViewModel(val userService: OfoApiService) : LitViewModel() {
    val smsSent = MutableLiveData<Boolean>()
    val loginResult = MutableLiveData<UserInfo?>()
    val userInfoResult = MutableLiveData<UserInfo>()
    val picResult = MutableLiveData<UploadPicResult>()
    val reportResult = MutableLiveData<List<ReportImageInfo>>()
    val multiPicResult = MutableLiveData<Boolean>()
    val _personalDataResult = MutableLiveData<Int>()
    /**
     * This is the same object as _personalDataResult, so observers of either see the same values.
     */
    val personalDataResult: MutableLiveData<Int> = _personalDataResult
    val beLikedCountResult = MutableLiveData<BeLikedCount>()
    val petResult = MutableLiveData<PetInfo>()
    val photoResult = MutableLiveData<UserInfo>()
    /** The phone-login screens read the request errors of this model under this name. */
    val loginError get() = error

    fun updatePersonalDataCompleteness(completeness: Int) {
        // The two-argument call resolves to the package-level function, because this member takes
        // only the Int.
        this.requestSingle(block = { updatePersonalDataCompleteness(this, completeness) })
    }

    // The result, or the failure with the slot index in errorType, is posted to picResult.
    fun updatePic(
        fileid: String,
        source: String,
        pictureSize: Float,
        index: Int = -1,
        isHead: Boolean = false,
        settingPicForever: Boolean = false,
        isGenderSecondCheck: Boolean = false,
        pickFrom: String = ""
    ) {
        // Only fileid, source and isHead reach the request; the size, pickFrom and slot index go
        // to the success handler, and the gender flag goes to the error handler.
        this.requestWithResult(
            { updatePic(this, fileid, source, isHead) },
            UploadPicSuccessHandler(this, pictureSize, source, pickFrom, index, isHead),
            UploadPicErrorHandler(this, index, isGenderSecondCheck)
        )
    }

    fun updatePicIgnoreFaceCheck(uri: Uri, index: Int = -1) {
        // Set inside the request and read on success. If the upload never measures it, the
        // reported size stays 0.
        val size = Ref.FloatRef()
        this.requestWithResult(
            { updatePicIgnoreFaceCheck(this, uri, size) },
            UploadCoverSuccessHandler(this, size, index),
            UploadCoverErrorHandler(this, index)
        )
    }

    // The reply is merged into the current user by UpdatedUserInfoMerger; failures show
    // their message as a toast.
    fun updateUserInfo(
        map: Map<String, Any>,
        hasFirstPhoto: Boolean = false,
        pageName: String = "",
        fromParty: Boolean = false,
        isChangeFirstPhoto: Boolean = false,
        genderIntercept: Boolean = false
    ) {
        // The same map is sent and given to UpdatedUserInfoMerger; pageName reaches only the
        // request, and the four flags reach only the merger.
        this.requestWithResult(
            { updateUserInfo(this, map, pageName) },
            UpdatedUserInfoMerger(map, this, hasFirstPhoto, fromParty, isChangeFirstPhoto, genderIntercept),
            UpdateUserInfoErrorToast
        )
    }

    /**
     * Sends the gender the sign-up gender step stored on the current user (the step's Next button
     * calls this after the user picked one).
     */
    fun updateUserInfo() {
        // A null gender is sent as an empty string, so the map is then "gender" to "".
        updateUserInfo(mapOf("gender" to (LoginModel.currentUser.gender ?: "")), pageName = "register")
    }

    // Sends the AppsFlyer data for a location update; the reply is not awaited by the caller.
    fun updateLocByAf(json: String) {
        // The package-qualified name is needed: an unqualified call would resolve to this member
        // and call itself.
        viewModelScope.launch { com.sylabex.ofo.business.login.viewmodels.updateLocByAf(json) }
    }

    fun report(s: Float, uploadSource: String, resultSaveSource: String="") {
        GAEvent("picture").apply {
            putString("action", "load_success")
            putFloat("picture_sizes", s)
            putString("campaign", uploadSource)
            putString("source",resultSaveSource)
            // Reads upload_img_method_v3, with "server" given as the default.
            putString("load_type", ConfigValues.getString("upload_img_method_v3", "server"))
        }.track()
    }

    fun updateZodiac(zodiac: Int) {
        // No error handler is passed here, unlike the upload and user-info methods.
        this.requestWithResult({ updateZodiacRequest(zodiac) }, ZodiacUpdatedHandler(this, zodiac))
    }

    fun ensurePet(avatar: String, nickname: String) {
        this.requestWithResult(
            {
                userService.ensurePet(
                    mapOf(
                        "avatar" to avatar,
                        "nickname" to nickname
                    )
                )
            },
            {
                // The shared user is updated and stored before petResult is set, so observers
                // reading LoginModel.currentUser already see the new pet.
                LoginModel.currentUser.also { userInfo ->
                    userInfo.pet_info = it
                    LoginModel.updateUserInfo(userInfo)
                }
                petResult.value = it
            }
        )
    }

    fun getBeLikedCount() {
        this.requestWithResult({ userService.getBeLikedCount() }, { countResult ->
            beLikedCountResult.value = countResult
        })
    }

    fun getSmsCode(zone: String, phone: String) {

        // Stored before the request, so they stay set even if sending fails; the request reads the
        // phone back from loginHint.
        LoginModel.loginHint = phone
        LoginModel.platform_zone = zone
        this.requestSingle({ smsSent.value = true }, {
            userService.getSmsCode(
                mapOf(
                    "zone" to zone,
                    "phone" to LoginModel.loginHint
                )
            )
        })
    }

    fun loadUserInfo(id: String) {
        // An empty id makes no request and posts nothing, so observers get no callback.
        if (id.isEmpty())
            return

        this.requestWithResult({ userService.getUserInfo(id) }, {
            // The reply's session is always replaced and an empty token falls back: a reply token
            // "" with a current token "abc" keeps "abc".
            it.rongyun_token = it.rongyun_token.ifEmpty { LoginModel.currentUser.rongyun_token }
            it.session = LoginModel.currentUser.session

            it.virtual_uid = it.virtual_user_info.virtual_uid
            it.show_aptitude = LoginModel.currentUser.show_aptitude
            LoginModel.updateUserInfo(it)
            userInfoResult.value = it
        })
    }

    fun refreshUserInfo(id: String) = loadUserInfo(id)

    fun login(code: String) {
        // Zone and phone come from the last getSmsCode call, so the code only matches when that
        // call was for the same number.
        this.request(
            {
                userService.phoneLogin(
                    mapOf(
                        "code" to code,
                        "zone" to LoginModel.platform_zone,
                        "phone" to LoginModel.loginHint
                    )
                )
            }, loginResult
        )
    }

    fun report(map: Map<String, Any>) {
        this.requestWithResult({ reportRequest(map) }, ReportCallback(this))
    }

    // Uploads every report image at once; the list, or one failure entry, goes to reportResult.
    fun updateMultiPic(imageInfoList: List<ReportImageInfo>, source: String = "report") {
        viewModelScope.launch {
            // Inside launch, plain this is the coroutine scope, so the model is passed with
            // this@LoginViewModel.
            updateMultiPic(imageInfoList, this@LoginViewModel, source)
        }
    }
}
