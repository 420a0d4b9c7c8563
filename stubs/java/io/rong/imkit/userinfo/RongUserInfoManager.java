// Stand-in for the IM kit (not served by the registry): the cache of user names and portraits. A
// miss asks the app's provider on a worker thread; what it returns (or what the app pushes with
// refreshUserInfoCache) is cached and the kit's pages are told.
package io.rong.imkit.userinfo;

import io.rong.imlib.common.ExecutorFactory;
import io.rong.imlib.model.UserInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    public interface UserDataObserver {
        void onUserUpdate(UserInfo info);
    }

    private final Map<String, UserInfo> cache = new ConcurrentHashMap<>();
    private final Set<String> loading = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final List<UserDataObserver> observers = new CopyOnWriteArrayList<>();
    private volatile UserDataProvider.UserInfoProvider provider;
    private volatile boolean cacheUserInfo = true;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        this.provider = provider;
        this.cacheUserInfo = isCacheUserInfo;
    }

    /**
     * The cached info, or null while the provider is asked in the background.
     */
    public UserInfo getUserInfo(final String userId) {
        if (userId == null) {
            return null;
        }
        UserInfo info = cache.get(userId);
        if (info != null) {
            return info;
        }
        final UserDataProvider.UserInfoProvider p = provider;
        if (p != null && loading.add(userId)) {
            ExecutorFactory.runOnWorker(() -> {
                try {
                    UserInfo loaded = p.getUserInfo(userId);
                    if (loaded != null) {
                        refreshUserInfoCache(loaded);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    loading.remove(userId);
                }
            });
        }
        return null;
    }

    public void refreshUserInfoCache(final UserInfo info) {
        if (info == null || info.getUserId() == null) {
            return;
        }
        if (cacheUserInfo) {
            cache.put(info.getUserId(), info);
        }
        ExecutorFactory.runOnMainThreadSafety(() -> {
            for (UserDataObserver observer : observers) {
                observer.onUserUpdate(info);
            }
        });
    }

    public void addUserDataObserver(UserDataObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeUserDataObserver(UserDataObserver observer) {
        observers.remove(observer);
    }
}
