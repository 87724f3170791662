// Stand-in for the Adobe Experience Platform Mobile SDK (ACP 1.x) UserProfile extension: registering does nothing.
package com.adobe.marketing.mobile;

public final class UserProfile {
    private UserProfile() {
    }

    public static void registerExtension() throws InvalidInitException {
    }
}
