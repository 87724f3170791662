/*
 * Drives a keep-alive handle on the attached view in response to session calls and a stored theme
 * setting. The loadTheme method calls the repository's keepAlive off the main thread and, on any
 * response, asks the view's handle to keep alive. The applyThemeSetting method picks release,
 * refresh or pause from a feature flag and a stored integer. The tryHandleTheme method logs out
 * first and then resumes the handle if one exists. The keepAliveHandle methods called here run
 * through the base class's runOnView.
 */
package app.session;

import android.annotation.SuppressLint;

import app.auth.oauth.SignInFlow;
import app.auth.state.LightningInfoStore;
import app.config3.FeatureFlags;
import app.context.ThemeMode;
import app.di.presenter.SessionLogout;
import app.factory.session.SessionRepository;
import app.scheduler.AppSchedulers;
import app.twostep.TwoStepPushRepository;
import app.ui2.SessionPresenterBase;

import app.preferences.PreferenceStore;

import app.log.Logger2;

import retrofit2.Response;

import app.scheduler.MainThreadScheduler;

public class ThemeSettingsPresenter extends SessionPresenterBase<KeepAliveHandle> {

    private final SessionRepository themeRepository;
    private final FeatureFlags settingsManager;
    private final PreferenceStore preferences;
    private final SessionLogout eventTracker;

    public ThemeSettingsPresenter(SessionRepository themeRepository, FeatureFlags settingsManager,
                                  LightningInfoStore lightningInfoStore, TwoStepPushRepository twoStepPushRepository,
                                  SignInFlow signInFlow, PreferenceStore preferences, SessionLogout eventTracker) {
        super(lightningInfoStore, twoStepPushRepository, signInFlow);
        this.themeRepository = themeRepository;
        this.settingsManager = settingsManager;
        this.preferences = preferences;
        this.eventTracker = eventTracker;
    }

    @SuppressLint("CheckResult")
    public void loadTheme() {
        // The returned Disposable is discarded, which is why CheckResult is suppressed. Errors are
        // only logged, so a failed call leaves the handle untouched.
        themeRepository.keepAlive()
                .subscribeOn(AppSchedulers.getIoScheduler())
                .observeOn(MainThreadScheduler.get())
                .subscribe(theme -> handleThemeResponse(theme),Logger2::error);

    }

    private void handleThemeResponse(Response theme) throws Exception {
        // The response is not inspected; any successful emission triggers keepAlive on the view's
        // handle.
        runOnView(() -> refreshKeepAlive());
    }

    private void applyLightTheme() {
        keepAliveHandle.release();
    }

    private void applyDarkTheme() {
        keepAliveHandle.refresh();
    }

    private void applySystemTheme() {
        keepAliveHandle.pause();
    }

    private void applyNoSessionTheme() {
        keepAliveHandle.release();
    }

    private void resetTheme() {
        keepAliveHandle.resume();
    }

    public void applyThemeSetting() {
        if(settingsManager.isThemeSettingEnabled()) {
            // The stored int is compared against enum ordinals, so reordering ThemeMode constants
            // would change which stored value selects which branch. Any value matching neither the
            // light nor the dark ordinal takes the system branch.
            if (preferences.getInt("themeSetting") == ThemeMode.THEME_LIGHT.ordinal()) {
                runOnView(() -> applyLightTheme());
            } else if (preferences.getInt("themeSetting") == ThemeMode.THEME_DARK.ordinal()) {
                runOnView(() -> applyDarkTheme());
            } else {
                runOnView(() -> applySystemTheme());
            }
        }
        else {
            // When the flag is off, the handle is released, which is the same action as the light
            // setting.
            runOnView(() -> applyNoSessionTheme());
        }
    }

    public boolean tryHandleTheme() {
        // The logout runs whether or not a handle exists.
        eventTracker.logout();
        // Returns true as soon as the handle exists, before the deferred resume has run on the
        // view.
        if (keepAliveHandle != null) {
            runOnView(() -> resetTheme());
            return true;
        }
        return false;
    }

    private void refreshKeepAlive() {
        keepAliveHandle.keepAlive();
    }
}
