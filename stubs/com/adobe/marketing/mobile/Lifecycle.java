// Stand-in for the Adobe Experience Platform Mobile SDK (ACP 1.x) Lifecycle extension: registering does nothing.
package com.adobe.marketing.mobile;

public final class Lifecycle {
    private Lifecycle() {
    }

    public static void registerExtension() throws InvalidInitException {
    }
}
