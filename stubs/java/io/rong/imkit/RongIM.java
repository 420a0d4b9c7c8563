// Stand-in for the IM kit (not served by the registry): the kit's static face of the client:
// connect with the token the server issued, connection status, receive listeners, logout.
package io.rong.imkit;

import io.rong.imlib.ImEngine;
import io.rong.imlib.RongIMClient;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        ImEngine.get().connect(token, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        ImEngine.get().setStatusListener(listener);
    }

    public static void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        ImEngine.get().addReceiveListener(listener);
    }

    public static void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        ImEngine.get().removeReceiveListener(listener);
    }

    public void logout() {
        ImEngine.get().logout();
    }

    public void disconnect() {
        ImEngine.get().logout();
    }
}
