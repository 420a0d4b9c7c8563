/*
 * Wraps the IM SDK for the app: one-time setup, connect and disconnect, chat room join and quit,
 * and private message sending. init() installs the custom providers, the ChatMessageInterceptor,
 * listeners for connection status, unread count and incoming messages, and a user info provider
 * backed by the local database or the server. login() connects with the stored token and keeps
 * loggedIn and isConnecting current. joinChatRoom reads isConnecting to choose how to retry a
 * failed join. Static fields hold the shared state: the last joined room id, the lazily built
 * conversation list fragment and the latest unread count.
 */
package com.garsatro.laya.logic;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.ResultBoolListener;
import com.garsatro.common.api.listener.ResultStringListener;
import com.garsatro.common.event.EventL;
import com.garsatro.common.http.HttpL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.log.UserLog;
import com.garsatro.common.logic.AppL;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.logic.HandlerL;
import com.garsatro.common.logic.UidL;
import com.garsatro.common.model.UserBaseModel;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.db.DBKeyValue;
import com.garsatro.laya.jump.JumpRoom;
import com.garsatro.laya.model.ProfileModel;
import com.garsatro.laya.model.UserModel;
import com.garsatro.laya.my.My;
import com.garsatro.laya.page.main.message.MyNoticeMessageContent;
import com.garsatro.laya.page.main.message.chat.ChatActivity;
import com.garsatro.laya.page.main.message.chat.MyChatProvider;
import com.garsatro.laya.page.main.message.dialog.MyConversationListDialog;
import com.garsatro.laya.page.main.message.dialog.MyConversationListDialogFragment;
import com.garsatro.laya.page.main.message.list.MyConversationListProvider;
import com.garsatro.laya.room.msg.RoomMsgListener;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.BaseDataProcessor;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.chatroom.base.RongChatRoomClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.InitOption;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.push.RongPushPlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * im 逻辑
 */
public class ImL {

    /**
     * The last count from the unread observer; event 1008 is posted only when a new count differs
     * from it.
     */
    public static int unreadCount;
    /**
     * Set and cleared by setRoomMsgListener and clearRoomMsgListener; null while no room listener
     * is registered.
     */
    public static RoomMsgListener roomMsgListener;
    //会话列表
    public static MyConversationListDialogFragment conversationListFragment;
    /**
     * True when the last getConversationListFragment call had to create the fragment, false when
     * it returned the cached one.
     */
    public static boolean fragmentIsNew;
    /**
     * Set at the start of init() so that later calls return at once.
     */
    public static boolean initialized;
    /**
     * Set on a successful connect in login() and cleared by logout().
     */
    public static boolean loggedIn;
    /**
     * True from the start of login() until its connect callback succeeds or fails; logout() also
     * clears it. Chat room joins poll this flag to wait for a running connect.
     */
    public static boolean isConnecting;

    //最后加入的房间id
    public static String chatRoomId;
    /**
     * A synchronized list, so listeners can be added and removed from different threads; failures
     * in add and remove are only logged.
     */
    public static final List<ResultStringListener> listeners = Collections.synchronizedList(new ArrayList<>());

    /**
     * attempt counts the one-second polls made while a connect is running; it is passed unchanged
     * to joinChatRoomDelay.
     */
    public static void joinChatRoomRetry(String chatRoomId, ResultBoolListener listener, int attempt) {
        joinChatRoomDelay(chatRoomId, listener, attempt);
    }

    public static void addListener(ResultStringListener listener) {
        try {
            listeners.add(listener);
        } catch (Exception e) {
            LogU.printException(e);
        }
    }

    /**
     * Both SDK calls are asynchronous and their results are only logged, so the caller gets no
     * signal of success. The first call removes the locally stored messages. The second clears the
     * kit's history for the same conversation and is guarded, so an exception from it is logged
     * rather than thrown.
     */
    public static void cleanMessages(Conversation.ConversationType conversationType, Object talkId) {
        //删除全部本地的聊天消息
        IMCenter.getInstance().deleteMessages(
                Conversation.ConversationType.PRIVATE,
                String.valueOf(talkId),
                new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        LogU.info("ImL", "cleanMessages deleteMessages onSuccess");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        LogU.error("ImL", "cleanMessages deleteMessages onError", e.getValue() + " " + e.getMessage());
                    }
                });
        //删除kit的缓存的聊天消息
        try {
            IMCenter.getInstance().cleanHistoryMessages(
                    Conversation.ConversationType.PRIVATE,
                    String.valueOf(talkId),
                    0,
                    true,
                    new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            LogU.info("ImL", "cleanMessages cleanHistoryMessages onSuccess");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                            LogU.error("ImL", "cleanMessages cleanHistoryMessages onError", e.getValue() + " " + e.getMessage());
                        }
                    });
        } catch (Exception e) {
            LogU.error("ImL", "cleanMessages cleanHistoryMessages", e);
        }
    }

    /**
     * Builds the fragment on first use and returns the same instance afterwards; fragmentIsNew
     * tells the caller which case happened.
     */
    public static MyConversationListDialogFragment getConversationListFragment() {
        fragmentIsNew = conversationListFragment == null;
        if (conversationListFragment == null)
            conversationListFragment = new MyConversationListDialogFragment();
        return conversationListFragment;
    }

    public static RoomMsgListener getRoomMsgListener() {
        return roomMsgListener;
    }

    /**
     * Reads only the kit's user info cache and returns an empty string, not null, when there is no
     * entry.
     */
    public static String getUserName(Object userId) {
        UserInfo userInfo =
                RongUserInfoManager.getInstance().getUserInfo(String.valueOf(userId));
        if (userInfo != null)
            return userInfo.getName();
        else
            return "";
    }

    public static void init() {
        if (initialized)
            return;
        // Set before any SDK call, so if a step below throws, later calls still skip setup.
        initialized = true;
        RongPushPlugin.init(S.getContext());
        // The same HttpL.isChina flag picks both the app key and the data region: BJ for China, SG
        // otherwise.
        String appKey = HttpL.isChina ? "YOUR_RONG_APP_KEY_CN" : "YOUR_RONG_APP_KEY_GLOBAL";
        InitOption.AreaCode area = HttpL.isChina ? InitOption.AreaCode.BJ : InitOption.AreaCode.SG;
        InitOption initOption = (new InitOption.Builder()).setAreaCode(InitOption.AreaCode.valueOf(area.getValue())).build();
        IMCenter.init(S.getApp(), appKey, initOption);
//        replace private chat message provider layout
        RongConfigCenter.conversationConfig().replaceMessageProvider(TextMessageItemProvider.class, new MyChatProvider());
//        replace conversation list provider layout
        RongConfigCenter.conversationListConfig().getProviderManager().replaceProvider(
                PrivateConversationProvider.class, new MyConversationListProvider());
        //链接监听
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                // Statuses are compared by their int value. Only the three cases below force an
                // app logout, each with its own message string; every other status is just logged.
                int s = connectionStatus.getValue();
                LogU.infoValue("ImL", "onChanged", s + " " + connectionStatus.getMessage());
                if (s == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT.getValue()) {
                    LoginL.logout("IM onChanged Other Device Login", S.getString(R.string.M));
                } else if (s == ConnectionStatus.TOKEN_INCORRECT.getValue()) {
                    LoginL.logout("IM onChanged Token incorrect", S.getString(R.string.M));
                } else if (s == ConnectionStatus.CONN_USER_BLOCKED.getValue()) {
                    LoginL.logout("IM onChanged Ban by Super Admin", S.getString(R.string.m5));
                }
            }
        });
//        filter datas
        RongConfigCenter.conversationListConfig().setDataProcessor(new BaseDataProcessor<Conversation>() {
            @Override
            public Conversation.ConversationType[] supportedTypes() {
                // Limits the conversation list to private and system conversations.
                return new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM};
            }
        });
//        setup conversation listener
        IMCenter.setConversationListBehaviorListener(new ConversationListBehaviorListener() {
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType
                    conversationType, String s) {
                // Tapping an ordinary user's portrait opens their profile. System ids and
                // non-private conversations open the conversation as a broadcast, that is, with
                // SYSTEM type.
                if (conversationType == Conversation.ConversationType.PRIVATE && !UidL.isSystemUidString(s)) {
                    JumpPage.openProfile(Long.parseLong(s));
                } else {
                    openConversation(context, s, null, true);
                }
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType
                    conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, BaseUiConversation
                    baseUiConversation) {
                return false;
            }

            @Override
            public boolean onConversationClick(Context context, View view, BaseUiConversation
                    baseUiConversation) {
                return false;
            }
        });
//        setup conversation listener
        IMCenter.setConversationClickListener(new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType,
                                               UserInfo userInfo, String s) {
                // The user id from userInfo wins; the raw id string is used only when userInfo is
                // null.
                JumpPage.openProfile(Long.parseLong(userInfo != null ? userInfo.getUserId() : s));
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType,
                                                   UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onReadReceiptStateClick(Context context, Message message) {
                return false;
            }
        });

//        register custom message type
        List<Class<? extends MessageContent>> msgTypeList = new ArrayList<>();
        // Registers MyNoticeMessageContent so the SDK can decode it; it is the only type in this
        // list.
        msgTypeList.add(MyNoticeMessageContent.class);
        RongIMClient.registerMessageType(msgTypeList);
//        custom conversation activity
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, ChatActivity.class);

//        custom extension
        RongExtensionManager.getInstance().setExtensionConfig(new DefaultExtensionConfig() {
            @Override
            public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String s) {
                // Every conversation type gets the same single plugin: an image button whose click
                // is handled by ChatActivity.
                List<IPluginModule> modules = new ArrayList<>();
                modules.add(new ImagePlugin() {
                    @Override
                    public void onClick(Fragment currentFragment, RongExtension extension, int resultCode) {
                        try {
                            // super.onClick is never called, so the click calls openImageMenu() on the
                            // host ChatActivity and no default image action runs. If the host is
                            // not a ChatActivity, the cast fails and the exception is logged.
                            ChatActivity chatActivity = (ChatActivity) currentFragment.requireActivity();
                            chatActivity.openImageMenu();
                        } catch (Exception e) {
                            LogU.printException(e);
                        }

                    }
                });
                return modules;
            }
        });
//        image loader
        RongConfigCenter.featureConfig().setKitImageEngine(new GlideKitImageEngine() {
            @Override
            public void loadConversationListPortrait(Context context, String url, ImageView imageView,
                                                     Conversation model) {
                // Both portrait loads go to ImageU.loadPlaceholderIfNeeded; all other image loads
                // keep the GlideKitImageEngine behaviour.
                ImageU.loadPlaceholderIfNeeded(imageView, url);
            }

            @Override
            public void loadConversationPortrait(Context context, String url, ImageView imageView, Message
                    message) {
                ImageU.loadPlaceholderIfNeeded(imageView, url);
            }
        });
//        user info provider
        RongUserInfoManager.getInstance().setUserInfoProvider(new UserDataProvider.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // Empty ids and "0" get no user info.
                if (S.isEmpty(userId) || userId.equals("0")) {
                    LogU.error("ImL", "getUserInfo", "userId " + userId);
                    return null;
                }
                try {
                    long uid = Long.parseLong(userId);
                    // The local database is tried first; a hit goes straight into the kit's cache
                    // through refreshUserInfo.
                    UserBaseModel user = ProfileL.loadUserFromDb(uid, false);
                    if (user != null) {
                        LogU.infoValue("ImL", "getUserInfo", "userId " + userId + " from local");
                        return refreshUserInfo(userId, user.name, user.head);
                    }
                    //database not has data yet.need to query from server
                    LogU.infoValue("ImL", "getUserInfo", "userId " + userId + " from network");
                    // On a miss, the basic profile is fetched from the server and saved, so the
                    // next lookup for this id is served locally. A failed fetch or any exception
                    // returns null.
                    UserModel sMUser = ProfileL.fetchUserBasic(uid, false);
                    if (sMUser.isOK()) {
                        new ProfileModel(sMUser).saveProfile(false);
                        return refreshUserInfo(userId, sMUser.name, sMUser.head);
                    }
                } catch (Exception e) {
                    LogU.error("ImL", "getUserInfo", e);
                }
                return null;
            }
        }, true);
//        unread count
        UnReadMessageManager.getInstance().addForeverObserver(null, new UnReadMessageManager.IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int count) {
                // Only a real change updates unreadCount and posts event 1008 with the new count.
                if (unreadCount != count) {
                    unreadCount = count;
                    LogU.infoValue("ImL", "onCountChanged", unreadCount);
                    EventL.post(1008, unreadCount);
                }
            }
        });
//        filter messages
        IMCenter.getInstance().setMessageInterceptor(new ChatMessageInterceptor());
        RongIM.addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean isOnline, boolean isOffline) {
                // Platform notices are told apart by their object name and passed to ImMsgL with
                // that flag.
                boolean isPlatformMessage = "RC:PLATFORM_NOTICE".equals(message.getObjectName());
                try {
                    // Errors from ImMsgL are logged, so the listener still returns false.
                    ImMsgL.onReceivedMsg(message, isPlatformMessage, isOffline, left, isOnline);
                } catch (Exception e) {
                    LogU.error("ImL", "ImMsgL onReceived", e);
                }
                return false;
            }
        });
    }

    /**
     * Synchronized on the class, so direct calls and the retry runnables never run the checks
     * below at the same time; the SDK callback itself runs later, outside that lock.
     */
    public static synchronized void joinChatRoom(final String chatRoomId, final ResultBoolListener listener, boolean retry) {
        // When JumpRoom.isInCurrentRoom is set, the flag is cleared once. If the id matches the
        // last joined room, success is reported without joining again; otherwise a normal join
        // follows.
        if (JumpRoom.isInCurrentRoom) {
            JumpRoom.isInCurrentRoom = false;
            if (chatRoomId.equals(ImL.chatRoomId)) {
                LogU.infoValue("ImL", "quitChatRoom return by recover mini chatRoomId", chatRoomId);
                if (listener != null)
                    listener.onBoolResult(true);
                return;
            }
        }
        RongChatRoomClient.getInstance().joinChatRoom(chatRoomId, 0, new IRongCoreCallback.OperationCallback() {
            @Override
            public void onSuccess() {
                LogU.infoValue("ImL", "joinRoom onSuccess chatRoomId", chatRoomId);
                // The id is recorded only after a successful join, so quitChatRoom only quits a
                // room that was joined.
                ImL.chatRoomId = chatRoomId;
                if (listener != null)
                    listener.onBoolResult(true);
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode code) {
                LogU.error("ImL", "joinRoom onError", "chatRoomId " + chatRoomId + " code " + code);
                UserLog log = new UserLog();
                log.append("joinRoom id " + chatRoomId);
                log.append("\nerrorCode " + code);
                log.send("IM joinRoom");
                // A null error code is reported as failure at once, before the retry checks that
                // read code.code.
                if (code == null) {
                    if (listener != null)
                        listener.onBoolResult(false);
                    return;
                }
                // Only a call with retry true tries again, and every retry path calls joinChatRoom
                // with retry false, so after a failed join there is at most one more join attempt.
                if (retry) {
                    // While a connect is running, joinChatRoomRetry polls once a second until the
                    // connect ends, for at most about 21 seconds, and then joins.
                    if (isConnecting) {
                        LogU.debug("ImL", "joinRoom onError isConnecting retry");
                        ImL.joinChatRoomRetry(chatRoomId, listener, 1);
                    } else if (code.code == IRongCoreEnum.CoreErrorCode.RC_NET_CHANNEL_INVALID.code || code.code == IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE.code || code.code == IRongCoreEnum.CoreErrorCode.APP_NOT_CONNECT.code) {
                        LogU.debug("ImL", "joinRoom onError logout retry");
                        //尝试重新登录IM，并加入聊天室
                        ImL.logout();
                        HandlerL.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ImL.login(new ResultBoolListener() {
                                    @Override
                                    public void onBoolResult(boolean success) {
                                        if (success) {
                                            LogU.info("ImL", "joinRoom relogin OK");
                                            joinChatRoom(chatRoomId, listener, false);
                                        } else {
                                            LogU.debug("ImL", "joinRoom relogin fail");
                                            if (listener != null)
                                                listener.onBoolResult(false);
                                        }
                                    }
                                });
                            }
                        }, 1000);
                    } else {
                        //几秒钟后重试一次
                        HandlerL.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                joinChatRoom(chatRoomId, listener, false);
                            }
                        }, 3000);
                    }
                } else {
                    if (listener != null)
                        listener.onBoolResult(false);
                }
            }
        });
    }

    /**
     * Example with i = 1 and a connect that never finishes: the check runs after each 1 s delay
     * for i = 1 to 20, and each time schedules the next poll. At i = 21 the condition fails and
     * the join runs, about 21 s after the first call. If isConnecting turns false sooner, the join
     * runs at that poll. Either way the join uses retry false.
     */
    public static void joinChatRoomDelay(final String chatRoomId, final ResultBoolListener listener, final int i) {
        LogU.infoValue("ImL", "joinRoomDelay ", i);
        HandlerL.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isConnecting && i <= 20)
                    joinChatRoomRetry(chatRoomId, listener, i + 1);
                else
                    joinChatRoom(chatRoomId, listener, false);
            }
        }, 1000);
    }

    public static void login(ResultBoolListener callback) {
        LogU.info("ImL", "login start");
        // Both the user id and the token are read at call time; the token comes from DBKeyValue.
        String userId = String.valueOf(My.getUid());
        String token = DBKeyValue.getImToken();
        if (AppL.isDebug()) {
            LogU.infoValue("ImL", "login userId", userId);
            LogU.infoValue("ImL", "login token", token);
        }
        // Set before connect, so a joinChatRoom error in the meantime goes to polling instead of a
        // relogin.
        isConnecting = true;
        RongIM.connect(
                token,
                new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String userId) {
                        LogU.infoValue("ImL", "login onSuccess userId", userId);
                        loggedIn = true;
                        // Both connect outcomes clear isConnecting, which ends any
                        // joinChatRoomDelay polling at its next check.
                        isConnecting = false;
                        if (callback != null)
                            callback.onBoolResult(true);
                    }

                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                        isConnecting = false;
                        // The callback runs before the error is logged and before the possible
                        // forced logout below.
                        if (callback != null)
                            callback.onBoolResult(false);
                        if (ChannelL.isTestChannel)
                            LogU.error("ImL", "login onError", connectionErrorCode.getValue() + " userId " + userId + " token " + token);
                        else
                            LogU.error("ImL", "login onError", connectionErrorCode.getValue());
                        // A wrong token also logs the user out of the app.
                        if (connectionErrorCode == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT) {
                            LoginL.logout("IM login error other Device Login", S.getResString(R.string.M));
                        }
                        UserLog log = new UserLog();
                        log.append("userId : " + userId);
                        // The report shows only whether the token was empty, never the token
                        // itself.
                        log.append("token : " + (S.isEmpty(token) ? "empty" : "***"));
                        log.append("connectionErrorCode : " + connectionErrorCode.getValue());
                        log.send("IM login onError");
                    }

                    @Override
                    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                        LogU.infoValue("ImL", "login onDatabaseOpened databaseOpenStatus", databaseOpenStatus);
                    }
                });
    }

    public static void logout() {
        LogU.info("ImL", "logout");
        // Also clears loggedIn and isConnecting, so a join that is polling on the connect runs at
        // its next check.
        RongIM.getInstance().logout();
        loggedIn = false;
        isConnecting = false;
    }

    public static MyConversationListDialog createConversationListDialog() {
        return new MyConversationListDialog();
    }

    /**
     * Returns true only when no room was recorded, and then the listener is not called. It returns
     * false in two cases: when JumpRoom.isInCurrentRoom blocks the quit, with no listener call,
     * and when a quit has started, whose result arrives later through the listener.
     */
    public static synchronized boolean quitChatRoom(ResultBoolListener listener) {
        // Unlike joinChatRoom, this leaves JumpRoom.isInCurrentRoom set.
        if (JumpRoom.isInCurrentRoom) {
            LogU.infoValue("ImL", "quitChatRoom return by recover mini chatRoomId", chatRoomId);
            return false;
        }
        final String quitChatRoomId = chatRoomId;
        // The id is cleared before the asynchronous quit, so a second call right after finds
        // nothing to quit and returns true.
        chatRoomId = "";
        LogU.infoValue("ImL", "quitChatRoom start chatRoomId", quitChatRoomId);
        if (S.isNotEmpty(quitChatRoomId)) {
            RongChatRoomClient.getInstance().quitChatRoom(quitChatRoomId, new IRongCoreCallback.OperationCallback() {
                @Override
                public void onSuccess() {
                    LogU.infoValue("ImL", "quitChatRoom onSuccess", quitChatRoomId);
                    if (listener != null)
                        listener.onBoolResult(true);
                }

                @Override
                public void onError(IRongCoreEnum.CoreErrorCode errorCode) {
                    LogU.error("ImL", "quitChatRoom onError", quitChatRoomId + " code " + errorCode);
                    if (listener != null)
                        listener.onBoolResult(false);
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Builds the kit's UserInfo from the name and portrait URL, puts it in the kit cache so lists
     * and chats pick it up, and returns it; the user info provider set up in init returns this
     * value.
     */
    public static UserInfo refreshUserInfo(final Object userId, String userName, String portraitUrl) {
        UserInfo userInfo = new UserInfo(String.valueOf(userId), userName, Uri.parse(portraitUrl));
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
        LogU.infoValue("ImL", "refreshUser", "userId " + userId);
        return userInfo;
    }

    public static void removeConversation(Conversation.ConversationType conversationType, Object talkId) {
        // Asynchronous; the outcome is only logged.
        IMCenter.getInstance().removeConversation(conversationType, String.valueOf(talkId),
                new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        LogU.info("ImL", "removeConversation onSuccess");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        LogU.error("ImL", "removeConversation onError", e.getMessage());
                    }
                });
    }

    public static void clearRoomMsgListener() {
        roomMsgListener = null;
    }

    public static void removeListener(ResultStringListener listener) {
        try {
            listeners.remove(listener);
        } catch (Exception e) {
            LogU.printException(e);
        }
    }

    /**
     * Sets extra on the text content; a non-null extra makes ChatMessageInterceptor let the
     * message through without the app server step. The listener gets true or false from the SDK
     * send result.
     */
    public static void sendChatMessage(String talkId, String content, String extra, ResultBoolListener listener) {
        Message message = Message.obtain(talkId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(content));
        message.getContent().setExtra(extra);
        IMCenter.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                LogU.infoValue("ImL", "sendChat onAttached", message.getContent());
            }

            @Override
            public void onSuccess(Message message) {
                LogU.infoValue("ImL", "sendChat onSuccess", message.getContent());
                if (listener != null)
                    listener.onBoolResult(true);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogU.error("ImL", "sendChat onError", errorCode);
                if (listener != null)
                    listener.onBoolResult(false);
            }
        });
    }

    /**
     * No listener is taken, and progress, cancel and attach events are ignored; success and
     * failure are only logged.
     */
    public static void sendImageMessage(Object talkId, Uri localPath) {
        Message message = Message.obtain(String.valueOf(talkId), Conversation.ConversationType.PRIVATE, ImageMessage.obtain(localPath, true));
        IMCenter.getInstance().sendMediaMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message message, int i) {

            }

            @Override
            public void onCanceled(Message message) {

            }

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                LogU.infoValue("ImL", "sendMediaMessage onSuccess", message.getContent());
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogU.error("ImL", "sendMediaMessage onError", errorCode);
            }
        });
    }

    /**
     * One flag drives both vibration and sound for messages that arrive while the app is in the
     * foreground.
     */
    public static void setForegroundAlerts(boolean alerts) {
        RongConfigCenter.featureConfig().setVibrateInForeground(alerts);
        RongConfigCenter.featureConfig().setSoundInForeground(alerts);
    }

    public static void setRoomMsgListener(RoomMsgListener roomMsgListener) {
        ImL.roomMsgListener = roomMsgListener;
    }

    public static void openConversation(Context context, String id, String title, boolean isBroadcast) {
        // An empty id shows a toast and opens nothing.
        if (S.isEmpty(id)) {
            ToastU.showResource(R.string.p0);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // isBroadcast picks a SYSTEM conversation, otherwise PRIVATE; the title reaches the
        // activity under the key "title" and may be null.
        RouteUtils.routeToConversationActivity(context, isBroadcast ? Conversation.ConversationType.SYSTEM : Conversation.ConversationType.PRIVATE, id, bundle);
    }
}
