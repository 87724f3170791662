/*
 * Binds a beneficiary selector layout whose root is a LinearLayout and which has eight required
 * children. The children are title, hint, selected-name and error-message texts, a chevron image,
 * a divider View, a RelativeLayout main container and a LinearLayout list. inflate builds the tree
 * and passes it to bind. bind looks up each ID in order and throws a NullPointerException naming
 * the first one that is absent. The ID names carry a resp_ prefix that the field names drop.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Unlike the other bindings in this package, its root type is LinearLayout, which getRoot and the
 * cast in bind both use.
 */
public final class RespBeneficiarySelectorBinding implements ViewBinding {
  /**
   * The root is held with its LinearLayout type so that getRoot can return it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View beneficiaryNameDivider;

  @NonNull
  public final ImageView beneficiarySelectorChevron;

  @NonNull
  public final CanvasTextView beneficiarySelectorErrorMsg;

  @NonNull
  public final CanvasTextView beneficiarySelectorHint;

  /**
   * This is a separate view from rootView even though both are LinearLayouts; it is the child
   * found under R.id.resp_beneficiary_selector_list.
   */
  @NonNull
  public final LinearLayout beneficiarySelectorList;

  /**
   * Typed as RelativeLayout, so a different container class under this ID in the layout makes the
   * lookup in bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout beneficiarySelectorMainContainer;

  @NonNull
  public final CanvasTextView beneficiarySelectorSelectedNameText;

  @NonNull
  public final CanvasTextView beneficiarySelectorTitle;

  private RespBeneficiarySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull View beneficiaryNameDivider, @NonNull ImageView beneficiarySelectorChevron,
      @NonNull CanvasTextView beneficiarySelectorErrorMsg,
      @NonNull CanvasTextView beneficiarySelectorHint,
      @NonNull LinearLayout beneficiarySelectorList,
      @NonNull RelativeLayout beneficiarySelectorMainContainer,
      @NonNull CanvasTextView beneficiarySelectorSelectedNameText,
      @NonNull CanvasTextView beneficiarySelectorTitle) {
    this.rootView = rootView;
    this.beneficiaryNameDivider = beneficiaryNameDivider;
    this.beneficiarySelectorChevron = beneficiarySelectorChevron;
    this.beneficiarySelectorErrorMsg = beneficiarySelectorErrorMsg;
    this.beneficiarySelectorHint = beneficiarySelectorHint;
    this.beneficiarySelectorList = beneficiarySelectorList;
    this.beneficiarySelectorMainContainer = beneficiarySelectorMainContainer;
    this.beneficiarySelectorSelectedNameText = beneficiarySelectorSelectedNameText;
    this.beneficiarySelectorTitle = beneficiarySelectorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RespBeneficiarySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the LinearLayout root itself is returned and then attached
    // manually. That manual step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_resp_beneficiary_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RespBeneficiarySelectorBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each null lookup breaks out to the error path with id still set to the ID that failed.
    // Reaching the return therefore means all eight children were found.
    missingId: {
      // The resp_ prefix of the ID is dropped from the field name. For example,
      // R.id.resp_beneficiary_name_divider fills beneficiaryNameDivider.
      id = R.id.resp_beneficiary_name_divider;
      View beneficiaryNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryNameDivider == null) {
        break missingId;
      }

      id = R.id.resp_beneficiary_selector_chevron;
      ImageView beneficiarySelectorChevron = ViewBindings.findChildViewById(rootView, id);
      if (beneficiarySelectorChevron == null) {
        break missingId;
      }

      id = R.id.resp_beneficiary_selector_error_msg;
      CanvasTextView beneficiarySelectorErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (beneficiarySelectorErrorMsg == null) {
        break missingId;
      }

      id = R.id.resp_beneficiary_selector_hint;
      CanvasTextView beneficiarySelectorHint = ViewBindings.findChildViewById(rootView, id);
      if (beneficiarySelectorHint == null) {
        break missingId;
      }

      id = R.id.resp_beneficiary_selector_list;
      LinearLayout beneficiarySelectorList = ViewBindings.findChildViewById(rootView, id);
      if (beneficiarySelectorList == null) {
        break missingId;
      }

      id = R.id.resp_beneficiary_selector_main_container;
      RelativeLayout beneficiarySelectorMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (beneficiarySelectorMainContainer == null) {
        break missingId;
      }

      id = R.id.resp_beneficiary_selector_selected_name_text;
      CanvasTextView beneficiarySelectorSelectedNameText = ViewBindings.findChildViewById(rootView, id);
      if (beneficiarySelectorSelectedNameText == null) {
        break missingId;
      }

      id = R.id.resp_beneficiary_selector_title;
      CanvasTextView beneficiarySelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (beneficiarySelectorTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout root has that type and fails with
      // ClassCastException otherwise.
      return new RespBeneficiarySelectorBinding((LinearLayout) rootView, beneficiaryNameDivider,
          beneficiarySelectorChevron, beneficiarySelectorErrorMsg, beneficiarySelectorHint,
          beneficiarySelectorList, beneficiarySelectorMainContainer,
          beneficiarySelectorSelectedNameText, beneficiarySelectorTitle);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
