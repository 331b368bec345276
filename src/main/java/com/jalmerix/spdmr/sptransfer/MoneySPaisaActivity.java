/*
 * An activity that does nothing beyond AppCompatActivity's own creation step: it sets no content
 * view and keeps no state.
 */
package com.jalmerix.spdmr.sptransfer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MoneySPaisaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
