// Stand-in for NIM SDK's user service: names and avatars of accounts, kept in memory.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserServiceImpl implements UserService, UserServiceObserve {
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Observers<List<NimUserInfo>> updateObservers = new Observers<>();

    /** Records (or replaces) an account's name and avatar, as the app's server knows them. */
    public synchronized NimUserInfo saveUserInfo(String account, String name, String avatar) {
        User u = new User(account, name, avatar);
        users.put(account, u);
        updateObservers.fire(Collections.<NimUserInfo>singletonList(u));
        return u;
    }

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    @Override
    public synchronized List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> out = new ArrayList<>();
        for (String a : accounts) {
            if (users.containsKey(a)) {
                out.add(users.get(a));
            }
        }
        return out;
    }

    @Override
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        updateObservers.observe(observer, register);
    }

    private static class User implements NimUserInfo {
        private final String account;
        private final String name;
        private final String avatar;

        User(String account, String name, String avatar) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }
    }
}
