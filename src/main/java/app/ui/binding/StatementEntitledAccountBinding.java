/*
 * Exposes the statement entitled-account layout through a binding with one looked-up child, the
 * description text. inflate builds view_statement_entitled_account and passes it to bind, which
 * fails with a NullPointerException if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;

public final class StatementEntitledAccountBinding implements ViewBinding {
  @NonNull
  private final CanvasCardView rootView;

  @NonNull
  public final CanvasTextView description;

  @NonNull
  public final CanvasCardView card;

  private StatementEntitledAccountBinding(@NonNull CanvasCardView rootView,
      @NonNull CanvasTextView description, @NonNull CanvasCardView card) {
    this.rootView = rootView;
    this.description = description;
    this.card = card;
  }

  @Override
  @NonNull
  public CanvasCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StatementEntitledAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_statement_entitled_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatementEntitledAccountBinding bind(@NonNull View rootView) {
    // The root view itself also serves as the card.
    int id;
    missingId: {
      id = R.ViewIds.account_description;
      // The description must be a descendant of the root, because findChildViewById does not match
      // the root itself.
      CanvasTextView description = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Runs only after the description is found; a root of another class fails here with
      // ClassCastException, not the missing-view message.
      CanvasCardView card = (CanvasCardView) rootView;

      return new StatementEntitledAccountBinding((CanvasCardView) rootView, description, card);
    }
    // account_description is the only ID that can reach this line, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
