package common;

import com.mivaria.banking.R;

/** Styleables read by position: their attrs stand in index order in res/values/attrs_widgets.xml. */
public final class ResourceIds {
    public static final int[] renriRiaEmailInputComponent = R.styleable.RenriRiaEmailInput;
    public static final int[] renriRiaIconRowComponent = R.styleable.RenriRiaIconRow;
    public static final int[] renriRiaNotificationSubscriptionComponent = R.styleable.RenriRiaNotificationSubscription;
}
