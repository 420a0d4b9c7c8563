// Stand-in for the IM kit (not served by the registry): the app's source of user names and
// portraits.
package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;

public class UserDataProvider {

    public interface UserInfoProvider {
        /**
         * Called off the main thread; may block. Null when unknown.
         */
        UserInfo getUserInfo(String userId);
    }
}
