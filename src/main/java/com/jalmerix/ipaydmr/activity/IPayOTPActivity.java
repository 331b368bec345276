package com.jalmerix.ipaydmr.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class IPayOTPActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Beneficiary OTP");
    }
}
