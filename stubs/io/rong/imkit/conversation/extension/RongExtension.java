// Replacement for RongCloud IM kit's RongExtension: the input bar under a conversation (text input, send, plugin board).
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.List;

import io.rong.imkit.conversation.extension.component.inputpanel.InputPanel;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imkit.widget.RongEditText;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;

/**
 * Shows the app's layout "rc_extension_input_panel" when it has one (its text input and send button make the input
 * panel), else a built-in input panel.
 * Once bound to a conversation it lists the configured plugins under the input.
 */
public class RongExtension extends LinearLayout {
    private InputPanel inputPanel;
    private final LinearLayout pluginBoard;
    private Fragment fragment;
    private ConversationIdentifier identifier;
    private boolean bound;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int layout = context.getResources().getIdentifier("rc_extension_input_panel", "layout", context.getPackageName());
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this, true);
            // The layout's text input and its send button ("btn_send_pets_message") do the kit's send.
            EditText input = findEditText(this);
            View send = findViewById(context.getResources().getIdentifier("btn_send_pets_message", "id", context.getPackageName()));
            if (input instanceof RongEditText) inputPanel = new InputPanel((RongEditText) input, send);
        } else {
            inputPanel = new InputPanel(context);
            addView(inputPanel.getRootView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        pluginBoard = new LinearLayout(context);
        pluginBoard.setOrientation(HORIZONTAL);
        addView(pluginBoard, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Ties the bar to a conversation: sending goes there and the plugin board is filled for it. */
    public void bindToConversation(Fragment fragment, ConversationIdentifier identifier, boolean disableSystemEmoji) {
        this.fragment = fragment;
        this.identifier = identifier;
        if (inputPanel != null) {
            inputPanel.setConversation(identifier);
            RongMentionManager.getInstance().setInput(inputPanel.getEditText());
        }
        pluginBoard.removeAllViews();
        if (identifier != null) {
            List<IPluginModule> modules = RongExtensionManager.getInstance().getExtensionConfig()
                    .getPluginModules(identifier.getType(), identifier.getTargetId());
            for (int i = 0; i < modules.size(); i++) {
                IPluginModule module = modules.get(i);
                int index = i;
                Button button = new Button(getContext());
                button.setText(module.obtainTitle(getContext()));
                button.setOnClickListener(v -> module.onClick(this.fragment, this, index));
                pluginBoard.addView(button);
            }
        }
        bound = true;
    }

    public boolean isBound() {
        return bound;
    }

    public ConversationIdentifier getConversationIdentifier() {
        return identifier;
    }

    public Conversation.ConversationType getConversationType() {
        return identifier == null ? null : identifier.getType();
    }

    public String getTargetId() {
        return identifier == null ? null : identifier.getTargetId();
    }

    /** The text input: the built-in one, else the first EditText of the app's layout. */
    public EditText getInputEditText() {
        if (inputPanel != null) return inputPanel.getEditText();
        return findEditText(this);
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
