/*
 * Binds a selector row made of an answer, chevron, divider, error message and title, laid out
 * directly inside a caller-supplied parent. inflate adds the layout's views into parent and then
 * calls bind on parent itself. The holder's root is therefore that parent, not a separate inflated
 * view. bind looks each child up by id in order and throws a NullPointerException naming the first
 * id it cannot find.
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
import com.mivaria.canvascore.views.CanvasTextView;

public final class ImmCountryRuleInputSelectorBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was passed to bind, including the parent that
   * inflate binds.
   */
  @NonNull
  private final View root;

  @NonNull
  public final CanvasTextView answer;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final View divider;

  @NonNull
  public final CanvasTextView errorMessage;

  @NonNull
  public final CanvasTextView title;

  private ImmCountryRuleInputSelectorBinding(@NonNull View root, @NonNull CanvasTextView answer,
      @NonNull ImageView chevron, @NonNull View divider, @NonNull CanvasTextView errorMessage,
      @NonNull CanvasTextView title) {
    this.root = root;
    this.answer = answer;
    this.chevron = chevron;
    this.divider = divider;
    this.errorMessage = errorMessage;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ImmCountryRuleInputSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imm_country_rule_input_selector_answer;
      CanvasTextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.imm_country_rule_input_selector_chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.imm_country_rule_input_selector_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imm_country_rule_input_selector_error_message;
      CanvasTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.imm_country_rule_input_selector_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ImmCountryRuleInputSelectorBinding(rootView, answer, chevron, divider, errorMessage,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImmCountryRuleInputSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a Java caller from passing null. This check fails fast with the
    // message "parent" before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the views to parent. The
    // returned view is ignored because bind searches parent for the children.
    inflater.inflate(R.layout.view_imm_country_rule_input_selector, parent);
    return bind(parent);
  }
}
