/*
 * Dialog for choosing a gender. The view lookups build a MultiTypeBinding, both option layouts get
 * a mode-0 GenderClickListener, and a simulated click preselects one option from
 * LoginModel.currentUser.gender. The secondary text view is explicitly enabled and given a mode-1
 * listener, which passes "boy" or "girl" to genderCallback and then dismisses the dialog.
 */
package com.sylabex.ofo.business.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.MultiTypeBinding

import com.sylabex.OfoApp
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.LoginModel

import views.ViewFinder

class GenderSelectFragment : BaseDialogFragment() {

    lateinit var binding: MultiTypeBinding
    /**
     * Read from string resources at construction, so OfoApp.instance must already exist; set this
     * before the view is created to change the heading.
     */
    var title = OfoApp.instance.getString(R.string.your_gender)
    /**
     * Set by the caller before showing the dialog. When it is null, confirming still closes the
     * dialog but reports nothing.
     */
    var genderCallback: ((String) -> Unit)? =null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(R.layout.fragment_gender_select, null, false)
        // A missing view throws a NullPointerException naming its ID, so a broken layout fails at
        // inflation rather than later.
        val desc_text = ViewFinder.findChild(R.id.desc_text, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.desc_text))
        val imgAvatar = ViewFinder.findChild(R.id.imgAvatar, inflate) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.imgAvatar))
        val fl_boy = ViewFinder.findChild(R.id.fl_boy, inflate) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.fl_boy))
        val fl_gril = ViewFinder.findChild(R.id.fl_gril, inflate) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.fl_gril))
        val tv_complete = ViewFinder.findChild(R.id.tv_complete, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.tv_complete))
        val tv_girl_title = ViewFinder.findChild(R.id.tv_girl_title, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.tv_girl_title))
       binding = MultiTypeBinding(
            inflate as ConstraintLayout,
            desc_text,
            imgAvatar,
            fl_boy,
            fl_gril,
            tv_complete,
            tv_girl_title
        )

        return  binding.constraintRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.titleView as TextView).text = title
        // These listeners must be attached before the preselection below, because performClick
        // only changes the selection through them.
        listOf<View>(
            binding.container as LinearLayout,
            binding.thumbView as LinearLayout
        ).forEach {
            it.setOnClickListener(GenderClickListener(this, 0))
        }

        // A null or empty gender and "boy" both select container; any other value, such as "girl",
        // selects thumbView.
        if (LoginModel.currentUser.gender.isNullOrEmpty()) {
            (binding.container as LinearLayout).performClick()
        } else if (LoginModel.currentUser.gender == "boy") {
            (binding.container as LinearLayout).performClick()
        } else {
            (binding.thumbView as LinearLayout).performClick()
        }

        (binding.secondaryView as TextView).isEnabled=true
        (binding.secondaryView as TextView).setOnClickListener(GenderClickListener(this, 1))
    }
}
