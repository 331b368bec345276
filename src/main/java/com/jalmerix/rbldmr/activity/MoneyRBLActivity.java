package com.jalmerix.rbldmr.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MoneyRBLActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
