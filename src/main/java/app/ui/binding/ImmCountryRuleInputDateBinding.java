/*
 * Binds the five views of an input-date row: answer text, divider, error message, icon and title.
 * inflate adds the layout's content directly to a caller-supplied parent and then binds the
 * parent, so the parent becomes this binding's root; bind can also be called on any view that
 * already contains those ids. The first id not found aborts binding with a NullPointerException
 * that names it.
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

public final class ImmCountryRuleInputDateBinding implements ViewBinding {
  /**
   * Typed as plain View because the root can be any container, including the parent given to
   * inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasTextView immCountryRuleInputDateAnswer;

  @NonNull
  public final View immCountryRuleInputDateDivider;

  @NonNull
  public final CanvasTextView immCountryRuleInputDateErrorMessage;

  @NonNull
  public final ImageView immCountryRuleInputDateIcon;

  @NonNull
  public final CanvasTextView immCountryRuleInputDateTitle;

  private ImmCountryRuleInputDateBinding(@NonNull View rootView,
      @NonNull CanvasTextView immCountryRuleInputDateAnswer,
      @NonNull View immCountryRuleInputDateDivider,
      @NonNull CanvasTextView immCountryRuleInputDateErrorMessage,
      @NonNull ImageView immCountryRuleInputDateIcon,
      @NonNull CanvasTextView immCountryRuleInputDateTitle) {
    this.rootView = rootView;
    this.immCountryRuleInputDateAnswer = immCountryRuleInputDateAnswer;
    this.immCountryRuleInputDateDivider = immCountryRuleInputDateDivider;
    this.immCountryRuleInputDateErrorMessage = immCountryRuleInputDateErrorMessage;
    this.immCountryRuleInputDateIcon = immCountryRuleInputDateIcon;
    this.immCountryRuleInputDateTitle = immCountryRuleInputDateTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag: the layout is always attached, so a parent is mandatory.
   */
  @NonNull
  public static ImmCountryRuleInputDateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before anything is inflated, since the parent is both the
    // attach target and the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the content to it, so the
    // returned view is not needed.
    inflater.inflate(R.layout.view_imm_country_rule_input_date, parent);
    // Binds the parent rather than the inflated view, so the ids are searched under the parent and
    // getRoot later returns the parent.
    return bind(parent);
  }

  @NonNull
  public static ImmCountryRuleInputDateBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup; the first null breaks out with that id still set, so
    // the order below decides which one is reported when several are missing.
    missingId: {
      id = R.id.imm_country_rule_input_date_answer;
      CanvasTextView immCountryRuleInputDateAnswer = ViewBindings.findChildViewById(rootView, id);
      if (immCountryRuleInputDateAnswer == null) {
        break missingId;
      }

      id = R.id.imm_country_rule_input_date_divider;
      View immCountryRuleInputDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (immCountryRuleInputDateDivider == null) {
        break missingId;
      }

      id = R.id.imm_country_rule_input_date_error_message;
      CanvasTextView immCountryRuleInputDateErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (immCountryRuleInputDateErrorMessage == null) {
        break missingId;
      }

      id = R.id.imm_country_rule_input_date_icon;
      ImageView immCountryRuleInputDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (immCountryRuleInputDateIcon == null) {
        break missingId;
      }

      id = R.id.imm_country_rule_input_date_title;
      CanvasTextView immCountryRuleInputDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (immCountryRuleInputDateTitle == null) {
        break missingId;
      }

      // rootView is passed uncast, so this bind accepts a root of any View type.
      return new ImmCountryRuleInputDateBinding(rootView, immCountryRuleInputDateAnswer,
          immCountryRuleInputDateDivider, immCountryRuleInputDateErrorMessage,
          immCountryRuleInputDateIcon, immCountryRuleInputDateTitle);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
