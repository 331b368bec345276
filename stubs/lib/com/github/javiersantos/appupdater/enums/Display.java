/*
 * Stand-in for AppUpdater's display modes (com.github.javiersantos:AppUpdater).
 */
package com.github.javiersantos.appupdater.enums;

public enum Display {
    /**
     * The library also offers other display modes.
     */
    DIALOG
}
