/*
 * An activity whose only behaviour is the base AppCompatActivity creation step, with no layout or
 * state of its own.
 */
package com.jalmerix.secure;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ForgotMpinActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
