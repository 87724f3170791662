/*
 * Binds the successful-subscription screen, whose ConstraintLayout root holds eleven views: two
 * notification subscription components, a tip, a divider, two buttons, a logo, a header view, a
 * title bar and two text views. inflate creates the root detached, adds it to parent on request,
 * and passes it to bind. bind searches the eleven IDs in the order the fields are declared and
 * builds the binding only after every one is found. The first missing ID stops the search and is
 * named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.renriria.ui.RenriRiaNotificationSubscriptionComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * A view binding for the {@link R.layout#fragment_subscription_successful_layout} layout.
 * Use the {@link #inflate(LayoutInflater, ViewGroup, boolean)} method to create a new instance.
 */
public final class SubscriptionSuccessfulBinding implements ViewBinding {

    /**
     * The layout's root; bind casts it to ConstraintLayout only after all eleven children are
     * found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Shares its type with subscriptionEmailComponent; only the ID looked up tells the two apart.
     */
    @NonNull
    public final RenriRiaNotificationSubscriptionComponent appNotificationsComponent;

    @NonNull
    public final BuddyTip buddyTip;

    /**
     * Typed as a plain View, so any widget with this ID satisfies the lookup.
     */
    @NonNull
    public final View itemDivider;

    /**
     * Both buttons are CanvasButton; manageNotificationsButton comes from
     * info_alerts_manage_notifications and returnToCtaButton from info_alerts_return_to_cta.
     */
    @NonNull
    public final CanvasButton manageNotificationsButton;

    @NonNull
    public final CanvasButton returnToCtaButton;

    @NonNull
    public final ImageView successLogo;

    /** The INTERCEPT flow's heading, shown in place of the title bar. */
    @NonNull
    public final View interceptHeader;

    /**
     * Looked up by info_alerts_success_subscription_email, while appNotificationsComponent uses
     * info_alerts_app_notifications_component, although both are the same class.
     */
    @NonNull
    public final RenriRiaNotificationSubscriptionComponent subscriptionEmailComponent;

    @NonNull
    public final TitleBarComponent successTitleBar;

    /**
     * successfulDesc and successfulTitle are both CanvasTextView, bound from
     * info_alerts_successful_desc and info_alerts_successful_title respectively.
     */
    @NonNull
    public final CanvasTextView successfulDesc;

    @NonNull
    public final CanvasTextView successfulTitle;

    /**
     * Several parameters share a type: two RenriRiaNotificationSubscriptionComponent, two
     * CanvasButton and two CanvasTextView. The compiler cannot catch a swap among them, so bind()
     * must pass them in exactly this order.
     */
    private SubscriptionSuccessfulBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RenriRiaNotificationSubscriptionComponent appNotificationsComponent,
            @NonNull BuddyTip buddyTip,
            @NonNull View itemDivider,
            @NonNull CanvasButton manageNotificationsButton,
            @NonNull CanvasButton returnToCtaButton,
            @NonNull ImageView successLogo,
            @NonNull View interceptHeader,
            @NonNull RenriRiaNotificationSubscriptionComponent subscriptionEmailComponent,
            @NonNull TitleBarComponent successTitleBar,
            @NonNull CanvasTextView successfulDesc,
            @NonNull CanvasTextView successfulTitle
    ) {
        this.rootView = rootView;
        this.appNotificationsComponent = appNotificationsComponent;
        this.buddyTip = buddyTip;
        this.itemDivider = itemDivider;
        this.manageNotificationsButton = manageNotificationsButton;
        this.returnToCtaButton = returnToCtaButton;
        this.successLogo = successLogo;
        this.interceptHeader = interceptHeader;
        this.subscriptionEmailComponent = subscriptionEmailComponent;
        this.successTitleBar = successTitleBar;
        this.successfulDesc = successfulDesc;
        this.successfulTitle = successfulTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscriptionSuccessfulBinding bind(@NonNull View rootView) {
        // id always holds the ID being searched, so leaving the block reports the one that failed.
        int id;
        // Each failed lookup breaks out here; if info_alerts_intercept_header is absent, for
        // example, the six earlier views were found, the four after it are never searched, and the
        // message names the intercept header ID.
        missingId: {
            id = R.ViewIds.info_alerts_app_notifications_component;
            RenriRiaNotificationSubscriptionComponent appNotificationsComponent = ViewBindings.findChildViewById(rootView, id);
            if (appNotificationsComponent == null) {
                break missingId;
            }

            id = R.ViewIds.info_alerts_buddy_tip;
            BuddyTip buddyTip = ViewBindings.findChildViewById(rootView, id);
            if (buddyTip == null) {
                break missingId;
            }

            id = R.ViewIds.info_alerts_item_divider;
            View itemDivider = ViewBindings.findChildViewById(rootView, id);
            if (itemDivider == null) {
                break missingId;
            }

            id = R.ViewIds.info_alerts_manage_notifications;
            CanvasButton manageNotificationsButton = ViewBindings.findChildViewById(rootView, id);
            if (manageNotificationsButton == null) {
                break missingId;
            }

            id = R.ViewIds.info_alerts_return_to_cta;
            CanvasButton returnToCtaButton = ViewBindings.findChildViewById(rootView, id);
            if (returnToCtaButton == null) {
                break missingId;
            }

            id = R.ViewIds.info_alerts_success_logo;
            ImageView successLogo = ViewBindings.findChildViewById(rootView, id);
            if (successLogo == null) {
                break missingId;
            }

            // The header is required just like the title bar found after it, so a layout must
            // contain both views for bind to succeed.
            id = R.ViewIds.info_alerts_intercept_header;
            View interceptHeader = ViewBindings.findChildViewById(rootView, id);
            if (interceptHeader == null) {
                break missingId;
            }

            id = R.ViewIds.info_alerts_success_subscription_email;
            RenriRiaNotificationSubscriptionComponent subscriptionEmailComponent = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionEmailComponent == null) {
                break missingId;
            }

            id = R.ViewIds.info_alerts_success_title_bar;
            TitleBarComponent successTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (successTitleBar == null) {
                break missingId;
            }

            id = R.ViewIds.info_alerts_successful_desc;
            CanvasTextView successfulDesc = ViewBindings.findChildViewById(rootView, id);
            if (successfulDesc == null) {
                break missingId;
            }

            id = R.ViewIds.info_alerts_successful_title;
            CanvasTextView successfulTitle = ViewBindings.findChildViewById(rootView, id);
            if (successfulTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind was given a view that is not a
            // ConstraintLayout, and it runs only after every child lookup has succeeded.
            return new SubscriptionSuccessfulBinding((ConstraintLayout) rootView, appNotificationsComponent, buddyTip, itemDivider, manageNotificationsButton, returnToCtaButton, successLogo, interceptHeader, subscriptionEmailComponent, successTitleBar, successfulDesc, successfulTitle);
        }

        // getResourceName converts the numeric ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static SubscriptionSuccessfulBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the ConstraintLayout root itself; parent,
        // when non-null, only lends layout parameters.
        View root = inflater.inflate(R.layout.fragment_subscription_successful_layout, parent, false);
        // parent must be non-null when attachToParent is true, as addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
