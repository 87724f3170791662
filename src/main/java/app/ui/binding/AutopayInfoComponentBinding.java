/*
 * Binds the views of an autopay info layout into typed, non-null fields so callers can reach them
 * without repeated lookups. Both entry points end in bind. inflate creates the layout and passes
 * its root to bind, or a caller passes an already-inflated root directly. bind looks up each
 * required child by id and builds the holder only when all five are found. The root
 * ConstraintLayout is also exposed as contentLayout. A missing child ends bind with a
 * NullPointerException naming that id's resource name, so a holder cannot carry a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class AutopayInfoComponentBinding implements ViewBinding {
  /**
   * Same object as contentLayout, since bind passes the cast root view for both.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout autopayCtaImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout collapsedText;

  @NonNull
  public final CanvasTextView collapsedTextView;

  @NonNull
  public final LinearLayout expandedText;

  @NonNull
  public final CanvasTextView expandedTextView;

  private AutopayInfoComponentBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout autopayCtaImage, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout collapsedText, @NonNull CanvasTextView collapsedTextView,
      @NonNull LinearLayout expandedText, @NonNull CanvasTextView expandedTextView) {
    this.root = root;
    this.autopayCtaImage = autopayCtaImage;
    this.contentLayout = contentLayout;
    this.collapsedText = collapsedText;
    this.collapsedTextView = collapsedTextView;
    this.expandedText = expandedText;
    this.expandedTextView = expandedTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AutopayInfoComponentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labeled block
    // leaves the id of the first missing view for the error below. For example, if both
    // collapsed_text and expanded_text are absent, the message names collapsed_text because it is
    // tried first.
    missingId: {
      id = R.id.autopay_cta_image;
      FrameLayout autopayCtaImage = ViewBindings.findChildViewById(rootView, id);
      if (autopayCtaImage == null) {
        break missingId;
      }

      // The root itself serves as the content layout. This cast is reached only after the CTA
      // image is found, and it throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.collapsed_text;
      LinearLayout collapsedText = ViewBindings.findChildViewById(rootView, id);
      if (collapsedText == null) {
        break missingId;
      }

      id = R.id.collapsed_text_view;
      CanvasTextView collapsedTextView = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTextView == null) {
        break missingId;
      }

      id = R.id.expanded_text;
      LinearLayout expandedText = ViewBindings.findChildViewById(rootView, id);
      if (expandedText == null) {
        break missingId;
      }

      id = R.id.expanded_text_view;
      CanvasTextView expandedTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandedTextView == null) {
        break missingId;
      }

      return new AutopayInfoComponentBinding((ConstraintLayout) rootView, autopayCtaImage,
          contentLayout, collapsedText, collapsedTextView, expandedText, expandedTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AutopayInfoComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params while bind still receives the
    // layout's own root. When attachToParent is true, parent must be non-null because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.view_autopay_info_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
