/*
 * Wraps one private SharedPreferences file, opened by name at construction. Typed getters default
 * to false, 0 or "", and each setter commits its single value in its own apply() edit, so the
 * change is visible in memory at once but reaches disk asynchronously. Objects go through
 * GsonUtils: the generic saveOrUpdate stores the value as a JSON string, and get parses that
 * string back with parseIfNull.
 */
package com.obmevia.controller.store.local.sharepre.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmevia.controller.utils.GsonUtils;

public class LocalPreferencesHelper {

	private SharedPreferences mSharedPreferences;

	public LocalPreferencesHelper(Context context , String name) {
		// Android returns the same SharedPreferences instance for the same name within a process,
		// so separate helpers on one name see each other's writes.
		this.mSharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void clear() {
		mSharedPreferences.edit().clear().apply();
	}

	public <T> T get(Class<T> clazz , String key) {
		// A missing key reads as "", and that empty string is what parseIfNull receives.
		return GsonUtils.getInstance().parseIfNull(clazz, getString(key));
	}
	
	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}
	
	public float getFloat(String key) {
		return getFloat(key, 0);
	}

	public int getInt(String key) {
		return getInt(key, 0);
	}
	
	public long getLong(String key) {
		return getLong(key, 0);
	}
	
	public String getString(String key) {
		return getString(key, "");
	}
	
	public boolean getBoolean(String key, boolean defaultValue) {
		return mSharedPreferences.getBoolean(key, defaultValue);
	}

	public float getFloat(String key, float defaultValue) {
		return mSharedPreferences.getFloat(key, defaultValue);
	}
	
	public int getInt(String key, int defaultValue) {
		return mSharedPreferences.getInt(key, defaultValue);
	}
	
	public long getLong(String key, long defaultValue) {
		return mSharedPreferences.getLong(key, defaultValue);
	}
	
	public String getString(String key, String defaultValue) {
		return mSharedPreferences.getString(key, defaultValue);
	}

	public void saveOrUpdate(String key, int value) {
		mSharedPreferences.edit().putInt(key, value).apply();
	}

	public void saveOrUpdate(String key, long value) {
		mSharedPreferences.edit().putLong(key, value).apply();
	}

	public void saveOrUpdate(String key, float value) {
		mSharedPreferences.edit().putFloat(key, value).apply();
	}

	public void saveOrUpdate(String key, String value) {
		mSharedPreferences.edit().putString(key, value).apply();
	}

	public void saveOrUpdate(String key, boolean value) {
		mSharedPreferences.edit().putBoolean(key, value).apply();
	}

	/**
	 * Java picks this overload for any argument that is not statically a primitive or a String. A
	 * boxed Integer, for example, lands here and is stored as a JSON string, so it must be read
	 * back with getString or get rather than getInt.
	 */
	public <T> void saveOrUpdate(String key, T value) {
		saveOrUpdate(key, GsonUtils.getInstance().toJson(value));
	}
}
