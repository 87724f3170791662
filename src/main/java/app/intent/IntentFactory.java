package app.intent;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents the web pages hand on to other apps.
 */
public final class IntentFactory {

    private IntentFactory() {
    }

    /** Views the link in whichever app handles it. */
    public static Intent fromUrl(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
