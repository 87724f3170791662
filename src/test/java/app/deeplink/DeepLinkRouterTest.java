/*
 * Resolves deep-link intents built on the app's own scheme with DeepLinkRouter.resolveIntent, then
 * checks the routed intent's target activity, extras and flags.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A signed-in user's deep link goes to the overview carrying its route (AppStartTest follows a signed-out one). */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingsLinkCarriesItsRouteToTheOverview() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(start.AndroidHost.appScheme() + "://nova/settings"));

        // The route extra holds only the URI path, "/settings", without the scheme or host.
        Intent signedIn = DeepLinkRouter.resolveIntent(context, link, false);
        assertEquals("com.mivaria.nova.overview.NavigationActivity", signedIn.getComponent().getClassName());
        assertEquals("/settings", signedIn.getStringExtra("DEEPLINK_FLOW"));
        // This is an equality check, so the routed intent carries these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, signedIn.getFlags());
    }

    @Test
    public void billPaymentLinkDropsASuspiciousPayeeName() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse(start.AndroidHost.appScheme() + "://nova/bills/payment?source=web&serviceName=javascript&amountValue=12.5"));

        // The payee name "javascript" comes back null, while the source and amount keep their
        // query values; the amount is parsed from "12.5" to 12.5.
        Intent routed = DeepLinkRouter.resolveIntent(context, link, true);
        BillPaymentParameters params = routed.getParcelableExtra("DEEPLINK_EXTRA_PARAMS_KEY");
        assertEquals("/bills/payment", routed.getStringExtra("DEEPLINK_FLOW"));
        assertEquals("web", params.getDeepLinkSource());
        assertEquals(null, params.getServiceName());
        assertEquals(Double.valueOf(12.5), params.getBillAmount());
    }
}
