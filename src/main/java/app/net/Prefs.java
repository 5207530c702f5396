/*
 * Reads and writes single values in one private SharedPreferences file, fetched anew through the
 * application context on every call; writes use apply, so reads in this process see a new value at
 * once while the disk write happens later.
 */
package app.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvonor.catering.DWApplication;

/**
 * The app's SharedPreferences.
 */
public class Prefs {
  private static final String NAME = "catering_prefs";

  private static SharedPreferences prefs() {
    // Needs DWApplication.onCreate to have run first, since getAppContext reads the instance that
    // is set there.
    return DWApplication.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
  }

  public static String getString(String key, String defValue) {
    return prefs().getString(key, defValue);
  }

  public static void putString(String key, String value) {
    prefs().edit().putString(key, value).apply();
  }

  public static boolean getBoolean(String key, boolean defValue) {
    return prefs().getBoolean(key, defValue);
  }

  public static void putBoolean(String key, boolean value) {
    prefs().edit().putBoolean(key, value).apply();
  }

  public static int getInt(String key, int defValue) {
    return prefs().getInt(key, defValue);
  }

  public static void putInt(String key, int value) {
    prefs().edit().putInt(key, value).apply();
  }

  public static void remove(String key) {
    prefs().edit().remove(key).apply();
  }
}
