// Replacement for RongCloud IM kit's RongMentionManager: puts "@name" for a mentioned user into the input and remembers who was mentioned.
package io.rong.imkit.feature.mention;

import android.text.Editable;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private WeakReference<EditText> input = new WeakReference<>(null);
    private final List<String> mentioned = new ArrayList<>();

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    /** The input that mentions go into: the bar of the conversation shown last. */
    public synchronized void setInput(EditText editText) {
        input = new WeakReference<>(editText);
        mentioned.clear();
    }

    /** Mentions a member of the conversation, named as the user-info cache knows them. */
    public void mentionMember(Conversation.ConversationType type, String targetId, String userId) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(userId);
        mentionMember(info != null ? info : new UserInfo(userId, userId, null));
    }

    public synchronized void mentionMember(UserInfo userInfo) {
        if (userInfo == null || userInfo.getUserId() == null) return;
        if (!mentioned.contains(userInfo.getUserId())) mentioned.add(userInfo.getUserId());
        EditText editText = input.get();
        if (editText == null) return;
        String name = userInfo.getName() != null ? userInfo.getName() : userInfo.getUserId();
        Editable text = editText.getText();
        int at = Math.max(editText.getSelectionStart(), 0);
        if (text != null) {
            text.insert(Math.min(at, text.length()), "@" + name + " ");
        }
    }

    public synchronized List<String> getMentionedUserIds() {
        return new ArrayList<>(mentioned);
    }
}
