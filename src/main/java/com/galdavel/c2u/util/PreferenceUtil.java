/*
 * Reads and writes the persisted settings in one private SharedPreferences file: device id and
 * key, heartbeat interval, last version, cached server IP, and three app maps. Each scalar value
 * has a getter with a built-in default and a matching setter. The registered, subscribed and
 * unbound app maps are stored as JSON object strings through loadMap and saveMap. Each load
 * returns a fresh HashMap, so a change persists only when the caller passes the map back to the
 * matching save method.
 */
package com.galdavel.c2u.util;

import android.content.Context;

import com.galdavel.c2u.Application;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceUtil {

    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_KEY = "device_key";
    /**
     * Returned by getLastVersion when no version has been saved yet.
     */
    private static final String DEFAULT_VERSION = "1";
    
    public static final String MESSAGE_STATUS = "message_status";              //系统离线消息记录

    
    private static final String GLOBAL_PREFERENCES = "global";                 //记录系统全局数据
    public final static String HB_INTERVAL = "heart_beat_interval";            //最后一次client的心跳包 时间间隔
    public final static String LAST_VERSION = "last_version";                  //最后一次系统保存的VERSION
    public final static String REGISTERED_APPS = "registered_apps";            //记录注册成功的子应用SERVICE
    public final static String SERVER_IP = "server_ip";                        //记录SERVER的IP
    public final static String SUBSCRIBED_APPS = "subscribed_apps";            //记录已订阅的应用
    public final static String UNBIND_APPS = "unbind_apps";                    //记录解除绑定的应用
    static final String TAG = "PreferenceUtil";
    
    public static String getDeviceId() {
        // Null until setDeviceId has stored a value; getDeviceKey behaves the same way for its own
        // key.
        return Application.context.getSharedPreferences(GLOBAL_PREFERENCES, Context.MODE_PRIVATE).getString(DEVICE_ID, null);
    }

    public static String getDeviceKey() {
        return Application.context.getSharedPreferences(GLOBAL_PREFERENCES, Context.MODE_PRIVATE).getString(DEVICE_KEY, null);
    }
    
    public static int getLastHBInterval(){
        // Returns 187 when no interval has been stored.
        return Application.context.getSharedPreferences(GLOBAL_PREFERENCES, Context.MODE_PRIVATE).getInt(HB_INTERVAL, 187);
    }
    
    public static String getLastVersion(){
        return Application.context.getSharedPreferences(GLOBAL_PREFERENCES, Context.MODE_PRIVATE).getString(LAST_VERSION, DEFAULT_VERSION);
    }
    
    public static String getServerIP(){
        // With no saved IP this returns the static default from NetworkUtil, which is also what
        // NetworkUtil.getServerIP resolves after a DNS failure.
        return Application.context.getSharedPreferences(GLOBAL_PREFERENCES, Context.MODE_PRIVATE).getString(SERVER_IP, NetworkUtil.STATIC_SERVER_IP);
    }

    private static Map<String, String> loadMap(String key){
        // A missing key reads as "{}", so an absent map loads as empty instead of failing.
        String mapStr = Application.context.getSharedPreferences(GLOBAL_PREFERENCES, Context.MODE_PRIVATE).getString(key, "{}");
        Map<String, String> apps = new HashMap<String, String>(8);
        JSONObject json;
        try {
            // A stored string that is not a JSON object makes this constructor throw, and the
            // exception is only printed. The method then returns an empty map, so corrupt data
            // looks the same as having no apps.
            json = new JSONObject(mapStr);
            Iterator<String> iterator = json.keys();
            while( iterator.hasNext() ){
                String appName = iterator.next();
                apps.put(appName, json.getString(appName));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "load "+key+" as "+apps);
        return apps;
    }
    
    public static Map<String, String> loadRegisteredApps(){
        return loadMap(REGISTERED_APPS);
    }
    
    public static Map<String, String> loadSubscribedApps(){
        return loadMap(SUBSCRIBED_APPS);
    }
    
    public static Map<String, String> loadUnbindApps(){
        return loadMap(UNBIND_APPS);
    }
    
    private static void saveMap(String key, Map<String, String> map){
        // The map becomes a JSON object whose keys and values are strings, the same shape loadMap
        // reads back. commit writes synchronously, and its success flag is ignored here.
        JSONObject json = new JSONObject(map);
        String mapStr = json.toString();
        LogUtil.d(TAG, "saved "+key+":"+mapStr);
        Application.context.getSharedPreferences(GLOBAL_PREFERENCES, Context.MODE_PRIVATE).edit()
        .putString(key, mapStr).commit();
    }
    
    public static void saveRegisteredAppMap(Map<String, String> map){
        saveMap(REGISTERED_APPS, map);
    }
    
    public static void saveServerIP(String ip){
        // Like every setter in this class, this uses commit, which finishes the write before
        // returning, unlike apply.
        Application.context.getSharedPreferences(GLOBAL_PREFERENCES, Context.MODE_PRIVATE).edit().putString(SERVER_IP, ip)
        .commit();
    }
    
    public static void saveSubscribedAppMap(Map<String, String> map){
        saveMap(SUBSCRIBED_APPS, map);
    }
    
    public static void saveUnBindAppMap(Map<String, String> map){
        saveMap(UNBIND_APPS, map);
    }
    
    public static void setDeviceId( String deviceId ){
        Application.context.getSharedPreferences(GLOBAL_PREFERENCES, Context.MODE_PRIVATE).edit().putString(DEVICE_ID, deviceId)
        .commit();
    }

    public static void setDeviceKey( String deviceKey ){
        Application.context.getSharedPreferences(GLOBAL_PREFERENCES, Context.MODE_PRIVATE).edit().putString(DEVICE_KEY, deviceKey)
        .commit();
    }
    
    public static void setLastHBInterval(int heartBeatInterval){
        Application.context.getSharedPreferences(GLOBAL_PREFERENCES, Context.MODE_PRIVATE).edit().putInt(HB_INTERVAL, heartBeatInterval)
        .commit();
    }

    public static void setLastVersion(String version){
        Application.context.getSharedPreferences(GLOBAL_PREFERENCES, Context.MODE_PRIVATE).edit().putString(LAST_VERSION, version).commit();
    }
}
