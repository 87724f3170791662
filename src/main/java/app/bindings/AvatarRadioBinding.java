/*
 * Binds the avatar radio row layout to typed view fields, using the caller's parent as the root
 * rather than a view of the layout's own. inflate adds the layout's views straight into the parent
 * and then runs bind on that parent. bind looks up five required children in order and throws on
 * the first missing one, naming its resource. getRoot returns whatever view bind was given.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.canvascore.selectors.CanvasRadioButton;
import com.mivaria.canvascore.views.Avatar;
import com.mivaria.canvascore.views.CanvasTextView;

import app.di.resources.LayoutIds2;
import app.di.resources.ViewIds2;

public final class AvatarRadioBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasRadioButton radioButton;

  @NonNull
  public final CanvasTextView titleText;

  @NonNull
  public final CanvasTextView subtitleText;

  @NonNull
  public final CanvasTextView captionText;

  @NonNull
  public final Avatar avatar;

  private AvatarRadioBinding(@NonNull View rootView, @NonNull CanvasRadioButton radioButton,
      @NonNull CanvasTextView titleText, @NonNull CanvasTextView subtitleText,
      @NonNull CanvasTextView captionText, @NonNull Avatar avatar) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarRadioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected here with
    // the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. Its
    // return value is not used, and bind searches parent, so getRoot later returns the parent
    // itself.
    inflater.inflate(LayoutIds2.avatarRadio, parent);
    return bind(parent);
  }

  @NonNull
  public static AvatarRadioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from this block leaves id set to the lookup that failed. If avatarSubtitleText is
    // missing, the radio button and title lookups pass, and avatarSubtitleText is reported.
    missingId: {
      id = ViewIds2.avatarRadioButton;
      CanvasRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = ViewIds2.avatarTitleText;
      CanvasTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.avatarSubtitleText;
      CanvasTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds2.avatarCaptionText;
      CanvasTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds2.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      return new AvatarRadioBinding(rootView, radioButton, titleText, subtitleText, captionText,
          avatar);
    }
    // getResourceName turns the numeric ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
