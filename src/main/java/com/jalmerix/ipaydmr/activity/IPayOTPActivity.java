/*
 * Collects the OTP and sends it, with the session's IPay id and the beneficiary id from the
 * intent, to the beneficiary-validation endpoint. On SUCCESS it waits for the user to confirm a
 * dialog before moving on; any other code only shows the message.
 */
package com.jalmerix.ipaydmr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmerix.R;

import java.util.HashMap;
import java.util.Map;

import app.build.AppConstants;
import app.network.StatusLoader;
import app.session.SessionStore;
import dialog.MessageDialog;
import listener.ResponseListener;

/**
 * Confirms a new IPay beneficiary (its id in the extra keyBeneficiaryId) with the OTP sent to the
 * remitter; on success it goes back to the remitter's screen.
 */
public class IPayOTPActivity extends AppCompatActivity implements ResponseListener {
    public SessionStore session;
    public EditText otpInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        setTitle("Beneficiary OTP");
        session = new SessionStore(getApplicationContext());
        otpInput = findViewById(R.id.input_otp);
        findViewById(R.id.btn_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otp = otpInput.getText().toString().trim();
                // After the trim, a blank code is stopped here and never sent.
                if (otp.isEmpty()) {
                    otpInput.setError(getString(R.string.err_msg_otp));
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put(session.getParamApi(), session.getApiToken());
                // The session getters used as keys return parameter names: the remitter-id name
                // carries the stored IPay id, and the beneficiary-id name carries the id this
                // screen was started with.
                params.put(session.getRemitterId(), session.getIpayId());
                params.put(session.getBeneficiaryId(), getIntent().getStringExtra(AppConstants.keyBeneficiaryId));
                params.put(session.getOtpParam(), otp);
                params.put(session.getParamFormat(), session.getParamJsonFile());
                // This activity is both the context and the listener, so the reply arrives in
                // onResult.
                StatusLoader.getInstance(IPayOTPActivity.this).request(IPayOTPActivity.this,
                        session.getDomain() + session.getIpayWs() + session.getBeneficiaryRegisterValidate(), params);
            }
        });
    }

    @Override
    public void onResult(String code, String message) {
        // Only SUCCESS leaves the screen, and only after the dialog's confirm button is pressed;
        // other codes keep the user here to try the OTP again.
        if (code.equals("SUCCESS")) {
            new MessageDialog(this, 2).withTitle(getString(R.string.success)).withMessage(message)
                    .withConfirmText(getString(R.string.ok)).setConfirmListener(new MessageDialog.DialogCallback() {
                        @Override
                        public void onClick(MessageDialog md) {
                            md.dismiss();
                            startActivity(new Intent(IPayOTPActivity.this, IPayTabsActivity.class));
                            // Finishing removes this OTP screen, so Back from the remitter's
                            // screen skips it.
                            finish();
                        }
                    }).show();
        } else {
            new MessageDialog(this, 3).withTitle(getString(R.string.oops)).withMessage(message).show();
        }
    }
}
