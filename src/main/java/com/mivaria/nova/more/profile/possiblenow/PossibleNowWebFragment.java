/*
 * Shows a web page in a WebView inside a presenter-driven fragment, with a JavaScript bridge, a
 * loading spinner and offline and error panels. onViewCreated sets up the WebView and its clients,
 * reads the page URL from the arguments and asks the presenter to navigate to it. The presenter
 * then calls back through the WebViewContract methods here to load content or switch panels. While
 * the view exists the window's soft-input mode is set to resize; back presses and view teardown
 * set it to pan.
 */
package com.mivaria.nova.more.profile.possiblenow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.ui2.PresenterLifecycleFragment;

import app.dialog.ParcelableDialogFragment;

import com.adobe.marketing.mobile.Identity;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import kotlin.jvm.functions.Function3;

import app.ui.binding.PossibleNowWebBinding;

import app.webview.LinkInterceptingClient;

import app.deeplink.DeepLinkRouter;

import app.navigation.OverviewDestination;

import app.profile.model.UsernameInfo;

import app.webview2.PossibleNowWebFragmentArgs;
import app.webview2.WebViewContract;
import app.webview2.WebViewPresenter;

import app.di4.BackPressHandler;

import com.mivaria.banking.R;
import com.mivaria.nova.kepler.KeplerJavascriptInterface;

import app.log.Logger2;

import java.io.IOException;
import java.util.Map;

import app.intent.IntentFactory;

/**
 * Implements WebViewContract so the presenter can drive the view,
 * KeplerJavascriptInterface.Callback so page script can call in through the "nova" bridge, and
 * BackPressHandler so the host routes back presses to onBackPressed.
 */
public class PossibleNowWebFragment extends PresenterLifecycleFragment<WebViewPresenter, WebViewContract, PossibleNowWebBinding>
        implements WebViewContract, KeplerJavascriptInterface.Callback, BackPressHandler {

    /**
     * Set from the navigation arguments in onViewCreated and reused by retry. With no arguments it
     * stays null, and that null is what reaches presenter.onNavigate.
     */
    private String pageUrl = null;

    @Override
    protected Class<WebViewPresenter> getPresenterClass() {
        return WebViewPresenter.class;
    }

    @Override
    public void dismiss() {
        getNavController().navigateUp();
    }

    public void onReset() {}

    /**
     * Undoes the ADJUST_RESIZE mode set in onViewCreated. onBackPressed calls it on the UI thread.
     */
    private static void setSoftInputAdjustPan(FragmentActivity activity) {
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Called at view teardown and applies the same pan mode.
     */
    private static void resetSoftInputAdjustPan(FragmentActivity activity) {
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Navigates up at once without checking WebView history, unlike onBackPressed.
     */
    public void onBackClicked() {
        getNavController().navigateUp();
    }

    /**
     * Retries the URL taken from the arguments, not whatever page the WebView last showed.
     */
    private void onRetryClicked(View view) {
        presenter.onNavigate(pageUrl);
    }

    public void trackUnavailable() {
        presenter.onLoad();
    }

    /**
     * Hides the WebView and shows the connection-error panel with the "unavailable" texts. This is
     * the only place in the class that sets up the title bar.
     */
    @Override
    public void refresh() {
        getBinding().possibleNowWebView.setVisibility(View.GONE);
        getBinding().possibleNowErrorLayout.setVisibility(View.VISIBLE);
        getBinding().connectionError.getRoot().setVisibility(View.VISIBLE);
        // A focus event moves accessibility focus to the error panel so screen readers announce
        // it.
        getBinding().connectionError.getRoot().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        getBinding().connectionError.title.setText(R.string.error_possible_now_unavailable_title);
        getBinding().connectionError.description.setText(R.string.error_possible_now_unavailable_desc);
        setupTitleBar();
    }

    @Override
    public void onStop() {
        super.onStop();
        // On every stop the current WebView is handed to the presenter.
        presenter.attachWebView(getBinding().possibleNowWebView);
    }

    @Override
    public void onDestroyView() {
        FragmentActivity fragmentActivity = getActivity();
        if(fragmentActivity != null) {
            // Runs before super.onDestroyView while the window is still available. runOnUiThread
            // runs the change at once on the main thread and posts it from any other thread. The
            // activity is held in a local so the lambda never sees a null one.
            fragmentActivity.runOnUiThread(() -> resetSoftInputAdjustPan(fragmentActivity));
        }
        super.onDestroyView();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner is shown before any setup. The first navigation is the last step, so the
        // settings, clients and bridge are all in place before a page loads.
        showLoader();
        WebSettings webSettings = getBinding().possibleNowWebView.getSettings();
        // JavaScript must be on for the "nova" bridge to work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // With multiple windows on, window.open and target=_blank links go to onCreateWindow
        // instead of loading in place.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);
        LinkInterceptingClient webViewClient = new LinkInterceptingClient
                (getContext(), this) {
            @Override
            public void onPageFinished(@NonNull WebView view, @NonNull String url) {
                super.onPageFinished(view, url);
                presenter.onPageLoaded();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // onReceivedHttpError fires for subresources as well as the main page. Any 400–599
                // status clears cookies and is passed to super; a 404 image, for example, also
                // clears them. Other status codes are ignored here.
                int statusCode = errorResponse.getStatusCode();
                if (statusCode >= 400 && statusCode <= 599) {
                    presenter.clearCookies();
                    super.onReceivedHttpError(view, request, errorResponse);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that are not deep links stay inside the web view when they are on the
                // loaded page's own site; any other site opens outside it, away from the bridge.
                if (url != null && !DeepLinkRouter.isDeepLink(url)) {
                    if (!isSameSite(view, url)) {
                        openInExternalApp(url);
                        return true;
                    }
                    return false;
                }
                // Deep links and null URLs go to LinkInterceptingClient's own handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
        // Exposes the bridge to page script as window.nova. It is registered before the first load
        // so the first page can see it.
        getBinding().possibleNowWebView.addJavascriptInterface(new KeplerJavascriptInterface(this), "nova");
        getBinding().possibleNowWebView.setWebViewClient(webViewClient);
        getBinding().possibleNowWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The hit-test extra is the URL of the link last touched. An intent built from it
                // is started through DeepLinkRouter. Returning false means no new WebView is
                // created and resultMsg is never sent.
                String getUrl = view.getHitTestResult().getExtra();
                Context context = view.getContext();
                if (context != null) {
                    context.startActivity(DeepLinkRouter.resolveIntent(context, IntentFactory.fromUrl(getUrl), false));
                }
                return false;
            }
        });
        if (getActivity() != null && getActivity().getWindow() != null) {
            // With resize, the soft keyboard shrinks the window instead of covering the page's
            // form fields.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        getBinding().possibleNowOfflineComponent.setRetryClickListener(this::onRetryClicked);
        // The offline panel stays hidden until reload() shows it.
        getBinding().possibleNowOfflineComponent.setVisibility(View.GONE);
        if (getArguments() != null) {
            pageUrl = PossibleNowWebFragmentArgs.fromBundle(getArguments()).getUrl();
        }
        presenter.onNavigate(pageUrl);
    }

    private void setupTitleBar() {
        // The title text is set before initialize() runs.
        getBinding().possibleNowTitleBar.setTitleBarTextRes(R.string.more_communication_settings_notification_email_preference_title);
        getBinding().possibleNowTitleBar.initialize();
    }

    private void showLoader() {
        getBinding().possibleNowContentBlockingSpinner.show();
        // bringToFront makes the spinner draw above the WebView that shares its parent.
        getBinding().possibleNowContentBlockingSpinner.bringToFront();
    }

    @Override
    public boolean onBackPressed() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Pan mode is set on every back press, even when the WebView consumes the press.
            activity.runOnUiThread(() -> setSoftInputAdjustPan(activity));
        }
        // While WebView history exists, back steps through it and returns true (consumed). For
        // example, after two pages the first back returns to page one and the next returns false,
        // so the host handles it.
        if (getBinding().possibleNowWebView.canGoBack()) {
            getBinding().possibleNowWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onUsernameUpdated(String userInfo) {
        // The session is cleared before parsing and whether or not parsing succeeds. Malformed
        // JSON is logged and swallowed. A JSON null yields a null object, and the
        // NullPointerException from getUsername is caught too. The parsed value is only logged.
        presenter.clearSession();
        Gson gson = new Gson();
        TypeAdapter<UsernameInfo> adapter = gson.getAdapter(UsernameInfo.class);
        UsernameInfo usernameInfo = null;
        try {
            usernameInfo = adapter.fromJson(userInfo);
            Logger2.info("Updated username: %s", usernameInfo.getUsername());
        } catch (IOException | RuntimeException e) {
            Logger2.error(e);
        }
    }

    @Override
    public void showDialog(ParcelableDialogFragment dialogFragment) {
        // The dialog is tagged with its class's canonical name in the child fragment manager.
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getClass().getCanonicalName());
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        getBinding().possibleNowWebView.loadUrl(url, headers);
    }

    @Override
    public void loadUrlWithHeaders(String url, Map<String, String> headers) {
        // Hides the offline panel, then lets Identity append visitor info to the URL. The
        // callback's string becomes the URL that is loaded.
        getBinding().possibleNowOfflineComponent.setVisibility(View.GONE);
        Identity.appendVisitorInfoForURL(url, uuid -> onUrlResolved(headers, uuid));
    }

    /**
     * Takes headers first and the URL second, the reverse of loadPageWithHeaders. post() queues
     * the load on the WebView's UI thread, whatever thread the callback ran on.
     */
    private void onUrlResolved(Map<String, String> headers, String url) {
        getBinding().possibleNowWebView.post(() -> loadPageWithHeaders(url, headers));
    }

    private void loadPageWithHeaders(String url, Map<String, String> headers) {
        // The final load goes back through the presenter rather than straight to the WebView.
        presenter.postUrl(url, headers);
    }

    @Override
    public void close() {
        // Only hides the spinner.
        getBinding().possibleNowContentBlockingSpinner.hide();
    }

    @Override
    public void reload() {
        // Only shows the offline panel with its retry button.
        getBinding().possibleNowOfflineComponent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String toastMessage) {
        // Shows the message by navigating to the overview destination with toast arguments.
        // requireActivity throws if the fragment is detached.
        OverviewDestination overviewDestination = OverviewDestination.INSTANCE;
        overviewDestination.navigate(requireActivity(), overviewDestination.createToastArgs(toastMessage));
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, PossibleNowWebBinding> getBindingInflater() {
        return PossibleNowWebBinding::inflate;
    }

}
