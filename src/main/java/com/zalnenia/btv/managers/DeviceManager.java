/*
 * Reads identifiers of the phone and its network interfaces for use in request parameters and
 * headers. The telephony readers (device id, SIM serial, subscriber id) need READ_PHONE_STATE and
 * return an empty string when it is missing. getMobileSerialNo also asks the user for that
 * permission; the answer arrives later at the activity under request code 1, so only a call made
 * after the grant returns the serial. The network readers use WifiManager or
 * java.net.NetworkInterface and fall back to fixed values when nothing is found.
 */
package com.zalnenia.btv.managers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class DeviceManager {

    /**
     * The one permission that getMobileSerialNo checks and requests; getDeviceId and
     * getSubscriberId name it directly.
     */
    private static String wantPermission = Manifest.permission.READ_PHONE_STATE;

    /**
     * Passed to requestPermissions, so the activity's permission-result callback receives this
     * code.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    TelephonyManager telephonyManager;

    /**
     * Returns an empty string and shows the runtime prompt while the permission is missing. The
     * prompt is asynchronous, so this call never waits for the user's answer.
     */
    public static String getMobileSerialNo(Context context, Activity activity) {
        String value = "";

        if (!checkPermission(wantPermission, activity)) {
            requestPermission(wantPermission, activity);

        } else {
            value = getPhoneInfo(context, activity);

        }
        return value;
    }

    /**
     * Checks the permission again before calling getSimSerialNumber, because that call throws
     * SecurityException without it. Any exception is printed and the empty default is returned.
     */
    private static String getPhoneInfo(Context context, Activity activity) {
        String simSerialNo = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(activity, wantPermission) != PackageManager.PERMISSION_GRANTED) {
            return simSerialNo;
        }
        try {
            simSerialNo = telephonyManager.getSimSerialNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simSerialNo;
    }


    private static void requestPermission(String strPermission, Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{strPermission}, PERMISSION_REQUEST_CODE);

    }


    /**
     * Below API 23, permissions are granted at install, so this reports true without checking.
     * From API 23 on, it reflects the runtime grant.
     */
    private static boolean checkPermission(String strPermission, Activity activity) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = ContextCompat.checkSelfPermission(activity, strPermission) == PackageManager.PERMISSION_GRANTED;
        }
        return result;
    }


    /**
     * Prefers the telephony device id and uses ANDROID_ID when that id is null. Returns empty when
     * the permission is missing, and also when either call throws.
     */
    public static String getDeviceId(Context context, Activity activity) {
        String deviceId = "";

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        int result = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            return deviceId;
        }
        try {
            deviceId = (telephonyManager.getDeviceId() != null) ? telephonyManager.getDeviceId() : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * Unlike the other telephony readers, this one has no try/catch, so an exception from
     * getSubscriberId reaches the caller; the value can be null when no SIM is present.
     */
    public static String getSubscriberId(Context context, Activity activity) {
        String subscriberId = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int result = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            return subscriberId;
        }

        subscriberId = telephonyManager.getSubscriberId();
        return subscriberId;
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId;
    }

    /**
     * The random UUID part makes every call return a different value, shaped like
     * "<uuid>-<androidId>", so repeated calls never give the same id.
     */
    public static String getUniqueId(Context context) {
        String deviceId = UUID.randomUUID().toString() + "-" + getAndroidId(context);

        return deviceId;
    }

    public static String getMacAddress(Context context, Activity activity) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String macAddress = wifiInfo.getMacAddress();
        return macAddress;
    }


    /**
     * Looks for the interface named wlan0 and formats its hardware address as lowercase hex pairs
     * joined by colons. Returns an empty string when that interface has no hardware address, and
     * the fixed placeholder when there is no wlan0 or enumeration throws.
     */
    public static String getMacAddr() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // b & 0xFF maps the signed byte to 0..255, so byte -1 prints as "ff" and not
                    // as a negative number.
                    res1.append(String.format("%02x:", b & 0xFF));
                }

                // Removes the trailing colon the format leaves, e.g. "aa:bb:" becomes "aa:bb".
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
        }
        return "02:00:00:00:00:00";
    }

    public static String getIpAddress(Context context, Activity activity) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ip = wifiInfo.getIpAddress();
        String ipAddress = String.valueOf(ip);
        return ipAddress;
    }

    public static String getIP(Context context) {
        String ip = null;
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipInt = wifiInfo.getIpAddress();
            ip = String.format(Locale.getDefault(), "%d.%d.%d.%d",
                    ipInt & 0xff, ipInt >> 8 & 0xff, ipInt >> 16 & 0xff,
                    ipInt >> 24 & 0xff);
            return ip;
        } catch (Exception e) {
            return ip;
        }
    }

    /**
     * Returns the first non-loopback address of whichever interface enumerates first, which may be
     * IPv4 or IPv6. Returns null when there is none or enumeration fails.
     */
    public static String getMobileIP() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            return null;
        }
        return null;
    }

}
