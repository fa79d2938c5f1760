/*
 * Routes typed reads and writes to named SharedPreferences files, called catalogs, by opening a
 * fresh LocalPreferencesHelper on BaseApplication.app for each call. Most operations come in a
 * global form, which uses the catalog name as given, and a ByAccount form, which appends the held
 * account's uid so each user gets a separate file. Short overloads fill in a default and pass to
 * the full signatures: reads fall back to false, 0 or "", while the two-argument setters write
 * false, 0 or "", clearing the key's value rather than leaving it untouched. Every public method
 * is synchronized on this instance.
 */
package com.obmevia.controller.store.local.sharepre.manager;

import com.obmevia.controller.BaseApplication;
import com.obmevia.controller.account.Account;
import com.obmevia.controller.utils.GsonUtils;

public class PreferencesStoreManager {
	/**
	 * Only the ByAccount methods read this account's uid, at each call, so a later uid change
	 * redirects them to another file.
	 */
	private Account mAccount;

	public PreferencesStoreManager(Account account) {
		this.mAccount = account;
	}

	/**
	 * This clears only the global file; files for the same catalog with a uid suffix stay intact.
	 */
	public synchronized void clearCache(String cacheCatalog) {
		// The synchronized lock covers calls through this manager only; another manager or a
		// direct helper on the same file is not serialized with it.
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog);
		localPreferencesHelper.clear();
	}

	public synchronized void clearCacheByAccount(String cacheCatalog) {
		// For example, catalog LoginAccount with uid 42 targets the file LoginAccount42.
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog
				+ mAccount.getUid());
		localPreferencesHelper.clear();
	}

	/**
	 * This reads the JSON string written by set; a missing key reaches parseIfNull as "".
	 */
	public synchronized <T> T get(String cacheCatalog, String key, Class<T> clazz) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog);
		return GsonUtils.getInstance().parseIfNull(clazz, localPreferencesHelper.getString(key));
	}

	public synchronized boolean getBoolean(String cacheCatalog, String key) {
		return getBoolean(cacheCatalog, key, false);
	}

	public synchronized boolean getBooleanByAccount(String cacheCatalog, String key) {
		return getBooleanByAccount(cacheCatalog, key, false);
	}

	/**
	 * This is the counterpart of setByAccount, reading the per-user file.
	 */
	public synchronized <T> T getByAccount(String cacheCatalog, String key, Class<T> clazz) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog
				+ mAccount.getUid());
		return GsonUtils.getInstance().parseIfNull(clazz, localPreferencesHelper.getString(key));
	}

	public synchronized float getFloat(String cacheCatalog, String key) {
		return getFloat(cacheCatalog, key, 0);
	}

	public synchronized float getFloatByAccount(String cacheCatalog, String key) {
		return getFloatByAccount(cacheCatalog, key, 0);
	}

	public synchronized int getInt(String cacheCatalog, String key) {
		return getInt(cacheCatalog, key, 0);
	}

	public synchronized int getIntByAccount(String cacheCatalog, String key) {
		return getIntByAccount(cacheCatalog, key, 0);
	}

	public synchronized long getLong(String cacheCatalog, String key) {
		return getLong(cacheCatalog, key, 0);
	}

	public synchronized long getLongByAccount(String cacheCatalog, String key) {
		return getLongByAccount(cacheCatalog, key, 0);
	}

	public synchronized String getString(String cacheCatalog, String key) {
		return getString(cacheCatalog, key, "");
	}

	/**
	 * This is the only account-scoped string read, and the caller must supply the default.
	 */
	public synchronized String getStringByAccount(String cacheCatalog, String key, String defaultValue) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog
				+ mAccount.getUid());
		return localPreferencesHelper.getString(key, defaultValue);
	}

	/**
	 * The value is serialized to JSON and stored as a plain string, so get with the matching class
	 * must be used to read it back.
	 */
	public synchronized <T> void set(String cacheCatalog, String key, T t) {
		setString(cacheCatalog, key, GsonUtils.getInstance().toJson(t));
	}

	/**
	 * This writes false; it neither toggles the value nor sets it to true.
	 */
	public synchronized void setBoolean(String cacheCatalog, String key) {
		setBoolean(cacheCatalog, key, false);
	}

	public synchronized void setBooleanByAccount(String cacheCatalog, String key, boolean value) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog
				+ mAccount.getUid());
		localPreferencesHelper.saveOrUpdate(key, value);
	}

	/**
	 * The value is serialized to JSON into the per-user file, to be read back with getByAccount.
	 */
	public synchronized <T> void setByAccount(String cacheCatalog, String key, T t) {
		setStringByAccount(cacheCatalog, key, GsonUtils.getInstance().toJson(t));
	}

	/**
	 * This stores 0 under the key.
	 */
	public synchronized void setFloat(String cacheCatalog, String key) {
		setFloat(cacheCatalog, key, 0);
	}

	public synchronized void setFloatByAccount(String cacheCatalog, String key, float num) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog
				+ mAccount.getUid());
		localPreferencesHelper.saveOrUpdate(key, num);
	}

	/**
	 * This stores 0 under the key, so a later getInt cannot tell it from a missing key.
	 */
	public synchronized void setInt(String cacheCatalog, String key) {
		setInt(cacheCatalog, key, 0);
	}

	public synchronized void setIntByAccount(String cacheCatalog, String key, int num) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog
				+ mAccount.getUid());
		localPreferencesHelper.saveOrUpdate(key, num);
	}

	/**
	 * This stores 0L under the key.
	 */
	public synchronized void setLong(String cacheCatalog, String key) {
		setLong(cacheCatalog, key, 0);
	}

	public synchronized void setLongByAccount(String cacheCatalog, String key, long num) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog
				+ mAccount.getUid());
		localPreferencesHelper.saveOrUpdate(key, num);
	}

	/**
	 * This stores an empty string, which reads the same as an absent key through getString.
	 */
	public synchronized void setString(String cacheCatalog, String key) {
		setString(cacheCatalog, key, "");
	}

	public synchronized void setStringByAccount(String cacheCatalog, String key, String value) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog
				+ mAccount.getUid());
		localPreferencesHelper.saveOrUpdate(key, value);
	}

	/**
	 * The three-argument getters are where the shorter overloads end up, each reading the global
	 * file.
	 */
	public synchronized boolean getBoolean(String cacheCatalog, String key, boolean defaultValue) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog);
		return localPreferencesHelper.getBoolean(key, defaultValue);
	}

	public synchronized boolean getBooleanByAccount(String cacheCatalog, String key, boolean defaultValue) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog
				+ mAccount.getUid());
		return localPreferencesHelper.getBoolean(key, defaultValue);
	}

	public synchronized float getFloat(String cacheCatalog, String key, float defaultValue) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog);
		return localPreferencesHelper.getFloat(key, defaultValue);
	}

	public synchronized float getFloatByAccount(String cacheCatalog, String key, float defaultValue) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog
				+ mAccount.getUid());
		return localPreferencesHelper.getFloat(key, defaultValue);
	}

	public synchronized int getInt(String cacheCatalog, String key, int defaultValue) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog);
		return localPreferencesHelper.getInt(key, defaultValue);
	}

	public synchronized int getIntByAccount(String cacheCatalog, String key, int defaultValue) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog
				+ mAccount.getUid());
		return localPreferencesHelper.getInt(key, defaultValue);
	}

	public synchronized long getLong(String cacheCatalog, String key, long defaultValue) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog);
		return localPreferencesHelper.getLong(key, defaultValue);
	}

	public synchronized long getLongByAccount(String cacheCatalog, String key, long defaultValue) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog
				+ mAccount.getUid());
		return localPreferencesHelper.getLong(key, defaultValue);
	}

	public synchronized String getString(String cacheCatalog, String key, String defaultValue) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog);
		return localPreferencesHelper.getString(key, defaultValue);
	}

	/**
	 * The write goes through apply, so it is not on disk when this returns.
	 */
	public synchronized void setBoolean(String cacheCatalog, String key, boolean value) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog);
		localPreferencesHelper.saveOrUpdate(key, value);
	}

	public synchronized void setFloat(String cacheCatalog, String key, float num) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog);
		localPreferencesHelper.saveOrUpdate(key, num);
	}

	public synchronized void setInt(String cacheCatalog, String key, int num) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog);
		localPreferencesHelper.saveOrUpdate(key, num);
	}

	public synchronized void setLong(String cacheCatalog, String key, long num) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog);
		localPreferencesHelper.saveOrUpdate(key, num);
	}

	public synchronized void setString(String cacheCatalog, String key, String value) {
		LocalPreferencesHelper localPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app, cacheCatalog);
		localPreferencesHelper.saveOrUpdate(key, value);
	}
}
