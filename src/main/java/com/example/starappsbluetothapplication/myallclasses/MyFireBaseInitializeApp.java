/*
 * Runs at process start to attach MultiDex to the base context and, in onCreate, to record in
 * default shared preferences whether the app's installer was the store package named below. The
 * preferences object is handed to RemoteConfig through a static field before
 * RemoteConfig.getInstance is called. The result is stored under the key
 * GOOGLE_PLAY_STORE_USER_ONLY for code that reads those preferences later.
 */
package com.example.starappsbluetothapplication.myallclasses;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDex;

import config.RemoteConfig;

public final class MyFireBaseInitializeApp extends Application {
    public static boolean initialized;

    /**
     * Calls the framework attach first so the base context exists before MultiDex.install, which
     * needs that context to locate the application's files.
     */
    public final void attachBaseContextCompat(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    @Override
    public final void attachBaseContext(Context context) {
        attachBaseContextCompat(context);
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Assigned before getInstance so the editor calls on both the normal path and the failure
        // path find the static field already set.
        RemoteConfig.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        try {
            RemoteConfig.getInstance();
            Context appContext = this.getApplicationContext();
            String installerPackageName = "";

            try {
                String packageName = appContext.getPackageName();
                PackageManager packageManager = appContext.getPackageManager();
                String installingPackageName;
                // API 30 and above read the installer from InstallSourceInfo, while older releases
                // use getInstallerPackageName, which API 30 deprecated; in both branches a null
                // installer leaves the name empty, and an empty name compares as not the store.
                if (Build.VERSION.SDK_INT >= 30) {
                    InstallSourceInfo installSourceInfo = packageManager.getInstallSourceInfo(packageName);
                    installingPackageName = installSourceInfo.getInstallingPackageName();
                    if (installingPackageName != null) {
                        installerPackageName = installingPackageName;
                    }
                } else {
                    installingPackageName = packageManager.getInstallerPackageName(packageName);
                    if (installingPackageName != null) {
                        installerPackageName = installingPackageName;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // keep the empty installer name
            }

            // true only when installed from the Play Store
            boolean isPlayStoreUser = "com.android.vending".equals(installerPackageName);
            SharedPreferences.Editor editor = RemoteConfig.sharedPreferences.edit();
            editor.putBoolean("GOOGLE_PLAY_STORE_USER_ONLY", isPlayStoreUser);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
            RemoteConfig.getInstance();
            SharedPreferences.Editor editor = RemoteConfig.sharedPreferences.edit();
            editor.putBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true);
            editor.apply();
        }
    }

}
