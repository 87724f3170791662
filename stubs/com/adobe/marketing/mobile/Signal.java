// Stand-in for the Adobe Experience Platform Mobile SDK (ACP 1.x) Signal extension: registering does nothing.
package com.adobe.marketing.mobile;

public final class Signal {
    private Signal() {
    }

    public static void registerExtension() throws InvalidInitException {
    }
}
