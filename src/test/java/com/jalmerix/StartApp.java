/*
 * Starts the login screen against the test server, prints each visible text of a screen and
 * renders it to a PNG. It can then drive a login, wait for it to be accepted or refused, and
 * follow the main screen through its reload before showing it. The NATIVE graphics mode is what
 * lets drawing produce real pixels.
 */
package com.jalmerix;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalmerix.activity.CustomMain;
import com.jalmerix.activity.LoginActivity;

/**
 * The README's start command: the stand-in server and the app's launcher, pointed at it. It prints
 * what the screen shows and writes a PNG of it to target/screens/; given -Dusername and -Dpassword,
 * it logs in and does the same for the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTest {

    @Test
    public void run() throws Exception {
        System.out.println("Stand-in server at " + server.domain());
        LoginActivity login = start();
        show("login", login);
        String username = System.getProperty("username");
        String password = System.getProperty("password");
        // Both properties must be given; with either one missing, the run ends after the login
        // screen and still passes.
        if (username == null || password == null) return;

        typeLogin(login, username, password);
        // Waits for either outcome: the activity finishing means the login was accepted, and a
        // SweetAlertDialog means it was refused. Without the dialog condition, the wait could only
        // end on success.
        idleUntil(() -> login.isFinishing() || ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        if (!login.isFinishing()) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            System.out.println("Login refused: " + (dialog instanceof SweetAlertDialog ? ((SweetAlertDialog) dialog).getContentText() : dialog));
            return;
        }
        // The first CustomMain started after login finishes and starts a second CustomMain, and
        // only that second one is shown.
        CustomMain refresh = next(login, CustomMain.class);
        idleUntil(refresh::isFinishing);
        show("main", next(refresh, CustomMain.class));
    }

    /**
     * Measures and lays out the decor view at exactly 1080 by 1920 pixels, so the view fills the
     * bitmap of the same size. A later call with the same name overwrites the earlier PNG.
     */
    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + name + " screen (" + activity.getClass().getSimpleName() + ") ===");
        print(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // The result of mkdirs is ignored, so a folder that already exists is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: " + file.getPath() + ")");
    }

    /**
     * Walks the tree depth first, parents before children, and skips INVISIBLE and GONE views
     * together with their whole subtree. EditText is tested first because it is also a TextView.
     * It shows its text in brackets, or its hint when empty. Other TextViews print only when they
     * are not empty.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            System.out.println("[" + (field.getText().length() > 0 ? field.getText() : field.getHint()) + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
