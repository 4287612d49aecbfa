/*
 * Handles taps on the login options, where the type given at construction picks phone (0),
 * Facebook (1) or Google for any other value. Every branch makes the same e_2.O call on the tapped
 * view, starts the matching login activity from the owning fragment, and reports VPN and proxy
 * status. Each branch then tracks a click event whose login_type is PH, FB or GG.
 */
package com.sylabex.ofo.business.login

import android.content.Intent
import android.view.View
import com.bumptech.glide.e_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.phone.PhoneLoginActivity

class LoginOptionClickListener(private val owner: LoginFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                e_2.O(v, 0.92F, 300L)
                owner.startActivity(
                    Intent(
                        owner.context,
                        PhoneLoginActivity::class.java
                    )
                )
                // reportVpnProxyStatus catches its own exceptions, so it cannot stop the tracking
                // calls that follow.
                LoginFragment.reportVpnProxyStatus()
                // Only the phone branch sends this extra login_app event on top of the shared
                // click event.
                GAEvent("login_app").apply {
                    putString("action", "click")
                    putString("type", "phone")
                    track()
                }
                GAEvent("click").apply {
                    putString("page_name", "login")
                    putString("page_element", "log_in")
                    putString("campaign", "register")
                    putString("login_type", "PH")
                    track()
                }
            }
            1 -> {
                e_2.O(v, 0.92F, 300L)
                owner.startActivity(
                    Intent(
                        owner.context,
                        FacebookLoginActivity::class.java
                    )
                )
                LoginFragment.reportVpnProxyStatus()
                GAEvent("click").apply {
                    putString("page_name", "login")
                    putString("page_element", "log_in")
                    putString("campaign", "register")
                    putString("login_type", "FB")
                    track()
                }
            }
            else -> {
                // Any type other than 0 or 1 lands here, so values outside 0 to 2 also open the
                // Google login.
                e_2.O(v, 0.92F, 300L)
                owner.startActivity(
                    Intent(
                        owner.context,
                        GoogleLoginActivity::class.java
                    )
                )
                LoginFragment.reportVpnProxyStatus()
                GAEvent("click").apply {
                    putString("page_name", "login")
                    putString("page_element", "log_in")
                    putString("campaign", "register")
                    putString("login_type", "GG")
                    track()
                }
            }
        }
    }
}
