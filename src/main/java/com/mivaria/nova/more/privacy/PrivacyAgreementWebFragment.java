/*
 * Shows the privacy agreement page in a WebView and gates loading on connectivity through
 * ConnectivityPresenter. onViewCreated sets the title, configures the WebView and the retry
 * listener, then asks the presenter for a connectivity check. Answers come back through the
 * ConnectivityView callbacks: hideNoConnection starts the page load, and showNoConnection reveals
 * the offline view. The web client reports page start and commit to the presenter as
 * onConnectivityChanged true and false. The binding is set in onCreateView and nulled in
 * onDestroyView, so the delayed load path checks it for null.
 */
package com.mivaria.nova.more.privacy;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaria.banking.R;

import app.connectivity.ConnectivityPresenter;
import app.connectivity.ConnectivityView;
import app.dialog.ParcelableDialogFragment;
import kotlin.jvm.functions.Function3;
import app.ui.binding.PrivacyAgreementWebBinding;
import app.ui2.BaseFragment;
import app.webview.LinkInterceptingClient;
import app.webview.PageEventClient;

import com.adobe.marketing.mobile.Identity;

public class PrivacyAgreementWebFragment extends BaseFragment<ConnectivityPresenter, PrivacyAgreementWebBinding> implements ConnectivityView {

    private PrivacyAgreementWebBinding binding;

    /**
     * Runs later, from a posted runnable, so it does nothing if the view was destroyed in the
     * meantime.
     */
    private void loadUrl(String uri) {
        if (binding == null) {
            return;
        }
        binding.webView.loadUrl(uri);
    }

    /**
     * Checks binding now, and loadUrl checks it again when the runnable runs. The view can be
     * destroyed between the two checks. Posting moves the load onto the WebView's thread, because
     * the Identity callback that calls this may not be on that thread.
     */
    private void postLoadUrl(String uri) {
        PrivacyAgreementWebBinding current = binding;
        if (current == null) {
            return;
        }
        current.webView.post(() -> loadUrl(uri));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        PageEventClient client = new LinkInterceptingClient(this.getContext(), this);
        client.setListener(new PageEventClient.PageListener() {
            @Override
            public void pageStarted() {
                presenter.onConnectivityChanged(true);
            }

            @Override
            public void pageCommitted() {
                presenter.onConnectivityChanged(false);
            }
        });

        this.binding.webView.setWebViewClient(client);
        WebSettings webSettings = this.binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
    }

    /**
     * Retry from the offline view re-runs the same connectivity check that onViewCreated starts.
     */
    private void onRetryClicked(View view) {
        this.presenter.checkConnectivity();
    }

    @Override
    public void showDialog(ParcelableDialogFragment fragment) {
        // Each dialog is tagged with its class's canonical name in the child fragment manager.
        fragment.show(getChildFragmentManager(), fragment.getClass().getCanonicalName());
    }

    public void navigateUp() {
        getNavController().navigateUp();
    }

    @Override
    public void setConnectivityStatus(boolean connected) {
        // true hides the WebView behind the progress indicator. false does the reverse and reveals
        // the page.
        if (connected) {
            this.binding.webView.setVisibility(View.GONE);
            this.binding.loadingProgress.setVisibility(View.VISIBLE);
        } else {
            this.binding.loadingProgress.setVisibility(View.GONE);
            this.binding.webView.setVisibility(View.VISIBLE);
        }
    }

    public void showConnectionError() {

        // Returns only when the WebView is null. Otherwise it hides both the page and the progress
        // indicator and shows the connection-error layout.
        if (this.binding.webView == null) {
            return;
        }

        this.binding.webView.setVisibility(View.GONE);
        this.binding.loadingProgress.setVisibility(View.GONE);
        this.binding.connectionError.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoConnection() {
        this.binding.offlineComponent.setVisibility(View.GONE);
        // Adds visitor info to the agreement URL from resources. The resulting URL is handed to
        // postLoadUrl, and progress is shown at once while the URL and page load.
        Identity.appendVisitorInfoForURL(getString(R.string.more_privacy_agreement_url), this::postLoadUrl);
        this.binding.loadingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoConnection() {
        this.binding.offlineComponent.setVisibility(View.VISIBLE);
    }

    @Override
    protected Class<ConnectivityPresenter> getPresenterClass() {
        return ConnectivityPresenter.class;
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, PrivacyAgreementWebBinding> getBindingInflater() {
        return PrivacyAgreementWebBinding::inflate;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = getBinding();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding.titleBar.setTitleBarTextRes(R.string.more_privacy_security_privacy_agreement);
        configureWebView();
        this.binding.offlineComponent.setRetryClickListener(this::onRetryClicked);
        // Must follow configureWebView, since a connected answer leads to a page load through
        // hideNoConnection.
        this.presenter.checkConnectivity();
    }

    // Nothing to refresh on this screen.
    public void refreshContent() {}

}
