/*
 * WebView client that decides how link clicks, image loads and load errors are handled for a page
 * shown in a MessageView screen. shouldOverrideUrlLoading sends phone, mail, app deep links, PDFs,
 * store links, surveys and SSO links to native handling, and returns false to let the WebView load
 * everything else. shouldInterceptRequest serves JPEG, PNG and WebP requests through Glide and
 * re-encodes the bitmaps. Main-frame load failures are reported through screen.showLoadError. Page
 * start and commit events come from PageEventClient.
 */
package app.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui2.MessageView;

import app.dialog.ParcelableDialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivaria.banking.R;

import app.contacts.support.DialogFactory;
import app.contacts.support.IntentLauncher;
import app.deeplink.DeepLinkRouter;
import app.intent.IntentFactory;
import app.log.Logger2;
import app.ui.util.ContextUtilsKt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class LinkInterceptingClient extends PageEventClient {

    private MessageView screen;
    private Context context;

    public LinkInterceptingClient(Context context, @NonNull MessageView screen) {
        super();
        this.context = context;
        this.screen = screen;
    }

    private InputStream encodeBitmap(Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 80 applies to JPEG and WebP; Android ignores the quality value for PNG, which is
        // lossless.
        bitmap.compress(compressFormat, 80, bos);
        return new ByteArrayInputStream(bos.toByteArray());
    }

    protected void openInExternalApp(String url) {
        Intent browserIntent = IntentFactory.fromUrl(url);
        // The activity is started only when some app resolves the intent, so an unhandled scheme
        // is silently dropped instead of throwing.
        if (context != null && browserIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(browserIntent);
        }
    }

    /** True when url is on the host of the page the web view shows; scheme and port are not compared. */
    protected boolean isSameSite(WebView view, String url) {
        String pageHost = view.getUrl() == null ? null : Uri.parse(view.getUrl()).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private boolean isCloseUrl(String url) {

        // Only these two exact strings count as close URLs; any extra path or query makes it a
        // normal deep link.
        boolean isClosedUrl = ("exampleapp://nova/close".equals(url) || "exampleapp:///close".equals(url));

        return isClosedUrl;

    }

    private void retryExternalApp(String url) {
        openInExternalApp(url);
    }

    private void handleNovaUrl(String url) {
        if (isCloseUrl(url)) {
            screen.closeScreen();
        } else if (context != null) {
            // The deep link is resolved by DeepLinkRouter into an app Intent and started right
            // away.
            Intent intent = DeepLinkRouter.resolveIntent(context, IntentFactory.fromUrl(url), false);
            context.startActivity(intent);
        }
    }

    /**
     * A mailto link is not opened directly; the dialog's continue action calls retryExternalApp,
     * which then opens it. No dialog is shown if the factory returns null.
     */
    private void showEmailWarning(String url) {
        ParcelableDialogFragment dialog =
                DialogFactory.buildDialog(
                        context,
                        R.string.email_warning_title,
                        R.string.email_warning_body,
                        R.string.sign_in_continue,
                        R.string.cancel,
                        () -> retryExternalApp(url)
                );
        if (dialog != null) {
            screen.showDialog(dialog);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failures of sub-resources such as images or scripts are ignored; only a failed top-level
        // page shows the load error.
        if (request.isForMainFrame()) {
            screen.showLoadError();
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (request.isForMainFrame()) {
            screen.showLoadError();
        }
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        String urlString = url.toString().toLowerCase();
        Bitmap bitmap;
        WebResourceResponse bitmapWebResources = null;

        try {
            if (urlString.contains(".jpg") || urlString.contains(".jpeg")) {
                // submit().get() blocks the calling thread until Glide has loaded the bitmap.
                // WebView calls this method off the UI thread.
                bitmap = Glide.with(view).asBitmap().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).load(url).submit().get();
                bitmapWebResources = new WebResourceResponse("image/jpg", "UTF-8", encodeBitmap(bitmap, Bitmap.CompressFormat.JPEG));
            } else if (urlString.contains(".png")) {
                bitmap = Glide.with(view).asBitmap().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).load(url).submit().get();
                bitmapWebResources = new WebResourceResponse("image/png", "UTF-8", encodeBitmap(bitmap, Bitmap.CompressFormat.PNG));
            } else if (urlString.contains(".webp")) {
                bitmap = Glide.with(view).asBitmap().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).load(url).submit().get();
                bitmapWebResources = new WebResourceResponse("image/webp", "UTF-8", encodeBitmap(bitmap, Bitmap.CompressFormat.WEBP));
            } else {
                bitmapWebResources = super.shouldInterceptRequest(view, request);
            }
        } catch (Exception e) {
            Logger2.e(e);
            bitmapWebResources = super.shouldInterceptRequest(view, request);
        }

        return bitmapWebResources;
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
        if (url.startsWith("tel:")) {
            openInExternalApp(url);
        } else if (url.startsWith("mailto:")) {
            showEmailWarning(url);
        } else if ((url.startsWith("exampleapp://nova/") && !url.startsWith("exampleapp://nova/survey"))
                || url.startsWith("eexperience:")) {
            handleNovaUrl(url);
        } else if (url.toLowerCase().endsWith(".pdf") || url.contains("viewpdf?")) {
            // Matches a .pdf ending in any case, or a "viewpdf?" segment, and opens the file with
            // an external PDF handler.
            IntentLauncher.openFile(context, Uri.parse(url), "application/pdf");
        } else if (url.startsWith("http://play.google.com/store/apps/details?")) {
            try {
                final String urlPrefix = "market://details?id=";
                String appId = Uri.parse(url).getQueryParameter("id");
                appId = urlPrefix + appId;

                Intent market = new Intent();
                market.setAction(Intent.ACTION_VIEW);
                market.setData(Uri.parse(appId));
                context.startActivity(market);

                return true;// we're handling it
            } catch (ActivityNotFoundException e) {
                // Without an app for market URIs, false lets the WebView load the store web page
                // instead.
                return false;
            }
        } else if (url.startsWith("exampleapp://nova/survey")) {
            screen.openSurvey();
            // After the survey opens, false still lets the WebView load the URL.
            return false;
        } else if (url.contains("exampletrade://apptoapp/sso")) {
            ContextUtilsKt.openAppToAppSso(context);
        } else {
            return false;
        }
        return true;
    }
}
