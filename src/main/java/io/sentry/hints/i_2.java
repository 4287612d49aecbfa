package io.sentry.hints;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.ext.SdkExtensions;
import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.ofo.util.HintSource;

import ui.friends.ClickCallback;

/**
 * Where a permission request or a click comes from (c: 0 chat images, 1 family chat images or
 * the request cards, 2 location, 3 local music), and the checks for which photo picker the
 * device has. With c 0 it is also the request cards' item click: it opens the applicant's
 * profile.
 */
public final class i_2 implements HintSource, ClickCallback {
    public final int c;

    public i_2(int c) {
        this.c = c;
    }

    /** The platform photo picker (Android 13, or Android 11 and 12 with the SDK extension 2). */
    @SuppressLint({"NewApi", "ClassVerificationFailure"})
    public static boolean u() {
        if (Build.VERSION.SDK_INT >= 33) {
            return true;
        }
        return Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2;
    }

    /** A system app answers the fallback photo-picker action. */
    public static boolean t(Context context) {
        return answers(context, "androidx.activity.result.contract.action.PICK_IMAGES");
    }

    /** Google Play services answers its photo-picker action. */
    public static boolean s(Context context) {
        return answers(context, "com.google.android.gms.provider.action.PICK_IMAGES");
    }

    private static boolean answers(Context context, String action) {
        return context.getPackageManager().resolveActivity(new Intent(action), PackageManager.MATCH_SYSTEM_ONLY) != null;
    }

    /** Opens the applicant's profile from a friend-request card, with the note they left. */
    @Override
    public void onClick(UserInfo item, String type) {
        if (c != 0) {
            return;
        }
        String superLikeMessage = item.getSuperlike() != null ? item.getSuperlike().getLeave_message() : null;
        String leaveMessage;
        if (superLikeMessage != null && !superLikeMessage.isEmpty()) {
            leaveMessage = superLikeMessage;
        } else if (item.getGreeting() != null && !item.getGreeting().isEmpty()) {
            leaveMessage = item.getGreeting();
        } else {
            leaveMessage = app.context.AppHelper.getApplication().getString(2131886937);
        }
        Intent intent = new Intent();
        intent.putExtra("id", item.getUser_id());
        intent.putExtra("source", "friend_request");
        intent.putExtra("request", true);
        intent.putExtra("is_superlike", item.getSuperlike() != null ? item.getSuperlike().is_superlike() : null);
        intent.putExtra("leave_message", leaveMessage);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.helper.AppHelper.startUserInformation(app.context.AppHelper.getApplication(), intent);
    }
}
