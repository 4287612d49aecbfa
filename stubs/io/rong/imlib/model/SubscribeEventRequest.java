// Replacement for RongCloud IM's SubscribeEventRequest: the users whose online status is subscribed.
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

public class SubscribeEventRequest {
    private List<String> userIds = new ArrayList<>();
    private int expiry;

    public List<String> getUserIds() { return userIds; }
    public void setUserIds(List<String> userIds) { this.userIds = userIds; }
    public int getExpiry() { return expiry; }
    public void setExpiry(int expiry) { this.expiry = expiry; }
}
