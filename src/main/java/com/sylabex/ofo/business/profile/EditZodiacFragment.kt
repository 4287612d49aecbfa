/*
 * Dialog that lets the user pick a zodiac entry from a grid. Each grid child is filled with an
 * image and a name from ZodiacUtils.getTitleList for its position. The entry matching
 * LoginModel.currentUser.zodiac_index is shown as selected, and each image gets a
 * ProfileClickListener that carries its index. Results come back through the fragment-scoped
 * LoginViewModel: a personal-data result closes the dialog and broadcasts ProfileUpdatedEvent,
 * while an error result shows a toast.
 */
package com.sylabex.ofo.business.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.viewModels

import app.ui.binding.CornerItemBinding
import app.ui.binding.ViewHolderBinding

import bus.EventCenter

import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils as ZodiacUtils
import com.sylabex.party.ranking.ToastUtils

import events.ProfileUpdatedEvent

import views.ViewFinder
import views.ViewGroups

class EditZodiacFragment : HiltEditZodiacFragmentBase() {

    val viewModel: LoginViewModel by viewModels()
    private lateinit var binding: ViewHolderBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(R.layout.fragment_edit_zodiac, null, false)
        val findViewById = ViewFinder.findChild(R.id.grid_attributes, inflate) as GridLayout?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.grid_attributes))
        val findViewById2 = ViewFinder.findChild(R.id.tv_title, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.tv_title))
        binding = ViewHolderBinding(inflate as LinearLayout, findViewById, findViewById2, 11)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val grid = binding.footerView as GridLayout

        ViewGroups.children(grid).forEachIndexed { currentIndex, next ->
            val findViewById = ViewFinder.findChild(R.id.civ_avatar, next) as LitCornerImageView?
                ?: throw NullPointerException("Missing required view with ID: " + next.resources.getResourceName(R.id.civ_avatar))
            val findViewById2 = ViewFinder.findChild(R.id.tv_zodiac_name, next) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + next.resources.getResourceName(R.id.tv_zodiac_name))
            // The cast requires every grid child to be a LinearLayout; any other child type throws
            // a ClassCastException here.
            CornerItemBinding(next as LinearLayout, findViewById, findViewById2, 0)
            // Position 1 of the returned list is used as a drawable resource and position 2 as the
            // display name; both casts throw if the list holds other types at those positions.
            val li2 = ZodiacUtils.getTitleList(currentIndex)
            findViewById.setImageResource(li2[1] as Int)
            findViewById2.setText(li2[2] as String)
            // Example: with zodiac_index 3, only the fourth child is marked selected, and only its
            // name is drawn in fake bold.
            if (currentIndex == LoginModel.currentUser.zodiac_index) {
                findViewById.setSelected(true)
                findViewById2.setSelected(true)
                findViewById2.paint.isFakeBoldText = true
            } else {
                findViewById.setSelected(false)
                findViewById2.setSelected(false)
            }
            findViewById.setOnClickListener(ProfileClickListener(this, currentIndex, 0))
        }
        val loginViewModel = viewModel
        // dismissAllowingStateLoss closes the dialog even if its state was already saved.
        LiveDataUtils.observe(this, loginViewModel.personalDataResult) {
            hideLoading()
            dismissAllowingStateLoss()
            EventCenter.getDefault().post(ProfileUpdatedEvent())
        }
        // Code -9999 picks the warning icon and any other code picks the error icon. An error with
        // a null message only hides the loading indicator.
        LiveDataUtils.observe(this, loginViewModel.errorResult) {
            hideLoading()
            it.message?.let { str ->
                ToastUtils.showToast(str, if (it.code == -9999) R.mipmap.tip_warn else R.mipmap.tip_error, 2)
            }
        }
    }

}
