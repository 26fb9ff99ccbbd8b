package com.galdaro.commondata.store;

import com.galdaro.commondata.UserCache;
import com.galdaro.commondata.model.UserInfo;
import com.galdaro.network.config.AppContextHolder;

/**
 * The logged-in user held in memory: init() loads it from UserCache, clear() drops it.
 */
public class UserInfoStore {

    private static final UserInfoStore instance = new UserInfoStore();

    private UserInfo userInfo;

    public static UserInfoStore getInstance() {
        return instance;
    }

    public void init() {
        userInfo = UserCache.getInstance(AppContextHolder.getContext()).getUserInfo();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void clear() {
        userInfo = null;
    }
}
