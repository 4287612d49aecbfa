/*
 * Shows a bottom sheet of the languages passed in the arguments and lets the user pick one as
 * their profile language. It drops unsupported codes, marks the user's first language as selected,
 * and lists the items vertically. Tapping a language shows loading and runs
 * RequestHelper.requestSingle with three steps. updateLanguage makes the network call,
 * onLanguageUpdated applies the choice locally and closes the sheet, and onLanguageUpdateFailed
 * hides loading and shows the error message.
 */
package com.sylabex.party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.entity.LanguageListItem
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.RecyclerListBinding
import event.LanguageChangedEvent
import app.language.SupportedLocales
import tracker.ActivityTracker
import java.util.Locale
import org.greenrobot.eventbus.EventBus

@Suppress("ObjectLiteralToLambda")
class EditLanguageDialog: BaseBottomSheetDialog() {

    private var binding: RecyclerListBinding?  = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: RecyclerListBinding = RecyclerListBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    /**
     * Read from the "data" argument; if it is missing or not a List, an empty list is used and
     * onViewCreated then dismisses the sheet.
     */
    @Suppress("UNCHECKED_CAST")
    private val languageList: List<LanguageListItem> by lazy {
        (arguments?.getSerializable("data") as? List<LanguageListItem>) ?: ArrayList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Codes not in SupportedLocales.supportedLanguages are dropped; if none remain, the sheet
        // closes before any list is built.
        val list = languageList.filter {
            SupportedLocales.supportedLanguages.contains(it.code)
        }
        if (list.isEmpty()) {
            dismiss()
            return
        }

        val user = LoginModel.currentUser
        // Only the first of the user's languages counts as current; null or empty languages leave
        // every item unselected.
        val selectedLangCode = user.languages?.firstOrNull()?.code
        // The binding's countText is the dialog's title row.
        binding!!.countText.isSelected = false
        // Both branches write the flag on the argument's item objects, so a stale true from an
        // earlier showing is reset.
        list.forEach {
            if (selectedLangCode == it.code) {
                it.selected = true
            } else {
                it.selected = false
            }
        }

        val recyclerView = binding!!.listView
        // Falls back to the application context when the view's context is null.
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context ?:
            ActivityTracker.getAppContext()!!, LinearLayoutManager.VERTICAL, false
        )
        val adapter = MultiItemAdapter(this, 24)
        adapter.C(list.toMutableList<Any>())

        adapter.o = { clicked, _, position ->
            when (val item = clicked.data[position]) {
                is LanguageListItem -> {
                    showLoading()

                    RequestHelper.requestSingle({
                        updateLanguage(item)
                    }, {
                        onLanguageUpdated(item, it)
                    }, {
                        onLanguageUpdateFailed(it)
                    })
                }
            }
        }
        recyclerView.adapter = adapter
    }

    private suspend fun updateLanguage(selectedLang: LanguageListItem): IResult<UserInfo> {
        val networkApi = RequestHelper.api.create(OfoApiService::class.java)
        // The body sends "selected_lang_codes" as a one-element list holding the chosen code.
        return networkApi.updateUserInfo(mapOf("selected_lang_codes" to listOf(selectedLang.code)), "")
    }

    /**
     * The returned UserInfo is not read; the local user's languages are replaced by just the
     * chosen item, then saved through LoginModel.updateUserInfo.
     */
    private fun onLanguageUpdated(selectedLang: LanguageListItem, it: UserInfo) {
        val user = LoginModel.currentUser
        user.languages = listOf(
            selectedLang
        ).toMutableList()
        LoginModel.updateUserInfo(user)

        val code = selectedLang.code
        // "tl" is passed on as "fil" when building the Locale; every other code is used as it is,
        // e.g. "de" gives Locale("de").
        val language = if (code == "tl") {
            "fil"
        } else {
            code
        }
        kotlin.jvm.internal.s_2.b(Locale(language))

        // Posted only after the local user and the locale have been updated, so listeners see the
        // new values.
        EventBus.getDefault().post(LanguageChangedEvent())
        hideLoading()
        dismissAllowingStateLoss()
    }

    private fun onLanguageUpdateFailed(error: LitNetError) {
        hideLoading()
        // An error without a message only hides loading and shows no toast.
        error.message?.let {
            ToastUtils.showToast(0, it, false)
        }
    }

    companion object
}
