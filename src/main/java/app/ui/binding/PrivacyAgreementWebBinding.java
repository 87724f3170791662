/*
 * Binds the privacy-agreement web screen. It exposes a web view, a loading bar, offline and
 * connection-error views, a title bar and a header shadow. inflate builds the tree and passes it
 * to bind, which checks six required children in order and throws a NullPointerException naming
 * the first missing id. The connection-error area is wrapped in its own ConnectionErrorBinding
 * rather than kept as a raw view, so its parts are reached through that nested object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;

/**
 * Represents a binding from {@link ViewBinding} to {@code fragment_privacy_agreement_web.xml}.
 */
public final class PrivacyAgreementWebBinding implements ViewBinding {
	@androidx.annotation.NonNull
	private final LinearLayout root;

	/**
	 * Nested binding created from the view found under layout_connection_error. Use its fields to
	 * reach the views inside that area.
	 */
	@androidx.annotation.NonNull
	public final ConnectionErrorBinding connectionError;

	@androidx.annotation.NonNull
	public final ProgressBar loadingProgress;

	@androidx.annotation.NonNull
	public final com.mivaria.nova.common.ui.OfflineComponent offlineComponent;

	@androidx.annotation.NonNull
	public final com.mivaria.nova.ui.components.TitleBarComponent titleBar;

	@androidx.annotation.NonNull
	public final WebView webView;

	/**
	 * Found by the id shadow_header, which the slice-plan and transfers-home bindings also use for
	 * their own header views.
	 */
	@androidx.annotation.NonNull
	public final View shadowHeader;

	private PrivacyAgreementWebBinding(
	    @androidx.annotation.NonNull LinearLayout root,
	    @androidx.annotation.NonNull ConnectionErrorBinding connectionError,
	    @androidx.annotation.NonNull ProgressBar loadingProgress,
	    @androidx.annotation.NonNull com.mivaria.nova.common.ui.OfflineComponent offlineComponent,
	    @androidx.annotation.NonNull com.mivaria.nova.ui.components.TitleBarComponent titleBar,
	    @androidx.annotation.NonNull WebView webView,
	    @androidx.annotation.NonNull View shadowHeader) {
		this.root = root;
		this.connectionError = connectionError;
		this.loadingProgress = loadingProgress;
		this.offlineComponent = offlineComponent;
		this.titleBar = titleBar;
		this.webView = webView;
		this.shadowHeader = shadowHeader;
	}

	@Override
	@androidx.annotation.NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@androidx.annotation.NonNull
	public static PrivacyAgreementWebBinding inflate(
	    @androidx.annotation.NonNull LayoutInflater inflater,
	    @androidx.annotation.Nullable ViewGroup parent,
	    boolean attachToParent) {
		// Attach is false, so parent only provides layout parameters. A true attachToParent then
		// requires a non-null parent for addView.
		View root = inflater.inflate(R.layout.fragment_privacy_agreement_web, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@androidx.annotation.NonNull
	public static PrivacyAgreementWebBinding bind(@androidx.annotation.NonNull View rootView) {
		// Each lookup records its id first, so a missing view can be reported by resource name.
		int id;
		// Breaking out of this block skips the return and reaches the throw, with id still holding
		// the lookup that failed.
		missingId: {
			id = R.ViewIds.layout_connection_error;
			View layoutConnectionError = ViewBindings.findChildViewById(rootView, id);
			if (layoutConnectionError == null) {
				break missingId;
			}
			// Runs only after the container was found. The nested bind does its work inside that
			// container before any of the remaining views on this screen are checked.
			ConnectionErrorBinding connectionError = ConnectionErrorBinding.bind(layoutConnectionError);

			id = R.ViewIds.privacy_agreement_loading;
			ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
			if (loadingProgress == null) {
				break missingId;
			}

			id = R.ViewIds.privacy_agreement_offline_component;
			com.mivaria.nova.common.ui.OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
			if (offlineComponent == null) {
				break missingId;
			}

			id = R.ViewIds.privacy_agreement_title_bar;
			com.mivaria.nova.ui.components.TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
			if (titleBar == null) {
				break missingId;
			}

			id = R.ViewIds.privacy_agreement_web_view;
			WebView webView = ViewBindings.findChildViewById(rootView, id);
			if (webView == null) {
				break missingId;
			}

			id = R.ViewIds.shadow_header;
			View shadowHeader = ViewBindings.findChildViewById(rootView, id);
			if (shadowHeader == null) {
				break missingId;
			}

			// The cast requires the layout's top view to be a LinearLayout. Otherwise a
			// ClassCastException is thrown instead of a binding.
			return new PrivacyAgreementWebBinding((LinearLayout) rootView, connectionError,
			    loadingProgress, offlineComponent, titleBar, webView, shadowHeader);
		}
		// Example: with the web view absent, the first four lookups succeed, id holds
		// privacy_agreement_web_view, and the message carries that resource's full name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
