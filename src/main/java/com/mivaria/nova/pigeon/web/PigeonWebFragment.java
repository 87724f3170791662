/*
 * Hosts a WebView screen for campaign and offer pages. It drives a WebOffersPresenter and
 * implements the WebOffersView callbacks that the presenter uses to change the UI. onViewCreated
 * configures the WebView first, then reads the flow from the arguments, sets the title and asks
 * the presenter to open either the offers list or one campaign. That campaign is resolved from the
 * arguments or from the Campaign held in FlowRegistry. The WebView clients capture request
 * headers, replay the last Referer on .rs navigations, route pop-up windows and filter HTTP
 * errors. Close and back share handleCloseRequest, which may show a leave dialog whose buttons are
 * wired in handleDialogFragment.
 */
package com.mivaria.nova.pigeon.web;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.ui2.PresenterLifecycleFragment;

import errors.ErrorDialogFragment;
import app.dialog.ParcelableDialogFragment;
import app.dialog.InfoDialogFragment;

import app.di4.BackPressHandler;

import com.adobe.marketing.mobile.Identity;
import com.mivaria.banking.R;
import com.mivaria.nova.navigator.params.ValdeVex;

import app.contacts.support.IntentLauncher;

import app.navigation3.FlowRegistry;
import app.navigation3.NavResults;

import kotlin.jvm.functions.Function3;

import app.contacts.DebouncedClickListener;

import app.ui.binding.PigeonWebBinding;

import app.webview.LinkInterceptingClient;
import app.webview.PageEventClient;

import accessibility.DescriptionClickDelegate;

import app.promotions.model.Campaign;

import java.util.HashMap;
import java.util.Map;

import valdevex.PigeonWebArgsParser;
import valdevex.WebOffersPresenter;
import valdevex.WebOffersView;

public class PigeonWebFragment extends PresenterLifecycleFragment<WebOffersPresenter, WebOffersView, PigeonWebBinding>
        implements WebOffersView, BackPressHandler {
    /**
     * Last Referer seen in an intercepted request. It is written from shouldInterceptRequest,
     * which WebView calls off the UI thread, and read on the UI thread, hence volatile.
     */
    private volatile String referer;
    /**
     * Headers of the most recently intercepted request, whichever resource it was. Every request
     * replaces it, even with null, so readers copy it before use.
     */
    private volatile Map<String, String> extraHeaders;
    /**
     * Last URL passed through shouldOverrideUrlLoading, and null until the first such navigation.
     * It decides which HTTP errors reach the base client and whether a 404 counts as
     * page-not-found.
     */
    private String currentUrl;
    /**
     * Set in onViewCreated from the arguments and read later to pick error texts and to decide
     * whether closeScreen clears the session.
     */
    private ValdeVex flow;
    /**
     * Set only on the single-campaign branch of onViewCreated, so it stays null for the offers
     * list and the code comparisons in handleCloseRequest then never match.
     */
    @Nullable
    private String offerCode;
    private final static String refererHeaderName = "Referer";

    @Override
    @NonNull
    public Function3<LayoutInflater, ViewGroup, Boolean, PigeonWebBinding> getBindingInflater() {
        return PigeonWebBinding::inflate;
    }

    @Override
    protected Class<WebOffersPresenter> getPresenterClass() {
        return WebOffersPresenter.class;
    }

    /**
     * Looks up the Campaign registered in FlowRegistry anew on every call, so it may be null.
     */
    @Nullable
    private Campaign getSession(){
        return FlowRegistry.INSTANCE.get(Campaign.class);
    }
    /**
     * Prefers a non-empty campaign id from the arguments and falls back to the registered
     * Campaign. For example, an empty argument id with a session present yields the session id;
     * with no session it yields null.
     */
    @Nullable
    private String resolveId(){
        final String id = PigeonWebArgsParser.INSTANCE.parseArgs(getArguments()).getCampaignId();
        if (id != null && !id.isEmpty()){
            return id;
        }
        if(getSession() != null){
            return getSession().getId();
        }
        return null;
    }
    /**
     * Comes only from the registered Campaign details, because the arguments carry no code.
     */
    @Nullable
    private String resolveCode(){
        return getSession() != null ? getSession().getDetails().getCode() : null;
    }
    /**
     * Uses the same precedence as resolveId: a non-empty message id from the arguments first, then
     * the registered Campaign's label, else null.
     */
    @Nullable
    private String resolveLabel(){
        final String label = PigeonWebArgsParser.INSTANCE.parseArgs(getArguments()).getMessageId();
        if (label != null && !label.isEmpty()){
            return label;
        }
        if(getSession() != null){
            return getSession().getDetails().getLabel();
        }
        return null;
    }

    /**
     * True only for a 404 while the last overridden URL is one the presenter calls internal.
     */
    private boolean isPageNotFound(WebResourceResponse errorResponse) {
        return presenter.isInternalUrl(currentUrl) && errorResponse.getStatusCode() == 404;
    }

    /**
     * Checks the URL the WebView actually shows, not currentUrl, and also requires the connection
     * error layout to be visible.
     */
    private boolean isOfflineErrorShown() {
        return presenter.isInternalUrl(getBinding().pigeonWebview.getUrl()) && getBinding().connectionErrorLayout.getVisibility() == View.VISIBLE;
    }

    private void popBackStack() {
        getNavController().navigateUp();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The WebView clients are installed before the presenter is asked to open anything, so
        // they are in place for the first load.
        setupWebView();

        flow = PigeonWebArgsParser.INSTANCE.parseArgs(getArguments()).getFlow();

        // The offers list needs no id, while every other flow resolves an id and a label and opens
        // a single campaign.
        if (flow == ValdeVex.OFFERS_PROGRAMS) {
            getBinding().pigeonTitle.setText(getString(R.string.offers_programs));
            presenter.openOffers();
        } else {
            switch (flow) {
                case OFFER_DETAIL:
                    getBinding().pigeonTitle.setText(getString(R.string.offers_programs));
                    break;
                case UPDATE_DETAIL:
                    getBinding().pigeonTitle.setText(getString(R.string.updates));
                    break;
                case PRIORITY_CAMPAIGN_DETAIL:
                    getBinding().pigeonTitle.setText(getString(R.string.app_name));
                    // dismissDialog shows pigeonLoading, so this flow displays the loading
                    // indicator at once.
                    dismissDialog();
                    break;
            }
            final String id = resolveId();
            final String label = resolveLabel();
            // Stored for handleCloseRequest, which reads it when the screen closes.
            offerCode = resolveCode();
            presenter.openCampaign(id, label);
        }
        getBinding().pigeonCloseButton.setOnClickListener(new DebouncedClickListener(this::onCloseClicked));
        getBinding().pigeonCloseButton.setAccessibilityDelegate(new DescriptionClickDelegate(getString(R.string.talkback_close_button)));
    }

    @Override
    public void onStop() {
        // The presenter releases the WebView on every stop, before the base class handles onStop.
        presenter.releaseWebView(getBinding().pigeonWebview);
        super.onStop();
    }

    private void onCloseClicked(View view) {
        handleCloseRequest();
    }

    /**
     * Negative action of the leave dialog: it resumes tracking and leaves the screen.
     */
    private void closeAfterLeave() {
        presenter.resumeTracking();
        getNavController().navigateUp();
    }

    /**
     * Positive action of the leave dialog: it clears tracking and only dismisses the dialog,
     * keeping the user on the page.
     */
    private void dismissLeaveDialog(ErrorDialogFragment dialog) {
        presenter.clearTracking();
        dialog.dismiss();
    }

    /**
     * Does not load directly. Identity.appendVisitorInfoForURL hands the decorated URL to a
     * callback, and postLoadUrl passes it with the original headers to presenter.runScript. The
     * loading indicator is shown immediately, before the callback arrives.
     */
    @Override
    public void loadUrl(final String url, final Map<String, String> headers) {
        Identity.appendVisitorInfoForURL(url,(s)-> postLoadUrl(headers, s));
        dismissDialog();
    }

    @Override
    public void evaluateJs(final String url, final Map<String, String> headers) {
        // Loads the given URL with its headers straight into the main WebView.
        getBinding().pigeonWebview.loadUrl(url,headers);
    }

    private void loadUrlWithHeaders(String url, Map headers) {
        presenter.runScript(url, headers);
    }

    private void postLoadUrl(Map headers, String s){
        // View.post queues the call on the UI thread, where WebView work has to run, since the
        // Identity callback may arrive on another thread.
        getBinding().pigeonWebview.post(() -> loadUrlWithHeaders(s, headers));
    }

    /**
     * Shows the leave dialog when no error layout is visible and the page is the presenter's own;
     * otherwise it records state and navigates up. For example, offerCode ORCHR with no offline
     * error calls setTrackingId, but with the offline error shown pauseSession runs instead. The
     * pigeonCacheRefresh result is set on every path that leaves without the dialog.
     */
    private void handleCloseRequest() {
        if (shouldConfirmLeave()) {
            showLeaveConfirmDialog();
        } else {
            if (isOfflineErrorShown()) {
                presenter.pauseSession();
            } else if ("ORCDL".equals(offerCode) || "ORCHR".equals(offerCode)) {
                presenter.setTrackingId(offerCode);
            }
            NavResults.setResult(this,"","pigeonCacheRefresh");
            // This check is independent of the branch above, so a known action code is forwarded
            // even when the offline error was shown.
            if(presenter.isKnownAction(offerCode)){
                presenter.setCampaignId(offerCode);
            }
            getNavController().navigateUp();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        PageEventClient linkInterceptingClient = new LinkInterceptingClient(getContext(), this) {
            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Tracking starts on an internal 404 before the status filter below, so it runs
                // even when the error is not forwarded.
                if (isPageNotFound(errorResponse)) {
                    presenter.startTracking();
                }
                // Only errors for a verify.rs resource or for the last overridden URL reach the
                // base client. For example, a 404 on a page image whose URL differs from
                // currentUrl is ignored.
                if (errorResponse.getStatusCode() >= 400) {
                    if (("verify.rs".equals(request.getUrl().getLastPathSegment()))
                            || (currentUrl != null && currentUrl.equals(request.getUrl().toString()))) {
                        super.onReceivedHttpError(webView, request, errorResponse);
                    }
                }
            }
            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest req) {
                // Runs for every resource. The map becomes the latest headers, but a Referer is
                // kept only when present, so a request without one leaves the previous value in
                // place.
                final Map<String, String> requestHeaders = req.getRequestHeaders();
                extraHeaders = requestHeaders;
                if (requestHeaders != null && requestHeaders.get(refererHeaderName) != null) {
                    referer = requestHeaders.get(refererHeaderName);
                }
                return super.shouldInterceptRequest(webView, req);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Recorded before the branch, so both .rs and other URLs update it.
                currentUrl = url;
                // .rs pages are reloaded with the last captured Referer header
                if (url.contains(".rs")) {
                    view.stopLoading();
                    dismissDialog();
                    // Reads the volatile field once and copies it, so a later reassignment from
                    // shouldInterceptRequest cannot affect this load. With nothing captured, an
                    // empty map is used.
                    final Map<String, String> captured = extraHeaders;
                    final Map<String, String> headers = captured != null ? new HashMap<>(captured) : new HashMap<>();
                    final String lastReferer = referer;
                    if (lastReferer != null) {
                        headers.put(refererHeaderName, lastReferer);
                    }
                    view.loadUrl(url, headers);
                    // Returning true tells the WebView that this navigation was handled here.
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        };
        // pageStarted hides the campaigns view, and pageCommitted informs the presenter.
        linkInterceptingClient.setListener(new PageEventClient.PageListener(){
            @Override
            public void pageStarted() {
                presenter.hideCampaignsView();
            }
            @Override
            public void pageCommitted() {
                presenter.onPageCommitted();
            }
        });
        getBinding().pigeonWebview.setWebViewClient(linkInterceptingClient);

        getBinding().pigeonWebview.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

                // Pop-up windows are routed: documents to the presenter, https links to the main view, PDFs to a viewer
                WebView newWebView = new WebView(view.getContext());
                // The child view only routes URLs and never loads a page itself, because this
                // method always returns true; URLs matching none of the three rules are dropped.
                // The /document check runs first, so a document URL ending in .pdf goes to the
                // presenter.
                newWebView.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        String url = request.getUrl().toString();
                        if (url.contains("/document")) {
                            newWebView.stopLoading();
                            // Passes the last captured request headers, which may be null.
                            presenter.fetchPage(request.getUrl().toString(),extraHeaders);
                        } else if (url.endsWith(".pdf")) {
                            IntentLauncher.openFile(requireContext(), request.getUrl(), "application/pdf");
                        }else if (url.contains("https://")){
                            getBinding().pigeonWebview.loadUrl(url);
                        }
                        return true;
                    }
                });
                // This is the multiple-window handshake: the new WebView goes into the transport,
                // the message is sent back, and returning true tells the platform a window was
                // created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
        WebSettings s = getBinding().pigeonWebview.getSettings();
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        // Together with the next line, this setting is what lets pages trigger onCreateWindow
        // above.
        s.setSupportMultipleWindows(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        getBinding().pigeonWebview.setBackgroundColor(Color.TRANSPARENT);
        // Runs on every view creation, since setupWebView is called from onViewCreated.
        presenter.saveUniqueUser();
    }

    private boolean shouldConfirmLeave() {
        final boolean isNoErrorShown = getBinding().connectionErrorLayout.getVisibility() != View.VISIBLE;
        final String currentUrl = getBinding().pigeonWebview.getUrl();
        return isNoErrorShown && presenter.isOwnUrl(currentUrl);
    }

    private void showLeaveConfirmDialog() {
        // Tracking stops as soon as the dialog appears. handleDialogFragment wires its type 3
        // buttons before show is called.
        presenter.stopTracking();
        final ErrorDialogFragment dialog = new ErrorDialogFragment.Builder()
                .setType(3)
                .setTitle(getString(R.string.akyce_cob_confirm_leave_dialog_title))
                .setMessage(getString(R.string.akyce_cob_confirm_leave_dialog_message))
                .setPositiveButton(getString(R.string.akyce_cob_confirm_leave_dialog_positive_button_text))
                .setNegativeButton(getString(R.string.akyce_cob_confirm_leave_dialog_negative_button_text))
                .build();
        handleDialogFragment(dialog);
        dialog.setTextSizeRes(R.dimen.font_24);
        dialog.show(getChildFragmentManager(), dialog.getClass().getCanonicalName());
    }

    @Override
    public boolean onBackPressed() {
        if (getBinding().pigeonWebview.canGoBack()) {
            if (shouldConfirmLeave()) {
                showLeaveConfirmDialog();
            } else {
                if (isOfflineErrorShown()) {
                    presenter.pauseSession();
                    getBinding().pigeonWebview.goBack();
                } else {
                    getBinding().pigeonWebview.goBack();
                }
            }
        } else {
            handleCloseRequest();
        }
        return true;
    }

    @Override
    public void showDialog(ParcelableDialogFragment dialog) {
        dialog.show(getChildFragmentManager(), dialog.getClass().getCanonicalName());
    }

    @Override
    public void showContent(final byte[] pdfData, final String fileName) {
        // Saves the bytes under a localized document name from resources and opens the returned
        // Uri as a PDF.
        final Uri fileUri = IntentLauncher.saveFile(requireContext(), pdfData, getString(R.string.pigeon_common_document_name));
        IntentLauncher.openFile(requireContext(), fileUri, "application/pdf");
    }

    @Override
    public void dismissDialog() {
        // Shows pigeonLoading; it is called whenever a load starts.
        getBinding().pigeonLoading.show();
    }

    @Override
    public void showError() {
        // Hides pigeonLoading.
        getBinding().pigeonLoading.hide();
    }

    @Override
    public void showEmptyState() {
        // Builds a type 1 dialog, so handleDialogFragment makes its OK button pop the back stack.
        final DialogFragment dialog = new ParcelableDialogFragment.Builder()
                .setType(1)
                .setTitle(getString(R.string.error_connectivity_title))
                .setMessage(getString(R.string.error_connectivity_message))
                .setPositiveButton(getString(R.string.ok_all_uppercase))
                .build();

        handleDialogFragment(dialog);
        dialog.show(getChildFragmentManager(), dialog.getClass().getCanonicalName());
    }

    @Override
    public void showGenericError() {
        // Builds a type 2 dialog; handleDialogFragment makes OK dismiss it only if the built
        // dialog is a ParcelableDialogFragment.
        final DialogFragment dialog = new InfoDialogFragment.Builder()
                .setType(2)
                .setTitle(getString(R.string.error_dialog_title))
                .setMessage(getString(R.string.error_dialog_generic))
                .setPositiveButton(getString(R.string.ok_all_uppercase))
                .build();
        handleDialogFragment(dialog);
        dialog.show(getChildFragmentManager(), dialog.getClass().getCanonicalName());
    }

    @Override
    public void showLoadError() {
        // Delegates entirely to presenter.refreshView.
        presenter.refreshView();
    }

    @Override
    public void hideProgressView() {
        // Swaps the WebView for the connection error layout and picks the title and description by
        // flow. For any other flow the texts are left unchanged.
        getBinding().connectionErrorLayout.setVisibility(View.VISIBLE);
        getBinding().pigeonWebview.setVisibility(View.GONE);
        if (flow == ValdeVex.UPDATE_DETAIL) {
            getBinding().connectionErrorTitle.setText(getString(R.string.pigeon_connection_error_title_updates));
            getBinding().connectionErrorDescription.setText(getString(R.string.please_check_back_later));
        } else if (flow == ValdeVex.OFFER_DETAIL || flow == ValdeVex.OFFERS_PROGRAMS) {
            getBinding().connectionErrorTitle.setText(getString(R.string.pigeon_connection_error_title_offers_programs));
            getBinding().connectionErrorDescription.setText(getString(R.string.please_check_back_later));
        } else if (flow == ValdeVex.PRIORITY_CAMPAIGN_DETAIL) {
            getBinding().connectionErrorTitle.setText(getString(R.string.pigeon_connection_error_title_priority_card));
            getBinding().connectionErrorDescription.setText(getString(R.string.please_try_again_later));
        }
    }

    @Override
    protected void handleDialogFragment(final DialogFragment dialogFragment) {
        // After the base handling, adds button actions by type: type 1 leaves the screen, type 2
        // dismisses, and type 3 is the leave dialog, where negative leaves and positive stays.
        // Other types get only the base handling.
        super.handleDialogFragment(dialogFragment);
        if (dialogFragment instanceof ParcelableDialogFragment) {
            final ParcelableDialogFragment parcelableDialog = (ParcelableDialogFragment) dialogFragment;
            switch (parcelableDialog.getType()) {
                case 1:
                    parcelableDialog.setOnPositiveClick(this::popBackStack);
                    break;
                case 2:
                    parcelableDialog.setOnPositiveClick(parcelableDialog::dismiss);
                    break;
            }
        } else if (dialogFragment instanceof ErrorDialogFragment) {
            final ErrorDialogFragment errorDialog = (ErrorDialogFragment) dialogFragment;
            if (errorDialog.getType() == 3) {
                errorDialog.setOnNegativeClick(this::closeAfterLeave);
                errorDialog.setOnPositiveClick(() -> dismissLeaveDialog(errorDialog));
            }
        }
    }

    @Override
    public void closeScreen() {
        // The priority campaign flow clears the presenter session before leaving; other flows only
        // navigate up.
        if (flow == ValdeVex.PRIORITY_CAMPAIGN_DETAIL){
            presenter.clearSession();
        }
        getNavController().navigateUp();
    }

    @Override
    public void hideCampaignList() {
        // Hides the loading indicator and reveals the WebView unless the connection error layout
        // is showing, so an error set by hideProgressView stays visible.
        showError();
        if (getBinding().connectionErrorLayout.getVisibility() != View.VISIBLE) {
            getBinding().pigeonWebview.setVisibility(View.VISIBLE);
        }
    }

}
