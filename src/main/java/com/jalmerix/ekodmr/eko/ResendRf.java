/*
 * An empty screen: it only calls the superclass and sets no layout or title.
 */
package com.jalmerix.ekodmr.eko;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ResendRf extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
