/*
 * Stand-in for AppUpdater (com.github.javiersantos:AppUpdater), which no registry here serves.
 * There is no store to ask, so every check answers that the installed version is the latest and
 * no update is available.
 */
package com.github.javiersantos.appupdater;

import android.content.Context;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;

public class AppUpdaterUtils {

    public interface UpdateListener {
        void onSuccess(Update update, Boolean isUpdateAvailable);

        void onFailed(AppUpdaterError error);
    }

    private final Context context;
    private UpdateListener listener;

    public AppUpdaterUtils(Context context) {
        this.context = context;
    }

    public AppUpdaterUtils withListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        if (listener == null) return;
        try {
            String installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Answers at once here; the library answers from a background task.
            listener.onSuccess(new Update(installed), false);
        } catch (Exception e) {
            listener.onFailed(AppUpdaterError.UPDATE_VARIES_BY_DEVICE);
        }
    }
}
