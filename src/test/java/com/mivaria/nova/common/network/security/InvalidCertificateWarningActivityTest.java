/*
 * Robolectric tests of the certificate warning activity against a local bank server. The class
 * starts that server once from a bundled JSON data file before all tests and stops it after them.
 * Each test starts the app's providers before building the activity. One test checks the title the
 * screen shows; the other clicks the button and polls until the activity finishes.
 */
package com.mivaria.nova.common.network.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.mivaria.banking.R;

import bank.BankServer;

import java.io.InputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AndroidHost;

/** The screen a TLS failure opens gets its presenter from the app graph, which shows the certificate error. */
@RunWith(RobolectricTestRunner.class)
public class InvalidCertificateWarningActivityTest {

    @BeforeClass
    public static void startBank() throws Exception {
        // try-with-resources closes the data stream once start returns, even if start throws.
        try (InputStream data = InvalidCertificateWarningActivityTest.class.getResourceAsStream("/bank/bank-data.json")) {
            BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    @Test
    public void showsTheCertificateError() throws Exception {
        AndroidHost.startProviders();
        Activity activity = Robolectric.buildActivity(InvalidCertificateWarningActivity.class).setup().get();

        TextView title = activity.findViewById(R.id.notification_title);
        assertEquals(activity.getString(R.string.certificate_error_title), title.getText().toString());
    }

    /** The shown button checks the service again; with the bank answering, the screen closes. */
    @Test
    public void buttonClosesTheScreenOnceTheServiceAnswers() throws Exception {
        AndroidHost.startProviders();
        Activity activity = Robolectric.buildActivity(InvalidCertificateWarningActivity.class).setup().get();

        activity.findViewById(R.id.notification_button).performClick();
        // Polls at most 100 times, 50 ms apart, about 5 seconds in all. Each round sleeps and then
        // idles the main looper so that work posted to it runs.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if the screen has not begun finishing within that bound.
        assertTrue(activity.isFinishing());
    }
}
