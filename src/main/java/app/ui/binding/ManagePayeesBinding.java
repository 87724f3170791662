/*
 * Binds the views of one screen layout to typed final fields, so callers reach the list, add card,
 * status components and title bar without repeated lookups. inflate builds the tree from the
 * layout resource and passes its root to bind, and bind can also be called alone on a root
 * inflated elsewhere. bind finds all eleven required children under that root and casts each to
 * its expected class. It calls the private constructor only when every child is present, so a
 * returned binding never has an unset field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericQuickActionCard;
import com.mivaria.nova.common.ui.NoPayeesComponent;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.common.ui.ServiceDownComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Instances come only from bind because the constructor is private. All fields are final, so a
 * binding keeps the views found at creation for its whole life, and a newly inflated tree needs a
 * new bind call.
 */
public final class ManagePayeesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final GenericQuickActionCard manageAddButton;

  @NonNull
  public final CanvasCardView manageLayoutRoot;

  @NonNull
  public final RecyclerView managePayeeList;

  @NonNull
  public final NoPayeesComponent managePayeeNoPayeeLayoutRoot;

  /**
   * Filled from the view with id manage_payee_num_payees; the field name and the id differ, so
   * look the pair up in bind before renaming either.
   */
  @NonNull
  public final CanvasTextView manageTitle;

  @NonNull
  public final OfflineComponent manageTransferOfflineComponent;

  /**
   * Filled from manage_payee_root; like the offline and service-down fields, its name differs from
   * its id, which uses the manage_payee prefix.
   */
  @NonNull
  public final LinearLayout manageTransferRoot;

  @NonNull
  public final ServiceDownComponent manageTransferServiceDownComponent;

  @NonNull
  public final TitleBarComponent managePayeeTitleBar;

  @NonNull
  public final View shadowHeader;

  private ManagePayeesBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull GenericQuickActionCard manageAddButton, @NonNull CanvasCardView manageLayoutRoot,
      @NonNull RecyclerView managePayeeList, @NonNull NoPayeesComponent managePayeeNoPayeeLayoutRoot,
      @NonNull CanvasTextView manageTitle, @NonNull OfflineComponent manageTransferOfflineComponent,
      @NonNull LinearLayout manageTransferRoot,
      @NonNull ServiceDownComponent manageTransferServiceDownComponent,
      @NonNull TitleBarComponent managePayeeTitleBar, @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.manageAddButton = manageAddButton;
    this.manageLayoutRoot = manageLayoutRoot;
    this.managePayeeList = managePayeeList;
    this.managePayeeNoPayeeLayoutRoot = managePayeeNoPayeeLayoutRoot;
    this.manageTitle = manageTitle;
    this.manageTransferOfflineComponent = manageTransferOfflineComponent;
    this.manageTransferRoot = manageTransferRoot;
    this.manageTransferServiceDownComponent = manageTransferServiceDownComponent;
    this.managePayeeTitleBar = managePayeeTitleBar;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagePayeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater can still use parent to build layout params for the
    // root, yet does not add it; adding is done just below so bind receives the same root either
    // way.
    View root = inflater.inflate(R.layout.fragment_manage_payees, parent, false);
    if (attachToParent) {
      // parent is marked Nullable, but when attachToParent is true it must be non-null or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagePayeesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this block with id still set to the id just tried; reaching
    // the return means all eleven children were found.
    missingId: {
      // The lookups run in a fixed order, which decides what is reported: if both the spinner and
      // the list are missing, only the spinner's id appears in the message.
      id = R.id.content_blocking_spinner;
      // findChildViewById searches the views under rootView; a view found under this id but of
      // another class makes the cast throw ClassCastException rather than the missing-view error.
      ContentBlockingSpinner contentBlockingSpinner = 
          (ContentBlockingSpinner) ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.manage_payee_add_button;
      GenericQuickActionCard manageAddButton = 
          (GenericQuickActionCard) ViewBindings.findChildViewById(rootView, id);
      if (manageAddButton == null) {
        break missingId;
      }

      id = R.id.manage_payee_layout_root;
      CanvasCardView manageLayoutRoot = 
          (CanvasCardView) ViewBindings.findChildViewById(rootView, id);
      if (manageLayoutRoot == null) {
        break missingId;
      }

      id = R.id.manage_payee_list;
      RecyclerView managePayeeList = 
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (managePayeeList == null) {
        break missingId;
      }

      id = R.id.manage_payee_no_payee_layout_root;
      NoPayeesComponent managePayeeNoPayeeLayoutRoot = 
          (NoPayeesComponent) ViewBindings.findChildViewById(rootView, id);
      if (managePayeeNoPayeeLayoutRoot == null) {
        break missingId;
      }

      id = R.id.manage_payee_num_payees;
      CanvasTextView manageTitle = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (manageTitle == null) {
        break missingId;
      }

      id = R.id.manage_payee_offline_component;
      OfflineComponent manageTransferOfflineComponent = 
          (OfflineComponent) ViewBindings.findChildViewById(rootView, id);
      if (manageTransferOfflineComponent == null) {
        break missingId;
      }

      id = R.id.manage_payee_root;
      LinearLayout manageTransferRoot = 
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (manageTransferRoot == null) {
        break missingId;
      }

      id = R.id.manage_payee_service_down_component;
      ServiceDownComponent manageTransferServiceDownComponent = 
          (ServiceDownComponent) ViewBindings.findChildViewById(rootView, id);
      if (manageTransferServiceDownComponent == null) {
        break missingId;
      }

      id = R.id.manage_payee_title_bar;
      TitleBarComponent managePayeeTitleBar = 
          (TitleBarComponent) ViewBindings.findChildViewById(rootView, id);
      if (managePayeeTitleBar == null) {
        break missingId;
      }

      id = R.id.manage_payee_title_bar_shadow;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The root cast comes after all child lookups, so a wrong root class surfaces only once
      // every child has been found.
      return new ManagePayeesBinding((RelativeLayout) rootView, contentBlockingSpinner,
          manageAddButton, manageLayoutRoot, managePayeeList, managePayeeNoPayeeLayoutRoot,
          manageTitle, manageTransferOfflineComponent, manageTransferRoot,
          manageTransferServiceDownComponent, managePayeeTitleBar, shadowHeader);
    }
    // Reached only through a break: if just the list is missing, id still holds
    // R.id.manage_payee_list, and getResourceName turns it into the full package:type/name string
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
