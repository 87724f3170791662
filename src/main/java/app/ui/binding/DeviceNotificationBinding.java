/*
 * Binds the device notification layout, whose ScrollView root holds a title, a description, three
 * step texts and a help button. inflate builds the layout with the given parent used only for
 * layout parameters, optionally adds it afterwards, and passes the new root to bind. bind looks up
 * all six children before casting the root. A caller therefore gets either a complete binding or
 * an exception, never a partly filled one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.TextButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class DeviceNotificationBinding implements ViewBinding {
  /**
   * Set only by bind to the view it was given, cast to ScrollView; getRoot returns this object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CanvasTextView descriptionTextView;

  @NonNull
  public final TextButton helpCtaTextView;

  @NonNull
  public final CanvasTextView step1TextView;

  @NonNull
  public final CanvasTextView step2TextView;

  @NonNull
  public final CanvasTextView step3TextView;

  @NonNull
  public final CanvasTextView titleTextView;

  private DeviceNotificationBinding(@NonNull ScrollView rootView,
      @NonNull CanvasTextView descriptionTextView, @NonNull TextButton helpCtaTextView,
      @NonNull CanvasTextView step1TextView, @NonNull CanvasTextView step2TextView,
      @NonNull CanvasTextView step3TextView, @NonNull CanvasTextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.helpCtaTextView = helpCtaTextView;
    this.step1TextView = step1TextView;
    this.step2TextView = step2TextView;
    this.step3TextView = step3TextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent, if present, still supplies
    // layout parameters. The returned view is then the layout's own root, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_2sv_device_notification, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceNotificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.description_text_view;
      CanvasTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.help_cta_text_view;
      TextButton helpCtaTextView = ViewBindings.findChildViewById(rootView, id);
      if (helpCtaTextView == null) {
        break missingId;
      }

      id = R.id.step1_text_view;
      CanvasTextView step1TextView = ViewBindings.findChildViewById(rootView, id);
      if (step1TextView == null) {
        break missingId;
      }

      id = R.id.step2_text_view;
      CanvasTextView step2TextView = ViewBindings.findChildViewById(rootView, id);
      if (step2TextView == null) {
        break missingId;
      }

      id = R.id.step3_text_view;
      CanvasTextView step3TextView = ViewBindings.findChildViewById(rootView, id);
      if (step3TextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      CanvasTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The ScrollView cast comes only after every lookup succeeds. A root of another type
      // therefore fails with ClassCastException rather than with a missing-ID message.
      return new DeviceNotificationBinding((ScrollView) rootView, descriptionTextView,
          helpCtaTextView, step1TextView, step2TextView, step3TextView, titleTextView);
    }
    // If step2 and step3 are both absent, id holds R.id.step2_text_view when the break happens, so
    // only that name appears in the message and step3 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
