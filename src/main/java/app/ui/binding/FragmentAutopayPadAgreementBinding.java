/*
 * Holds direct references to the spinner, content container, header shadow and title bar of the
 * autopay agreement layout, so callers avoid repeated id lookups. inflate builds the view tree and
 * hands it to bind. bind can also be called on an existing tree; it returns an instance only once
 * all four children are found, and otherwise throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * View binding for the fragment_autopay_pad_agreement layout.
 */
public final class FragmentAutopayPadAgreementBinding implements ViewBinding {
  /**
   * Layout root, handed out by getRoot; bind casts the given view to ConstraintLayout, so any
   * other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final FrameLayout padContainer;

  @NonNull
  public final View shadowHeader;

  @NonNull
  public final TitleBarComponent titleBar;

  /**
   * Private so every instance comes from bind, which has already checked each view for null.
   */
  private FragmentAutopayPadAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull FrameLayout padContainer, @NonNull View shadowHeader,
      @NonNull TitleBarComponent titleBar) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.padContainer = padContainer;
    this.shadowHeader = shadowHeader;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutopayPadAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets the inflater derive layout params from parent
    // without adding the view; the view is added only below, when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_autopay_pad_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutopayPadAgreementBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this labelled block to the throw after it, with id still set
    // to the id that failed; lookups run in field order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.pad_container;
      FrameLayout padContainer = ViewBindings.findChildViewById(rootView, id);
      if (padContainer == null) {
        break missingId;
      }

      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentAutopayPadAgreementBinding((ConstraintLayout) rootView, contentBlockingSpinner,
          padContainer, shadowHeader, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
