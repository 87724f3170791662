// Stand-in for the Adobe Experience Platform Mobile SDK (ACP 1.x) Identity extension: no visitor
// is known, so a URL is handed back as it came.
package com.adobe.marketing.mobile;

public final class Identity {
    private Identity() {
    }

    public static void registerExtension() throws InvalidInitException {
    }

    public static void appendVisitorInfoForURL(String url, AdobeCallback<String> callback) {
        if (callback != null) {
            callback.call(url);
        }
    }
}
