/*
 * Binds a reasons screen: a LinearLayout root with a title bar, a title, two body text views and a
 * navigation button. inflate builds the layout detached, optionally adds it to the parent and then
 * calls bind. bind resolves the five children by id and builds the binding when all are present;
 * otherwise it throws with the first missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class ReasonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasTextView reasonsBody1;

  @NonNull
  public final CanvasTextView reasonsBody2;

  @NonNull
  public final NavigationButton button;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final TitleBarComponent titleBar;

  private ReasonsBinding(@NonNull LinearLayout rootView, @NonNull CanvasTextView reasonsBody1,
      @NonNull CanvasTextView reasonsBody2, @NonNull NavigationButton button,
      @NonNull CanvasTextView title, @NonNull TitleBarComponent titleBar) {
    this.rootView = rootView;
    this.reasonsBody1 = reasonsBody1;
    this.reasonsBody2 = reasonsBody2;
    this.button = button;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout parameters but leaves attaching to the
    // flag, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_2sv_device_notification_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasonsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.reasons_body1_text_view;
      CanvasTextView reasonsBody1 = ViewBindings.findChildViewById(rootView, id);
      if (reasonsBody1 == null) {
        break missingId;
      }

      id = R.id.reasons_body2_text_view;
      CanvasTextView reasonsBody2 = ViewBindings.findChildViewById(rootView, id);
      if (reasonsBody2 == null) {
        break missingId;
      }

      id = R.id.reasons_button;
      NavigationButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The title is looked up by an id from the androidx.media resource class rather than the
      // app's own R, so the layout's title view must carry that id.
      id = androidx.media.R.id.title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ReasonsBinding((LinearLayout) rootView, reasonsBody1, reasonsBody2, button, title,
          titleBar);
    }
    // If the body text views and button are found but no view has that title id, id still holds it
    // here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
