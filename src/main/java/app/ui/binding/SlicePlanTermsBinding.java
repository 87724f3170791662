/*
 * Binds the slice-plan terms-and-conditions screen to typed fields. It covers an accept button, a
 * blocking spinner, a title bar, a header shadow, a terms card with its inner frame and progress
 * bar, and an offline view. inflate builds the tree and hands its root to bind. bind looks up
 * eight required children in a fixed order and throws a NullPointerException naming the first id
 * that is absent. A binding is only ever built once all eight have been found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;

/**
 * Represents a binding from {@link ViewBinding} to {@code fragment_slice_plan_options_terms_and_conditions.xml}.
 */
public final class SlicePlanTermsBinding implements ViewBinding {
	/**
	 * Root of the layout. bind casts the incoming view to ConstraintLayout, so the layout's top
	 * element must be a ConstraintLayout.
	 */
	@androidx.annotation.NonNull
	private final ConstraintLayout root;

	/**
	 * A plain Button, found by accept_toc_button. It is the only view here typed outside the
	 * project's own component classes besides the frame and progress bar.
	 */
	@androidx.annotation.NonNull
	public final Button acceptTocButton;

	@androidx.annotation.NonNull
	public final com.mivaria.nova.common.ui.ContentBlockingSpinner contentBlockingSpinner;

	@androidx.annotation.NonNull
	public final com.mivaria.nova.ui.components.TitleBarComponent titleBar;

	@androidx.annotation.NonNull
	public final View shadowHeader;

	/**
	 * Card view found by terms_and_conditions_card_container. The frame and progress bar below
	 * come from ids with the same terms_and_conditions_container prefix.
	 */
	@androidx.annotation.NonNull
	public final CanvasCardView termsCardContainer;

	@androidx.annotation.NonNull
	public final FrameLayout termsContainer;

	/**
	 * Progress bar found by terms_and_conditions_container_progressbar. It is distinct from
	 * contentBlockingSpinner, which has its own id.
	 */
	@androidx.annotation.NonNull
	public final ProgressBar progressBar;

	@androidx.annotation.NonNull
	public final com.mivaria.nova.common.ui.OfflineComponent offlineComponent;

	/**
	 * Private, with bind as its only caller. The nine arguments are positional, so the return in
	 * bind must list the views in this order.
	 */
	private SlicePlanTermsBinding(
	    @androidx.annotation.NonNull ConstraintLayout root,
	    @androidx.annotation.NonNull Button acceptTocButton,
	    @androidx.annotation.NonNull com.mivaria.nova.common.ui.ContentBlockingSpinner contentBlockingSpinner,
	    @androidx.annotation.NonNull com.mivaria.nova.ui.components.TitleBarComponent titleBar,
	    @androidx.annotation.NonNull View shadowHeader,
	    @androidx.annotation.NonNull CanvasCardView termsCardContainer,
	    @androidx.annotation.NonNull FrameLayout termsContainer,
	    @androidx.annotation.NonNull ProgressBar progressBar,
	    @androidx.annotation.NonNull com.mivaria.nova.common.ui.OfflineComponent offlineComponent) {
		this.root = root;
		this.acceptTocButton = acceptTocButton;
		this.contentBlockingSpinner = contentBlockingSpinner;
		this.titleBar = titleBar;
		this.shadowHeader = shadowHeader;
		this.termsCardContainer = termsCardContainer;
		this.termsContainer = termsContainer;
		this.progressBar = progressBar;
		this.offlineComponent = offlineComponent;
	}

	@Override
	@androidx.annotation.NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@androidx.annotation.NonNull
	public static SlicePlanTermsBinding inflate(
	    @androidx.annotation.NonNull LayoutInflater inflater,
	    @androidx.annotation.Nullable ViewGroup parent,
	    boolean attachToParent) {
		// Inflates with attach false, so parent only supplies layout parameters. Attaching is done
		// below, and it needs a non-null parent when attachToParent is true.
		View root = inflater.inflate(R.layout.fragment_slice_plan_options_terms_and_conditions, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@androidx.annotation.NonNull
	public static SlicePlanTermsBinding bind(@androidx.annotation.NonNull View rootView) {
		// Each lookup records its id first, so a missing view can be reported by resource name.
		int id;
		// Lookups run in this order, and the first failure ends the block. The earliest missing
		// view in this sequence is the one reported, even if later ones are also absent.
		missingId: {
			id = R.ViewIds.accept_toc_button;
			Button acceptTocButton = ViewBindings.findChildViewById(rootView, id);
			if (acceptTocButton == null) {
				break missingId;
			}

			id = R.ViewIds.content_blocking_spinner;
			com.mivaria.nova.common.ui.ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
			if (contentBlockingSpinner == null) {
				break missingId;
			}

			// The field name does not follow this id. Renaming the title bar's id in the layout
			// means updating this constant.
			id = R.ViewIds.scrollable_terms_and_conditions_title_bar;
			com.mivaria.nova.ui.components.TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
			if (titleBar == null) {
				break missingId;
			}

			// The same id name is used for the header shadow in the privacy-agreement and
			// transfers-home bindings. Each lookup only searches the rootView passed in.
			id = R.ViewIds.shadow_header;
			View shadowHeader = ViewBindings.findChildViewById(rootView, id);
			if (shadowHeader == null) {
				break missingId;
			}

			id = R.ViewIds.terms_and_conditions_card_container;
			CanvasCardView termsCardContainer = ViewBindings.findChildViewById(rootView, id);
			if (termsCardContainer == null) {
				break missingId;
			}

			id = R.ViewIds.terms_and_conditions_container;
			FrameLayout termsContainer = ViewBindings.findChildViewById(rootView, id);
			if (termsContainer == null) {
				break missingId;
			}

			id = R.ViewIds.terms_and_conditions_container_progressbar;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			id = R.ViewIds.terms_and_conditions_offline_component;
			com.mivaria.nova.common.ui.OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
			if (offlineComponent == null) {
				break missingId;
			}

			// The cast throws ClassCastException if rootView is not a ConstraintLayout. That
			// happens only after all eight lookups have already succeeded.
			return new SlicePlanTermsBinding((ConstraintLayout) rootView, acceptTocButton,
			    contentBlockingSpinner, titleBar, shadowHeader, termsCardContainer, termsContainer,
			    progressBar, offlineComponent);
		}
		// Example: if only the progress bar is absent, the first six lookups pass, id holds
		// terms_and_conditions_container_progressbar, and the message carries its full resource
		// name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
