/*
 * Binds a search title bar's back image and text input, using the parent view itself as the
 * binding root instead of a separately inflated one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.inputs.CanvasEditText;

public final class TitleBarSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView titleBarBackImage;

  @NonNull
  public final CanvasEditText titleBarTextInput;

  private TitleBarSearchBinding(@NonNull View rootView, @NonNull ImageView titleBarBackImage,
      @NonNull CanvasEditText titleBarTextInput) {
    this.rootView = rootView;
    this.titleBarBackImage = titleBarBackImage;
    this.titleBarTextInput = titleBarTextInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated directly into parent, so its views become parent's children, and
   * parent, not a new view, is what bind receives and getRoot later returns.
   */
  @NonNull
  public static TitleBarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException naming the parameter, before
    // the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_title_bar_search, parent);
    return bind(parent);
  }

  @NonNull
  public static TitleBarSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title_bar_back_image;
      ImageView titleBarBackImage = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBackImage == null) {
        break missingId;
      }

      id = R.id.title_bar_text_input;
      CanvasEditText titleBarTextInput = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTextInput == null) {
        break missingId;
      }

      // No cast is made: the root stays a plain View, so any view type holding both children can
      // be bound.
      return new TitleBarSearchBinding(rootView, titleBarBackImage, titleBarTextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
