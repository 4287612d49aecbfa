/*
 * Loads the tag catalogue and the user's chosen tags, and sends tag, gender, relationship-goal and
 * aptitude changes to OfoApiService. After a server call succeeds, the change is written into
 * LoginModel.currentUser, saved through updateUserInfo, and posted to one of the LiveData fields
 * for the UI. Most methods pass a request lambda and a success lambda to the inherited request
 * helpers. getApiData and updateUserSettingAndGender run two requests at once in their own
 * coroutines. getClassNames, getClassV2 and submitTags read tagResult, so getApiData must have
 * posted a result before they are called.
 */
package com.sylabex.ofo.business.user

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.OtherSettingResult
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.user.entity.ClassV2
import com.sylabex.ofo.business.user.entity.MyTags
import com.sylabex.ofo.business.user.entity.TagAll
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.business.user.entity.TagResult
import com.sylabex.ofo.network.ApiException
import com.sylabex.ofo.network.LitNet
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.vm.LitViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class TagsViewModel(
    private val userService: OfoApiService
) : LitViewModel() {
    /**
     * Holds the catalogue merged with the user's selection from getApiData; on failure it holds a
     * TagResult that carries only an error message.
     */
    val tagResult = MutableLiveData<TagResult>()
    /**
     * Only the value 1 is ever posted, after either tag submission succeeds.
     */
    val submitSuccess = MutableLiveData<Int>()
    val allTags = MutableLiveData<TagAll>()
    val relationshipGoal = MutableLiveData<RelationshipGoal>()
    val aptitudes = MutableLiveData<List<RelationshipGoal>>()
    /**
     * otherSetting and coolStartSetting receive the same aptitude setting response;
     * getOtherSetting's flag chooses which one is set.
     */
    val otherSetting = MutableLiveData<OtherSettingResult>()
    val coolStartSetting = MutableLiveData<OtherSettingResult>()

    fun updateUserSettingAndGender(
        aptitudes: ArrayList<RelationshipGoal>,
        onOrOffAptitude: Boolean,
        map: Map<String, Any>
    ) {
        // Runs in GlobalScope, so it keeps going after this ViewModel is cleared. A failure in
        // either job cancels the other, and onFailure posts it to error, leaving aptitudes
        // unchanged.
        GlobalScope.launch {
            kotlin.runCatching {
                withContext(Dispatchers.IO) {
                    val job1 = launch {
                        val res = userService.updateUserInfo(map, "")
                        // Local fields change only when the response has data and the key was
                        // sent; for example, map {"gender" to "girl"} sets currentUser.gender to
                        // "girl".
                        res.data?.run {
                            if (map.containsKey("gender")) {
                                LoginModel.run {
                                    currentUser.gender = map["gender"].toString()
                                    updateUserInfo(currentUser)
                                }
                            }
                            if (map.containsKey("prefer_meet")){
                                LoginModel.run {
                                    currentUser.prefer_meet = map["prefer_meet"].toString()
                                    updateUserInfo(currentUser)
                                }
                            }
                        }
                    }
                    val job2 = launch {
                        // The aptitude tags are sent as an empty array, only the switch is updated remotely
                        val result = userService.updateUserSetting(
                            mapOf(
                                "aptitude_tag" to arrayOf<String>(),
                                "on_or_off_aptitude" to onOrOffAptitude
                            )
                        )
                        // The local aptitudes and switch are stored once the call returns without
                        // throwing, whatever the response contains.
                        LoginModel.run {
                            currentUser.aptitudes = aptitudes
                            currentUser.show_aptitude = onOrOffAptitude
                            updateUserInfo(currentUser)
                        }
                    }
                    // Both jobs are joined first, so the aptitudes LiveData changes only after
                    // both remote updates have finished.
                    listOf(job1, job2).joinAll()
                    RequestHelper.runOnMain(body = {
                        this@TagsViewModel.aptitudes.value = aptitudes
                    }, lifecycleOwner = this)
                }
            }.onFailure { throwable ->
                throwable.run { if (this !is ApiException) printStackTrace() }
                // toErrorPair turns the throwable into the code and message wrapped in
                // LitNetError.
                RequestHelper.runOnMain(body = {
                    LitNet.api.isApiException(throwable)
                    val errorPair = RequestHelper.toErrorPair(throwable)
                    this@TagsViewModel.error.value = LitNetError(errorPair.first, errorPair.second, throwable)
                }, lifecycleOwner = this)
            }
        }
    }

    /**
     * Posts the bare catalogue without marking the user's selected tags.
     */
    fun getAllTag() {
        requestWithResult({
            userService.getAllTags()
        }, {
            allTags.value = it
        })
    }

    fun getApiData(id: String) {
        viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    // awaitAll returns results in list order, so result[0] is the catalogue and
                    // result[1] the user tags, and the casts below rely on this; if either call
                    // throws, awaitAll throws and onFailure runs.
                    val result = listOf(
                        async {
                            //0
                            userService.getAllTags()
                        },
                        async {
                            //1
                            userService.getUserTags(id)
                        }

                    ).awaitAll()
                    RequestHelper.runOnMain(body = {
                        val tagResult = TagResult()
                        result[1].data?.let { tagResult.tagSelectedSet = (it as MyTags).tags }
                        result[0].data?.let { tagResult.tagAll = it as TagAll }
                        tagResult.tagAll?.class_v2?.forEach {
                            it.tags?.forEach {
                                if (tagResult.tagSelectedSet?.contains(it) == true) {
                                    it.isSelected = true
                                }
                            }
                        }
                        this@TagsViewModel.tagResult.value = tagResult
                    }, lifecycleOwner = this)
                }
            }.onFailure { throwable ->
                throwable.run { if (this !is ApiException) printStackTrace() }
                RequestHelper.runOnMain(body = {
                    LitNet.api.isApiException(throwable)
                }, lifecycleOwner = this)
                // viewModelScope resumes on the main dispatcher, so this .value assignment runs on
                // the main thread after withContext.
                tagResult.value = TagResult(message = RequestHelper.toErrorPair(throwable).second)
            }
        }
    }

    fun getOtherSetting(coolStart: Boolean) {
        requestWithResult({
            userService.updateOtherSetting(
                mapOf("setting_type" to "aptitude")
            )
        }, {
            if (coolStart) {
                coolStartSetting.value = it
            } else {
                otherSetting.value = it
            }
        })
    }

    /**
     * Names follow catalogue order, a null name becomes "", and the list is empty when no result
     * is loaded.
     */
    fun getClassNames(): ArrayList<String> {
        return tagResult.value?.tagAll?.class_v2?.let {
            ArrayList<String>().apply {
                it.forEach {
                    add(it.name ?: "")
                }
            }
        } ?: ArrayList<String>()
    }

    /**
     * Caller must pass an index below the size of getClassNames(); with no loaded result or a bad
     * index this throws.
     */
    fun getClassV2(index: Int): ClassV2 {
        val class_v2 = tagResult.value?.tagAll?.class_v2
        return class_v2!![index]
    }

    /**
     * Sends the tag_id of every selected tag from tagResult; on success the same selection becomes
     * currentUser.tags, so tagSelectedSet must be non-null.
     */
    fun submitTags() {
        request({
            userService.ensureTags(
                mapOf(
                    "tag_ids" to (tagResult.value?.run { tagSelectedSet?.map { it.tag_id } } as Any)
                )
            )
        }, {
            LoginModel.currentUser.let {
                it.tags = tagResult.value?.tagSelectedSet!!
                LoginModel.updateUserInfo(it)
            }
            submitSuccess.value = 1
        })
    }

    /**
     * Same submission as submitTags, but the selection comes from the argument instead of
     * tagResult.
     */
    fun updateRegisterTags(selectedTagList: List<TagItem>) {
        requestWithResult({
            userService.ensureTags(
                mapOf("tag_ids" to selectedTagList.map { tagItem -> tagItem.tag_id })
            )
        }, {
            LoginModel.currentUser.let {
                it.tags = selectedTagList
                LoginModel.updateUserInfo(it)
            }
            submitSuccess.value = 1
        })
    }


    /**
     * A null tag is sent as an empty string, while the whole bean is stored locally and posted.
     */
    fun updateUserSetting(relationshipGoalBean: RelationshipGoal) {
        requestWithResult({
            userService.updateUserSetting(
                mapOf("relationship_goal_tag" to (relationshipGoalBean.tag ?: ""))
            )
        }, {
            LoginModel.currentUser.let {
                it.relationship_goal = relationshipGoalBean
                LoginModel.updateUserInfo(it)
            }
            relationshipGoal.value = relationshipGoalBean
        })
    }

    /**
     * Aptitudes with a null tag are left out of the request but kept in the stored list; for
     * example, [tag "a", tag null] sends ["a"] and stores both.
     */
    fun updateUserSetting(aptitudes: List<RelationshipGoal>, onOrOffAptitude: Boolean) {
        val tagList = arrayListOf<String>().apply {
            aptitudes.forEach {
                it.tag?.let { tag -> add(tag) }
            }
        }
        requestWithResult({
            userService.updateUserSetting(
                mapOf(
                    "aptitude_tag" to tagList,
                    "on_or_off_aptitude" to onOrOffAptitude
                )
            )
        }, {
            LoginModel.run {
                currentUser.aptitudes = aptitudes
                currentUser.show_aptitude = onOrOffAptitude
                updateUserInfo(currentUser)
            }
            this@TagsViewModel.aptitudes.value = aptitudes
        })
    }


    companion object {
        /**
         * Returns the items whose for_gender matches the user's gender, paired with that gender;
         * any gender other than "boy" or "girl", null included, becomes "", so only items with
         * for_gender "" are kept.
         */
        fun filterByGender(list: List<RelationshipGoal>): Pair<List<RelationshipGoal>, String> {
            val gender = LoginModel.currentUser.gender ?: ""
            val filteredgender: String = if (TextUtils.equals(gender, "boy"))
                "boy"
            else if (TextUtils.equals(gender, "girl"))
                "girl"
            else ""
            return list.filter { TextUtils.equals(it.for_gender, filteredgender) }.toMutableList() to filteredgender
        }
    }
}
