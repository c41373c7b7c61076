/*
 * Decides whether the current mobile connection goes through the WAP proxy. It reads the proxy
 * column of the preferred APN and compares it with NetworkUtil's proxy host.
 */
package com.galdavel.c2u.util;

import android.content.Context;
import android.database.Cursor;
import android.net.NetworkInfo;
import android.net.Uri;

import com.galdavel.c2u.Application;

public class WapUtil
{
    public static final String TAG = "WapUtil";
    public APN getApn(Context context)
    {
        APN result = null;
        Cursor cursor = null;
        final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
        
        try 
        {
            cursor = context.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null);
            if(cursor != null)
            {
                // If the cursor has no rows, getString throws after result has been assigned. The
                // catch then lets the method return an APN whose proxy is still the empty default.
                cursor.moveToFirst();
                result = new APN();
                result.proxy = cursor.getString(cursor.getColumnIndex("proxy"));
            }
        }
        catch(Exception e) 
        {
            e.printStackTrace();
        } 
        finally 
        {
            if (cursor != null) 
            {
                cursor.close();
            }
        }
        
        return result;
    }
    
    public boolean judgeWap(){
        boolean result = false;
        NetworkInfo networkInfo = NetworkUtil.getNetworkInfo();
        // Wi-Fi is excluded by type name, so only non-Wi-Fi connections reach the APN lookup.
        if( networkInfo != null && ! networkInfo.getTypeName().equals("WIFI")){
            APN apn = getApn(Application.context);
            if(apn != null && apn.proxy != null && apn.proxy.equals(NetworkUtil.WAP_PROXY_HOST)){
                result = true;
                LogUtil.w(TAG, "Current network type --> Wap");
            }
        }
        return result;
    }

    /**
     * This is an inner class, not a static one, so each instance needs an enclosing WapUtil, as in
     * getApn.
     */
    public class APN {
        public String proxy    = "";                //记录APN,默认""空
    }
}
