/*
 * Inserts mentions of picked users into the bio field of the edit-name dialog through
 * PartyBioMentionHelper, passing the dialog's text watcher to each insert. Any exception while
 * trimming or inserting is logged and not rethrown.
 */
package com.sylabex.party.dialog.home

import android.text.TextWatcher
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.util.PartyBioMentionHelper

// Makes room in the bio and inserts the selected users as mentions
class MentionUsersHandler(private val dialog: EditNameDialog, private val maxLength: Int, private val watcher: TextWatcher) {

    fun onSelectUsers(userList: ArrayList<UserInfo>) {
        try {
            val bioEditText = dialog.binding.editBio
            val text = bioEditText.text
            // Elvis binds tighter than >, so an absent text counts as length 0; with maxLength 100
            // and 100 characters, index 99 is deleted, leaving 99 and the cursor at the end.
            if (text?.length ?: 0 > maxLength - 1) {
                bioEditText.setText(text?.delete(maxLength - 1, maxLength))
                dialog.binding.editBio.setSelection(maxLength - 1)
            }

            // Users are inserted in list order, each with its display nickname (empty when null),
            // its virtual uid and a mention factory given an empty callback.
            userList.forEach { user ->
                PartyBioMentionHelper.insertAtUser(
                    bioEditText,
                    watcher,
                    user.nicknameVirtualShow.orEmpty(),
                    user.virtual_uid,
                    PartyBioMentionHelper.createDefaultMentionFactory(
                        user,
                        {}
                    )
                )
            }

        } catch (e: Exception) {
            LogUtils.logError("EditNameDialog", "onSelectUsers: $e")
        }
    }

}
