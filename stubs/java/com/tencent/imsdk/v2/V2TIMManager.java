package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's V2TIMManager (the cloud can't be had and the served SDK needs
// Android native libraries): the entry point of the SDK, over the IM service of the backend
// stand-in (see ImCloud). One user is logged in at a time; callbacks run on the main thread.

import android.content.Context;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATIONS = new V2TIMConversationManager();
    private static final V2TIMGroupManager GROUPS = new V2TIMGroupManager();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATIONS;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUPS;
    }

    /**
     * This stub ignores sdkAppID and config and always returns true, unlike the Tencent IM SDK,
     * which uses sdkAppID to select the app and returns false when init fails.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        ImCloud.context = context.getApplicationContext();
        ImCloud.sdkListener = listener;
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        ImCloud.login(userID, userSig, callback);
    }

    public String getLoginUser() {
        return ImCloud.userID;
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        ImCloud.call("POST", "imsdk/group/join", ImCloud.plain(callback), "groupID", groupID);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        ImCloud.call("POST", "imsdk/group/quit", ImCloud.plain(callback), "groupID", groupID);
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        ImCloud.call("POST", "imsdk/group/dismiss", ImCloud.plain(callback), "groupID", groupID);
    }

    /**
     * The priority argument is ignored here, unlike the Tencent IM SDK, which sends it as the
     * message priority.
     */
    public void sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        MESSAGES.send(MESSAGES.createTextMessage(text), null, groupID, callback);
    }

    public void sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        MESSAGES.send(MESSAGES.createCustomMessage(customData), null, groupID, callback);
    }

    public void sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        MESSAGES.send(MESSAGES.createCustomMessage(customData), userID, null, callback);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (!ImCloud.simple.contains(listener)) ImCloud.simple.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        ImCloud.simple.remove(listener);
    }

    public void setGroupListener(V2TIMGroupListener listener) {
        ImCloud.groupListener = listener;
    }
}
