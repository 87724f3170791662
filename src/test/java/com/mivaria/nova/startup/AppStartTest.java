/*
 * Checks the two ways Android opens the app under Robolectric: a launcher intent, resolved through
 * the package manager to the startup activity, and a view intent on the app's scheme, resolved to
 * the redirect activity. Each test builds the resolved activity, reads the next activity it
 * started from its shadow, and checks that it is the pre-auth sign-in screen and that the first
 * activity is finishing.
 */
package com.mivaria.nova.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.login.RedirectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AndroidHost;

/** The app starts as Android starts it: its application, then the launcher or a deep link's activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Runs before each test because Robolectric gives each test a new application, whose providers
     * must be started again.
     */
    @Before
    public void startProviders() throws Exception {
        AndroidHost.startProviders();
    }

    @Test
    public void launcherRoutesASignedOutUserToSignIn() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BankingApplication);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher entry resolves to an activity alias, so the startup activity's class is in
        // targetActivity, not in name.
        assertEquals(StartupActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.targetActivity);

        Activity startup = Robolectric.buildActivity(StartupActivity.class, launcher).setup().get();

        // With nobody signed in, the startup activity is expected to start the pre-auth screen and
        // finish itself.
        Intent next = shadowOf(startup).getNextStartedActivity();
        assertEquals("com.mivaria.nova.loginV2.PreAuthActivity", next.getComponent().getClassName());
        assertTrue(startup.isFinishing());
    }

    @Test
    public void settingsDeepLinkReachesSignInWithItsRoute() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(start.AndroidHost.appScheme() + "://nova/settings"));
        assertEquals(RedirectActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);

        Activity redirect = Robolectric.buildActivity(RedirectActivity.class, link).setup().get();

        Intent next = shadowOf(redirect).getNextStartedActivity();
        assertEquals("com.mivaria.nova.loginV2.PreAuthActivity", next.getComponent().getClassName());
        // The link's path, "/settings", travels to sign-in as the DEEPLINK_FLOW extra, so the
        // route survives the redirect.
        assertEquals("/settings", next.getStringExtra("DEEPLINK_FLOW"));
        assertTrue(redirect.isFinishing());
    }
}
