package app.contacts.support;

import android.app.Application;

import app.config3.FeatureFlags;
import app.context.ThemeResolver;
import app.device.DeviceInfo;
import app.product.AccountFeature;
import app.ui2.LifecycleObserver;

import com.zalbetia.digital.mobilesdk.MDInterceptActionType;
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Wraps the survey SDK: registers it with the application, pauses it while the app is in the
 * background and resumes it after; the lifecycle observer is active while the SDK runs. The last
 * manager built is the one getInstance hands out.
 */
public class ZalbetiaManager {
    private static ZalbetiaManager instance;

    private final DeviceInfo deviceInfo;
    private final ThemeResolver themeResolver;
    private final FeatureFlags featureFlags;
    private final LifecycleObserver lifecycleObserver;
    private Function0<Unit> formListener;

    public ZalbetiaManager(DeviceInfo deviceInfo, ThemeResolver themeResolver,
            FeatureFlags featureFlags, LifecycleObserver lifecycleObserver) {
        this.deviceInfo = deviceInfo;
        this.themeResolver = themeResolver;
        this.featureFlags = featureFlags;
        this.lifecycleObserver = lifecycleObserver;
        instance = this;
    }

    public static ZalbetiaManager getInstance() {
        return instance;
    }

    /** Clears what the SDK holds for the signed-in customer. */
    public static void reset() {
        ZalbetiaDigital.clearAndDisconnect();
    }

    public void register(Application application) {
        ZalbetiaDigital.init(application);
        ZalbetiaDigital.enableIntercept(featureFlags.isZalbetiaAlwaysOnEnabled());
        lifecycleObserver.onActivate();
    }

    public void pause() {
        ZalbetiaDigital.stopSDK();
        lifecycleObserver.onDeactivate();
    }

    public void resume() {
        ZalbetiaDigital.resumeSDK();
        lifecycleObserver.onActivate();
    }

    /** Back from the background: surveys may intercept again when the flag allows. */
    public void onAppResumed() {
        ZalbetiaDigital.enableIntercept(featureFlags.isZalbetiaAlwaysOnEnabled());
    }

    /** The screen's actions for a survey intercept's answers: yes, no (tell us more) and closed. */
    private Function0<Unit>[] interceptActions;

    @SuppressWarnings("unchecked")
    public void setInterceptListener(Function0<Unit> yes, Function0<Unit> no, Function0<Unit> closed) {
        interceptActions = new Function0[] {yes, no, closed};
    }

    /** Lets a survey intercept on the feature's screen; closed runs when the customer closes it. */
    public void enableSurveyIntercept(AccountFeature surveyType, Function0<Unit> closed) {
        setFeature(surveyType);
        setInterceptListener(null, null, closed);
        ZalbetiaDigital.enableIntercept(true);
    }

    /** Surveys are aimed by the feature the customer is on. */
    public void setFeature(AccountFeature feature) {
        ZalbetiaDigital.setCustomParameter("feature", feature.name());
    }

    /** The feature's survey aim ends with the flow it was set for. */
    public void resetCustomParameter(AccountFeature feature) {
        ZalbetiaDigital.setCustomParameter("feature", null);
    }

    /** The screen shows its own prompt when the SDK would intercept with the form of this id. */
    public void setCustomInterceptListener(Function1<String, Unit> listener) {
        ZalbetiaDigital.setCustomInterceptListener(listener::invoke);
    }

    /** The customer's answer to the screen's own prompt for the form. */
    public void triggerIntercept(String formId, MDInterceptActionType actionType) {
        ZalbetiaDigital.triggerIntercept(formId, actionType);
    }

    public Function0<Unit> getFormListener() {
        return formListener;
    }

    /** Runs once the customer has sent a survey form. */
    public void setFormListener(Function0<Unit> listener) {
        formListener = listener;
        ZalbetiaDigital.setFormListener(listener == null ? null : listener::invoke);
    }
}
