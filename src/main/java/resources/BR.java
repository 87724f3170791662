package resources;

import app.di.resources.ModeIds;

/**
 * The data-binding ids the onboarding dialog's binding uses: any property (0) and its variable.
 */
public final class BR {
    public static final int MODE_FIRST = ModeIds.MODE_FIRST;
    public static final int detail = ModeIds.detail;

    private BR() {
    }
}
