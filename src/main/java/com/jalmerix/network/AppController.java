/*
 * Keeps a static reference to the running Application, set in onCreate, and turns on vector
 * drawables from resources when the class loads.
 */
package com.jalmerix.network;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * AppController Class to store application context
 */
public class AppController extends Application
{
    public static final String TAG = AppController.class.getSimpleName();

    public static AppController instance;

    static
    {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
    }
}
