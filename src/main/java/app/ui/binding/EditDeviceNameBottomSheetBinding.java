/*
 * Binds the edit-device-name bottom sheet layout to typed view fields. inflate builds the view
 * tree and hands its root to bind. bind looks up six required children by id in a fixed order. It
 * either returns a binding holding all six views or throws a NullPointerException naming the first
 * id it could not find. Callers then read the public final fields, which never change after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.inputs.CanvasEditText;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.login.ui.InputErrorComponent;

/**
 * Represents a binding from {@link ViewBinding} to {@code view_2sv_edit_device_name_bottom_sheet.xml}.
 */
public final class EditDeviceNameBottomSheetBinding implements ViewBinding {
	/**
	 * Root of the inflated tree. bind casts the view it receives to ScrollView, so the layout's
	 * top element must be a ScrollView.
	 */
	@androidx.annotation.NonNull
	private final ScrollView root;

	@androidx.annotation.NonNull
	public final ImageView closeIcon;

	/**
	 * Error view shown with the name input. It is found by the id edit_device_name_error_message,
	 * and the field is named differently from that id.
	 */
	@androidx.annotation.NonNull
	public final InputErrorComponent errorMessage;

	@androidx.annotation.NonNull
	public final CanvasEditText deviceNameInput;

	@androidx.annotation.NonNull
	public final CanvasTextView inputTitle;

	@androidx.annotation.NonNull
	public final CanvasTextView editTitle;

	@androidx.annotation.NonNull
	public final CanvasButton saveButton;

	/**
	 * Private, so bind is the only caller, and bind calls it only after every lookup succeeded.
	 * The arguments are positional, and the two CanvasTextView parameters would accept each
	 * other's views if their order were swapped at the call.
	 */
	private EditDeviceNameBottomSheetBinding(@androidx.annotation.NonNull ScrollView root,
	    @androidx.annotation.NonNull ImageView closeIcon,
	    @androidx.annotation.NonNull InputErrorComponent errorMessage,
	    @androidx.annotation.NonNull CanvasEditText deviceNameInput,
	    @androidx.annotation.NonNull CanvasTextView inputTitle,
	    @androidx.annotation.NonNull CanvasTextView editTitle, @androidx.annotation.NonNull
	    CanvasButton saveButton) {
		this.root = root;
		this.closeIcon = closeIcon;
		this.errorMessage = errorMessage;
		this.deviceNameInput = deviceNameInput;
		this.inputTitle = inputTitle;
		this.editTitle = editTitle;
		this.saveButton = saveButton;
	}

	@Override
	@androidx.annotation.NonNull
	public ScrollView getRoot() {
		return root;
	}

	@androidx.annotation.NonNull
	public static EditDeviceNameBottomSheetBinding inflate(
	    @androidx.annotation.NonNull LayoutInflater inflater,
	    @androidx.annotation.Nullable ViewGroup parent,
	    boolean attachToParent) {
		// Inflates with attach set to false, so parent only supplies layout parameters. Attaching,
		// when wanted, happens separately on the next lines.
		View root = inflater.inflate(R.layout.view_2sv_edit_device_name_bottom_sheet, parent, false);
		// When attachToParent is true, parent must be non-null, because addView is called on it.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@androidx.annotation.NonNull
	public static EditDeviceNameBottomSheetBinding bind(@androidx.annotation.NonNull View rootView) {
		// Each lookup records its id first, so a missing view can be reported by resource name.
		int id;
		// Any failed lookup breaks out of this block straight to the throw. Reaching the return
		// below means all six views were found.
		missingId: {
			id = R.ViewIds.close;
			ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
			if (closeIcon == null) {
				break missingId;
			}

			id = R.ViewIds.edit_device_name_error_message;
			InputErrorComponent errorMessage = ViewBindings.findChildViewById(rootView, id);
			if (errorMessage == null) {
				break missingId;
			}

			id = R.ViewIds.edit_device_name_input;
			CanvasEditText deviceNameInput = ViewBindings.findChildViewById(rootView, id);
			if (deviceNameInput == null) {
				break missingId;
			}

			id = R.ViewIds.edit_device_name_input_title;
			CanvasTextView inputTitle = ViewBindings.findChildViewById(rootView, id);
			if (inputTitle == null) {
				break missingId;
			}

			id = R.ViewIds.edit_device_name_title;
			CanvasTextView editTitle = ViewBindings.findChildViewById(rootView, id);
			if (editTitle == null) {
				break missingId;
			}

			id = R.ViewIds.save_button;
			CanvasButton saveButton = ViewBindings.findChildViewById(rootView, id);
			if (saveButton == null) {
				break missingId;
			}

			// The cast throws ClassCastException instead of returning a binding if rootView is not
			// a ScrollView.
			return new EditDeviceNameBottomSheetBinding((ScrollView) rootView, closeIcon,
			    errorMessage, deviceNameInput, inputTitle, editTitle, saveButton);
		}
		// Example: if the text input is absent, id still holds R.ViewIds.edit_device_name_input,
		// so the message carries that resource's full name. The close icon and error view already
		// found are discarded.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
