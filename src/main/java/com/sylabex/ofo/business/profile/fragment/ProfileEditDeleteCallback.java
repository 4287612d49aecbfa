/*
 * Handles the confirm and cancel buttons of a dialog in one of two modes, chosen by type. In mode
 * 0 the target is a profile-edit fragment. Confirming removes one photo from a copy of the current
 * user's photo list, sends the shortened list as a user-info update and logs the click; cancelling
 * only logs. In any other mode, the target's c field, cast to LocalMusicAuthorityCheck, supplies a
 * permission listener that receives position on both buttons when it is not null. Confirm first
 * opens the app's details settings screen.
 */
package com.sylabex.ofo.business.profile.fragment;

import analytics.EventLogger;

import com.blankj.utilcode.util.PermissionUtils;
import com.sylabex.ofo.business.components.DialogCallback;
import com.sylabex.ofo.business.login.LoginModel;
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel;
import com.sylabex.ofo.util.LocalMusicAuthorityCheck;
import com.sylabex.ofo.util.PermissionCancelListener;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;

public final class ProfileEditDeleteCallback implements DialogCallback {
   // Type 0 deletes the profile photo at position; other types pass position to a permission listener.
   public final int type;
   public final Object target;
   public final int position;

   public ProfileEditDeleteCallback(Object target, int position, int type) {
      this.type = type;
      this.target = target;
      this.position = position;
   }

   @Override
   public void onConfirm() {
      int type = this.type;
      int position = this.position;
      Object target = this.target;
      switch (type) {
         case 0: {
            ProfileEditFragment fragment = (ProfileEditFragment) target;
            fragment.showLoading();
            LoginViewModel model = fragment.getLoginViewModel();
            // The copy is edited, so the current user's list is left as it is. An index past the
            // end leaves the copy whole: position 3 on a list of 3 photos sends all 3 photos back.
            ArrayList list = new ArrayList((Collection) LoginModel.currentUser.getPhotos());
            if (position < list.size()) {
               list.remove(position);
            }

            Unit unit = Unit.INSTANCE;
            model.updateUserInfo(MapsKt.mapOf(new Pair<>("photos", list)), false, "personal", false, false, false);
            EventLogger.log(EventLogger.create("click", new String[]{"page_name", "confirm_page", "page_element", "delete_picture"}), new String[]{"type", "confirm", "campaign", "common"});
            return;
         }
         default: {
            PermissionUtils.launchAppDetailsSettings();
            PermissionCancelListener listener = ((LocalMusicAuthorityCheck) ((com.google.gson.internal.bind.n_2) target).c).resultListener;
            if (listener != null) {
               listener.onResult(position);
            }
            return;
         }
      }
   }

   @Override
   public void onCancel() {
      switch (this.type) {
         case 0:
            EventLogger.log(EventLogger.create("click", new String[]{"page_name", "confirm_page", "page_element", "unblock"}), new String[]{"type", "cancel", "campaign", "common"});
            break;
         default:
            PermissionCancelListener listener = ((LocalMusicAuthorityCheck) ((com.google.gson.internal.bind.n_2) this.target).c).resultListener;
            if (listener != null) {
               listener.onResult(this.position);
            }
      }
   }
}
