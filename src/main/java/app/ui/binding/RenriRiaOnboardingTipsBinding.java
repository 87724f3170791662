/*
 * Binds seven views of the layout named in the class comment: an alerts logo, title and message, a
 * notifications image, title and description, and a divider line. inflate merges the layout's
 * views into the given parent and binds against that parent, so getRoot later returns the caller's
 * parent. bind works on any tree that is already inflated, looking up each view by ID in a fixed
 * order and throwing a NullPointerException naming the first one that is absent. No cast is
 * applied to the root, so a root of any View type is accepted.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * @see R.layout#view_info_alerts_onboarding_tips
 */
public final class RenriRiaOnboardingTipsBinding implements ViewBinding {

    @NonNull
    public final ImageView alertsLogo;

    @NonNull
    public final CanvasTextView alertsMessage;

    @NonNull
    public final CanvasTextView alertsTitle;

    @NonNull
    public final CanvasTextView notificationsDesc;

    @NonNull
    public final ImageView notificationsImage;

    @NonNull
    public final CanvasTextView notificationsTitle;

    /**
     * Typed as a plain View, so a view of any class with the tip_divider_line ID satisfies the
     * lookup.
     */
    @NonNull
    public final View tipDividerLine;

    /**
     * Either the view handed to bind or, after inflate, the parent the layout was inflated into.
     */
    @NonNull
    private final View root;

    private RenriRiaOnboardingTipsBinding(@NonNull View root, @NonNull ImageView alertsLogo,
            @NonNull CanvasTextView alertsMessage, @NonNull CanvasTextView alertsTitle,
            @NonNull CanvasTextView notificationsDesc, @NonNull ImageView notificationsImage,
            @NonNull CanvasTextView notificationsTitle, @NonNull View tipDividerLine) {
        this.root = root;
        this.alertsLogo = alertsLogo;
        this.alertsMessage = alertsMessage;
        this.alertsTitle = alertsTitle;
        this.notificationsDesc = notificationsDesc;
        this.notificationsImage = notificationsImage;
        this.notificationsTitle = notificationsTitle;
        this.tipDividerLine = tipDividerLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RenriRiaOnboardingTipsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Annotations do not stop a null at runtime, so this check fails fast with the message
        // "parent" instead of failing later inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to the non-null parent, and its return
        // value is not needed because the next line binds parent directly.
        inflater.inflate(R.layout.view_info_alerts_onboarding_tips, parent);
        return RenriRiaOnboardingTipsBinding.bind(parent);
    }

    @NonNull
    public static RenriRiaOnboardingTipsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // IDs here use customize_alerts_ and info_alerts_ prefixes that the field names drop;
            // for example, customize_alerts_logo feeds alertsLogo.
            id = R.id.customize_alerts_logo;
            ImageView alertsLogo = ViewBindings.findChildViewById(rootView, id);
            if (alertsLogo == null) {
                break missingId;
            }

            id = R.id.customize_alerts_message;
            CanvasTextView alertsMessage = ViewBindings.findChildViewById(rootView, id);
            if (alertsMessage == null) {
                break missingId;
            }

            id = R.id.customize_alerts_title;
            CanvasTextView alertsTitle = ViewBindings.findChildViewById(rootView, id);
            if (alertsTitle == null) {
                break missingId;
            }

            id = R.id.info_alerts_notifications_desc;
            CanvasTextView notificationsDesc = ViewBindings.findChildViewById(rootView, id);
            if (notificationsDesc == null) {
                break missingId;
            }

            id = R.id.info_alerts_notifications_image;
            ImageView notificationsImage = ViewBindings.findChildViewById(rootView, id);
            if (notificationsImage == null) {
                break missingId;
            }

            id = R.id.info_alerts_notifications_title;
            CanvasTextView notificationsTitle = ViewBindings.findChildViewById(rootView, id);
            if (notificationsTitle == null) {
                break missingId;
            }

            id = R.id.tip_divider_line;
            View tipDividerLine = ViewBindings.findChildViewById(rootView, id);
            if (tipDividerLine == null) {
                break missingId;
            }

            return new RenriRiaOnboardingTipsBinding(rootView, alertsLogo, alertsMessage, alertsTitle,
                    notificationsDesc, notificationsImage, notificationsTitle, tipDividerLine);
        }
        // If, for example, info_alerts_notifications_image is missing, the four earlier lookups
        // succeed, id keeps that image's ID, and the exception message ends with its resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
