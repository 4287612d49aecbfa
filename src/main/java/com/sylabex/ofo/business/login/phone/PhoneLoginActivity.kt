/*
 * Runs the phone-number login screen: onCreate binds the inflated layout's child views, fills the
 * dial-code label from the SIM's country and attaches click listeners. Two LoginViewModel LiveData
 * streams drive what happens after a request: smsSent opens VerifyCodeActivity, and loginError
 * shows its message as a toast, and both hide the loading indicator first. The activity registers
 * with the EventBus in onCreate and unregisters in onDestroy, so a ClosePhoneActivityEvent posted
 * while it is alive finishes it. A successful result for request code 100 replaces countryCode and
 * the label text.
 */
package com.sylabex.ofo.business.login.phone

import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.ui.binding.MultiTypeBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.sylabex.bill.MenuClickListener
import com.sylabex.compat.BaseToolbar
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import country.list.CountryCodes
import app.eventbus.EventBus
import app.eventbus.Subscribe
import events.ClosePhoneActivityEvent
import java.util.Locale
import app.dispatch.ActionRunnable
import threading.AppGlobals
import views.ViewFinder

class PhoneLoginActivity : Hilt_PhoneLoginActivity() {
    /**
     * The viewModels() delegate creates one LoginViewModel per activity and keeps it for the
     * activity's lifetime.
     */
    val viewModel: LoginViewModel by viewModels()

    /**
     * Assigned in onCreate before any of its views are cast; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MultiTypeBinding
    /**
     * Shown as "+<code>" in titleView; onCreate replaces the initial 86 with the SIM-derived value
     * or 0, and onActivityResult can replace it again.
     */
    var countryCode = 86

    companion object {
        const val defaultValue = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result leaves countryCode and the label unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // If the "data" extra is absent, getIntExtra returns the current countryCode, so the
            // value stays the same.
            countryCode = data!!.getIntExtra("data", countryCode)
            (binding.titleView as TextView).text = "+${countryCode}"
        }
    }

    /**
     * Reached through the EventBus registration made in onCreate; VerifyCodeActivity posts this
     * event after a successful login, which closes this screen as well.
     */
    @Subscribe
    fun onClosePhoneActivityEvent(event: ClosePhoneActivityEvent) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // OR-ing the flag keeps the existing system UI flags while asking for dark status-bar
        // icons.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Registering before any ClosePhoneActivityEvent can be posted lets this screen receive
        // it; onDestroy undoes this.
        EventBus.getDefault().register(this)
        // bindViews throws if a required child is missing, so a layout mismatch fails here rather
        // than at a later cast.
        binding = bindViews(layoutInflater.inflate(2131558480, null, false))
        setContentView(binding.root)
        (binding.footerView as BaseToolbar).setupWithActivity(this, true)

        val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        // For example, "cn" becomes "CN"; the match on the next line also ignores case.
        val countryIso = telephonyManager.simCountryIso.uppercase(Locale.getDefault())
        val countryItem = CountryCodes.countries.find { it.code.equals(countryIso, true) }
        // With no matching country entry, the code falls back to 0 and the label reads "+0".
        countryCode = countryItem?.dialCode ?: 0
        (binding.titleView as TextView).text = "+${countryCode}"

        (binding.secondaryView as TextView).setOnClickListener(PhoneLoginClickListener(this, 0))
        (binding.titleView as TextView).setOnClickListener(
            PhoneLoginClickListener(
                this,
                1
            )
        )

        // Both observers hide loading first, so the indicator is dismissed on success and on
        // failure alike.
        LiveDataUtils.observe(this, viewModel.smsSent) {
            hideLoading()
            startActivity(Intent(this, VerifyCodeActivity::class.java))
        }
        LiveDataUtils.observe(this, viewModel.loginError) {
            hideLoading()
            // An error without a message produces no toast, but loading is still hidden.
            it.message?.let { message -> ToastUtils.showToast(message, 0, 3) }
        }
        (binding.avatarView as ImageView).setOnClickListener(MenuClickListener(16))
        (binding.extraObject as ImageView).setOnClickListener(PhoneLoginClickListener(this, 2))
    }

    /** Looks up the layout's child views; throws if one of them is missing. */
    private fun bindViews(view: View): MultiTypeBinding {
        // id always holds the id of the lookup in progress, so the exception at the end can name
        // the view that was missing.
        var id = 2131362603
        val firstTextView = ViewFinder.findChildView(id, view) as TextView?
        if (firstTextView != null) {
            id = 2131362867
            val firstImageView = ViewFinder.findChildView(id, view) as ImageView?
            if (firstImageView != null) {
                id = 2131363155
                val secondImageView = ViewFinder.findChildView(id, view) as ImageView?
                if (secondImageView != null) {
                    id = 2131364424
                    val secondTextView = ViewFinder.findChildView(id, view) as TextView?
                    if (secondTextView != null) {
                        id = 2131364611
                        val editText = ViewFinder.findChildView(id, view) as EditText?
                        if (editText != null) {
                            id = 2131365622
                            val toolbar = ViewFinder.findChildView(id, view) as BaseToolbar?
                            if (toolbar != null) {
                                // Reached only when all six lookups succeed; the root must be a
                                // LinearLayout, or this cast throws ClassCastException.
                                return MultiTypeBinding(
                                    view as LinearLayout,
                                    firstTextView,
                                    firstImageView,
                                    secondImageView,
                                    secondTextView,
                                    editText,
                                    toolbar,
                                    0
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        // Hides the soft keyboard, then releases the EventBus registration from onCreate so events
        // stop reaching this activity.
        KeyboardUtils.hideSoftInput(this)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, including the first one after onCreate.
        AppGlobals.runOnMainThread(ActionRunnable(this, 1))
    }
}
