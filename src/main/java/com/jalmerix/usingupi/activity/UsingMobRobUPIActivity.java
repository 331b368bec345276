/*
 * An activity that only runs the base AppCompatActivity creation step, setting no view, no
 * listeners and no state.
 */
package com.jalmerix.usingupi.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class UsingMobRobUPIActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
