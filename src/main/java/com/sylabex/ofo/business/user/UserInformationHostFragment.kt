/*
 * Shows user profile pages inside a full-screen, transparent, non-cancelable dialog. onViewCreated
 * copies the launch arguments into fields and adds a first child page. showUserInfo later swaps
 * that child for another user's page. createFragment builds each child from the current fields
 * plus the public properties, so those properties must be set before a child is created.
 */
package com.sylabex.ofo.business.user

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.facebook.login.FragmentDialog
import com.sylabex.ofo.R
import com.sylabex.ofo.business.home.adapter.UserSelectListener
import com.sylabex.ofo.business.home.superlike.SuperLikeBackKeyListener
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.databinding.UserInformationHostLayoutBinding
import dagger.hilt.android.AndroidEntryPoint
import events.DismissEvent
import listener.PageChangeListener
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

@AndroidEntryPoint
class UserInformationHostFragment : DialogFragment() {
    private var showActionBar: Boolean = false
    private var userInfo: UserInfo? = null

    private var pos = 0
    private var height = 0
    private var width = 0
    private var marginStart = 0
    private var marginTop = 0
    /**
     * When true, onDestroyView posts a DismissEvent on the default EventBus before the view is
     * torn down.
     */
    var shouldPostDismiss = false
    private var source = ""
    /**
     * Starts true, so only the first child gets the entry transition; showUserInfo clears it for
     * every later child.
     */
    private var showTransitionAnimation: Boolean = true
    /**
     * Only the UserInfo entries reach the child, as selectedTags; an empty list leaves the child's
     * own selectedTags unchanged.
     */
    var items: List<Any?> = ArrayList()
    var adapter: UserSelectListener? = null
    var callback: PageChangeListener? = null
    var imageView: ImageView? = null
    var useAltAnimation: Boolean = false
    private val itemListener = UserScreenConfig(this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context the default platform dialog is used, and the fragment reference is not
        // attached.
        val dialog =
            if (context != null) {
                FragmentDialog(context!!, theme).apply {
                    d = WeakReference(this@UserInformationHostFragment)
                }
            } else super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.window?.setDimAmount(0f)
        // Both outside touches and back are blocked here, so back presses reach only the key
        // listener set in onViewCreated.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onCreateDialog, so the theme passed to the dialog there is
        // FullScreenDialogStyle.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is not kept; only its host_container is used later, through fragment
        // transactions.
        val binding = UserInformationHostLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        if (shouldPostDismiss) {
            EventBus.getDefault().post(DismissEvent())
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was shown without arguments; each missing key
        // falls back to false, 0 or "".
        showActionBar = requireArguments().getBoolean("showActionBar", false)
        userInfo = requireArguments().getSerializable("userInfo") as UserInfo?
        pos = requireArguments().getInt("pos", 0)
        height = requireArguments().getInt("height", 0)
        width = requireArguments().getInt("width", 0)
        marginStart = requireArguments().getInt("marginStart", 0)
        marginTop = requireArguments().getInt("marginTop", 0)
        source = requireArguments().getString("source", "")
        // As a Fragment: ImmersionBar has another overload for a DialogFragment.
        ImmersionBar.with(this as androidx.fragment.app.Fragment).statusBarDarkFont(true).init()

        // commitAllowingStateLoss does not throw if state has already been saved, but the
        // transaction can then be lost on restore.
        childFragmentManager.beginTransaction()
            .add(R.id.host_container, createFragment()).commitAllowingStateLoss()
        // The listener is set after super.onViewCreated, when the dialog already exists; if dialog
        // is null, no back handling is installed.
        dialog?.setOnKeyListener(SuperLikeBackKeyListener(this, 3))
    }

    // Swaps in a new profile page from the first position, without the entry transition.
    fun showUserInfo(userInfo: UserInfo) {
        pos = 0
        this.userInfo = userInfo
        showTransitionAnimation = false
        // useAltAnimation picks the paired exchange slide; otherwise the new page appears at once
        // while the old one pushes down.
        val (enter, exit) = if (useAltAnimation) {
            R.anim.exchange_slide_tag_enter to R.anim.exchange_slide_tag_exit
        } else {
            R.anim.none to R.anim.push_down_out
        }
        // Here replace is used rather than add, so the previous child is removed instead of
        // stacked.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(enter, exit)
            .replace(R.id.host_container, createFragment()).commitAllowingStateLoss()
    }

    private fun createFragment(): UserInformationDialogFragment {
        return UserInformationDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean("showActionBar", showActionBar)
                // The qualifier is needed because, inside the child's apply block, a bare userInfo
                // could resolve to the child's own member.
                putSerializable("userInfo", this@UserInformationHostFragment.userInfo)
                putInt("pos", pos)
                putInt("height", height)
                putInt("width", width)
                putInt("marginStart", marginStart)
                putInt("marginTop", marginTop)
                putString("source", source)
                // Always true for children built here.
                putBoolean("slide", true)
                putBoolean("showTransitionAnimation", showTransitionAnimation)
            }
            if (items.isNotEmpty()) {
                selectedTags = items.filterIsInstance<UserInfo>().toMutableList()
            }
            // These are set as plain properties rather than arguments, so they are not in the
            // child's saved argument Bundle.
            helper = callback
            photoActionAdapter = this@UserInformationHostFragment.adapter
            preview = imageView
            hostSlot = itemListener
        }
    }
}
