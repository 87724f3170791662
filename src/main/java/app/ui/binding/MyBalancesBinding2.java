/*
 * Binds the my-balances layout, which is inflated straight into a parent supplied by the caller,
 * so that parent becomes the binding's root. inflate attaches the layout's children to the parent
 * and then calls bind on that parent. bind resolves twelve children one at a time in a fixed
 * order. The first lookup that returns null stops construction, so a binding object exists only
 * when every child was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class MyBalancesBinding2 implements ViewBinding {
  /**
   * Held as a plain View because it is whatever view was bound as the root, usually the parent the
   * layout was inflated into, rather than a view this layout creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout amountOwed;

  @NonNull
  public final LinearLayout amountOwedRoot;

  @NonNull
  public final CanvasTextView amountOwedTitle;

  @NonNull
  public final LinearLayout amountOwned;

  @NonNull
  public final LinearLayout amountOwnedRoot;

  @NonNull
  public final CanvasTextView amountOwnedTitle;

  @NonNull
  public final LinearLayout amountTotal;

  @NonNull
  public final AppCompatImageView comboIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final CanvasTextView totalTitle;

  private MyBalancesBinding2(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull LinearLayout amountOwed, @NonNull LinearLayout amountOwedRoot,
      @NonNull CanvasTextView amountOwedTitle, @NonNull LinearLayout amountOwned,
      @NonNull LinearLayout amountOwnedRoot, @NonNull CanvasTextView amountOwnedTitle,
      @NonNull LinearLayout amountTotal, @NonNull AppCompatImageView comboIcon,
      @NonNull View divider, @NonNull CanvasTextView title, @NonNull CanvasTextView totalTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.amountOwed = amountOwed;
    this.amountOwedRoot = amountOwedRoot;
    this.amountOwedTitle = amountOwedTitle;
    this.amountOwned = amountOwned;
    this.amountOwnedRoot = amountOwnedRoot;
    this.amountOwnedTitle = amountOwnedTitle;
    this.amountTotal = amountTotal;
    this.comboIcon = comboIcon;
    this.divider = divider;
    this.title = title;
    this.totalTitle = totalTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBalancesBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException carrying the message "parent", before
    // any inflation happens. This is needed because the parent is the view that bind searches and
    // returns as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because the root it is given is non-null, so the
    // layout's children end up under parent. The returned view is parent itself, so it is not
    // kept.
    inflater.inflate(R.layout.view_my_balances, parent);
    // Binding starts at parent, so findChildViewById can also match views with these IDs that
    // parent already held before this inflation. The first match in child order wins.
    return bind(parent);
  }

  @NonNull
  public static MyBalancesBinding2 bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // The twelve lookups run in field order. If several IDs are absent, only the earliest one is
      // reported, starting with barrier.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.my_balances_amount_owed;
      LinearLayout amountOwed = ViewBindings.findChildViewById(rootView, id);
      if (amountOwed == null) {
        break missingId;
      }

      id = R.id.my_balances_amount_owed_root;
      LinearLayout amountOwedRoot = ViewBindings.findChildViewById(rootView, id);
      if (amountOwedRoot == null) {
        break missingId;
      }

      id = R.id.my_balances_amount_owed_title;
      CanvasTextView amountOwedTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountOwedTitle == null) {
        break missingId;
      }

      id = R.id.my_balances_amount_owned;
      LinearLayout amountOwned = ViewBindings.findChildViewById(rootView, id);
      if (amountOwned == null) {
        break missingId;
      }

      id = R.id.my_balances_amount_owned_root;
      LinearLayout amountOwnedRoot = ViewBindings.findChildViewById(rootView, id);
      if (amountOwnedRoot == null) {
        break missingId;
      }

      id = R.id.my_balances_amount_owned_title;
      CanvasTextView amountOwnedTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountOwnedTitle == null) {
        break missingId;
      }

      id = R.id.my_balances_amount_total;
      LinearLayout amountTotal = ViewBindings.findChildViewById(rootView, id);
      if (amountTotal == null) {
        break missingId;
      }

      id = R.id.my_balances_combo_icon;
      AppCompatImageView comboIcon = ViewBindings.findChildViewById(rootView, id);
      if (comboIcon == null) {
        break missingId;
      }

      id = R.id.my_balances_divider;
      // divider is accepted as any View, so any view with this ID satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.my_balances_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.my_balances_total_title;
      CanvasTextView totalTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalTitle == null) {
        break missingId;
      }

      return new MyBalancesBinding2(rootView, barrier, amountOwed, amountOwedRoot, amountOwedTitle,
          amountOwned, amountOwnedRoot, amountOwnedTitle, amountTotal, comboIcon, divider, title,
          totalTitle);
    }
    // getResourceName turns the int ID back into its resource name for the message. If the ID has
    // no resource entry, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
