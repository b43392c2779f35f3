/*
 * Static helpers that read and write Android SharedPreferences. setDefaults and getDefaults use
 * the app's default preferences, and every other method uses the private "device_session" file
 * through the shared static devicePreference and deviceEditor. Getters open that file lazily when
 * the static handle is null. For device id, unique id, subscriber id, Android id and serial
 * number, a missing key is filled from DeviceManager on first read and then served from the file.
 * Mobile number, BTV IP and login id hold only what their setters were given.
 */
package com.zalnenia.btv.sharepreference;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalnenia.btv.managers.DeviceManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SharedPreferencesManager {
	private static Logger log = LoggerFactory
			.getLogger(SharedPreferencesManager.class);
	/**
	 * This handle is shared by all methods. Getters and clear methods assign it only when it is
	 * null, and every setter replaces it, so later calls reuse it whatever Context they pass.
	 */
	private static SharedPreferences devicePreference = null;
	/**
	 * Each method assigns a new editor here before writing, so no value carries over between
	 * calls.
	 */
	private static SharedPreferences.Editor deviceEditor;
	private static SharedPreferences settingPreference = null;
	private static SharedPreferences.Editor settingEditor;
	private final static String DEVICE_PREFERENCE = "device_session";
	private final static String SETTINGS_PREFERENCE = "setting_session";
	private static String btvRemoteServer = "http://203.0.113.10/";
	/**
	 * getBtvIP returns this value when no "btvIP" key has been stored.
	 */
	private static String btvLocalServer = "http://192.168.111.6/";

	/**
	 * Set String value into shared preference.
	 */
	public static void setDefaults(String key, String value, Context context) {

		// This writes to the default preferences, not to "device_session". commit() writes
		// synchronously and blocks the caller until the disk write ends.
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * getString.
	 */
	public static String getDefaults(String key, Context context) {
		// Returns null when the key was never set.
		return PreferenceManager
				.getDefaultSharedPreferences(context).getString(key, null);
	}

	/* #####  getDeviceId, getSubscriberId, getMobileSerialNo, getMobileNo */

	// Get Device Id Value
	public static void setDeviceId(Context context, Activity activity) {
		devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE,
                Context.MODE_PRIVATE);
		deviceEditor = devicePreference.edit();
		// Concatenating with "" turns a null from DeviceManager into the text "null". The key then
		// exists, so getDeviceId never asks DeviceManager again until clearDeviceId removes it.
		deviceEditor.putString("deviceId", "" + DeviceManager.getDeviceId(context, activity));
		deviceEditor.commit();
	}

	public static String getDeviceId(Context context, Activity activity) {

		if (devicePreference == null) {
			devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE,
                    Context.MODE_PRIVATE);
		}

		try {
			// The first read stores the value from DeviceManager. Later reads return that stored
			// copy even if the device value has changed.
			if (!devicePreference.contains("deviceId")) {
				setDeviceId(context, activity);
			}

			// setDeviceId has just reassigned devicePreference to the same file, so this read sees
			// the value it committed.
			return devicePreference.getString("deviceId", "");

		} catch (Exception e) {
			// Any exception, for example from DeviceManager, is printed to stderr instead of the
			// class logger, and the method returns "".
			e.printStackTrace();
		}

		return "";
	}

	public static void clearDeviceId(Context context) {
		if (devicePreference == null) {
			devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE,
                    Context.MODE_PRIVATE);
		}

		try {
			deviceEditor = devicePreference.edit();
			// The removal is staged only when the key exists, but commit runs either way. A
			// missing key therefore costs an empty write, not an error.
			if (devicePreference.contains("deviceId")) {
				deviceEditor.remove("deviceId");
			}

			deviceEditor.commit();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Get Unique Id Value
	public static void setUniqueId(Context context) {
		devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE, Context.MODE_PRIVATE);
		deviceEditor = devicePreference.edit();
		// As with the device id, a null result is stored as "null" and is not fetched again.
		deviceEditor.putString("UUID", "" + DeviceManager.getUniqueId(context));
		deviceEditor.commit();
	}

	public static String getUniqueId(Context context) {

		if (devicePreference == null) {
			devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE,Context.MODE_PRIVATE);
		}

		try {
			// Works like getDeviceId. The first read fills "UUID" from DeviceManager and later
			// reads reuse it until clearUniqueId.
			if (!devicePreference.contains("UUID")) {
				setUniqueId(context);
			}

			return devicePreference.getString("UUID", "");

		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	public static void clearUniqueId(Context context) {
		if (devicePreference == null) {
			devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE, Context.MODE_PRIVATE);
		}

		try {
			deviceEditor = devicePreference.edit();
			if (devicePreference.contains("UUID")) {
				deviceEditor.remove("UUID");
			}

			deviceEditor.commit();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Get SubscriberId Value
	public static void setSubscriberId(Context context, Activity activity) {
		devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE,
				Context.MODE_PRIVATE);
		deviceEditor = devicePreference.edit();
		// A null subscriber id is stored as the text "null" and is returned from then on.
		deviceEditor.putString("subscriberId", ""
				+ DeviceManager.getSubscriberId(context, activity));
		deviceEditor.commit();
	}

	public static String getSubscriberId(Context context, Activity activity) {
		if (devicePreference == null) {
			devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE,
                    Context.MODE_PRIVATE);
		}

		try {
			if (!devicePreference.contains("subscriberId")) {
				setSubscriberId(context, activity);
			}

			return devicePreference.getString("subscriberId", "");

		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	public static void clearSubscriberId(Context context) {
		if (devicePreference == null) {
			devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE,
                    Context.MODE_PRIVATE);
		}

		try {
			deviceEditor = devicePreference.edit();
			if (devicePreference.contains("subscriberId")) {
				deviceEditor.remove("subscriberId");
			}

			deviceEditor.commit();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	// Get AndroidId Value
	public static void setAndroidId(Context context, Activity activity) {
		devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE,
				Context.MODE_PRIVATE);
		deviceEditor = devicePreference.edit();
		// Only the Context goes to DeviceManager here. The value is cached under "androidId" by
		// the same rules as the other ids.
		deviceEditor.putString("androidId", ""
				+ DeviceManager.getAndroidId(context));
		deviceEditor.commit();
	}

	public static String getAndroidId(Context context, Activity activity) {
		if (devicePreference == null) {
			devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE,
                    Context.MODE_PRIVATE);
		}

		try {
			if (!devicePreference.contains("androidId")) {
				setAndroidId(context, activity);
			}

			return devicePreference.getString("androidId", "");

		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	public static void clearAndroidId(Context context) {
		if (devicePreference == null) {
			devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE,
                    Context.MODE_PRIVATE);
		}

		try {
			deviceEditor = devicePreference.edit();
			if (devicePreference.contains("androidId")) {
				deviceEditor.remove("androidId");
			}

			deviceEditor.commit();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	// Get Mobile Number Value
	public static void setMobileNo(Context context, Activity activity, String mobileNo) {
		devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE,Context.MODE_PRIVATE);
		deviceEditor = devicePreference.edit();
		deviceEditor.putString("mobileNo", mobileNo);
		deviceEditor.commit();
	}

	public static String getMobileNo(Context context, Activity activity) {

		if (devicePreference == null) {
			devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE,Context.MODE_PRIVATE);
		}

		try {
			// Unlike the ids, the mobile number is never derived. It reads as "" until setMobileNo
			// stores one.
			if (!devicePreference.contains("mobileNo")) {
				return "";
			}

			return devicePreference.getString("mobileNo", "");

		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	public static void clearMobileNo(Context context) {

		if (devicePreference == null) {
			devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE,Context.MODE_PRIVATE);
		}

		try {
			deviceEditor = devicePreference.edit();
			if (devicePreference.contains("mobileNo")) {
				deviceEditor.remove("mobileNo");
			}

			deviceEditor.commit();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	// Get Mobile Serial Number Value
	public static void setMobileSerialNo(Context context, Activity activity) {
		devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE,Context.MODE_PRIVATE);
		deviceEditor = devicePreference.edit();
		// The serial number is cached under "mobileSerialNo" and stays cached until
		// clearMobileSerialNo runs.
		deviceEditor.putString("mobileSerialNo", ""+ DeviceManager.getMobileSerialNo(context, activity));
		deviceEditor.commit();
	}

	public static String getMobileSerialNo(Context context, Activity activity) {

		if (devicePreference == null) {
			devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE,Context.MODE_PRIVATE);
		}

		try {
			if (!devicePreference.contains("mobileSerialNo")) {
				setMobileSerialNo(context, activity);
			}

			return devicePreference.getString("mobileSerialNo", "");

		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	public static void clearMobileSerialNo(Context context) {

		if (devicePreference == null) {
			devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE,Context.MODE_PRIVATE);
		}

		try {
			deviceEditor = devicePreference.edit();
			if (devicePreference.contains("mobileSerialNo")) {
				deviceEditor.remove("mobileSerialNo");
			}

			deviceEditor.commit();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	// Get BTV IP Value
	public static void setBtvIP(Context context, String btvIP) {
		devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE,Context.MODE_PRIVATE);
		deviceEditor = devicePreference.edit();
		deviceEditor.putString("btvIP", btvIP);
		// apply() updates memory at once and writes to disk in the background. getBtvIP sees the
		// new value at once, but a crash may lose it.
		deviceEditor.apply();
	}

	public static String getBtvIP(Context context) {

		if (devicePreference == null) {
			devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE,Context.MODE_PRIVATE);
		}

		// There is no try/catch here, unlike the other getters. An unset key returns the
		// btvLocalServer fallback.
		return devicePreference.getString("btvIP", btvLocalServer);

	}

	// Get BTV Login UserId
	public static void setLoginId(Context context, int userID) {
		devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE,Context.MODE_PRIVATE);
		deviceEditor = devicePreference.edit();
		// The value is stored as an int, so it must be read back with getInt.
		deviceEditor.putInt("LoginUserId", userID);
		deviceEditor.commit();
	}

	public static int getLoginId(Context context) {
		if (devicePreference == null) {
			devicePreference = context.getSharedPreferences(DEVICE_PREFERENCE,Context.MODE_PRIVATE);
		}
		try {
			// Returns -1 when no login id is stored. If the key holds a non-int value, getInt
			// throws, the catch prints it, and the method also returns -1.
			return devicePreference.getInt("LoginUserId", -1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return -1;
	}
}
