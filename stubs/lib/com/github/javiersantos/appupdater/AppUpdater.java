/*
 * Stand-in for AppUpdater (com.github.javiersantos:AppUpdater), which no registry here serves.
 * With no store to ask, start() finds no update and shows nothing.
 */
package com.github.javiersantos.appupdater;

import android.content.Context;

import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

public class AppUpdater {

    public AppUpdater(Context context) {
    }

    /**
     * Ignored here, unlike in the library, which checks this source.
     */
    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        return this;
    }

    public AppUpdater setDisplay(Display display) {
        return this;
    }

    public AppUpdater showAppUpdated(boolean show) {
        return this;
    }

    public void start() {
    }
}
