/*
 * Gives typed, final access to the views of the fragment_emt_register layout. inflate builds the
 * tree and optionally adds it to a parent before passing the root to bind. bind looks up fourteen
 * required children in a fixed order and throws on the first one absent. Otherwise it casts the
 * root to LinearLayout and hands everything to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.transfers.emt.register.ui.EmtRegisterEmailInputComponent;
import com.mivaria.nova.transfers.emt.register.ui.EmtRegisterNameInputComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class EmtRegisterBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind. A layout whose top element is another class
   * makes bind throw ClassCastException once all children are found.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Group is a ConstraintLayout helper that applies its visibility to the views it references.
   * bind finds it by id like any other child.
   */
  @NonNull
  public final Group comboComponentGroup;

  @NonNull
  public final CanvasButton registerButton;

  /**
   * confirmEmail and email share the EmtRegisterEmailInputComponent type, so only their ids in
   * bind keep them apart. Exchanging those ids would compile and quietly swap the two fields.
   */
  @NonNull
  public final EmtRegisterEmailInputComponent confirmEmail;

  @NonNull
  public final CanvasTextView disclaimer;

  @NonNull
  public final View divider;

  @NonNull
  public final EmtRegisterEmailInputComponent email;

  @NonNull
  public final ImageView interacIcon;

  @NonNull
  public final EmtRegisterNameInputComponent name;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CanvasTextView subtitle;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final GenericFullPageErrorComponent fullpageError;

  @NonNull
  public final View shadowHeader;

  /**
   * Private, so bind is the only way to create an instance. The references are stored unchecked
   * because bind has already rejected every null.
   */
  private EmtRegisterBinding(@NonNull LinearLayout root, @NonNull Group comboComponentGroup,
      @NonNull CanvasButton registerButton, @NonNull EmtRegisterEmailInputComponent confirmEmail,
      @NonNull CanvasTextView disclaimer, @NonNull View divider,
      @NonNull EmtRegisterEmailInputComponent email, @NonNull ImageView interacIcon,
      @NonNull EmtRegisterNameInputComponent name, @NonNull NestedScrollView scrollView,
      @NonNull CanvasTextView subtitle, @NonNull CanvasTextView title,
      @NonNull TitleBarComponent titleBar, @NonNull GenericFullPageErrorComponent fullpageError,
      @NonNull View shadowHeader) {
    this.root = root;
    this.comboComponentGroup = comboComponentGroup;
    this.registerButton = registerButton;
    this.confirmEmail = confirmEmail;
    this.disclaimer = disclaimer;
    this.divider = divider;
    this.email = email;
    this.interacIcon = interacIcon;
    this.name = name;
    this.scrollView = scrollView;
    this.subtitle = subtitle;
    this.title = title;
    this.titleBar = titleBar;
    this.fullpageError = fullpageError;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmtRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added separately below, so bind
    // receives the layout's own top view; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_emt_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids. The checks run in the order below and only the
   * first missing id is reported.
   */
  @NonNull
  public static EmtRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // A break leaves the block with id holding the failed lookup; the return at the block's end is
    // its only other exit.
    missingId: {
      id = R.ViewIds.combo_component_group;
      Group comboComponentGroup = ViewBindings.findChildViewById(rootView, id);
      if (comboComponentGroup == null) {
        break missingId;
      }

      id = R.ViewIds.emt_register_button;
      CanvasButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.ViewIds.emt_register_confirm_email;
      EmtRegisterEmailInputComponent confirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmail == null) {
        break missingId;
      }

      id = R.ViewIds.emt_register_disclaimer;
      CanvasTextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.ViewIds.emt_register_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.emt_register_email;
      // A view found under this id but of an unrelated class throws ClassCastException at this
      // assignment, because the generic lookup casts to the declared type.
      EmtRegisterEmailInputComponent email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.ViewIds.emt_register_interac_icon;
      ImageView interacIcon = ViewBindings.findChildViewById(rootView, id);
      if (interacIcon == null) {
        break missingId;
      }

      id = R.ViewIds.emt_register_name;
      EmtRegisterNameInputComponent name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.ViewIds.emt_register_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.emt_register_subtitle;
      CanvasTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.ViewIds.emt_register_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.ViewIds.emt_register_title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // fullpage_error and shadow_header lack the emt_register prefix, and other bindings in this
      // package also look up shadow_header. The search covers only rootView's tree, so the match
      // comes from there.
      id = R.ViewIds.fullpage_error;
      GenericFullPageErrorComponent fullpageError = ViewBindings.findChildViewById(rootView, id);
      if (fullpageError == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a missing child is reported ahead
      // of a wrong root class.
      return new EmtRegisterBinding((LinearLayout) rootView, comboComponentGroup, registerButton,
          confirmEmail, disclaimer, divider, email, interacIcon, name, scrollView, subtitle, title,
          titleBar, fullpageError, shadowHeader);
    }
    // Example: with emt_register_title absent, id still holds R.ViewIds.emt_register_title here,
    // and getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
