/*
 * Network helpers built on the application context: the active connection, whether it is up, and
 * the push server address, along with fixed host, port and WAP proxy constants.
 */
package com.galdavel.c2u.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galdavel.c2u.Application;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetworkUtil {

    public static final String STATIC_SERVER_IP = "203.0.113.10";
    
    public static final int WAP_PROXY_PORT = 80;
    public static final String WAP_PROXY_HOST = "10.0.0.172";
    public static final int PUSH_PORT = 5757;
    public static final String PUSH_HOST = "push.example";
    private static final String TAG = "NetWorkUtil";	
    
    /**
     * getActiveNetworkInfo returns null when no network is active, and isConnected checks for
     * that.
     */
    public static NetworkInfo getNetworkInfo() {
        return ((ConnectivityManager) Application.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public static InetAddress getServerIP (){
        try {
            InetAddress inetAddress = InetAddress.getByName(PUSH_HOST);
            String ip = inetAddress.getHostAddress();
            // Each successful lookup refreshes the cached address, writing only when it differs,
            // so a later DNS failure can fall back to it.
            if( ! PreferenceUtil.getServerIP().equals(ip) ){
                PreferenceUtil.saveServerIP( ip );
            }
            return inetAddress;
        } catch (UnknownHostException e) {
            LogUtil.e(TAG, "UnknownHost error-> "+e.toString());
            try{
                // Falls back to the last saved IP, or to the static default when none was ever
                // saved. Returns null only if that value also fails.
                InetAddress inetAddress = InetAddress.getByName(PreferenceUtil.getServerIP());
                return inetAddress;
            } catch (UnknownHostException e2) {
                return null;
            }
        }
        
    }

    public static boolean isConnected(){
        NetworkInfo networkInfo = getNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
