/*
 * Shows a full-screen loading dialog and calls the rule manager's init() when d() receives an
 * activity after c() has set the pending flag. The next d() clears the flag before any other
 * check, so each c() allows one attempt. That attempt goes ahead only if ad rules are enabled, the
 * activity is not one of seven excluded screens, a fresh ad is cached for the current unit, the
 * manager allows another ad and the user is logged in.
 */
package app.ad;

import android.app.Activity;

import ui.ViewFinder;

import com.blankj.utilcode.util.C_2;
import com.sylabex.ofo.business.SplashActivity;
import com.sylabex.ofo.business.login.GoogleLoginActivity;
import com.sylabex.ofo.business.login.LoginModel;
import com.sylabex.ofo.business.login.RegisterActivity;
import com.sylabex.ofo.business.login.phone.PhoneLoginActivity;
import com.sylabex.ofo.business.login.phone.VerifyCodeActivity;
import com.sylabex.ofo.business.profile.ProfileActivity;
import com.sylabex.third.voice.MediaCallActivity;

public final class AdActivityResumeHandler implements C_2 {
    public final AdRuleManager manager;
    public boolean pending;

    public AdActivityResumeHandler(AdRuleManager adRuleManager) {
        this.manager = adRuleManager;
        this.pending = false;
    }

    @Override
    public final void c() {
        this.pending = true;
    }

    @Override
    public final void d(Activity activity) {
        if (this.pending) {
            // Cleared before the checks, so a failed check still uses up this chance until c()
            // runs again.
            this.pending = false;
            AdRuleManager adRuleManager = this.manager;
            if (AdRuleManager.isEnabled()) {
                if (!(activity instanceof MediaCallActivity) && !(activity instanceof SplashActivity) && !(activity instanceof PhoneLoginActivity) && !(activity instanceof GoogleLoginActivity) && !(activity instanceof VerifyCodeActivity) && !(activity instanceof RegisterActivity) && !(activity instanceof ProfileActivity)) {
                    AppOpenAdManager cacheManager = (AppOpenAdManager) adRuleManager.adManager;
                    if (cacheManager.isAdFresh(cacheManager.getUnitId())) {
                        if (adRuleManager.canShowAd()) {
                            if (LoginModel.isLoggedIn()) {
                                ViewFinder.show(activity, new FullScreenLoadingDialog());
                                adRuleManager.init();
                            }
                        }
                    }
                }
            }
        }
    }
}
