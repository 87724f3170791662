/*
 * Gives typed, final references to the nine required child views of
 * R.layout.fragment_imm_view_contact_details, whose root is a RelativeLayout. inflate builds the
 * layout and forwards its root to bind, which resolves every id under that root before the private
 * constructor runs. A missing id throws with its resource name, so a binding is either complete or
 * never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.Avatar;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class ImmViewContactDetailsBinding implements ViewBinding {
  /**
   * RelativeLayout here, not ConstraintLayout, so the cast in bind requires that root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final CanvasTextView avatarName;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final CanvasButton deleteButton;

  /**
   * Bound from R.id.make_payment_offline_component, an id that does not follow this screen's
   * imm_contact_details_ prefix. Look for that id when tracing this view in the layout.
   */
  @NonNull
  public final OfflineComponent offlineComponent;

  @NonNull
  public final LinearLayout rowContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View shadowHeader;

  @NonNull
  public final TitleBarComponent titleBar;

  /**
   * Parameters follow field declaration order, not the order in which bind finds views, so the
   * call in bind reorders them. Keep both in step when adding a view.
   */
  private ImmViewContactDetailsBinding(@NonNull RelativeLayout rootView, @NonNull Avatar avatar,
      @NonNull CanvasTextView avatarName, @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull CanvasButton deleteButton, @NonNull OfflineComponent offlineComponent,
      @NonNull LinearLayout rowContainer, @NonNull NestedScrollView scrollView,
      @NonNull View shadowHeader, @NonNull TitleBarComponent titleBar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarName = avatarName;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.deleteButton = deleteButton;
    this.offlineComponent = offlineComponent;
    this.rowContainer = rowContainer;
    this.scrollView = scrollView;
    this.shadowHeader = shadowHeader;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets false, so parent only supplies layout parameters. addView is called
   * explicitly when attachToParent is set, which needs a non-null parent, and bind runs only after
   * that.
   */
  @NonNull
  public static ImmViewContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_imm_view_contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmViewContactDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // Checks run in alphabetical id order, so content_blocking_spinner comes before the
    // imm_contact_details_* ids and make_payment_offline_component comes after them. With both the
    // spinner and the delete button missing, only content_blocking_spinner is named.
    missingId: {
      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.imm_contact_details_avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.imm_contact_details_avatar_name;
      CanvasTextView avatarName = ViewBindings.findChildViewById(rootView, id);
      if (avatarName == null) {
        break missingId;
      }

      id = R.id.imm_contact_details_delete_button;
      CanvasButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.imm_contact_details_row_container;
      LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowContainer == null) {
        break missingId;
      }

      id = R.id.imm_contact_details_scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.imm_contact_details_title;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.make_payment_offline_component;
      OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
      if (offlineComponent == null) {
        break missingId;
      }

      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout only here, after all nine lookups pass, so a wrong root
      // type throws ClassCastException rather than the missing-view error.
      return new ImmViewContactDetailsBinding((RelativeLayout) rootView, avatar, avatarName,
          contentBlockingSpinner, deleteButton, offlineComponent, rowContainer, scrollView,
          shadowHeader, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
