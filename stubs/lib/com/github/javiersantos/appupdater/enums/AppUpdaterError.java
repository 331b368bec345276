/*
 * Stand-in for AppUpdater's errors (com.github.javiersantos:AppUpdater).
 */
package com.github.javiersantos.appupdater.enums;

public enum AppUpdaterError {
    /**
     * The library defines more errors than this one.
     */
    UPDATE_VARIES_BY_DEVICE
}
