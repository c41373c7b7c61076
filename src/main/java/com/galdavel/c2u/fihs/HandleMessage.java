/*
 * Builds protobuf-backed MessageBean requests for device registration, authentication, app
 * messages, service bind and unbind, and heartbeats, and writes them to the shared Tunnel. Each
 * request except the heartbeats takes a label from the static globalMsgId counter. sendMsgByTunnel
 * caches the request in msgMap under that label, so readMessage can pair a server reply carrying
 * the same label with its request and then drop the entry. Replies with no cached request are
 * acted on only when they are SUCCESS responses, which mark offline messages acknowledged in the
 * database through tagAndUUID. A session starts with sendHeartbeatInit, then getConnect registers
 * or authenticates; bind and unbind requests go out only while RegistrationService.isAuthed is
 * true, which readMessage sets on an AUTH success.
 */
package com.galdavel.c2u.fihs;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.google.protobuf.ByteString;
import com.galdavel.c2u.Application;
import com.galdavel.c2u.bean.MessageBean;
import com.galdavel.c2u.bean.MessageRouting;
import com.galdavel.c2u.bean.MessageRouting.HeartbeatInit;
import com.galdavel.c2u.bean.MessageRouting.HeartbeatInit.Builder;
import com.galdavel.c2u.bean.MessageRouting.HeartbeatInit.HeartbeatException;
import com.galdavel.c2u.exception.HudeeException;
import com.galdavel.c2u.net.Tunnel;
import com.galdavel.c2u.receiver.ParametersSyncReceiver;
import com.galdavel.c2u.service.CService;
import com.galdavel.c2u.service.RegistrationService;
import com.galdavel.c2u.service.SubscriptionService;
import com.galdavel.c2u.util.CommonUtils;
import com.galdavel.c2u.util.DBAdapter;
import com.galdavel.c2u.util.LogUtil;
import com.galdavel.c2u.util.PreferenceUtil;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Send message , read a message&  HeartBeat process
 */
public class HandleMessage {
    private static final String TAG = "HandleMessage";
    /**
     * Next label for a request; every send method post-increments it, and the value becomes the
     * msgMap key. It starts at 5, above the fixed labels 0 (HB_INIT) and 1 used by the heartbeat
     * messages.
     */
    public static int globalMsgId = 5;//全局的消息序号，单调递增
    /**
     * Maps a label, as a decimal string, to the UUID of a stored offline message. readMessage uses
     * it for a SUCCESS response with no msgMap entry: it marks that UUID acknowledged and removes
     * the pair. Nothing in this class adds entries.
     */
    public static ConcurrentHashMap<String, String> tagAndUUID = new ConcurrentHashMap<String, String>();
    /**
     * Requests waiting for a reply, keyed by String.valueOf(label). sendMsgByTunnel fills it, and
     * readMessage or a failed send removes entries one label at a time.
     */
    private static ConcurrentHashMap<String, MessageBean> msgMap = new ConcurrentHashMap<String, MessageBean>();

    /**
     * init HeartBeat
     */
    public static final int HB_INIT = 0;

    /**
     * Tunnel,TCP connection
     */
    private Tunnel tunnel = Tunnel.getInstance();

    static FihsManager pushManager = new FihsManager();

    /**
     * Every time during connection, the system has to check whether the
     * device is registered
     */
    private void getConnect() {
        // A null id means the device has never received a Credential, so it must register first.
        // handleDeviceRegisterResponse then calls handleRegister, so both branches end in an AUTH
        // request.
        String deviceId = PreferenceUtil.getDeviceId();
        LogUtil.d(TAG, "The get it deviceId onConnect is :" + deviceId);
        if (deviceId == null) {
            // deviceId has not yet been registered
            handleDeviceRegister();

        } else {
            handleRegister();
            // If device id has already been registered
            // the request is passed directly to the app interface registration

        }
    }

    /**
     * @return deviceregister's message bean
     */
    public static MessageRouting.DeviceRegister getDeviceInfo() {

        // Screen width and height come from the default display in pixels, and the IMEI comes from
        // the telephony service. The IMEI is read twice, once for the log and once for the
        // request.
        WindowManager wm = (WindowManager) Application.context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        TelephonyManager tm = (TelephonyManager) Application.context
                .getSystemService(Context.TELEPHONY_SERVICE);
        LogUtil.d(TAG, "Imei --> " + tm.getDeviceId());
        return MessageRouting.DeviceRegister.newBuilder()
                .setImei(tm.getDeviceId())
                .setScreenWidth(width).setScreenHeight(height)
                .setOsName("Android").setPhoneModel(android.os.Build.MODEL)
                .setScreenColorDepth(0).setWifiMac(getLocalMacAddress())
                .setOsVersion(android.os.Build.VERSION.RELEASE)
                .setClientVersion(android.os.Build.MODEL)
                .setCharset("UTF-8").setEtc("")
                .build();
    }

    /**
     * Get the Mac address of the native machine.
     *
     * @return
     */
    private static String getLocalMacAddress() {
        // Returns an empty string instead of null when Wi-Fi reports no MAC address, because
        // protobuf string setters such as setWifiMac reject null.
        WifiManager wifi = (WifiManager) Application.context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        if (info.getMacAddress() != null) {
            return info.getMacAddress();
        }

        return "";
    }

    /**
     * Send a message through the tunnel, caching it until its response arrives
     *
     * @param msgBean
     */
    private void sendMsgByTunnel(MessageBean msgBean) {
        //cache the message for bind check
        msgMap.put(String.valueOf(msgBean.label), msgBean);

        // The request is cached before the write, so a reply that arrives at once still finds its
        // entry. On IOException the entry is removed, because no reply will come, and the tunnel
        // is reopened.
        try {
            tunnel.send(msgBean.toByteArray());
        } catch (IOException e) {

            LogUtil.d(TAG, "error! sended message [" + msgBean.toString() + "] ", e);
            //error roll back the map
            msgMap.remove(String.valueOf(msgBean.label));

            try {
                // Catch the reopen exception
                LogUtil.i(TAG, "Exception when sendMsg, try reOpen", e);
                // A failed reopen is only logged, so callers of the send methods never get an
                // exception from a failed write.
                tunnel.reOpen(true);
            } catch (Exception ee) {
                LogUtil.i(TAG, "Send msg IOException reOpen failed. ", ee);
            }
        }
        LogUtil.d(TAG, "Send msg success:["
                + msgBean.label + "][" + msgBean.type + "][" + msgBean.msgLength + "]");
        LogUtil.d(TAG, "put into msg Map :" + msgMap.toString());
    }

    /**
     * Device Register
     */
    public void handleDeviceRegister() {
        // Registration needs no credentials. readMessage treats a CREDENTIAL reply found in msgMap
        // as the answer and passes it to handleDeviceRegisterResponse.
        MessageRouting.DeviceRegister device = getDeviceInfo();
        // Post-increment: the first request after start-up gets label 5, and the next request gets
        // 6.
        int labelId = globalMsgId++;
        sendMsgByTunnel(new MessageBean(labelId, MessageRouting.MessageCMD.DEVICE_REGISTER, device));

    }

    /**
     * response device register
     *
     * @param credential
     */
    public void handleDeviceRegisterResponse(MessageRouting.Credential credential) {

        // handleRegister reads the id and key back from PreferenceUtil and sends nothing if either
        // is null. Authentication here therefore depends on the RegistrationService setters below
        // having stored them first.
        String deviceId = credential.getId();
        String deviceKey = credential.getSecureKey();

        RegistrationService.setDevId(deviceId);
        LogUtil.d(TAG, "Server response DeviceId is -->" + deviceId);
        RegistrationService.notifyRegistrationResultToAll(deviceId);

        //储存devkey
        RegistrationService.setDevKey(deviceKey);

        // 授权后 自动提交绑定
        SubscriptionService.subscribeAll();
        LogUtil.d(TAG, "Get device Id & Key from Servier:[" + credential.getId() + "]");

        // sync dev`s parameters to server
        ParametersSyncReceiver.sendParameters();
        // Registration leads straight into an AUTH request in the same session, with no reconnect.
        handleRegister();
    }

    /**
     * Device Authentication
     */
    public void handleRegister() {
        // Both id and key are required. If either is missing, nothing is sent and isAuthed keeps
        // its value, so bind and unbind requests stay blocked.
        String deviceId = PreferenceUtil.getDeviceId();
        String deviceKey = PreferenceUtil.getDeviceKey();

        if (deviceId != null && deviceKey != null) {
            MessageRouting.Credential devcredential = MessageRouting.Credential
                    .newBuilder().setId(deviceId)
                    .setSecureKey(deviceKey).build();

            // When readMessage gets a SUCCESS response for this label, it sets isAuthed,
            // resubscribes registered apps and resends pending unbinds.
            int labelId = globalMsgId++;
            sendMsgByTunnel(new MessageBean(labelId, MessageRouting.MessageCMD.AUTH, devcredential));
        }

    }

    /**
     * Device send message
     *
     * @param appId    the sending app's id
     * @param clientId the sending app's client id
     * @param content  message content
     */
    public void handleSendMessage(String appId, String clientId, byte[] content) {

        // For appId "a1" and clientId "c9" the message goes to "a1@app" from "c9.a1@dev". It is
        // stamped with the current time in milliseconds and a fresh UUID. Unlike bind and unbind,
        // it is sent without checking isAuthed.
        MessageRouting.Message.Builder msgBuilder = MessageRouting.Message
                .newBuilder();
        msgBuilder.setUid(CommonUtils.getUUID());
        //订阅应用id+ "@app"
        msgBuilder.setTo(appId + "@app");
        msgBuilder.setFrom(clientId + "." + appId + "@dev");
        msgBuilder.setDate(new Date().getTime());
        // ByteString.copyFrom copies the array, so later changes to content do not alter the built
        // message.
        msgBuilder.setContent(ByteString.copyFrom(content));
        MessageRouting.Message servermessage = msgBuilder.build();

        int labelId = globalMsgId++;

        sendMsgByTunnel(new MessageBean(labelId, MessageRouting.MessageCMD.MESSAGE, servermessage));
    }

    /**
     * th server and device bind
     *
     * @param appId bind message
     */
    public void handleServiceBind(String appId, String clientId) {
        // A null clientId leaves the field unset, because protobuf setters reject null.
        // readMessage sends a SERVICE_BIND_UPDATE reply to handleServiceBindUpdate and uses this
        // request's client id as oldId.
        MessageRouting.ServiceBind.Builder serviceBuilder = MessageRouting.ServiceBind
                .newBuilder();
        serviceBuilder.setApplicationId(appId);
        if (clientId != null) {
            serviceBuilder.setClientId(clientId);
        }

        MessageRouting.ServiceBind servicebind = serviceBuilder.build();
        // The label is used up even when the request is dropped below, so labels on the wire can
        // have gaps.
        int labelId = globalMsgId++;
        MessageBean msgBean = new MessageBean(labelId, MessageRouting.MessageCMD.SERVICE_BIND, servicebind);


        //如果连接没认证通过，不给服务发指令
        if (RegistrationService.isAuthed) {
            // When the device is not authenticated the request is dropped. sendHeartbeat resends a
            // bind for every app still in the registered list on each beat.
            sendMsgByTunnel(msgBean);
        } else {
            //forbidden sending
        }

    }

    /**
     * service create or unbind  success method
     *
     * @param oldId client id sent with the bind or unbind request
     */
    public void handleServiceBindUpdate(MessageRouting.ServiceBind serviceBind, String oldId, boolean isUnbind) {
        // appKey is looked up with the client id the request was sent with, before any move or
        // removal changes the stored app lists.
        String appId = serviceBind.getApplicationId();
        String clientId = serviceBind.getClientId();

        String appKey = RegistrationService.getRegisteredApp(appId, oldId);
        if (!isUnbind) {
            LogUtil.d(TAG, "subscribe old clientId:" + oldId);
            LogUtil.d(TAG, "subscribe new clientId:" + clientId);
            // A client id counts as missing when it is null, empty, or the text "null" in any
            // letter case. For a bind, only a real id moves the app from registered to subscribed
            // and reports success; otherwise nothing is moved or reported.
            if (clientId != null && !"".equals(clientId) && !"null".equalsIgnoreCase(clientId)) {
                RegistrationService.moveToSubscribedApp(appId, oldId, clientId);
                //create successfuly
                RegistrationService.notifyRegistrationResult(appKey, clientId, false, null);
            }
        } else {
            // Unbind outcomes: with a known old id and a missing returned id, the app is
            // unregistered and dropped from the stored unbind map, and err_msg stays null. A
            // returned id gives "500", and no old id gives "404". All three outcomes are reported.
            String err_msg = null;
            if (oldId != null) {
                appKey = RegistrationService.getSubscribedApp(appId, oldId);
                if (clientId == null || "".equals(clientId) || "null".equalsIgnoreCase(clientId)) {
                    RegistrationService.unregisterApp(appId, oldId);
                    // unbind success remove the app id in the unbindApps
                    SubscriptionService.unBindApps.remove(appId);
                    // fresh the unbind map
                    PreferenceUtil.saveUnBindAppMap(SubscriptionService.unBindApps);
                    LogUtil.d(TAG, "[vendor]unBind success remove an app unBindAppsMap<String,String> = "
                            + SubscriptionService.unBindApps.toString());
                } else {
                    err_msg = "500";
                }

            } else {
                err_msg = "404";
            }
            RegistrationService.notifyRegistrationResult(appKey, null, true, err_msg);
            LogUtil.d(TAG, "Unbind success!");
            // If There is no one bind,close the Service
            if (PreferenceUtil.loadSubscribedApps().isEmpty()) {
                // Stops the push service once an unbind leaves no subscribed apps.
                CService.stopPushService("There is no one bind , Stop Servcie!");
            }
        }
        //notify update the service bind for other module
        ParametersSyncReceiver.sendParameters();
    }

    /**
     * unbind to server!
     *
     * @param appId
     * @param clientId
     */
    public void handleServiceUnbind(String appId, String clientId) {
        // Builds the same ServiceBind body as a bind; only the command differs. readMessage checks
        // that command to set isUnbind when the SERVICE_BIND_UPDATE reply arrives.
        MessageRouting.ServiceBind.Builder serviceBuilder = MessageRouting.ServiceBind
                .newBuilder();
        serviceBuilder.setApplicationId(appId);
        if (clientId != null) {
            serviceBuilder.setClientId(clientId);
        }

        MessageRouting.ServiceBind servicebind = serviceBuilder.build();
        int labelId = globalMsgId++;

        MessageBean msgBean = new MessageBean(labelId, MessageRouting.MessageCMD.SERVICE_UNBIND, servicebind);
        // Dropped while unauthenticated. Pending unbinds in the stored unbind map are resent by
        // sendNotUnBindSuccessId after the next AUTH success.
        if (RegistrationService.isAuthed) {
            sendMsgByTunnel(msgBean);
        } else {
            //forbidden sending
        }
    }

    /**
     * Read from server
     *
     * @param readMsg
     * @throws HudeeException
     */
    public void readMessage(MessageBean readMsg) throws HudeeException {
        // The label is turned into the same string key used when caching, so label 7 looks up "7".
        String labelId = String.valueOf(readMsg.label);

        MessageBean sendMsg = msgMap.get(labelId);

        LogUtil.d(TAG, "read response message from server : [" + labelId + "]" + readMsg.toString());
        LogUtil.d(TAG, "read response message from server message list: " + tagAndUUID.toString());
        LogUtil.d(TAG, "[devA]read msg" + readMsg.label
                + ";" + readMsg.type + ";" + readMsg.msgLength);
        LogUtil.d(TAG, "[devA]----" + msgMap.toString());
        /**
         * if can't find in msgMap so it`s no need to process!return!
         */
        if (sendMsg == null) {
            // With no cached request, only a SUCCESS status matters, matched in any letter case.
            // The label is mapped through tagAndUUID to an offline message id and that row is
            // marked acknowledged. The pair is removed only if the update succeeded; otherwise it
            // stays in the map.
            switch (readMsg.type) {
                case RESPONSE:
                    MessageRouting.Response response = (MessageRouting.Response) readMsg.messageBody;
                    String status = response.getStatus();
                    if (status.equalsIgnoreCase("SUCCESS")) {
                        String uuid = tagAndUUID.get(labelId);
                        // The adapter is opened for this one update and closed afterwards, whether
                        // or not the update succeeded.
                        DBAdapter dbAdapter = DBAdapter.getInstance();
                        dbAdapter.open();
                        boolean success = dbAdapter.successAckedMessage(uuid);
                        if (success) {
                            tagAndUUID.remove(labelId);
                            LogUtil.d(TAG, "clean the msg [" + uuid + "] success!");
                        } else {
                            LogUtil.d(TAG, "clean Error![" + uuid + "]");
                        }
                        dbAdapter.close();
                        //notify update the offline msg for other module
                        ParametersSyncReceiver.sendParameters();

                    }
                    break;
                default:
                    LogUtil.i(TAG, "no sended msg in the map for this readed msg ! drop it!");
                    break;
            }
        } else {
            /**
             * can find the msg in the map,so process the msg
             */
            String status;
            // With a cached request, the reply type picks the handler. Other types are ignored,
            // but the entry is still removed at the end. A SERVICE_UNAVAILABLE status throws
            // HudeeException before that removal, so the entry stays cached.
            switch (readMsg.type) {
                case CREDENTIAL:
                    MessageRouting.Credential credential = (MessageRouting.Credential) readMsg.messageBody;
                    handleDeviceRegisterResponse(credential);
                    break;
                case SERVICE_BIND_UPDATE:
                    MessageRouting.ServiceBind update = (MessageRouting.ServiceBind) readMsg.messageBody;
                    // isUnbind comes from the command of the original request, not from the reply.
                    // The old client id is also read from that request.
                    String oldId = ((MessageRouting.ServiceBind) sendMsg.messageBody).getClientId();
                    boolean isUnbind = sendMsg.type.equals(MessageRouting.MessageCMD.SERVICE_UNBIND);
                    handleServiceBindUpdate(update, oldId, isUnbind);
                    break;
                case RESPONSE:
                    MessageRouting.Response response = (MessageRouting.Response) readMsg.messageBody;
                    status = response.getStatus();
                    LogUtil.d(TAG, "Response for msg :"
                            + labelId + ":" + sendMsg.toString());
                    if (status.equalsIgnoreCase("SUCCESS")) {
                        LogUtil.d(TAG, sendMsg.toString() + "is success");

                        // An AUTH success marks the connection authenticated, then resubmits all
                        // registered apps and resends each pending unbind. The unbind map is
                        // loaded again only for the log line.
                        if (sendMsg.type.equals(MessageRouting.MessageCMD.AUTH)) {
                            LogUtil.d(TAG, "auth success!");
                            RegistrationService.isAuthed = true;
                            // when auth success WILL DO it!
                            if (!PreferenceUtil.loadRegisteredApps().isEmpty()) {
                                SubscriptionService.subscribeAll();
                            }

                            Map<String, String> unBind = PreferenceUtil.loadUnbindApps();
                            if (!unBind.isEmpty()) {
                                sendNotUnBindSuccessId(unBind);
                            }
                            LogUtil.i(TAG, "[devB]unbind has -->" + PreferenceUtil.loadUnbindApps().toString());

                        }
                    } else if (status.equalsIgnoreCase("SERVICE_UNAVAILABLE")) {
                        //server send
                        throw new HudeeException();
                    } else if (MessageRouting.MessageCMD.SERVICE_BIND.equals(sendMsg.type) || MessageRouting.MessageCMD.SERVICE_UNBIND.equals(sendMsg.type)) {
                        // Any other status for a bind or unbind is reported as a failure to the
                        // registered app. The report uses the application and client ids of the
                        // original request and the status text as the error.
                        MessageRouting.ServiceBind messageBody = (MessageRouting.ServiceBind) sendMsg.messageBody;
                        String oldClientId = messageBody.getClientId();
                        String appKey = messageBody.getApplicationId();
                        appKey = RegistrationService.getRegisteredApp(appKey, oldClientId);
                        LogUtil.d(TAG, "bind or unbind error notify Error [" + status + "]!");
                        RegistrationService.notifyRegistrationResult(appKey, oldClientId, false, status);
                    } else {
                        LogUtil.d(TAG, sendMsg.toString() + "is " + status);
                    }
                    break;
            }

            // Once the entry is removed, a second reply with the same label takes the uncached
            // path above.
            msgMap.remove(labelId);

        }

    }

    /**
     * Send a heartbeat, retrying any pending service binds first
     *
     * @throws IOException
     */
    public void sendHeartbeat() throws IOException {
        // Heartbeats use the fixed label 1 and are written straight to the tunnel without caching.
        // Unlike sendMsgByTunnel, an IOException here reaches the caller.
        MessageBean msgBean = new MessageBean(1, MessageRouting.MessageCMD.HEARTBEAT,
                MessageRouting.Heartbeat.newBuilder().build());

        //if have unsuccess service bind try again!
        Map<String, String> serviceBind = PreferenceUtil.loadRegisteredApps();
        // Apps still in the registered list count as unfinished binds and are resent on every
        // beat. handleServiceBind checks isAuthed at once, so the getConnect call above helps only
        // after its AUTH reply has been handled.
        if (!serviceBind.isEmpty()) {
            //reconnect
            if (!RegistrationService.isAuthed) {
                getConnect();
            }

            LogUtil.d(TAG, "Check on HeartBeat! have unsuccessful service bind ! retry!");
            for (String appId : serviceBind.keySet()) {
                String clientId = null;
                String oldIdByApp = serviceBind.get(appId);
                if (oldIdByApp != null && !oldIdByApp.equalsIgnoreCase("")) {
                    // Only the part before the first colon is used, so "c9:abc" gives "c9". A null
                    // or empty value leaves clientId null, so no client id is set in the bind.
                    clientId = oldIdByApp.split(":")[0];
                }
                handleServiceBind(appId, clientId);
            }
        }
        LogUtil.d(TAG, "Send heartbeat!");
        tunnel.send(msgBean.toByteArray());
    }

    /**
     * Opens a session: sends the heartbeat init under label HB_INIT with the last exception type,
     * its cause text and the last heartbeat interval, then registers or authenticates through
     * getConnect. The init goes straight to the tunnel, so an IOException skips getConnect and
     * reaches the caller.
     */
    public void sendHeartbeatInit(HeartbeatException exception, String exceptionStr) throws IOException {

        Builder builder = HeartbeatInit.newBuilder();
        builder.setLastException(exception);

        // last heartbeat interval
        builder.setLastTimeout(PreferenceUtil.getLastHBInterval());
        builder.setCause(exceptionStr);

        HeartbeatInit init = builder.build();
        LogUtil.d(TAG, "Send heartbeat init!" + init.toString());
        //label heartbeat ini
        tunnel.send(new MessageBean(HB_INIT, MessageRouting.MessageCMD.HEARTBEAT_INIT, init).toByteArray());
        getConnect();
    }

    /**
     * send all from server not unbind id to server! resend from unbindApps map param
     */
    public void sendNotUnBindSuccessId(Map<String, String> unBindApps) {
        // Entries are not removed here. handleServiceBindUpdate removes an app from
        // SubscriptionService.unBindApps once the server confirms the unbind.
        Set<Entry<String, String>> entries = unBindApps.entrySet();
        Iterator<Entry<String, String>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Entry<String, String> next = iterator.next();
            String appId = next.getKey();
            String value = next.getValue();
            LogUtil.i(TAG, "[vendor]Has does not unbind success id, resend appId -> " + appId);
            // The part before the first colon is the client id, so "c9:abc" unbinds with "c9". An
            // empty value splits to a single "", which handleServiceUnbind sets as an empty client
            // id instead of leaving it unset.
            String[] split = value.split(":");
            handleServiceUnbind(appId, split[0]);
        }
    }

}
