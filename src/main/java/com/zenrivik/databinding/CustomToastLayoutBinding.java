/*
 * Binds a LinearLayout-rooted layout with two text views. Both inflate overloads inflate detached,
 * optionally add the root to a parent, and then call bind. bind resolves customToastText1 and then
 * customToastText2 and throws if either is missing, naming the first absent ID.
 */
package com.zenrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrivik.R;

/**
 * Fields are final and set once by the private constructor, which is reached only through bind
 * after both lookups succeed.
 */
public final class CustomToastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customToastText1;

  @NonNull
  public final TextView customToastText2;

  private CustomToastLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customToastText1, @NonNull TextView customToastText2) {
    this.rootView = rootView;
    this.customToastText1 = customToastText1;
    this.customToastText2 = customToastText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps bind working on the new view, not on the
    // parent; attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.custom_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both text views are missing the error names this one.
      id = R.ResourceIds.customToastText1;
      TextView customToastText1 = ViewBindings.findChildViewById(rootView, id);
      if (customToastText1 == null) {
        break missingId;
      }

      id = R.ResourceIds.customToastText2;
      TextView customToastText2 = ViewBindings.findChildViewById(rootView, id);
      if (customToastText2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new CustomToastLayoutBinding((LinearLayout) rootView, customToastText1,
          customToastText2);
    }
    // id still holds the ID whose lookup failed, since each lookup sets it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
