/*
 * Lets the user edit the current user's bio. onCreateView inflates a layout, finds four required
 * children and wraps them in a binding; if any is missing, it throws with that view's resource
 * name. onViewCreated then sets the click listeners and a text watcher, fills the text field from
 * LoginModel.currentUser.bio, and observes the view model's user-info result and error streams.
 * onCreateView must have set binding before onViewCreated reads it.
 */
package com.sylabex.ofo.business.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import bindings.FragmentEditBioBinding
import com.sylabex.compat.BaseFragment2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import ui.textwatch.MultiTextWatcher
import views.ViewLookup

class EditBioFragment : BaseFragment2() {

   /**
    * Set only when every required child is found; reading it before that throws.
    */
   lateinit var binding: FragmentEditBioBinding

   val viewModel by viewModels<LoginViewModel>()

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
       val view = layoutInflater.inflate(2131558833, null, false)
       // id of the child currently looked up, reported if it is missing
       var id = 2131362108
       // Each lookup sits inside the previous one, so the first missing child ends the chain and
       // leaves its id in id for the error below.
       val maleBtn = ViewLookup.findChildViewById(2131362108, view) as ImageView?
       if (maleBtn != null) {
           id = 2131362591
           val firstTextView = ViewLookup.findChildViewById(2131362591, view) as TextView?
           if (firstTextView != null) {
               id = 2131362770
               val secondTextView = ViewLookup.findChildViewById(2131362770, view) as TextView?
               if (secondTextView != null) {
                   id = 2131362812
                   val etContent = ViewLookup.findChildViewById(2131362812, view) as EditText?
                   if (etContent != null) {
                       // 18 selects this layout's variant of the shared binding
                       val inflated = FragmentEditBioBinding(view as LinearLayout, maleBtn, firstTextView, secondTextView, etContent, 18)
                       binding = inflated
                       return inflated.root
                   }
               }
           }
       }
       val resourceName = view.resources.getResourceName(id)
       throw NullPointerException("Missing required view with ID: $resourceName")
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
       super.onViewCreated(view, savedInstanceState)
       (binding.maleBtn as ImageView).setOnClickListener(BioEditClickListener(this, 0))
       (binding.etContent as EditText).addTextChangedListener(MultiTextWatcher(this, 10))
       (binding.etContent as EditText).setText(LoginModel.currentUser.bio)
       (binding.tvSubmit as TextView).setOnClickListener(BioEditClickListener(this, 1))
       // On success the loading state is hidden and the screen is left through back handling; if
       // the fragment has no activity, nothing further happens.
       LiveDataUtils.observe(this, viewModel.userInfoResult) { _: UserInfo ->
           hideLoading()
           activity?.onBackPressed()
       }

       // An error without a message shows no toast but still hides the loading state.
       LiveDataUtils.observe(this, viewModel.error) { it: LitNetError ->
           it.message?.let { msg ->
               // -9999 gets its own toast icon
               ToastUtils.show(msg, if (it.code == -9999) 2131690911 else 2131690912, 2)
           }
           hideLoading()
       }
   }

    override fun onFirstResume() {
    }
}
