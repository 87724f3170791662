// Stand-in for the survey SDK's answer to an app-shown intercept prompt (vendor SDK, not served by
// any registry): the two answers HomePresenter hands back.
package com.zalbetia.digital.mobilesdk;

public enum MDInterceptActionType {
    accepted, declined
}
