// Part of the RongCloud IM kit replacement: the state shared by the kit's user and group screens (contacts, target, settings).
package io.rong.imkit.usermanage;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.model.ContactModel;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.GroupInfo;

public class UserManageViewModel extends ViewModel {
    private final List<ContactModel> allContacts = new ArrayList<>();
    private final MutableLiveData<List<ContactModel>> contacts = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Boolean> confirmed = new MutableLiveData<>(false);
    private final Map<String, Object> settings = new HashMap<>();
    private ConversationIdentifier conversationIdentifier;
    private GroupInfo groupInfo;

    public void setContacts(List<ContactModel> list) {
        allContacts.clear();
        if (list != null) allContacts.addAll(list);
        contacts.setValue(new ArrayList<>(allContacts));
    }

    public LiveData<List<ContactModel>> getContacts() {
        return contacts;
    }

    /** Keeps the contacts whose text holds keyword, ignoring case; all of them for an empty keyword. */
    public void queryContacts(String keyword) {
        List<ContactModel> result = new ArrayList<>();
        for (ContactModel model : allContacts) {
            if (keyword == null || keyword.isEmpty()
                    || String.valueOf(model.getBean()).toLowerCase().contains(keyword.toLowerCase())) {
                result.add(model);
            }
        }
        contacts.setValue(result);
    }

    public void setConversationIdentifier(ConversationIdentifier identifier) {
        conversationIdentifier = identifier;
    }

    public ConversationIdentifier getConversationIdentifier() {
        return conversationIdentifier;
    }

    public void setGroupInfo(GroupInfo info) {
        groupInfo = info;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void putSetting(String key, Object value) {
        settings.put(key, value);
    }

    public Object getSetting(String key) {
        return settings.get(key);
    }

    public void confirm() {
        confirmed.setValue(true);
    }

    public LiveData<Boolean> getConfirmed() {
        return confirmed;
    }
}
