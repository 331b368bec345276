/*
 * Stand-in for AppUpdater's update description (com.github.javiersantos:AppUpdater).
 */
package com.github.javiersantos.appupdater.objects;

/**
 * The library's Update carries more than the latest version.
 */
public class Update {
    private final String latestVersion;

    public Update(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }
}
