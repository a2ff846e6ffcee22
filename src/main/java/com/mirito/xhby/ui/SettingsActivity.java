/*
 * Settings screen built from R.layout.preference_main. The static setters write login flags into
 * the default SharedPreferences through the application context, so other screens can call them.
 * onResume sets the two login checkboxes from the stored tokens and then registers this activity
 * as a change listener; onPause unregisters it, so reactions happen only while the screen is
 * visible. A changed Sina or Tencent login flag starts a login or logout through
 * WeiboShareActivity, and the autorun flag starts or stops PushManager.
 */
package com.mirito.xhby.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.MyApplication;
import com.mirito.xhby.R;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.push.PushManager;
import com.mirito.xhby.ui.weibo.WeiboShareActivity;

public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final String tag = getClass().getSimpleName();

    /**
     * Stores the flag under the key named by the string resource. commit() writes before
     * returning. If the settings screen is visible, the write reaches onSharedPreferenceChanged.
     */
    public static void setSinaLogin(boolean loggedIn) {
        Context context = MyApplication.getInstance();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String login_status_key = context.getString(R.string.preference_login_status_sina);
        sp.edit().putBoolean(login_status_key, loggedIn).commit();
    }

    public static void setTxLogin(boolean loggedIn) {
        Context context = MyApplication.getInstance();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String login_status_key = context.getString(R.string.preference_login_status_tx);
        sp.edit().putBoolean(login_status_key, loggedIn).commit();
    }

    CheckBoxPreference sinaPref;
    CheckBoxPreference txPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.layout.preference_main);
        // The casts assume both keys are CheckBoxPreferences in the preference XML.
        sinaPref = (CheckBoxPreference) findPreference(getString(R.string.preference_login_status_sina));
        txPref = (CheckBoxPreference) findPreference(getString(R.string.preference_login_status_tx));
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 检查新浪微博登录状态
        String token = PrefUtils.getString(this, "token_sina");
        // Checked exactly when a Sina token is stored. setChecked also saves the value, but the
        // listener is registered only at the end of onResume, so this sync does not start a login
        // or logout.
        if (token != null) {
            sinaPref.setChecked(true);
        } else {
            sinaPref.setChecked(false);
        }

        // 检查腾讯微博登录状态
        String takon = PrefUtils.getString(this, "takon");
        // Same rule for the Tencent token, stored under the key "takon".
        if (takon != null) {
            txPref.setChecked(true);
        } else {
            txPref.setChecked(false);
        }


        // Registering after the checkbox sync keeps those writes from starting logins. It pairs
        // with the unregister in onPause.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Logger.debug(tag, "[OnChanged] key: " + key);
        // A checked box starts the Sina login flow and an unchecked one logs out; a missing value
        // counts as false.
        if (key.equals(getString(R.string.preference_login_status_sina))) {
            boolean login = sharedPreferences.getBoolean(key, false);
            Logger.debug(tag, "--> Login Status: " + login);
            if (login) {
                Logger.debug(tag, "--> Login For Weibo!");
                WeiboShareActivity.startSinaLogin(this);
            } else {
                Logger.debug(tag, "--> Logout For Weibo!");
                WeiboShareActivity.logoutSina(this);
            }
        } else if (key.equals(getString(R.string.preference_login_status_tx))) {
            // The same handling for Tencent.
            boolean login = sharedPreferences.getBoolean(key, false);
            Logger.debug(tag, "--> Login Status: " + login);
            if (login) {
                Logger.debug(tag, "--> Login For Weibo!");
                WeiboShareActivity.startTencentLogin(this);
            } else {
                Logger.debug(tag, "--> Logout For Weibo!");
                WeiboShareActivity.logoutTencent(this);
            }
        } else if (key.equals(getString(R.string.preference_autorun))) {
            // Autorun defaults to true, so a missing value starts PushManager.
            if (sharedPreferences.getBoolean(key, true)) {
                PushManager.start(this);
            } else {
                PushManager.stop(this);
            }
        }

    }
}
