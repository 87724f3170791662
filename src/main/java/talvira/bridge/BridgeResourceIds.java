/*
 * Exposes the activity_talvira_app layout resource as a static constant.
 */
package talvira.bridge;

import com.mivaria.banking.R;

public final class BridgeResourceIds {

    public static final int viewId = R.layout.activity_talvira_app;


}
