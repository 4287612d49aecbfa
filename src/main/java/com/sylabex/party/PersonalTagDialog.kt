/*
 * Shows a non-draggable bottom sheet where the user picks personal tags from the AllUserTags in
 * its arguments and saves them. onCreateView inflates the layout and wraps its views in a binding,
 * which the view getters read. onViewCreated fills a wrapping grid with every tag and a horizontal
 * row with the chosen ones. selectedTags is the working selection: removeTag shrinks it, and the
 * count text and the confirm button follow it. Confirm shows a loading dialog and sends the
 * selected tag IDs through RequestHelper. On success it stores the returned tags on the signed-in
 * user, refreshes a PartyProfileEditActivity host and dismisses.
 */
package com.sylabex.party

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import AppRouter.ViewFinder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.SetUserTagsRequest
import com.sylabex.ofo.business.login.entity.AllUserTags
import com.sylabex.ofo.business.login.entity.UserTag
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.business.login.entity.MyUserTags
import androidx.lifecycle.lifecycleScope
import com.sylabex.party.ranking.ToastUtils
import databinding.PartyDialogTagLayoutBinding
import ui.grid.SpaceItemDecoration

class PersonalTagDialog : BaseBottomSheetDialog() {

    /**
     * Read from the "key_data" argument. It is null when that argument is missing or of another
     * type, in which case onViewCreated closes the dialog.
     */
    private val allUserTags: AllUserTags? by lazy {
        arguments?.getSerializable("key_data") as? AllUserTags
    }

    /**
     * The cast makes no copy, so this is the same list object as allUserTags.myTags when that is
     * non-null, and removals change both. The !! throws if read while allUserTags is null, which
     * onViewCreated rules out first. JvmName stops its getter clashing with getSelectedTags().
     */
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("selectedTagsLazy")
    val selectedTags: MutableList<UserTag> by lazy { allUserTags!!.myTags as MutableList<UserTag>? ?: mutableListOf() }

    /**
     * Set in onCreateView; the view getters below throw if used before that.
     */
    var binding: PartyDialogTagLayoutBinding? = null

    // The layout's views, from the fields of the binding built in onCreateView.
    /** Every tag, in a wrapping grid. */
    val allTagsList: RecyclerView get() = binding!!.firstRecycler
    /** The chosen tags, in one row. */
    val myTagsList: RecyclerView get() = binding!!.secondRecycler
    /**
     * Enabled only while at least one tag is selected; see updateConfirmButton.
     */
    val confirmButton: TextView get() = binding!!.secondText
    /** "Selected tag(n/9)". */
    val selectedCountText: TextView get() = binding!!.fourthText

    /**
     * Finds six required child views in order and stops at the first one missing. id always holds
     * the ID being looked for, so if, say, the fourth lookup fails, id has moved only as far as
     * that view's ID and the exception names its resource.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558781, null, false)
        var id = 2131362003
        val firstRecycler = ViewFinder.findChildViewById(2131362003, view) as RecyclerView?
        if (firstRecycler != null) {
            id = 2131362004
            val firstText = ViewFinder.findChildViewById(2131362004, view) as TextView?
            if (firstText != null) {
                id = 2131362557
                val secondText = ViewFinder.findChildViewById(2131362557, view) as TextView?
                if (secondText != null) {
                    id = 2131365214
                    val secondRecycler = ViewFinder.findChildViewById(2131365214, view) as RecyclerView?
                    if (secondRecycler != null) {
                        id = 2131365215
                        val thirdText = ViewFinder.findChildViewById(2131365215, view) as TextView?
                        if (thirdText != null) {
                            id = 2131365590
                            val fourthText = ViewFinder.findChildViewById(2131365590, view) as TextView?
                            if (fourthText != null) {
                                val binding = PartyDialogTagLayoutBinding(
                                    view as ConstraintLayout, firstRecycler, firstText, secondText,
                                    secondRecycler, thirdText, fourthText
                                )
                                this.binding = binding
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With dragging turned off, swipes on the sheet neither move nor close it.
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).apply {
                isDraggable = false
                addBottomSheetCallback(EmptyBottomSheetCallback())
            }
        }

        if (allUserTags == null) {// 数据异常，关掉页面
            dismissAllowingStateLoss()
            return
        }

        // Built from the list size, so three selected tags give "Selected tag(3/9)"; removeTag
        // rewrites it the same way.
        selectedCountText.text = "Selected tag(${selectedTags.size}/9)"

        myTagsList.run {
            // Selected tags scroll in one horizontal row, spaced 20dp by the item decoration.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = MyTagAdapter(this@PersonalTagDialog).apply {
                B(selectedTags)
            }
            addItemDecoration(SpaceItemDecoration(
                DensityUtils.dp2px(this, 20f),
                0,
                DensityUtils.dp2px(this, 20f)
            ))
        }

        allTagsList.run {
            setOnTouchListener(PartyTouchInterceptor())
            // Tags flow left to right, wrap onto new rows and are packed at the start of each row.
            layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }
            adapter = UserTagAdapter(this@PersonalTagDialog).apply {
                B(allUserTags!!.allTags)
                setOnUserTagClickListener(object : UserTagAdapter.OnTagClickListener {
                    // Any tag click redraws every item in the grid rather than a single position.
                    override fun click() {
                        notifyDataSetChanged()
                    }
                })
            }
        }

        confirmButton.setOnClickListener {
            // The loading dialog stays up until the request answers.
            showLoading()
            // The tag IDs are read from selectedTags when the request runs. The success path hides
            // the loading dialog inside onViewCreatedSuccess; the failure path hides it here
            // before showing the message.
            RequestHelper.request(lifecycleScope, onViewCreatedBlock(this), onViewCreatedSuccess(this), {
                hideLoading()
                onViewCreatedFailure(it)
            })
        }

        // Sets the button's starting state from the initial selection.
        updateConfirmButton()
    }

    override fun isNotFamilyMemberDialog(): Boolean {
        return false
    }

    /**
     * An explicit accessor, because the property's own getter is renamed to selectedTagsLazy on
     * the JVM.
     */
    fun getSelectedTags(): MutableList<UserTag> {
        return selectedTags
    }

    /**
     * Drops the tag from the selection, then keeps the row adapter in step. It finds the tag's
     * position in the adapter's own data and removes it there, so notifyItemRemoved gets the right
     * position. A tag that is not in the selection changes nothing.
     */
    fun removeTag(tag: UserTag) {
        // 如果当前选择的标签中有这个标签，那么删除，但要保证长度大于0
        if (selectedTags.contains(tag) && selectedTags.isNotEmpty()) {
            selectedTags.remove(tag)
            selectedCountText.text = "Selected tag(${selectedTags.size}/9)"
            val myTagAdapter = myTagsList.adapter as MyTagAdapter
            val index = myTagAdapter.data.indexOf(tag)
            if (index >= 0) {
                myTagAdapter.data.removeAt(index)
                myTagAdapter.notifyItemRemoved(index)
            }
            (allTagsList.adapter as UserTagAdapter).notifyDataSetChanged()
            // An emptied selection disables the confirm button.
            updateConfirmButton()
        }
    }

    fun updateConfirmButton() {
        confirmButton.isEnabled = selectedTags.isNotEmpty()
    }

    /**
     * The request pieces take the dialog as an argument, so each click builds lambdas bound to
     * that dialog instance.
     */
    companion object {
        /** Index 0 (the Java touch interceptor reads it as its default). */
        const val DEFAULT_INDEX = 0

        /** Saves the dialog's chosen tags, in selection order. */
        fun onViewCreatedBlock(dialog: PersonalTagDialog): suspend () -> IResult<MyUserTags> = {
            val api = RequestHelper.api.create(OfoApiService::class.java)
            val tagIds = dialog.selectedTags.map { it.tagId }
            api.setUserTags(SetUserTagsRequest(tagIds))
        }

        /** Puts the saved tags on the signed-in user and the profile screen, then closes the dialog. */
        fun onViewCreatedSuccess(dialog: PersonalTagDialog): (MyUserTags) -> Unit = {
            dialog.hideLoading()
            val user = LoginModel.currentUser
            user.tagsV2 = it.myTags
            LoginModel.updateUserInfo(user)
            (dialog.activity as? PartyProfileEditActivity)?.bindUserInfo(LoginModel.currentUser)
            dialog.dismiss()
        }

        /** A failed save shows its message, when there is one. */
        val onViewCreatedFailure: (LitNetError) -> Unit = {
            it.message?.let { message ->
                ToastUtils.show(0, message, false)
            }
        }
    }
}
