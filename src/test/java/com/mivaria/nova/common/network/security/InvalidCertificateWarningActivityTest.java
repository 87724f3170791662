package com.mivaria.nova.common.network.security;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.mivaria.banking.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AndroidHost;

/** The screen a TLS failure opens gets its presenter from the app graph, which shows the certificate error. */
@RunWith(RobolectricTestRunner.class)
public class InvalidCertificateWarningActivityTest {

    @Test
    public void showsTheCertificateError() throws Exception {
        AndroidHost.startProviders();
        Activity activity = Robolectric.buildActivity(InvalidCertificateWarningActivity.class).setup().get();

        TextView title = activity.findViewById(R.id.notification_title);
        assertEquals(activity.getString(R.string.certificate_error_title), title.getText().toString());
    }
}
