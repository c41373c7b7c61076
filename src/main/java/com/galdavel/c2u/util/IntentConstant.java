/*
 * Shared string constants for the push service. They cover the broadcast intent actions for
 * registering, subscribing, sending and controlling the service, the extra keys that carry data in
 * those intents, a receive permission, a local socket name and an attachment directory. A sender
 * and a receiver match only when both use the same string.
 */
package com.galdavel.c2u.util;

public class IntentConstant {

	/** broadcast （定义所有系统广播） intent action **/
	// 请求注册应用
	public static final String ACTION_PUSH_REGISTER = "com.galdavel.c2u.intent.REGISTER";
	// 允许再次连接
	public static final String ACTION_RESUME_PUSH_SERVICE = "com.galdavel.c2u.intent.RESUME_PUSH_SERVICE";
	// 强制socket与服务器断开
	public static final String ACTION_PAUSE_PUSH_SERVICE = "com.galdavel.c2u.intent.PAUSE_PUSH_SERVICE";

	// 尝试连接push服务器广播
	public static final String ACTION_RESTART_PUSH_SERVICE = "com.galdavel.c2u.intent.RESTART_FIHS_SERVICE";

	/** (AlarmManager)WAKEUP_EVENT **/
	public static final String ACTION_WAKEUP_EVENT = "com.galdavel.c2u.intent.WAKEUP_EVENT";
	/** START_PUSH_SERVICE FIHSService启动广播名 **/
	public static final String ACTION_START_PUSH_SERVICE = "com.galdavel.c2u.intent.START_FIHS_SERVICE";
	// push状态改变
	public static final String ACTION_PUSH_STATE = "com.galdavel.c2u.intent.PUSH_STATE";
	// 发送消息
	public static final String ACTION_PUSH_SEND_MESSAGE = "com.galdavel.c2u.intent.SEND_MSG";
	/** STOP_PUSH_SERVICE FIHSService关闭广播名 **/
	public static final String ACTION_STOP_PUSH_SERVICE = "com.galdavel.c2u.intent.STOP_FIHS_SERVICE";

	public static final String ACTION_PUSH_UNREGISTER = "com.galdavel.c2u.intent.UNREGISTER";

	/**
	 * Unlike the full actions above, this value is only a tail that starts with a dot, not a
	 * complete action name on its own.
	 */
	public static final String ACTION_PUSH_REGISTRATION = ".REGISTRATION";
	
	public static final String ACTION_PUSH_MESSAGE = ".MESSAGE";
	
	/** activity（定义所有与服务时相互通信） intent action **/

	/** 订阅应用广播 **/
	public static final String ACTION_SUBSCRIBE = "com.galdavel.c2u.intent.SUBSCRIBE";

	/** 取消订阅应用广播 **/
	public static final String ACTION_UNSUBSCRIBE = "com.galdavel.c2u.intent.UNSUBSCRIBE";

	public static final String EXTRA_PUSH_UNREGISTERED = "unregistered";
	/** (用于判断客户端是网络下线或者被迫离线) **/
	public static final String EXTRA_PUSH_SERVICE_CAUSE = "com.galdavel.c2u.data.PUSH_SERVICE_CAUSE";
	// 注册错误
	public static final String EXTRA_PUSH_ERROR = "error";
	// 返回消息到客户端

	public static final String EXTRA_PUSH_CLIENT_ID = "clientId";
	/**
	 * Short plain keys such as "app" and "msgId" name extras inside intents, unlike the fully
	 * qualified cause key above.
	 */
	public static final String EXTRA_TARGET_APP = "app";
	public static final String EXTRA_MESSAGE_ID = "msgId";
	public static final String EXTRA_APP_ID = "appId";
	public static final String EXTRA_APP_MESSAGE = "msg";

	public static final String LOCAL_SOCKET_NAME = "com.galdavel.c2u.single.local.server";

	/**
	 * This is not final, so it is the one value here that can be reassigned at runtime. It is a
	 * fixed absolute path on external storage.
	 */
	public static String ATTACHMENT_PATH = "/sdcard/galdavel/download/";

	/** 需接收方应用接收的权限 **/
	public static final String PERMISSION_RECEIVE = "com.galdavel.c2u.permission.C2D_MESSAGE";

	/** 获取当前终端ID传参 **/
	public static final String WHO_AM_I = "whoamI";
	/*** 同步参数 **/
	public static final String PARAMETER_SYNC = "com.galdavel.c2u.sync.SYNC_PARAMS";
	/** 发消息命令 **/
	public static final String SEND_MSG = "sendmsg";
}
