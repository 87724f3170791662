// Stand-in for the Adobe Experience Platform Mobile SDK (ACP 1.x) MobileServices extension: registering does nothing.
package com.adobe.marketing.mobile;

public final class MobileServices {
    private MobileServices() {
    }

    public static void registerExtension() throws InvalidInitException {
    }
}
