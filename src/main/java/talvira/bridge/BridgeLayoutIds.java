/*
 * Exposes the view_talvira_custom id resource as a static constant.
 */
package talvira.bridge;

import com.mivaria.banking.R;

public final class BridgeLayoutIds {
    public static final int layoutId = R.id.view_talvira_custom;
}
