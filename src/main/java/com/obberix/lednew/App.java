/*
 * Creates the settings store at process start, before any activity reads it.
 */
package com.obberix.lednew;

import android.app.Application;

import unnamed.SettingsStore;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SettingsStore.init(this);
    }
}
