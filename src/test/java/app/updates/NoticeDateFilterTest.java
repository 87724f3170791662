/*
 * Builds statement notifications and campaign updates from JSON with Gson and counts how many
 * started after a last-seen time. Statements use day-only dates and campaigns full UTC timestamps,
 * each parsed with its own matching pattern.
 */
package app.updates;

import static org.junit.Assert.assertEquals;

import app.contacts.support.DateUtils;
import app.notifications2.Notification;
import app.updates.model.UpdateItem;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The home updates badge counts statements and campaigns that started after the last visit. */
public class NoticeDateFilterTest {

    private final Gson gson = new Gson();
    private final NoticeDateFilter filter = new NoticeDateFilter();

    @Test
    public void countsOnlyWhatStartedAfterTheLastVisit() {
        // Only the first statement starts after the seen day; the second starts before it.
        List<Notification> statements = Arrays.asList(gson.fromJson(
                "[{\"message_id\":\"m1\",\"subject\":\"Statement\",\"start_date\":\"2026-12-10\",\"viewed\":false},"
                        + "{\"message_id\":\"m2\",\"subject\":\"Statement\",\"start_date\":\"2026-12-01\"}]",
                Notification[].class));
        // One campaign starts one second after the seen time and the other exactly at it, so a
        // count of 1 shows a start equal to the seen time is not counted as new.
        List<UpdateItem> campaigns = Arrays.asList(gson.fromJson(
                "[{\"start_date\":\"2026-12-05T10:00:01Z\"},{\"start_date\":\"2026-12-05T10:00:00Z\"}]",
                UpdateItem[].class));

        // Each pattern must match its string's format for the parse to give the intended
        // millisecond value.
        long statementsSeen = DateUtils.DateParser.parseToMillis("2026-12-05", "yyyy-MM-dd");
        long campaignsSeen = DateUtils.DateParser.parseToMillis("2026-12-05T10:00:00Z", "yyyy-MM-dd'T'HH:mm:ss'Z'");

        assertEquals(1, filter.countNewStatements(statements, statementsSeen));
        assertEquals(1, filter.countNewCampaigns(campaigns, campaignsSeen));
    }
}
