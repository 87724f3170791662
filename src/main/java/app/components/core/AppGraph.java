package app.components.core;

import android.content.Context;

import app.auth.model.MarvelAuthState;
import app.auth.state.LightningInfoStore;
import app.contacts.AvatarColours;
import app.contacts.NameInitials;
import app.contacts.support.HtmlTextFormatter;
import app.core.CoreComponent;
import app.di.AppModule;
import app.di.factory.TransferAnalytics;
import app.di4.PresenterFactory;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.DayDateFormat;
import app.format.IsoDateFormat;
import app.format.IsoDateTimeFormat;
import app.format.LocalizedDateFormat;
import app.format.NumericFormatterFactory;
import app.format.PhoneNumberFormatter;
import app.format.TransferAccountLabels;
import platform.Schedulers;
import app.session.SessionTimer;
import app.session.SessionTimerFactory;
import app.sessionclock.SessionState;
import app.sessionclock.TimeProvider;
import app.injection.Config;
import platform.Logger;
import com.mivaria.nova.details.investments.PrivoRiaAnalytics;

/**
 * The screen graph over CoreComponent. Objects the screens share are built once, on first use;
 * the others anew on each call. Screens' presenters are registered in bind, one line each.
 * (Still to come with their parts: getAccountsRepository, getPreferences, getFormatter,
 * getRepository, getHttpClient, getStorage, getResources.)
 */
public final class AppGraph implements ScreenComponent {

    private final AppModule appModule;
    private final CoreComponent coreComponent;

    private MarvelAuthState marvelAuthState;
    private final SessionState sessionState = new SessionState();
    private final TimeProvider timeProvider = new TimeProvider();
    private SessionTimer sessionTimer;
    private Logger logger;
    private Schedulers schedulers;

    private AppGraph(AppModule appModule, CoreComponent coreComponent) {
        this.appModule = appModule;
        this.coreComponent = coreComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    private Context context() {
        return coreComponent.getContext();
    }

    @Override
    public void bind(PresenterFactory presenterFactory) {
    }

    @Override
    public TransferAnalytics getDispatcher() {
        return new TransferAnalytics(coreComponent.getConfigSource());
    }

    @Override
    public CurrencyFormatter getStateStore() {
        return NumericFormatterFactory.create();
    }

    @Override
    public IsoDateTimeFormat getNavigator() {
        return new IsoDateTimeFormat();
    }

    @Override
    public AvatarColours getImageLoader() {
        return new AvatarColours(context());
    }

    @Override
    public HtmlTextFormatter getAnalytics() {
        return new HtmlTextFormatter(context());
    }

    @Override
    public LocalizedDateFormat getSecurityPolicy() {
        return new LocalizedDateFormat();
    }

    @Override
    public synchronized MarvelAuthState getLocale() {
        if (marvelAuthState == null) {
            marvelAuthState = new MarvelAuthState();
        }
        return marvelAuthState;
    }

    @Override
    public synchronized Schedulers getSchedulers() {
        if (schedulers == null) {
            schedulers = new Schedulers(coreComponent.getDebugSettings());
        }
        return schedulers;
    }

    @Override
    public PhoneNumberFormatter getValidator() {
        return new PhoneNumberFormatter();
    }

    @Override
    public DayDateFormat getSession() {
        return new DayDateFormat();
    }

    @Override
    public IsoDateFormat getTracker() {
        return new IsoDateFormat();
    }

    @Override
    public LightningInfoStore getClock() {
        return new LightningInfoStore(coreComponent.getFeatureFlags());
    }

    @Override
    public AccountNumberFormatter getCache() {
        return new AccountNumberFormatter();
    }

    @Override
    public TransferAccountLabels getRouter() {
        return new TransferAccountLabels();
    }

    @Override
    public synchronized SessionTimer getParser() {
        if (sessionTimer == null) {
            sessionTimer = SessionTimerFactory.newInstance(sessionState, timeProvider);
        }
        return sessionTimer;
    }

    @Override
    public Config getConfig() {
        return getParser();
    }

    @Override
    public synchronized Logger getLogger() {
        if (logger == null) {
            logger = new Logger(sessionState, timeProvider);
        }
        return logger;
    }

    @Override
    public PrivoRiaAnalytics getFeatureFlags() {
        return new PrivoRiaAnalytics(coreComponent.getConfigSource());
    }

    @Override
    public NameInitials getImageSource() {
        return new NameInitials();
    }

    public static final class Builder {
        private AppModule appModule;
        private CoreComponent coreComponent;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public Builder coreComponent(CoreComponent coreComponent) {
            this.coreComponent = coreComponent;
            return this;
        }

        /**
         * Throws IllegalStateException when either part was not given.
         */
        public ScreenComponent build() {
            if (appModule == null || coreComponent == null) {
                throw new IllegalStateException("AppGraph needs an AppModule and a CoreComponent");
            }
            return new AppGraph(appModule, coreComponent);
        }
    }
}
