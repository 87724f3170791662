/*
 * Checks OAuthStateManager over an in-memory PreferenceStore backed by a HashMap that ignores
 * addUID. One manager signs in a user, elevates it to trusted and stores an MFA session for a
 * second user, then logs out. A new manager on the same store must still see the saved users;
 * selecting and removing users then changes what it reports.
 */
package auth.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.preferences.PreferenceStore;

/** Remembered users outlive the session; each user's keys stay with that user. */
@RunWith(RobolectricTestRunner.class)
public class OAuthStateManagerTest {

    /**
     * Shared by every manager built on this store, so a new manager reads what an earlier one
     * wrote.
     */
    private final Map<String, Object> values = new HashMap<>();
    private final PreferenceStore store = new PreferenceStore() {
        public void putString(String key, String value, boolean addUID) { values.put(key, value); }
        // Missing keys read as "", 0, 0L or false, and true for getBooleanDefaultTrue; a key
        // written as one type and read as another would throw ClassCastException.
        public String getString(String key, boolean addUID) { return (String) values.getOrDefault(key, ""); }
        public void putInt(String key, int value, boolean addUID) { values.put(key, value); }
        public int getInt(String key, boolean addUID) { return (int) values.getOrDefault(key, 0); }
        public void putLong(String key, long value, boolean addUID) { values.put(key, value); }
        public long getLong(String key, boolean addUID) { return (long) values.getOrDefault(key, 0L); }
        public void putBoolean(String key, boolean value, boolean addUID) { values.put(key, value); }
        public boolean getBoolean(String key, boolean addUID) { return (boolean) values.getOrDefault(key, false); }
        public boolean getBooleanDefaultTrue(String key, boolean addUID) { return (boolean) values.getOrDefault(key, true); }
        public void remove(String key, boolean addUID) { values.remove(key); }
        public void performMigration() { }
    };

    @Test
    public void signInRemembersTheUserAndLogoutEndsOnlyTheSession() {
        OAuthStateManager state = new OAuthStateManager(store);
        state.beginAuthentication("s1", "j***e", "enc-1", "n1", "u1");
        state.elevateToTrusted();
        // The MFA session for u2 replaces u1 as the current user.
        state.storeMfaSession("s2", "a***b", "enc-2", "n2", "u2");

        assertTrue(state.isAuthenticated());
        assertEquals("u2", state.getUuid());
        // The current user u2 is not trusted, while u1's encrypted login id is still found by its
        // uuid.
        assertFalse(state.isTrusted());
        assertEquals("enc-1", state.getEncryptedLoginIdForUuid("u1"));

        state.logout();
        // A new manager over the same map stands in for an app restart.
        OAuthStateManager restarted = new OAuthStateManager(store);
        assertFalse(restarted.isAuthenticated());
        assertTrue(restarted.isSaved());
        // The display id is that of u2, the last user stored.
        assertEquals("a***b", restarted.getDisplayId());

        restarted.selectUser("u1");
        // Selecting u1 brings back the trust it was given, so trust is kept per user.
        assertTrue(restarted.isTrusted());
        restarted.removeUsers(List.of("u1"));
        assertNull(restarted.getUuid());
        // Removing the selected u1 clears the current uuid and leaves one credential, u2's.
        assertEquals(1, restarted.getCredentials().size());
    }
}
