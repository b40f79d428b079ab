/*
 * Reads and writes single values in the private SharedPreferences file "share_date", choosing the
 * typed getter or putter from the runtime class of the value passed in.
 */
package com.sylatro.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {
	private final static String PREF_NAME = "share_date";
	
	/**
	 * 获取配置
	 */
	public static Object getPreference(Context ctx, String name,
			Object defValue) {
		// defValue must be non-null and boxed as the stored type: passing 0 selects getInt, while
		// 0L selects getLong. Any other type returns null.
		String cls = defValue.getClass().getSimpleName();
		SharedPreferences preferences = ctx.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		if ("String".equals(cls)) {
			// If the stored value has a different type, SharedPreferences throws
			// ClassCastException.
			return preferences.getString(name, (String) defValue);
		} else if ("Integer".equals(cls)) {
			return preferences.getInt(name, (Integer) defValue);
		} else if ("Boolean".equals(cls)) {
			return preferences.getBoolean(name, (Boolean) defValue);
		} else if ("Float".equals(cls)) {
			return preferences.getFloat(name, (Float) defValue);
		} else if ("Long".equals(cls)) {
			return preferences.getLong(name, (Long) defValue);
		}
		return null;
	}

	public static void putPreference(Context ctx, String name,
			Object value) {
		// An unsupported type writes nothing, but commit still runs and returns only after the
		// synchronous write.
		String cls = value.getClass().getSimpleName();
		SharedPreferences.Editor editor = ctx.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE).edit();
		if ("String".equals(cls)) {
			editor.putString(name, (String) value);
		} else if ("Integer".equals(cls)) {
			editor.putInt(name, (Integer) value);
		} else if ("Boolean".equals(cls)) {
			editor.putBoolean(name, (Boolean) value);
		} else if ("Float".equals(cls)) {
			editor.putFloat(name, (Float) value);
		} else if ("Long".equals(cls)) {
			editor.putLong(name, (Long) value);
		}
		editor.commit();
	}
}
