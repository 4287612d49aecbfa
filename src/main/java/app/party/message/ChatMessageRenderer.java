/*
 * Renderer contract: reports a view type, a layout resource and a payload list, and binds a
 * ChatMessage into a BaseViewHolder.
 */
package app.party.message;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sylabex.party.entity.ChatMessage;

import java.util.List;

public interface ChatMessageRenderer {
    int getViewType();

    int getLayoutRes();

    List getPayloads();

    void bind2(BaseViewHolder helper, ChatMessage item);

}
