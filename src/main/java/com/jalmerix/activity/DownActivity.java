/*
 * onCreate only applies the title AppConstants.titleDownlineTransactions; the screen has no
 * content view or data loading.
 */
package com.jalmerix.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.build.AppConstants;

public class DownActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(AppConstants.titleDownlineTransactions);
    }
}
