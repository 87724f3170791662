// Stand-in for the Adobe Experience Platform Mobile SDK (ACP 1.x): thrown by a failed registration.
package com.adobe.marketing.mobile;

public class InvalidInitException extends Exception {
}
