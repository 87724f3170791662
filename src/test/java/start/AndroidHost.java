package start;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part that Robolectric leaves out. A device has an "AndroidKeyStore", which the app's
 * encrypted preferences open while the application starts: the software one is put in place before
 * each test's application is made (a Robolectric plugin, META-INF/services). A device also starts
 * the manifest's content providers (FirebaseInitProvider, androidx startup) with the process:
 * startProviders does that once the application is made. A device also knows who installed each
 * package: this app is installed the way the host installs it, by no store (as a sideload would be),
 * so the prod build's integrity check gives its own verdict; nothing here passes that check.
 */
public final class AndroidHost implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreStandIn.install();
        // A new process: the timers of the one before end with it (a session timer of an earlier test's app would
        // sign this one's session out five minutes later).
        io.reactivex.schedulers.Schedulers.computation().shutdown();
        io.reactivex.schedulers.Schedulers.computation().start();
    }

    @SuppressWarnings("unchecked")
    /** The deep-link scheme the manifest gives RedirectActivity (DeepLinkRouter's own). */
    public static String appScheme() throws PackageManager.NameNotFoundException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        return org.robolectric.Shadows.shadowOf(app.getPackageManager()).getIntentFiltersForActivity(
                new ComponentName(app, "com.mivaria.nova.login.RedirectActivity")).get(0).getDataScheme(0);
    }

    public static void startProviders() throws ReflectiveOperationException, PackageManager.NameNotFoundException {
        // A new process: the slice screen's process-wide prompt state starts as the class gives it.
        app.accounts3.OnboardingPromptPresenter.Companion.setPromptShown(true);
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setInstallSourceInfo(packageName, null, null);
        ProviderInfo[] providers = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            // Made with the manifest's provider info (a FileProvider checks its grantUriPermissions).
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }
}
