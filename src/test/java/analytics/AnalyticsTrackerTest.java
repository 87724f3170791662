/*
 * Subclasses the tracker so that send records each outgoing event as "type name data" instead of
 * delivering it. The test then drives the builder calls and compares the full list of sent events,
 * in order.
 */
package analytics;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An event goes out once, on its terminal call, with its type, name and the values set on it. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    private final List<String> sent = new ArrayList<>();
    private final AnalyticsTracker tracker = new AnalyticsTracker() {
        @Override
        protected void send(String type, String name, Map<String, ?> data) {
            sent.add(type + " " + name + " " + data);
        }
    };

    @Test
    public void builtEventsAreSentWithTheirValues() {
        AnalyticsTracker.StateEvent event = tracker.state("billpayment-start").channel("Bill Payment")
                .put("event.selfservicestart", "true");
        // Building the event and putting values on it sends nothing; only event.send() below does.
        assertEquals(0, sent.size());
        event.send();
        tracker.pageError("my activity").trackTag("API code").track();
        tracker.pageError("transfer-start").asAction().trackAction();
        tracker.trackPage("password reset", "Password", "password reset", "password|reset");

        // The expected strings fix the key order within each map, so the data must keep insertion
        // order. The four trackPage arguments become the name, channel, pageName and hierarchy.
        assertEquals(List.of(
                "state billpayment-start {channel=Bill Payment, event.selfservicestart=true}",
                "error my activity {trackTag=API code}",
                "action transfer-start {}",
                "state password reset {channel=Password, pageName=password reset, hierarchy=password|reset}"),
                sent);
    }
}
