/*
 * Stores and reads ints, longs, floats, booleans and strings under string keys in one private
 * preferences file, and can delete one key or all of them. Every method first makes sure the
 * shared static handle sp exists, creating it from whichever Context arrives first. It then reads
 * through sp directly or writes through a fresh editor.
 */
package com.sylarex.smartpisdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over one preferences file, SylaRexXML. Every write uses commit(), which blocks
 * the caller until the write is done.
 */
public class SharePrefUtil {
	private static String tag = SharePrefUtil.class.getSimpleName();
	/**
	 * Set by whichever method runs first and reused by every later call. Later Context arguments
	 * are not used, but the Context passed before that first call must not be null.
	 */
	private static SharedPreferences sp;
	private static final String SP_NAME = "SylaRexXML";

	public static void saveInt(Context context, String key, int value) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		sp.edit().putInt(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		// Returns defValue when the key is absent. A key stored as another type, for example by
		// saveString, makes the Android getter throw ClassCastException.
		return sp.getInt(key, defValue);
	}

	public static void saveString(Context context, String key, String value) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		sp.edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key, String defaultValue) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		// defaultValue may be null, which lets a caller tell a missing key apart from an empty
		// string.
		return sp.getString(key, defaultValue);
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		sp.edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		return sp.getBoolean(key, defaultValue);
	}
	/**
	 * Removes the key whatever type was stored under it, exactly like remove.
	 */
	public static void delStringData(Context context, String key){

		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}

		sp.edit().remove(key).commit();
	}

	public static long getLong(Context context, String key, long defValue) {

		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}

		return sp.getLong(key, defValue);
	}
	public static void saveLong(Context context, String key, long value) {

		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}

		sp.edit().putLong(key, value).commit();
	}

	public static float getFloat(Context context, String key, float defValue) {

		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}

		return sp.getFloat(key, defValue);
	}
	public static void saveFloat(Context context, String key, float value) {

		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		sp.edit().putFloat(key, value).commit();
	}

	public static void remove(Context context, String key) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}

		sp.edit().remove(key).commit();
	}

	public static void clear(Context context) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}

		// Deletes every key in the file, including keys written by other parts of the program.
		sp.edit().clear().commit();
	}
}
