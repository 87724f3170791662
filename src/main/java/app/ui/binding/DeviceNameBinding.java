/*
 * Binds the views of a device name layout whose root is a ConstraintLayout. There is no inflate
 * method, so the layout must be inflated elsewhere before bind is called. bind casts the root
 * first, then looks up seven required text and image children by id in a fixed order and throws on
 * the first one missing. The root is stored twice, as rootView and as the public layout field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Only bind can create an instance, so each field refers to a view that was found under the given
 * root.
 */
public final class DeviceNameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object that getRoot returns, since bind supplies the root for both.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final CanvasTextView deviceName;

    @NonNull
    public final ImageView deviceNameIcon;

    @NonNull
    public final CanvasTextView deviceNameTitle;

    /**
     * Filled from the edit_link id and typed CanvasTextView, so a view with that id that is not a
     * CanvasTextView causes a ClassCastException in bind.
     */
    @NonNull
    public final CanvasTextView editLink;

    @NonNull
    public final CanvasTextView setupDeviceTitle;

    @NonNull
    public final CanvasTextView setupOnName;

    @NonNull
    public final CanvasTextView setupOnTitle;

    private DeviceNameBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout,
            @NonNull CanvasTextView deviceName,
            @NonNull ImageView deviceNameIcon,
            @NonNull CanvasTextView deviceNameTitle,
            @NonNull CanvasTextView editLink,
            @NonNull CanvasTextView setupDeviceTitle,
            @NonNull CanvasTextView setupOnName,
            @NonNull CanvasTextView setupOnTitle) {
        this.rootView = rootView;
        this.layout = layout;
        this.deviceName = deviceName;
        this.deviceNameIcon = deviceNameIcon;
        this.deviceNameTitle = deviceNameTitle;
        this.editLink = editLink;
        this.setupDeviceTitle = setupDeviceTitle;
        this.setupOnName = setupOnName;
        this.setupOnTitle = setupOnTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root cast in bind, which is also exposed as layout.
        return rootView;
    }

    @NonNull
    public static DeviceNameBinding bind(@NonNull View view) {
        // Casting first means a root that is not a ConstraintLayout fails with ClassCastException
        // before any child lookup happens.
        ConstraintLayout layout = (ConstraintLayout) view;
        // Each lookup reuses id so the message can name the missing resource through
        // getResourceName. The search covers the root's descendants but not the root itself.
        int id = R.id.device_name;
        CanvasTextView deviceName = ViewBindings.findChildViewById(view, id);
        if (deviceName == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.device_name_icon;
        ImageView deviceNameIcon = ViewBindings.findChildViewById(view, id);
        if (deviceNameIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.device_name_title;
        CanvasTextView deviceNameTitle = ViewBindings.findChildViewById(view, id);
        if (deviceNameTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.edit_link;
        CanvasTextView editLink = ViewBindings.findChildViewById(view, id);
        if (editLink == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.setup_device_title;
        CanvasTextView setupDeviceTitle = ViewBindings.findChildViewById(view, id);
        if (setupDeviceTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.setup_on_name;
        CanvasTextView setupOnName = ViewBindings.findChildViewById(view, id);
        if (setupOnName == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.setup_on_title;
        CanvasTextView setupOnTitle = ViewBindings.findChildViewById(view, id);
        if (setupOnTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root is cast again for rootView, giving the same reference already held in layout.
        return new DeviceNameBinding((ConstraintLayout) view, layout, deviceName, deviceNameIcon,
                deviceNameTitle, editLink, setupDeviceTitle, setupOnName, setupOnTitle);
    }
}
