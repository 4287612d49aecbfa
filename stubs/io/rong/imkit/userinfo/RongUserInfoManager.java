// Replacement for RongCloud IM kit's RongUserInfoManager: the cache of user, group and member info, filled by the app or its providers.
package io.rong.imkit.userinfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, GroupUserInfo> groupUsers = new HashMap<>();
    private UserDataProvider.UserInfoProvider userInfoProvider;
    private UserDataProvider.GroupInfoProvider groupInfoProvider;
    private UserDataProvider.GroupUserInfoProvider groupUserInfoProvider;
    private boolean cacheUsers = true;
    private boolean cacheGroups = true;
    private boolean cacheGroupUsers = true;
    private UserInfo currentUserInfo;
    private final List<UserDataObserver> observers = new CopyOnWriteArrayList<>();

    /** Told of each user whose info is refreshed (the conversation list re-titles that user's rows, an open conversation redraws hers). */
    public interface UserDataObserver {
        void onUserUpdate(UserInfo info);

        /** Told of each group member whose info in her group is refreshed (a group conversation redraws her rows). */
        default void onGroupUserInfoUpdate(GroupUserInfo info) {
        }
    }

    public void addUserDataObserver(UserDataObserver observer) {
        observers.add(observer);
    }

    public void removeUserDataObserver(UserDataObserver observer) {
        observers.remove(observer);
    }

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUsers = isCacheUserInfo;
    }

    public void setGroupInfoProvider(UserDataProvider.GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
        cacheGroups = isCacheGroupInfo;
    }

    public void setGroupUserInfoProvider(UserDataProvider.GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) {
        groupUserInfoProvider = provider;
        cacheGroupUsers = isCacheGroupUserInfo;
    }

    public synchronized void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        if (userInfo != null && userInfo.getUserId() != null) users.put(userInfo.getUserId(), userInfo);
    }

    public synchronized UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    /** The cached user, else what the provider returns (cached when caching is on), else null. */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        UserDataProvider.UserInfoProvider provider;
        synchronized (this) {
            UserInfo cached = users.get(userId);
            if (cached != null) return cached;
            provider = userInfoProvider;
        }
        UserInfo info = provider == null ? null : provider.getUserInfo(userId);
        if (info != null && cacheUsers) {
            synchronized (this) {
                users.put(userId, info);
            }
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        if (groupId == null) return null;
        UserDataProvider.GroupInfoProvider provider;
        synchronized (this) {
            Group cached = groups.get(groupId);
            if (cached != null) return cached;
            provider = groupInfoProvider;
        }
        Group group = provider == null ? null : provider.getGroupInfo(groupId);
        if (group != null && cacheGroups) {
            synchronized (this) {
                groups.put(groupId, group);
            }
        }
        return group;
    }

    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        if (groupId == null || userId == null) return null;
        String key = groupId + "/" + userId;
        UserDataProvider.GroupUserInfoProvider provider;
        synchronized (this) {
            GroupUserInfo cached = groupUsers.get(key);
            if (cached != null) return cached;
            provider = groupUserInfoProvider;
        }
        GroupUserInfo info = provider == null ? null : provider.getGroupUserInfo(groupId, userId);
        if (info != null && cacheGroupUsers) {
            synchronized (this) {
                groupUsers.put(key, info);
            }
        }
        return info;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo == null || userInfo.getUserId() == null) return;
        synchronized (this) {
            users.put(userInfo.getUserId(), userInfo);
            if (currentUserInfo != null && userInfo.getUserId().equals(currentUserInfo.getUserId())) currentUserInfo = userInfo;
        }
        for (UserDataObserver observer : observers) observer.onUserUpdate(userInfo);
    }

    public synchronized void refreshGroupInfoCache(Group group) {
        if (group == null || group.getId() == null) return;
        groups.put(group.getId(), group);
    }

    public void refreshGroupUserInfoCache(GroupUserInfo groupUserInfo) {
        if (groupUserInfo == null || groupUserInfo.getGroupId() == null || groupUserInfo.getUserId() == null) return;
        synchronized (this) {
            groupUsers.put(groupUserInfo.getGroupId() + "/" + groupUserInfo.getUserId(), groupUserInfo);
        }
        for (UserDataObserver observer : observers) observer.onGroupUserInfoUpdate(groupUserInfo);
    }
}
