/*
 * Binds two views from the more-actions layout: an action icon and an action title. Unlike the
 * other bindings, inflate puts the layout's contents straight into a caller-supplied parent and
 * then binds that parent. The parent itself therefore becomes the binding root. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Represents a binding from {@link ViewBinding} to {@code view_bottom_sheet_more_actions.xml}.
 */
public final class MoreActionsBottomSheetBinding implements ViewBinding {
	/**
	 * Typed as plain View because, on the inflate path, this is the caller's parent rather than a
	 * view created from this layout.
	 */
	@androidx.annotation.NonNull
	private final View root;

	@androidx.annotation.NonNull
	public final ImageView actionIcon;

	@androidx.annotation.NonNull
	public final CanvasTextView actionTitle;

	private MoreActionsBottomSheetBinding(@androidx.annotation.NonNull View root,
	    @androidx.annotation.NonNull ImageView actionIcon,
	    @androidx.annotation.NonNull CanvasTextView actionTitle) {
		this.root = root;
		this.actionIcon = actionIcon;
		this.actionTitle = actionTitle;
	}

	@Override
	@androidx.annotation.NonNull
	public View getRoot() {
		return root;
	}

	@androidx.annotation.NonNull
	public static MoreActionsBottomSheetBinding inflate(
	    @androidx.annotation.NonNull LayoutInflater inflater,
	    @androidx.annotation.NonNull ViewGroup parent) {
		// An explicit check on top of the annotation. Without a parent, the inflated views would
		// have no container for bind to search.
		if (parent == null) {
			throw new NullPointerException("parent");
		}
		// The two-argument inflate with a non-null root attaches the layout's views to parent at
		// once. That is why bind is given parent and not the inflate result.
		inflater.inflate(R.layout.view_bottom_sheet_more_actions, parent);
		return bind(parent);
	}

	@androidx.annotation.NonNull
	public static MoreActionsBottomSheetBinding bind(@androidx.annotation.NonNull View rootView) {
		// Each lookup records its id first, so a missing view can be reported by resource name.
		int id;
		// The icon is looked up before the title, so when both are absent only the icon's id
		// appears in the error.
		missingId: {
			id = R.ViewIds.action_icon;
			ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
			if (actionIcon == null) {
				break missingId;
			}

			id = R.ViewIds.action_title;
			CanvasTextView actionTitle = ViewBindings.findChildViewById(rootView, id);
			if (actionTitle == null) {
				break missingId;
			}

			// rootView is stored uncast, so any view type that contains both children is accepted
			// as root.
			return new MoreActionsBottomSheetBinding(rootView, actionIcon, actionTitle);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
