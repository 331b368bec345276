/*
 * Stand-in for the Eko payment SDK's activity (in.co.eko.ekopay.EkoPayActivity), which is not
 * served by any registry here and drives a fingerprint device. It does no transaction: it hands
 * back a result naming the product it was started for, and closes.
 */
package in.co.eko.ekopay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class EkoPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("result", "{\"product\":\"" + getIntent().getStringExtra("product") + "\",\"status\":\"closed\"}");
        setResult(RESULT_OK, result);
        finish();
    }
}
