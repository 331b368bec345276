package com.jalmerix.ipaydmr.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ipay.beneficiary.AddBeneficiaryFragment;
import app.session.SessionStore;

/**
 * The IPay remitter's screen: it shows the remitter of the session and its add-beneficiary page.
 */
public class IPayTabsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(new SessionStore(getApplicationContext()).getIpayName());
        // Only on first creation: after a recreation the fragment manager restores the fragment,
        // and adding it again would stack a second one.
        if (savedInstanceState == null) {
            // No layout is set; the fragment fills the activity's content root.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new AddBeneficiaryFragment()).commit();
        }
    }
}
