/*
 * Exposes the views of the payee details screen: a NestedScrollView root holding a title bar, a
 * delete button, and title, value and divider views for account number, name and nickname. inflate
 * builds the layout unattached, adds it to parent only on request, and passes the root to bind.
 * bind resolves all ten child ids in a fixed order before constructing the holder. Any missing id
 * aborts the whole bind with an exception, so there is no partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Instances are immutable holders: every field is a final reference assigned once in the private
 * constructor.
 */
public final class PayeeDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CanvasButton deleteButton;

  @NonNull
  public final CanvasTextView accountNumber;

  @NonNull
  public final CanvasTextView accountNumberTitle;

  @NonNull
  public final CanvasTextView name;

  @NonNull
  public final View nameDivider;

  @NonNull
  public final CanvasTextView nameTitle;

  @NonNull
  public final CanvasTextView nickname;

  @NonNull
  public final View nicknameDivider;

  @NonNull
  public final CanvasTextView nicknameTitle;

  @NonNull
  public final TitleBarComponent titleBar;

  private PayeeDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull CanvasButton deleteButton, @NonNull CanvasTextView accountNumber,
      @NonNull CanvasTextView accountNumberTitle, @NonNull CanvasTextView name,
      @NonNull View nameDivider, @NonNull CanvasTextView nameTitle,
      @NonNull CanvasTextView nickname, @NonNull View nicknameDivider,
      @NonNull CanvasTextView nicknameTitle, @NonNull TitleBarComponent titleBar) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.accountNumber = accountNumber;
    this.accountNumberTitle = accountNumberTitle;
    this.name = name;
    this.nameDivider = nameDivider;
    this.nameTitle = nameTitle;
    this.nickname = nickname;
    this.nicknameDivider = nicknameDivider;
    this.nicknameTitle = nicknameTitle;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PayeeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself rather than parent.
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_payee_details_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayeeDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are absent. If both the delete
    // button and the title bar are missing, only delete_payee_button appears in the message,
    // because it is checked first.
    missingId: {
      id = R.id.delete_payee_button;
      CanvasButton deleteButton = (CanvasButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.payee_details_account_number;
      CanvasTextView accountNumber = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.payee_details_account_number_title;
      CanvasTextView accountNumberTitle =
          (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNumberTitle == null) {
        break missingId;
      }

      id = R.id.payee_details_name;
      CanvasTextView name = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.payee_details_name_divider;
      // Divider views are kept as plain View with no cast, so any view class with this id is
      // accepted.
      View nameDivider = ViewBindings.findChildViewById(rootView, id);
      if (nameDivider == null) {
        break missingId;
      }

      id = R.id.payee_details_name_title;
      CanvasTextView nameTitle = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.payee_details_nickname;
      CanvasTextView nickname = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.payee_details_nickname_divider;
      View nicknameDivider = ViewBindings.findChildViewById(rootView, id);
      if (nicknameDivider == null) {
        break missingId;
      }

      id = R.id.payee_details_nickname_title;
      CanvasTextView nicknameTitle = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (nicknameTitle == null) {
        break missingId;
      }

      id = R.id.payee_details_title_bar;
      TitleBarComponent titleBar = (TitleBarComponent) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a NestedScrollView, the type getRoot
      // returns; any other type throws ClassCastException here.
      return new PayeeDetailsBinding((NestedScrollView) rootView, deleteButton, accountNumber,
          accountNumberTitle, name, nameDivider, nameTitle, nickname, nicknameDivider,
          nicknameTitle, titleBar);
    }
    // Resolving the name uses the resources of rootView, and the resulting package:type/entry
    // string is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
