/*
 * Shows a web page inside the app for one KeplerState read from the fragment arguments, with a
 * loading spinner, an offline retry panel and a connection-error layout around the WebView.
 * onViewCreated sets up the WebView with a link-routing client, a window-opening chrome client and
 * a JavaScript bridge named nova, then asks the presenter to navigate to the state. The presenter
 * answers through the KeplerView methods, chiefly navigateWithParams, which loads the URL with
 * headers once visitor identity info has been appended. binding is taken in onCreateView, which
 * the framework runs before onViewCreated, so the later methods rely on it.
 */
package com.mivaria.nova.kepler;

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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.ui2.PresenterLifecycleFragment;

import com.adobe.marketing.mobile.Identity;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.mivaria.banking.R;
import com.mivaria.nova.navigator.params.KeplerState;

import app.di4.BackPressHandler;

import app.ui.binding.KeplerBinding;

import app.deeplink.DeepLinkRouter;

import errors.ErrorDialogFragment;
import app.dialog.ParcelableDialogFragment;

import kotlin.jvm.functions.Function3;

import app.intent.IntentFactory;

import java.io.IOException;
import java.util.Map;

import kepler.KeplerFragmentArgs;
import kepler.KeplerView;
import kepler.SettingsPresenter;

import app.log.Logger2;

import app.navigation.OverviewDestination;

import app.profile.model.UsernameInfo;

import app.webview.LinkInterceptingClient;

public class KeplerFragment extends PresenterLifecycleFragment<SettingsPresenter, KeplerView, KeplerBinding> implements KeplerView, KeplerJavascriptInterface.Callback, BackPressHandler {

    /**
     * Set from getBinding() in onCreateView; most methods check for null before touching views.
     */
    private KeplerBinding binding;
    /**
     * Which page to show; the identity comparisons below work because each KeplerState is a
     * singleton INSTANCE.
     */
    private KeplerState state;

    private void updateStopPaymentsTitle() {
        // Matches by substring of the path, so any state whose path contains either stop-payments
        // path gets this title.
        if (state != null && (state.getPath().contains(KeplerState.StopPayments.INSTANCE.getPath()) || state.getPath().contains(KeplerState.StopPaymentsPad.INSTANCE.getPath()))) {
            if (binding != null) {
                binding.titleBar.setTitleBarTextRes(R.string.stop_payment);
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Read before showLoadingView and presenter.navigate, both of which depend on it.
        this.state = KeplerFragmentArgs.fromBundle(args).getPath();
        showLoadingView();
        if (binding != null) {
            WebSettings settings = binding.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            // With multiple windows on, links that ask for a new window go to onCreateWindow below
            // instead of loading in place.
            settings.setSupportMultipleWindows(true);
        }
        LinkInterceptingClient mWebClient = new LinkInterceptingClient(getContext(), this) {

            // The URL last seen by shouldOverrideUrlLoading, used to tell a failed main navigation
            // from a failed subresource.
            private String lastUrl;

            @Override
            public void onPageFinished(@NonNull WebView view, @NonNull String url) {
                super.onPageFinished(view, url);
                // Each finished page's URL goes to the presenter, which reads the session id from
                // it.
                presenter.onSessionIdReceived(url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Goes on only for a status of 400 or more on a URL ending in verify.rs, or for
                // any error on the URL last navigated to while the fragment is attached. For
                // example, a 500 from a path ending verify.rs continues, while a 404 on an image
                // that was never the last navigated URL returns here.
                if (!((errorResponse.getStatusCode() >= 400
                        && "verify.rs".equals(request.getUrl().getLastPathSegment()))
                        || (lastUrl != null
                        && lastUrl.equals(request.getUrl().toString())
                        && isAdded()))) {
                    return;
                }

                // args is captured from onViewCreated; for the RenriRia state the error becomes
                // the service-unavailable dialog instead of the base client's handling.
                if (args != null && state == KeplerState.RenriRia.INSTANCE) {
                    showServiceUnavailableDialog();
                } else {
                    super.onReceivedHttpError(view, request, errorResponse);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Recorded before any routing so onReceivedHttpError can match a later error to
                // this navigation.
                lastUrl = url;
                if (url != null && !DeepLinkRouter.isDeepLink(url)) {
                    // Only the loaded page's own site stays in the web view, with its bridge; any
                    // other site opens outside it.
                    if (!isSameSite(view, url)) {
                        openInExternalApp(url);
                        return true;
                    }
                    return false;
                }
                // Null URLs and deep links go to the base client's handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        };

        if (binding != null) {
            // Page scripts reach this fragment's callbacks through the object named nova.
            binding.webView.addJavascriptInterface(new KeplerJavascriptInterface(this), "nova");
            binding.webView.setWebViewClient(mWebClient);
            binding.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                    // For a tapped link the hit test extra holds its URL, which is turned into an
                    // intent and routed through the deep-link resolver.
                    String extra = view.getHitTestResult().getExtra();
                    Context context = view.getContext();
                    if (context != null) {
                        context.startActivity(DeepLinkRouter.resolveIntent(context, IntentFactory.fromUrl(extra), false));
                    }
                    // Returning false tells the WebView no window was created, so resultMsg is
                    // left unused and the page stays as it is.
                    return false;
                }
            });

            if(getActivity() != null && getActivity().getWindow() != null) {
                // Resize mode lets the page shrink above the keyboard while this screen shows;
                // back press and onDestroyView switch the window back to pan.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            binding.offlineComponent.setRetryClickListener(this::onRetryClicked);
            binding.offlineComponent.setVisibility(View.GONE);

            // Starts the load; the result comes back through navigateWithParams, showRetry or
            // showConnectionError.
            presenter.navigate(state);
        }
    }

    private static void panSoftInput(FragmentActivity act) {
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private static void restoreSoftInputPan(FragmentActivity act) {
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void onRetryClicked(View v) {
        // Retries with the same state as the first load.
        presenter.navigate(state);
    }

    @Override
    public void onDestroyView() {
        FragmentActivity act = getActivity();
        if (act != null) {
            // Posted to the UI thread because it changes the activity window that other screens
            // share.
            act.runOnUiThread(() -> restoreSoftInputPan(act));
        }
        super.onDestroyView();
    }

    @Override
    public boolean handleBackPress() {
        FragmentActivity act = getActivity();
        if (act != null) {
            act.runOnUiThread(() -> panSoftInput(act));
        }
        // When the WebView has no history, false lets the host handle the back press.
        if ((binding != null) && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hands the WebView to the presenter each time the fragment stops.
        presenter.attachWebView(binding.webView);
    }

    @Override
    protected Class<SettingsPresenter> getPresenterClass() {
        return SettingsPresenter.class;
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, KeplerBinding> getBindingInflater() {
        return KeplerBinding::inflate;
    }

    private void loadUrlAfterIdentity(Map headers, String identityUrl) {
        // The identity callback may arrive off the main thread, and WebView calls belong on the UI
        // thread, so post queues the load there.
        binding.webView.post(() -> loadUrlWithHeaders(identityUrl, headers));
    }

    private void loadUrlWithHeaders(String identityUrl, Map headers) {
        binding.webView.loadUrl(identityUrl, headers);
    }

    private void updateTitleBar() {
        if (binding == null) {
            return;
        }

        // States without a match keep the current title, yet initialize still runs for all of
        // them.
        if (KeplerState.RetailTorviDex.INSTANCE.equals(state) || KeplerState.BusinessTorviDex.INSTANCE.equals(state)) {
            binding.titleBar.setTitleBarTextRes(R.string.manage_auto_deposit_menu_title);
        } else if (KeplerState.UserName.INSTANCE.equals(state)) {
            binding.titleBar.setTitleBarTextRes(R.string.more_privacy_security_update_username_title);
        } else if (KeplerState.Profile.INSTANCE.equals(state)) {
            binding.titleBar.setTitleBarTextRes(R.string.personal_contact_info);
        } else if (KeplerState.Password.INSTANCE.equals(state)) {
            binding.titleBar.setTitleBarTextRes(R.string.more_privacy_security_update_password_title);
        } else if (KeplerState.SecurityQuestions.INSTANCE.equals(state)) {
            binding.titleBar.setTitleBarTextRes(R.string.more_privacy_security_change_security_question_title);
        } else if (KeplerState.TransactionsLimit.INSTANCE.equals(state)) {
            binding.titleBar.setTitleBarTextRes(R.string.more_profile_settings_view_transaction_limits_title);
        } else if (KeplerState.CustomerRelief.INSTANCE.equals(state)) {
            binding.titleBar.setTitleBarTextRes(R.string.defer_your_payment_quick_action_title);
        } else if (KeplerState.DigitalCheckList.INSTANCE.equals(state)) {
            binding.titleBar.setTitleBarTextRes(R.string.more_bank_your_way_title);
        } else if (KeplerState.DocumentDelivery.INSTANCE.equals(state)) {
            binding.titleBar.setTitleBarTextRes(R.string.statements_repo_paperless_manage_statements);
        }  else if (KeplerState.RenriRia.INSTANCE.equals(state)) {
            binding.titleBar.setTitleBarTextRes(R.string.info_alerts_subscribed_heading);
        }
        binding.titleBar.initialize();
    }

    private void showLoadingView() {
        if (binding != null) {
            binding.spinner.show();
            binding.spinner.bringToFront();
        }
    }

    @Override
    public void hideLoading() {
        if (binding != null) {
            binding.spinner.hide();
        }
    }

    @Override
    public void showRetry() {
        if (binding != null) {
            // Hides the spinner first so it does not cover the retry panel.
            hideLoading();
            binding.offlineComponent.setVisibility(View.VISIBLE);
        }
    }

    public void showConnectionError() {
        if (binding != null) {
            binding.webView.setVisibility(View.GONE);
            binding.errorLayout.setVisibility(View.VISIBLE);
            binding.connectionError.getRoot().setVisibility(View.VISIBLE);
            // Moves accessibility focus to the error so screen readers announce it.
            binding.connectionError.getRoot().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            updateTitleBar();
            // Runs after updateTitleBar, so the stop-payments title wins over any other title set
            // there.
            updateStopPaymentsTitle();
        }
    }

    @Override
    public void dismiss() {
        getNavController().navigateUp();
    }

    public void onCloseRequested() {
        // For the RenriRia state a close request reloads the data and stays on the screen; every
        // other state leaves it.
        if (getArguments() != null && (this.state == KeplerState.RenriRia.INSTANCE)) {
            presenter.loadData();
        } else {
            getNavController().navigateUp();
        }
    }

    @Override
    public void navigateWithParams(String url, Map<String, String> headers) {
        if (this.binding != null) {
            // Hides both error views so a successful retry shows the page again.
            this.binding.offlineComponent.setVisibility(View.GONE);
            this.binding.errorLayout.setVisibility(View.GONE);
            this.binding.webView.setVisibility(View.VISIBLE);
            // Adds visitor identity info to the URL before loading, so the web session can be
            // linked to the app's analytics visitor.
            Identity.appendVisitorInfoForURL(url, identityUrl -> loadUrlAfterIdentity(headers, identityUrl));
        }
    }

    public void showServiceUnavailableDialog() {
        DialogFragment dialogFragment = new ErrorDialogFragment.Builder()
                .setRequestCode(10)
                .setTitle(getString(R.string.info_alerts_service_unavailable_dialog_title))
                .setMessage(getString(R.string.info_alerts_service_unavailable_dialog_message))
                .setPositiveButton(getString(R.string.ok_all_uppercase)).build();
        // Registered through handleDialogFragment before being shown as a child dialog, tagged by
        // the class name.
        handleDialogFragment(dialogFragment);
        dialogFragment.show(getChildFragmentManager(), ErrorDialogFragment.class.getCanonicalName());
    }

    @Override
    public void onUsernameUpdated(String updatedUsernameInfo) {
        // The session is cleared and the feature deactivated before parsing, so a bad payload
        // still has that effect.
        presenter.clearSession();
        presenter.deactivatePriviTor();
        TypeAdapter adapter = new Gson().getAdapter(UsernameInfo.class);
        try {
            Logger2.debug("Updated username: %s", ((UsernameInfo) adapter.fromJson(updatedUsernameInfo)).getUsername());
        } catch (IOException | RuntimeException e) {
            Logger2.error(e);
        }
    }

    @Override
    public void showDialog(ParcelableDialogFragment dialogFragment) {
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getClass().getCanonicalName());
    }

    @Override
    public void showLoader() {
        getNavController().navigateUp();
    }

    @Override
    public void showToast(String message) {
        OverviewDestination overviewDestination = OverviewDestination.INSTANCE;
        // The toast is shown by navigating to the overview destination with the message as
        // arguments.
        overviewDestination.navigate(requireActivity(), overviewDestination.createToastArgs(message));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called for the base class's setup; its returned view is not used, the root of
        // getBinding() is.
        super.onCreateView(inflater, container, savedInstanceState);
        binding = getBinding();
        return binding.getRoot();
    }

}
