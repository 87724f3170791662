/*
 * Binds a component layout that is inflated straight into a caller-supplied parent and has no root
 * of its own: inflate adds the layout's children into parent and then binds parent itself. The
 * binding holds the avatar, the radio button and the two text views found under that root. bind
 * throws a NullPointerException naming the first absent child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.selectors.CanvasRadioButton;
import com.mivaria.canvascore.views.Avatar;
import com.mivaria.canvascore.views.CanvasTextView;

public final class ContactItemComponentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final CanvasRadioButton accountItemButton;

  @NonNull
  public final CanvasTextView accountItemName;

  @NonNull
  public final CanvasTextView itemCountry;

  private ContactItemComponentBinding(@NonNull View rootView, @NonNull Avatar avatar,
      @NonNull CanvasRadioButton accountItemButton, @NonNull CanvasTextView accountItemName,
      @NonNull CanvasTextView itemCountry) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.accountItemButton = accountItemButton;
    this.accountItemName = accountItemName;
    this.itemCountry = itemCountry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a named NullPointerException if a caller ignores the annotation.
    // The two-argument inflate below needs a parent because it attaches the inflated children to
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_contact_item_component, parent);
    // The lookups run against parent because the children now sit directly under it, so getRoot
    // returns the caller's own parent view.
    return bind(parent);
  }

  @NonNull
  public static ContactItemComponentBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, control leaves this block with id set to that view's ID, which
    // the code after the block turns into the exception message.
    missingId: {
      id = R.id.contact_contacts_icon;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.western_union_contact_account_item_button;
      CanvasRadioButton accountItemButton = ViewBindings.findChildViewById(rootView, id);
      if (accountItemButton == null) {
        break missingId;
      }

      id = R.id.western_union_contact_account_item_name_text;
      CanvasTextView accountItemName = ViewBindings.findChildViewById(rootView, id);
      if (accountItemName == null) {
        break missingId;
      }

      id = R.id.western_union_contact_item_country;
      CanvasTextView itemCountry = ViewBindings.findChildViewById(rootView, id);
      if (itemCountry == null) {
        break missingId;
      }

      return new ContactItemComponentBinding(rootView, avatar, accountItemButton, accountItemName,
          itemCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
