// Stand-in for the Adobe Experience Platform Mobile SDK (ACP 1.x) Analytics extension: registering does nothing.
package com.adobe.marketing.mobile;

public final class Analytics {
    private Analytics() {
    }

    public static void registerExtension() throws InvalidInitException {
    }
}
