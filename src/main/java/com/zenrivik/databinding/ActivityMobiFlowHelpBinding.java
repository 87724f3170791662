/*
 * Binds the help screen layout. inflate builds the view tree, and bind looks up a guideline, a
 * close image and four text views by ID under the ConstraintLayout root. All six must be found;
 * otherwise bind throws instead of returning a partly filled binding.
 */
package com.zenrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrivik.R;

public final class ActivityMobiFlowHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline helpScreenGuideline;

  @NonNull
  public final ImageView rdcHelpClose;

  @NonNull
  public final TextView rdcHelpDescription1;

  @NonNull
  public final TextView rdcHelpDescription2;

  @NonNull
  public final TextView rdcHelpDescription3;

  @NonNull
  public final TextView rdcHelpTitle;

  private ActivityMobiFlowHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline helpScreenGuideline, @NonNull ImageView rdcHelpClose,
      @NonNull TextView rdcHelpDescription1, @NonNull TextView rdcHelpDescription2,
      @NonNull TextView rdcHelpDescription3, @NonNull TextView rdcHelpTitle) {
    this.rootView = rootView;
    this.helpScreenGuideline = helpScreenGuideline;
    this.rdcHelpClose = rdcHelpClose;
    this.rdcHelpDescription1 = rdcHelpDescription1;
    this.rdcHelpDescription2 = rdcHelpDescription2;
    this.rdcHelpDescription3 = rdcHelpDescription3;
    this.rdcHelpTitle = rdcHelpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobiFlowHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobiFlowHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind runs on the layout root; when attachToParent is
    // true, the root is then added to parent by hand.
    View root = inflater.inflate(R.layout.activity_mobi_flow_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobiFlowHelpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and any missing view breaks out of this
    // labelled block, so id then names the first missing view and later lookups are skipped. For
    // example, if rdc_help_description_2 is absent, the three views before it are found, the break
    // leaves id as R.id.rdc_help_description_2, and the exception message ends with that ID's
    // resource name.
    missingId: {
      id = R.id.help_screen_guideline;
      Guideline helpScreenGuideline = ViewBindings.findChildViewById(rootView, id);
      if (helpScreenGuideline == null) {
        break missingId;
      }

      id = R.id.rdc_help_close;
      ImageView rdcHelpClose = ViewBindings.findChildViewById(rootView, id);
      if (rdcHelpClose == null) {
        break missingId;
      }

      id = R.id.rdc_help_description_1;
      TextView rdcHelpDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (rdcHelpDescription1 == null) {
        break missingId;
      }

      id = R.id.rdc_help_description_2;
      TextView rdcHelpDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (rdcHelpDescription2 == null) {
        break missingId;
      }

      id = R.id.rdc_help_description_3;
      TextView rdcHelpDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (rdcHelpDescription3 == null) {
        break missingId;
      }

      id = R.id.rdc_help_title;
      TextView rdcHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (rdcHelpTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityMobiFlowHelpBinding((ConstraintLayout) rootView, helpScreenGuideline,
          rdcHelpClose, rdcHelpDescription1, rdcHelpDescription2, rdcHelpDescription3,
          rdcHelpTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }
}
