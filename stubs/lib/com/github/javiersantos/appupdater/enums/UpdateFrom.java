/*
 * Stand-in for AppUpdater's update sources (com.github.javiersantos:AppUpdater).
 */
package com.github.javiersantos.appupdater.enums;

public enum UpdateFrom {
    /**
     * The library can also check other sources.
     */
    GOOGLE_PLAY
}
