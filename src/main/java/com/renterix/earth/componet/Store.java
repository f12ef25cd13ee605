/*
 * Lets callers store typed values in a private SharedPreferences file that only ever holds text
 * passed through the given IEncrypt. Each typed put turns its value into a string and goes through
 * putString, and each typed get reads back through getString and then parses, so encryption
 * happens in one place. Writes use apply, so they are queued and may not be on disk when the call
 * returns.
 */
package com.renterix.earth.componet;

import android.content.Context;
import android.content.SharedPreferences;

import com.renterix.core.encrypt.IEncrypt;
import com.renterix.core.util.JsonUtil;

/**
 * Named SharedPreferences in which every value is kept as encrypted text. Numbers and booleans
 * are stored as their string form, objects as JSON. A null value removes the key.
 */
public class Store {

    private SharedPreferences preferences;
    private IEncrypt encrypt;

    public Store(Context context, String name, IEncrypt encrypt) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.encrypt = encrypt;
    }

    public void putString(String key, String value) {
        // The value is encrypted before it reaches the editor; the key itself is stored as given.
        preferences.edit().putString(key, value == null ? null : encrypt.encrypt(value)).apply();
    }

    /**
     * Returns null when the key is absent.
     */
    public String getString(String key) {
        String value = preferences.getString(key, null);
        return value == null ? null : encrypt.decrypt(value);
    }

    public void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }

    public int getInt(String key, int defValue) {
        String value = getString(key);
        // A missing key gives defValue, but text that is not a decimal int, such as one written by
        // putString, makes parseInt throw NumberFormatException instead of falling back.
        return value == null ? defValue : Integer.parseInt(value);
    }

    public void putFloat(String key, float value) {
        putString(key, String.valueOf(value));
    }

    public float getFloat(String key, float defValue) {
        String value = getString(key);
        return value == null ? defValue : Float.parseFloat(value);
    }

    public void putBoolean(String key, boolean value) {
        putString(key, String.valueOf(value));
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = getString(key);
        // parseBoolean never throws: any stored text other than "true", ignoring case, reads as
        // false.
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public void putObject(String key, Object value) {
        putString(key, value == null ? null : JsonUtil.toJson(value));
    }

    public <T> T getObject(String key, Class<T> type) {
        String value = getString(key);
        // A missing key gives null rather than a default, so callers must check the result.
        return value == null ? null : JsonUtil.<T>fromJson(value, type);
    }

    public void removeAllKey() {
        // Empties the whole named preferences file, including keys this Store did not write.
        preferences.edit().clear().apply();
    }
}
