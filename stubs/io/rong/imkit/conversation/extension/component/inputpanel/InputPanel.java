// Replacement for RongCloud IM kit's InputPanel: the text input and send button of a conversation.
package io.rong.imkit.conversation.extension.component.inputpanel;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import io.rong.imkit.IMCenter;
import io.rong.imkit.widget.RongEditText;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class InputPanel {
    private final LinearLayout root;
    private final RongEditText editText;
    private ConversationIdentifier identifier;

    /** The input panel of the app's own layout: its text input, and the button that sends. */
    public InputPanel(RongEditText editText, android.view.View send) {
        root = null;
        this.editText = editText;
        if (send != null) send.setOnClickListener(v -> send());
    }

    public InputPanel(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        editText = new RongEditText(context);
        root.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("Send");
        send.setOnClickListener(v -> send());
        root.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Puts text (a draft or a quote) into the input. */
    public static void a(InputPanel panel, String text) {
        if (panel == null) return;
        panel.editText.setText(text);
        if (text != null) panel.editText.setSelection(text.length());
    }

    public LinearLayout getRootView() {
        return root;
    }

    public RongEditText getEditText() {
        return editText;
    }

    public void setConversation(ConversationIdentifier identifier) {
        this.identifier = identifier;
    }

    /** Sends the typed text as a text message and empties the input. */
    public void send() {
        String text = editText.getText() == null ? "" : editText.getText().toString();
        if (identifier == null || TextUtils.isEmpty(text.trim())) return;
        Message message = Message.obtain(identifier.getTargetId(), identifier.getType(), TextMessage.obtain(text));
        IMCenter.getInstance().sendMessage(message, text, null, null);
        editText.setText("");
    }
}
