/*
 * Binds the live_ocr_field_type layout, whose root is itself a TextView with no children bound, so
 * the binding only wraps that root.
 */
package com.zenrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivik.R;

public final class LiveOcrFieldTypeBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LiveOcrFieldTypeBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveOcrFieldTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveOcrFieldTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_ocr_field_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveOcrFieldTypeBinding bind(@NonNull View rootView) {
        // With no child lookups, this check is the only place a null root is rejected; it throws a
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here.
        return new LiveOcrFieldTypeBinding((TextView) rootView);
    }
}
