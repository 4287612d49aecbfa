package com.sylabex.ofo.business.login.viewmodels

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.entity.BeLikedCount
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.PetInfo
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.vm.LitViewModel
import kotlinx.coroutines.launch

class LoginViewModel(val userService: OfoApiService) : LitViewModel() {
    val smsSent = MutableLiveData<Boolean>()
    val loginResult = MutableLiveData<UserInfo>()
    val userInfoResult = MutableLiveData<UserInfo>()
    val picResult = MutableLiveData<Any>()
    val reportResult = MutableLiveData<Any>()
    val multiPicResult = MutableLiveData<Any>()
    val personalDataResult = MutableLiveData<Any>()
    val beLikedCountResult = MutableLiveData<BeLikedCount>()
    val petResult = MutableLiveData<PetInfo>()
    val photoResult = MutableLiveData<Any>()

    fun updatePersonalDataCompleteness(completeness: Int) {
        this.requestSingle({ userService.updatePersonalDataCompleteness(completeness) })
    }

    fun updatePic(
        fileid: String,
        source: String,
        pictureSize: Float,
        uploadType: Int = -1,
        ignoreFaceCheck: Boolean = false,
        isMultiple: Boolean = false,
        isImageSmall: Boolean = false,
        uploadSource: String = ""
    ) {
        this.requestWithResult(
            requestFun = {
                userService.updatePic(getPicUpdateParams(fileid, source, ignoreFaceCheck).also { log("" + it) })
            },

            onSuccess = {
                report(pictureSize, source, uploadSource)

                uploadView?.onFileUpload(
                    uploadType,
                    it.fileInfo,
                    "",
                    isImageSmall,
                    uploadSource
                )
                picResult.value = it
            },
            onError = {
                uploadView?.onFileUploadFail(uploadType, "", isMultiple)
            }
        )
    }

    fun updatePicIgnoreFaceCheck(uri: Uri) {
        // Set inside requestFun and read in onSuccess. If getFileSize is never reached, the
        // reported size stays 0.
        var size = 0f
        this.requestWithResult(
            requestFun = {
                size = getFileSize(uploadView?.context(), uri)
                userService.updatePicIgnoreFaceCheck(getIgnoreFaceCheckPicUpdateParams(uri))
            },

            onSuccess = {
                report(size / 1024, it.fileInfo, "preview")
                uploadView?.onFileUpload(-1, it.fileInfo, "", false, "preview")
                picResult.value = it
            },
            onError = {
                if (it is ApiException) {
                    // API errors expose their own message field. Any other throwable falls back to
                    // its standard message.
                    errorMessage.value = it.apiExceptionMessage
                } else {
                    errorMessage.value = it.message
                }
                uploadView?.onFileUploadFail(-1, "preview", false)
            }
        )
    }

    fun updateUserInfo(
        map: Map<String, String?>,
        isPassive: Boolean = false,
        photoSource: String = "",
        showToast: Boolean = false,
        isShowLoading: Boolean = false,
        isFace2Face:Boolean = false
    ) {
        this.requestWithResult(
            requestFun = {
                userService.updateUserInfo(map, photoSource)
            },

            onSuccess = {
                if (showToast) {
                    showToast("Success")
                }
                if (ConfigValues.getBoolean(Constant.NEED_PRE_UPDATE_USERINFO, false)) {
                    preLoadUserInfoManager.updateUserInfo(isPassive, map, it, isFace2Face)
                }

                if (isShowLoading && !isPassive) {
                    uploadView?.hideUpdateLoading(true)
                }
            }, onError = {
                // failures are not handled here
            })
    }

    fun report(s: Float, uploadSource: String, resultSaveSource: String="") {
        GAEvent("picture").apply {
            putString("action", "load_success")
            putFloat("picture_sizes", s)
            putString("campaign", uploadSource)
            putString("source",resultSaveSource)
            // load_type reflects the remote config value and falls back to "server".
            putString("load_type", ConfigValues.getString("upload_img_method_v3", "server"))
        }.track()
    }

    fun updateZodiac(zodiac: Int) {
        this.requestWithResult(
            requestFun = {
                userService.updateZodiac(zodiac)
            },
            onSuccess = {
                log("更新星座成功：$zodiac")
            }
        )
    }

    fun ensurePet(avatar: String, nickname: String) {
        this.requestWithResult(
            requestFun = {
                userService.ensurePet(
                    mapOf(
                        "avatar" to avatar,
                        "nickname" to nickname
                    )
                )
            },
            onSuccess = {
                LoginModel.currentUser.also { userInfo ->
                    userInfo.pet_info = it
                    // The pet is saved on the current user before petResult fires, so observers
                    // read the updated user.
                    LoginModel.updateUserInfo(userInfo)
                }
                petResult.value = it
            }
        )
    }

    fun getBeLikedCount() {
        this.requestWithResult(
            requestFun = {
                userService.getBeLikedCount()
            },
            onSuccess = { countResult ->
                beLikedCountResult.value = countResult
            }
        )
    }

    fun getSmsCode(zone: String, phone: String) {

        // The phone and zone are stored before the request is sent, because login() later reads
        // them from LoginModel instead of taking them as arguments. getSmsCode must therefore run
        // before login().
        LoginModel.loginHint = phone
        LoginModel.platform_zone = zone
        this.requestWithResult(
            requestFun = {
                userService.getSmsCode(
                    mapOf(
                        "zone" to zone,
                        "phone" to LoginModel.loginHint
                    )
                )
            },
            onSuccess = {
                smsSent.value = true
            }
        )
    }

    fun loadUserInfo(id: String) {
        // An empty id sends no request and leaves userInfoResult untouched.
        if (id.isEmpty())
            return

        this.requestWithResult(
            requestFun = {
                userService.getUserInfo(id)
            },

            onSuccess = {
                it.rongcloud_token = LoginModel.currentUser.rongyun_token
                it.session = LoginModel.currentUser.session

                it.virtual_uid = it.virtual_user_info.virtual_uid
                it.show_aptitude = LoginModel.currentUser.show_aptitude
                LoginModel.updateUserInfo(it)
                userInfoResult.value = it
            }
        )
    }

    /**
     * Only the code is passed in. Zone and phone come from the last getSmsCode() call, so calling
     * this first sends whatever values LoginModel already holds.
     */
    fun login(code: String) {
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

    fun report(map: LinkedHashMap<String, Any>) {
        this.requestWithResult(
            requestFun = {
                userService.reportParam(map)
            },

            onSuccess = {
                log("上报参数成功：$it")
            }

        )
    }

    fun updateMultiPic(imageInfoList: List<Pair<Float,String>>) {
        viewModelScope.launch {
            val result = userService.updateMultiPic(
                getMultiPicUpdateParams(
                    uploadView?.context()!!,
                    imageInfoList
                )
            )
            // Resolves to the private ApiResult overload, not the map or size overloads.
            report(result, "report")

        }
    }

    private fun report(result: ApiResult<MultiPicResult>, source: String="report") {
        doOnResponse(result, multiPicResult) {

            // Events are sent only for state 1. The first file is tagged detail_background and
            // every later one detail_background_pic. An empty file list sends nothing.
            if (it.state == 1) {
                it.file_list.forEachIndexed { index, resultFile ->
                    report(resultFile.size, source,
                        if (index == 0) "detail_background"
                        else "detail_background_pic"
                    )
                }
            }

        }
    }


}
