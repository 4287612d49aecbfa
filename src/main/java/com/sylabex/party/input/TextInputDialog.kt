/*
 * Provides a dialog for typing a party chat message: it shows the current user's avatar, limits
 * the text to max_len (150 by default) and shows a toast when that limit is hit. It attaches text
 * watchers and fills the field from the content argument. If a mentionUser argument is present, it
 * inserts that user as @(name:…,id:…) markup, the format InputHelper reduces before its checks.
 * The host activity becomes the listener in onAttach when it implements PartyInputComponent.
 */
package com.sylabex.party.input

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.k_2
import androidx.fragment.app.activityViewModels
import app.ui.binding.AvatarBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.e_2
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.wallet.shop.ClickActionListener
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyChatModel
import app.helper.SdkHelper
import image.loadImage
import io.sentry.android.core.L_2
import ui.textwatch.MultiTextWatcher as TextChangeWatcher
import mention.MentionSpanFactory
import mention.MentionTextWatcher
import textwatch.MultiTextWatcher

class TextInputDialog : TextInputDialogBase() {

    /**
     * Scoped to the activity, so the same model instance is shared with the host activity and its
     * other fragments.
     */
    val chatViewModel by activityViewModels<PartyChatModel>()
    lateinit var binding: AvatarBinding
    /**
     * Stays null unless the host activity implements PartyInputComponent.
     */
    var listener: PartyInputComponent? = null
    
    // @提及监听
    lateinit var watcher: MentionTextWatcher

    /**
     * Read once on first access; a missing arguments bundle or key gives 150.
     */
    private val maxLen by lazy {
        arguments?.getInt("max_len", 150) ?: 150
    }

    /** The input's length limit; the shared text watcher cuts longer text to it. */
    fun getMaxLength(): Int = maxLen

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PartyInputComponent) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2131951914)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater rather than the inflater parameter. binding must
        // be set here before onViewCreated and onResume use it.
        binding = AvatarBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips all setup when the fragment has no activity or is not added.
        this.activity?.takeIf { this.isAdded } ?: return
        
        // 加载当前用户头像
        val chatAvatarView: OfoAvatarView = binding.avatar
        chatAvatarView.loadImage(LoginModel.currentUser.virtual_user_info.avatar)
        
        binding.editText.requestFocus()
        
        // 设置最大长度过滤器
        binding.editText.filters = arrayOf(MaxLengthFilter(maxLen) {
            ToastUtils.showToast(getString(2131888870, maxLen))
        }, InputFilter.LengthFilter(maxLen))
        
        // 文本监听器
        binding.editText.addTextChangedListener(MultiTextWatcher(binding.image, emptyArray()))
        binding.editText.addTextChangedListener(TextChangeWatcher(this, 19))
        
        // 初始化@提及监听
        watcher = MentionTextWatcher(binding.editText, SdkHelper())
        
        // 处理传入的内容和@用户信息
        arguments?.let { bundle ->
            val defaultContent = bundle.getString("content", "")
            binding.editText.setText(defaultContent)
            binding.editText.hint = "${LoginModel.currentUser.virtual_user_info.nickname}: "
            
            // 处理@用户
            val mentionUser = bundle.getSerializable("mentionUser") as? UserInfo
            mentionUser?.let { user ->
                val name = user.nickname ?: ""
                // The virtual uid, not user_id, fills the markup's id part.
                val id = user.virtual_uid
                // 光标前已输入的 @ 片段会被替换为所选用户
                var typedLength = 0
                val editText = watcher.targetView
                // The last @ before the cursor, as MentionTextWatcher looks it up.
                val atIndex = editText.text.toString().substring(0, editText.selectionEnd).lastIndexOf('@')
                // typedLength counts from that @ to the cursor unless e_2.b0 holds for the index;
                // e.g. "hi @Bo" with the cursor at 6 gives 3, so "@Bo" is replaced.
                if (atIndex != -1 && !e_2.b0(atIndex, editText.text)) {
                    typedLength = editText.selectionEnd - atIndex
                }
                val spanFactory = MentionSpanFactory(watcher)
                try {
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)) {
                        // The watcher is detached so it does not react to the programmatic replace
                        // and setText; it is re-added at the end of the block.
                        editText.removeTextChangedListener(watcher)
                        val mention = "@(name:$name,id:$id)"
                        val beforeLength = editText.length()
                        val selectionEnd = editText.selectionEnd
                        editText.text!!.replace(selectionEnd - typedLength, selectionEnd, mention)
                        editText.setText(e_2.i0(editText.text, spanFactory))
                        val afterLength = editText.length()
                        Log.d(
                            "MentionHelper",
                            "beforeTextLength: $beforeLength , afterTextLength: $afterLength , selectionEnd: $selectionEnd"
                        )
                        // Lengths are measured after the rebuild, so any length change it makes is
                        // included. E.g. "hi @Bo" (cursor 6) becoming 19 characters places the
                        // cursor at 19 − 6 + 6 = 19, right after the mention.
                        editText.setSelection(afterLength - beforeLength + selectionEnd)
                        editText.addTextChangedListener(watcher)
                    }
                } catch (e: Exception) {
                    L_2.f("MentionHelper", "appendChooseUser", e)
                    k_2.x(e, StringBuilder("appendChooseUser ==> "), "MentionHelper")
                }
                // Runs whenever a mentionUser was passed, even when the insert was skipped for an
                // empty name or id, or threw.
                editText.append(" ")
            }
        }

        binding.image.setOnClickListener(ClickActionListener(this, 23))
    }

    override fun onResume() {
        super.onResume()
        // 光标移到文本末尾
        binding.editText.setSelection(binding.editText.text?.length ?: 0)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Hides the soft keyboard before the base dismiss handling runs.
        KeyboardUtils.hideSoftInput(requireActivity())
        super.onDismiss(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    // The sheet cannot be dragged shut (BaseBottomSheetDialog's draggable flag, as the other input sheets set it).
    override fun isNotFamilyMemberDialog(): Boolean = false
}
