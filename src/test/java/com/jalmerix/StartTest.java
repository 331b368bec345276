package com.jalmerix;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jalmerix.activity.CustomMain;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {

    @Test
    public void goodLoginReachesTheMainScreenWithTheBalance() {
        CustomMain main = loginAs("9000000004", "retail123");

        assertEquals("Main ₹ 1000.0", ((TextView) main.findViewById(R.id.bal)).getText().toString());
        assertEquals("Aeps ₹ 500.0", ((TextView) main.findViewById(R.id.dmr_bal)).getText().toString());
    }
}
