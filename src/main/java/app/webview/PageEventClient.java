/*
 * WebViewClient base class that passes page start and page commit events to one optional
 * PageListener. A null listener makes both events no-ops, and onPageFinished does nothing.
 */
package app.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PageEventClient extends WebViewClient {

    public interface PageListener {
        void pageStarted();

        void pageCommitted();
    }

    private PageListener listener;

    public PageListener getListener() {
        return listener;
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    /**
     * Fires when the new page's content first becomes visible, which comes after onPageStarted.
     */
    @Override
    public void onPageCommitVisible(WebView view, String url) {
        if (listener != null) {
            listener.pageCommitted();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (listener != null) {
            listener.pageStarted();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }
}
