/*
 * Binds a registration view whose ConstraintLayout root holds a header text, a description text,
 * an image and a button, all four required. inflate builds the layout resource and passes its root
 * to bind. bind resolves the four children by ID in a fixed order and throws, naming the first
 * missing ID, if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Load Registration view
 */
public final class MeldeDorCreditScoreRegisterBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts it to ConstraintLayout only after all four lookups succeed,
   * so a missing child is reported before a wrong root type would be.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Report description
   */
  @NonNull
  public final CanvasTextView reportDescText;

  /**
   * Report message text
   */
  @NonNull
  public final CanvasTextView reportHeaderText;

  /**
   * Report image
   */
  @NonNull
  public final AppCompatImageView reportImage;

  /**
   * Register Button
   */
  @NonNull
  public final CanvasButton registerButton;

  private MeldeDorCreditScoreRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView reportDescText, @NonNull CanvasTextView reportHeaderText,
      @NonNull AppCompatImageView reportImage, @NonNull CanvasButton registerButton) {
    this.rootView = rootView;
    this.reportDescText = reportDescText;
    this.reportHeaderText = reportHeaderText;
    this.reportImage = reportImage;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeldeDorCreditScoreRegisterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the missing ID. For example, if only
    // the button is absent, the three text and image lookups pass and the message names the
    // button's ID.
    missingId: {
      // The field names drop the long prefix shared by these IDs. Search the layout by the ID, not
      // by the field name.
      id = R.ViewIds.trans_union_credit_score_report_desc_text;
      CanvasTextView reportDescText = ViewBindings.findChildViewById(rootView, id);
      if (reportDescText == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_credit_score_report_header_text;
      CanvasTextView reportHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (reportHeaderText == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_credit_score_report_image;
      AppCompatImageView reportImage = ViewBindings.findChildViewById(rootView, id);
      if (reportImage == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_register_button;
      CanvasButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      return new MeldeDorCreditScoreRegisterBinding((ConstraintLayout) rootView, reportDescText,
          reportHeaderText, reportImage, registerButton);
    }
    // getResourceName converts the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MeldeDorCreditScoreRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name differs from the class name. parent is passed only so its layout
    // params apply, and the root is attached by hand. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_trans_union_credit_score_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
