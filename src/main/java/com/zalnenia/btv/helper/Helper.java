/*
 * Builds the device-identifying data that requests to the server carry. getQueryString adds uuid,
 * mobileno and mobileserialno parameters to a URL. getExtraHeader puts those same values, plus
 * Wi-Fi MAC and IP addresses, into a header map. Both read from DeviceManager and
 * SharedPreferencesManager, so the same permission state affects both: without READ_PHONE_STATE,
 * uuid and mobileserialno come back empty.
 */
package com.zalnenia.btv.helper;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.zalnenia.btv.managers.DeviceManager;
import com.zalnenia.btv.sharepreference.SharedPreferencesManager;

import java.util.HashMap;

public class Helper {

    /**
     * Shared by every call. getExtraHeader refills and returns this same map instead of a new one,
     * so a caller holding an earlier result sees the later values.
     */
    static HashMap<String, String> extraHeaders = new HashMap<>();

    public static String getQueryString(Context context, Activity activity, String url) {

        String deviceId = DeviceManager.getDeviceId(context, activity);
        String serialNumber = DeviceManager.getMobileSerialNo(context, activity);

        String mobileNo = SharedPreferencesManager.getMobileNo(context, activity);

        // Parameters are added after any query the URL already has, so running a URL that already
        // carries them through this method adds a second copy of each key.
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("uuid", deviceId)
                .appendQueryParameter("mobileno", mobileNo)
                .appendQueryParameter("mobileserialno", serialNumber)
                .build().toString();
    }

    public static HashMap getExtraHeader(Context context, Activity activity) {

        String deviceId = DeviceManager.getDeviceId(context, activity);
        String macAddress = DeviceManager.getMacAddr();
        String ip = DeviceManager.getIP(context);
        String mobileIP = DeviceManager.getMobileIP();
        String serialNumber = DeviceManager.getMobileSerialNo(context, activity);

        String mobileNo = SharedPreferencesManager.getMobileNo(context, activity);

        // put overwrites the key on each call, so the map always keeps exactly these six keys.
        extraHeaders.put("uuid", deviceId);
        extraHeaders.put("wifimac", macAddress);
        extraHeaders.put("ipaddress", ip);
        extraHeaders.put("mobileip", mobileIP);
        extraHeaders.put("mobileno", mobileNo);
        extraHeaders.put("mobileserialno", serialNumber);

        return extraHeaders;
    }
}
