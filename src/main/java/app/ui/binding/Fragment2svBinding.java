/*
 * Binds the 2sv fragment layout, a LinearLayout root holding buttons, text views, status
 * components and two included sub-layouts, to typed fields. inflate builds the layout detached,
 * optionally attaches it, and calls bind. bind looks up each of the twenty-one child views by id
 * in a fixed order and stops at the first one missing. The device_info and help_info entries are
 * included layouts, so bind wraps their roots with DeviceNameBinding.bind and
 * HelpCentreBinding.bind and stores those bindings rather than the raw views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class Fragment2svBinding implements ViewBinding {
    /**
     * Kept private and typed as LinearLayout. getRoot returns it with that narrower type, which
     * the ViewBinding interface allows because Java permits covariant return types.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final CanvasButton activate2svButton;

    @NonNull
    public final BuddyTip buddyTip;

    @NonNull
    public final CanvasTextView confirmationMsg;

    @NonNull
    public final ContentBlockingSpinner contentBlockingSpinner;

    @NonNull
    public final CanvasButton continue2svButton;

    @NonNull
    public final LinearLayout ctaContainer;

    @NonNull
    public final CanvasButton deactivate2svButton;

    /**
     * A nested binding rather than a view, built from the view found under R.id.device_info in
     * this layout.
     */
    @NonNull
    public final DeviceNameBinding deviceInfo;

    @NonNull
    public final GenericFullPageErrorComponent fullPageError;

    @NonNull
    public final OfflineComponent fullPageInternetError;

    /**
     * A nested binding, built from the view found under R.id.help_info the same way deviceInfo is.
     */
    @NonNull
    public final HelpCentreBinding helpInfo;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final LinearLayout messageContainer;

    @NonNull
    public final CanvasTextView registrationMsg;

    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final CanvasButton setUpDeviceLockCta;

    @NonNull
    public final CanvasButton setUpDeviceLockCtaBack;

    /**
     * Typed as plain View, so bind only requires that some view with this id exists, whatever its
     * class.
     */
    @NonNull
    public final View shadowHeader;

    @NonNull
    public final CanvasButton skipActivationButton;

    @NonNull
    public final CanvasTextView title;

    @NonNull
    public final TitleBarComponent titleBar;

    /**
     * Private, so instances come only from bind, which has already checked every argument for null
     * before calling it.
     */
    private Fragment2svBinding(@NonNull LinearLayout rootView,
            @NonNull CanvasButton activate2svButton, @NonNull BuddyTip buddyTip,
            @NonNull CanvasTextView confirmationMsg,
            @NonNull ContentBlockingSpinner contentBlockingSpinner,
            @NonNull CanvasButton continue2svButton, @NonNull LinearLayout ctaContainer,
            @NonNull CanvasButton deactivate2svButton, @NonNull DeviceNameBinding deviceInfo,
            @NonNull GenericFullPageErrorComponent fullPageError,
            @NonNull OfflineComponent fullPageInternetError, @NonNull HelpCentreBinding helpInfo,
            @NonNull ImageView logo, @NonNull LinearLayout messageContainer,
            @NonNull CanvasTextView registrationMsg, @NonNull ConstraintLayout rootContainer,
            @NonNull CanvasButton setUpDeviceLockCta,
            @NonNull CanvasButton setUpDeviceLockCtaBack, @NonNull View shadowHeader,
            @NonNull CanvasButton skipActivationButton, @NonNull CanvasTextView title,
            @NonNull TitleBarComponent titleBar) {
        this.root = rootView;
        this.activate2svButton = activate2svButton;
        this.buddyTip = buddyTip;
        this.confirmationMsg = confirmationMsg;
        this.contentBlockingSpinner = contentBlockingSpinner;
        this.continue2svButton = continue2svButton;
        this.ctaContainer = ctaContainer;
        this.deactivate2svButton = deactivate2svButton;
        this.deviceInfo = deviceInfo;
        this.fullPageError = fullPageError;
        this.fullPageInternetError = fullPageInternetError;
        this.helpInfo = helpInfo;
        this.logo = logo;
        this.messageContainer = messageContainer;
        this.registrationMsg = registrationMsg;
        this.rootContainer = rootContainer;
        this.setUpDeviceLockCta = setUpDeviceLockCta;
        this.setUpDeviceLockCtaBack = setUpDeviceLockCtaBack;
        this.shadowHeader = shadowHeader;
        this.skipActivationButton = skipActivationButton;
        this.title = title;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static Fragment2svBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so that parent, when given, still provides layout
        // parameters. When attachToParent is true the root is then added to parent, which must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.fragment_2sv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Fragment2svBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup currently being tried. After a break, it names
        // exactly the view that was not found.
        int id;
        missingId: {
            id = R.id.activate_2sv_button;
            CanvasButton activate2svButton = ViewBindings.findChildViewById(rootView, id);
            if (activate2svButton == null) {
                break missingId;
            }

            id = R.id.buddy_tip;
            BuddyTip buddyTip = ViewBindings.findChildViewById(rootView, id);
            if (buddyTip == null) {
                break missingId;
            }

            id = R.id.confirmation_msg;
            CanvasTextView confirmationMsg = ViewBindings.findChildViewById(rootView, id);
            if (confirmationMsg == null) {
                break missingId;
            }

            id = R.id.content_blocking_spinner;
            ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (contentBlockingSpinner == null) {
                break missingId;
            }

            id = R.id.continue_2sv_button;
            CanvasButton continue2svButton = ViewBindings.findChildViewById(rootView, id);
            if (continue2svButton == null) {
                break missingId;
            }

            id = R.id.cta_container;
            LinearLayout ctaContainer = ViewBindings.findChildViewById(rootView, id);
            if (ctaContainer == null) {
                break missingId;
            }

            id = R.id.deactivate_2sv_button;
            CanvasButton deactivate2svButton = ViewBindings.findChildViewById(rootView, id);
            if (deactivate2svButton == null) {
                break missingId;
            }

            id = R.id.device_info;
            // The included layout's root is found by its id in the outer layout. If it is absent
            // the block exits here, before DeviceNameBinding.bind is called.
            View deviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (deviceInfo == null) {
                break missingId;
            }
            // The nested binding is built as soon as its root is found. The constructor receives
            // this wrapper, not the raw deviceInfo view.
            DeviceNameBinding binding_deviceInfo = DeviceNameBinding.bind(deviceInfo);

            id = R.id.full_page_error;
            GenericFullPageErrorComponent fullPageError = ViewBindings.findChildViewById(rootView, id);
            if (fullPageError == null) {
                break missingId;
            }

            id = R.id.full_page_internet_error;
            OfflineComponent fullPageInternetError = ViewBindings.findChildViewById(rootView, id);
            if (fullPageInternetError == null) {
                break missingId;
            }

            id = R.id.help_info;
            View helpInfo = ViewBindings.findChildViewById(rootView, id);
            if (helpInfo == null) {
                break missingId;
            }
            // Same pattern as device_info: the help_info root must exist before
            // HelpCentreBinding.bind is called on it.
            HelpCentreBinding binding_helpInfo = HelpCentreBinding.bind(helpInfo);

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.message_container;
            LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageContainer == null) {
                break missingId;
            }

            id = R.id.registration_msg;
            CanvasTextView registrationMsg = ViewBindings.findChildViewById(rootView, id);
            if (registrationMsg == null) {
                break missingId;
            }

            id = R.id.root_container;
            ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
            if (rootContainer == null) {
                break missingId;
            }

            id = R.id.set_up_device_lock_cta;
            CanvasButton setUpDeviceLockCta = ViewBindings.findChildViewById(rootView, id);
            if (setUpDeviceLockCta == null) {
                break missingId;
            }

            id = R.id.set_up_device_lock_cta_back;
            CanvasButton setUpDeviceLockCtaBack = ViewBindings.findChildViewById(rootView, id);
            if (setUpDeviceLockCtaBack == null) {
                break missingId;
            }

            id = R.id.shadow_header;
            View shadowHeader = ViewBindings.findChildViewById(rootView, id);
            if (shadowHeader == null) {
                break missingId;
            }

            id = R.id.skip_activation_button;
            CanvasButton skipActivationButton = ViewBindings.findChildViewById(rootView, id);
            if (skipActivationButton == null) {
                break missingId;
            }

            id = androidx.media.R.id.title;
            CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast assumes the root of this layout is a LinearLayout. A view of any other type
            // fails here with ClassCastException, after all lookups have succeeded.
            return new Fragment2svBinding((LinearLayout) rootView, activate2svButton, buddyTip,
                    confirmationMsg, contentBlockingSpinner, continue2svButton, ctaContainer,
                    deactivate2svButton, binding_deviceInfo, fullPageError, fullPageInternetError,
                    binding_helpInfo, logo, messageContainer, registrationMsg, rootContainer,
                    setUpDeviceLockCta, setUpDeviceLockCtaBack, shadowHeader, skipActivationButton,
                    title, titleBar);
        }
        // getResourceName turns the numeric id into its full package:type/entry name. For example,
        // a missing registration_msg view gives a message ending in id/registration_msg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
