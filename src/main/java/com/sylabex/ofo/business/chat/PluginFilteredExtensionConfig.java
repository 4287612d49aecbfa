/*
 * Asks DefaultExtensionConfig for a conversation's plugin modules, then removes in place every
 * FilePlugin and ImagePlugin, subclasses included, and returns that same list object. Example:
 * [ImagePlugin, X, FilePlugin] becomes [X]. A list with neither kind is returned unchanged.
 */
package com.sylabex.ofo.business.chat;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.FilePlugin;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

// Filter file and image entries out of the default extension plugin modules list.
public final class PluginFilteredExtensionConfig extends DefaultExtensionConfig {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        List<IPluginModule> modules = super.getPluginModules(conversationType, targetId);
        // Removing through the iterator avoids the ConcurrentModificationException that
        // list.remove would throw during iteration. The list from the superclass must support
        // remove.
        ListIterator<IPluginModule> iterator = modules.listIterator();

        while (iterator.hasNext()) {
            IPluginModule plugin = iterator.next();
            if (plugin instanceof FilePlugin) {
                iterator.remove();
            } else if (plugin instanceof ImagePlugin) {
                iterator.remove();
            }
        }

        return modules;
    }
}
