/*
 * Sets only the settlement title; with no layout set, the screen shows no content of its own.
 */
package com.jalmerix.ekosettlement.act;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.build.AppConstants;

public class EkoSettlementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(AppConstants.titleSettlement);
    }
}
