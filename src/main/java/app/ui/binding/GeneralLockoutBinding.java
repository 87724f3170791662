/*
 * Binds the lockout layout: inflate builds it, and bind fetches its four text views, icon and
 * button by ID into final fields, throwing a NullPointerException that names the first absent ID
 * instead of returning a partial binding.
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
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Instances exist only through bind, so every public field is non-null and fixed for the life of
 * the binding.
 */
public final class GeneralLockoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CanvasTextView callCanadaUsaText;

  @NonNull
  public final CanvasTextView callMessageText;

  @NonNull
  public final CanvasTextView callOutsideCanadaText;

  @NonNull
  public final CanvasTextView callTtyText;

  @NonNull
  public final ImageView contactIcon;

  @NonNull
  public final CanvasButton ctaButton;

  private GeneralLockoutBinding(@NonNull ScrollView rootView,
      @NonNull CanvasTextView callCanadaUsaText, @NonNull CanvasTextView callMessageText,
      @NonNull CanvasTextView callOutsideCanadaText, @NonNull CanvasTextView callTtyText,
      @NonNull ImageView contactIcon, @NonNull CanvasButton ctaButton) {
    this.rootView = rootView;
    this.callCanadaUsaText = callCanadaUsaText;
    this.callMessageText = callMessageText;
    this.callOutsideCanadaText = callOutsideCanadaText;
    this.callTtyText = callTtyText;
    this.contactIcon = contactIcon;
    this.ctaButton = ctaButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralLockoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the layout itself, which bind must cast to
    // ScrollView. Attaching happens afterwards by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_general_lockout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralLockoutBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break out of the labelled block, it names the
    // view that was missing. Lookups go in alphabetical ID order, so lockout_call_canada_usa is
    // checked first.
    int id;
    missingId: {
      id = ViewIds.lockout_call_canada_usa;
      CanvasTextView callCanadaUsaText = ViewBindings.findChildViewById(rootView, id);
      if (callCanadaUsaText == null) {
        break missingId;
      }

      id = ViewIds.lockout_call_message;
      CanvasTextView callMessageText = ViewBindings.findChildViewById(rootView, id);
      if (callMessageText == null) {
        break missingId;
      }

      id = ViewIds.lockout_call_outside_canada;
      CanvasTextView callOutsideCanadaText = ViewBindings.findChildViewById(rootView, id);
      if (callOutsideCanadaText == null) {
        break missingId;
      }

      id = ViewIds.lockout_call_tty;
      CanvasTextView callTtyText = ViewBindings.findChildViewById(rootView, id);
      if (callTtyText == null) {
        break missingId;
      }

      id = ViewIds.lockout_contact;
      ImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = ViewIds.lockout_cta;
      CanvasButton ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      // Four arguments share the CanvasTextView type, so a swap among them would still compile yet
      // bind the wrong text. Their order must match the constructor's parameters.
      return new GeneralLockoutBinding((ScrollView) rootView, callCanadaUsaText, callMessageText,
          callOutsideCanadaText, callTtyText, contactIcon, ctaButton);
    }
    // Turns the numeric id into its package:type/entry resource name for the message, for example
    // ending in lockout_cta when only the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
