/*
 * Application entry point: it runs the framework setup, initializes the DvrApp singleton with the
 * application context, and then turns on debug logging.
 */
package com.vallator.dvr.app;

import androidx.multidex.MultiDexApplication;

public class BaseApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        DvrApp.getInstance().init(getApplicationContext());
        LoggerConfig.setDebug(true);
    }

}
