/*
 * Binds the full screen notification layout, whose root is a ScrollView, and exposes its spinner,
 * button, two logo images and two text views. inflate either takes no parent, delegating with a
 * null parent and no attachment, or inflates against a given parent and optionally adds the root
 * to it. Both routes end in bind on the new root. bind checks the six children in a fixed order
 * and throws naming the first missing id, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;

/**
 * Used to hold the view bindings of the full screen notification activity
 */
public final class FullScreenNotificationBinding implements ViewBinding {
    /**
     * Typed ScrollView because bind casts the root to it, and getRoot returns it with that type.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ContentBlockingSpinner contentBlockingSpinner;

    @NonNull
    public final CanvasButton notificationButton;

    @NonNull
    public final ImageView notificationLogo;

    @NonNull
    public final CanvasTextView notificationMessage;

    @NonNull
    public final CanvasTextView notificationTitle;

    @NonNull
    public final ImageView scotiaLogo;

    private FullScreenNotificationBinding(@NonNull ScrollView rootView,
                                          @NonNull ContentBlockingSpinner contentBlockingSpinner,
                                          @NonNull CanvasButton notificationButton,
                                          @NonNull ImageView notificationLogo,
                                          @NonNull CanvasTextView notificationMessage,
                                          @NonNull CanvasTextView notificationTitle,
                                          @NonNull ImageView scotiaLogo) {
        this.rootView = rootView;
        this.contentBlockingSpinner = contentBlockingSpinner;
        this.notificationButton = notificationButton;
        this.notificationLogo = notificationLogo;
        this.notificationMessage = notificationMessage;
        this.notificationTitle = notificationTitle;
        this.scotiaLogo = scotiaLogo;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Each lookup stores its id before searching, so a break leaves id pointing at the view that
     * was not found. A view that is found but has the wrong type fails at its cast with
     * ClassCastException instead.
     */
    @NonNull
    public static FullScreenNotificationBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.content_blocking_spinner;
            ContentBlockingSpinner contentBlockingSpinner =
                    (ContentBlockingSpinner) ViewBindings.findChildViewById(rootView, id);
            if (contentBlockingSpinner == null) {
                break missingId;
            }

            id = R.id.notification_button;
            CanvasButton notificationButton =
                    (CanvasButton) ViewBindings.findChildViewById(rootView, id);
            if (notificationButton == null) {
                break missingId;
            }

            id = R.id.notification_logo;
            ImageView notificationLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (notificationLogo == null) {
                break missingId;
            }

            id = R.id.notification_message;
            CanvasTextView notificationMessage =
                    (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (notificationMessage == null) {
                break missingId;
            }

            id = R.id.notification_title;
            CanvasTextView notificationTitle =
                    (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (notificationTitle == null) {
                break missingId;
            }

            id = R.id.scotia_logo;
            ImageView scotiaLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (scotiaLogo == null) {
                break missingId;
            }

            // The ScrollView cast comes last, so a root of another type is only detected after all
            // six children were found.
            return new FullScreenNotificationBinding((ScrollView) rootView, contentBlockingSpinner,
                    notificationButton, notificationLogo, notificationMessage, notificationTitle,
                    scotiaLogo);
        }
        // Reached only through a break; for example, a layout that lacks notification_title, after
        // the first four lookups succeed, yields a message ending in id/notification_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * For callers with no parent: the root is inflated unattached and with no parent to build its
     * layout params from, leaving that to whatever code adds it later.
     */
    @NonNull
    public static FullScreenNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with parent but with attachToRoot false, so inflate returns the ScrollView root
     * rather than parent, which is what bind needs; addView then attaches it when asked. parent
     * must be non-null whenever attachToParent is true.
     */
    @NonNull
    public static FullScreenNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_full_screen_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
