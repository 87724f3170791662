// Stand-in for the Adobe Experience Platform Mobile SDK (ACP 1.x), not served by any registry:
// the callback type MobileCore.start and Identity.appendVisitorInfoForURL take.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
