/*
 * Binds the search panel layout to typed fields and uses the caller's parent as the root. inflate
 * adds the layout's views directly into the parent and then runs bind on that parent. bind looks
 * up eleven required children in a fixed order, from the container to the hint text, and throws on
 * the first one missing, naming its resource. Every field is final and assigned in the private
 * constructor.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.inputs.Search;
import com.mivaria.canvascore.views.CanvasTextView;

import app.di.resources.LayoutIds2;
import app.di.resources.ViewIds2;

public final class SearchPanelBinding implements ViewBinding {
  /**
   * This is the view bind received. When the binding came from inflate, it is the parent the
   * layout was added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CanvasTextView titleText;

  @NonNull
  public final CanvasTextView subtitleText;

  @NonNull
  public final CanvasCardView card;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final CanvasTextView caption;

  /**
   * rootLayout is a child found by searchRootLayout, separate from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Search searchBar;

  @NonNull
  public final CanvasTextView actionText;

  @NonNull
  public final CanvasTextView hintText;

  private SearchPanelBinding(@NonNull View rootView, @NonNull LinearLayout container,
      @NonNull CanvasTextView titleText, @NonNull CanvasTextView subtitleText,
      @NonNull CanvasCardView card, @NonNull ImageView icon, @NonNull View divider,
      @NonNull LinearLayout footer, @NonNull CanvasTextView caption,
      @NonNull ConstraintLayout rootLayout, @NonNull Search searchBar,
      @NonNull CanvasTextView actionText, @NonNull CanvasTextView hintText) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.card = card;
    this.icon = icon;
    this.divider = divider;
    this.footer = footer;
    this.caption = caption;
    this.rootLayout = rootLayout;
    this.searchBar = searchBar;
    this.actionText = actionText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the new views to parent. Its return
    // value is dropped, and bind searches parent.
    inflater.inflate(LayoutIds2.searchPanel, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this block early keeps id set to the lookup that just failed.
    missingId: {
      id = ViewIds2.searchContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds2.searchTitleText;
      CanvasTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.searchSubtitleText;
      CanvasTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds2.searchCard;
      CanvasCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds2.searchIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds2.searchDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds2.searchFooter;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds2.searchCaption;
      CanvasTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // This lookup is an ordinary child search by ID, so a missing searchRootLayout is reported
      // like any other missing view.
      id = ViewIds2.searchRootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = ViewIds2.searchBar;
      Search searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = ViewIds2.searchActionText;
      CanvasTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = ViewIds2.searchHintText;
      CanvasTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // This return is reached only if all eleven lookups found a view.
      return new SearchPanelBinding(rootView, container, titleText, subtitleText, card, icon,
          divider, footer, caption, rootLayout, searchBar, actionText, hintText);
    }
    // If, for example, searchCard is missing, the container, title and subtitle lookups pass, id
    // is searchCard at the break, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
