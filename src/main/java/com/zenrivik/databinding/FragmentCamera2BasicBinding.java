/*
 * Binds the fragment_camera2_basic layout, whose root is a RelativeLayout, to typed fields for its
 * three required children: a FrameLayout, a Button and an AutoFitTextureView. inflate creates the
 * tree and passes the root to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.zenrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrivik.R;
import com.zenrivik.camera2.AutoFitTextureView;

public final class FragmentCamera2BasicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout control;

    @NonNull
    public final Button picture;

    @NonNull
    public final AutoFitTextureView texture;

    private FragmentCamera2BasicBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout control, @NonNull Button picture, @NonNull AutoFitTextureView texture) {
        this.rootView = rootView;
        this.control = control;
        this.picture = picture;
        this.texture = texture;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCamera2BasicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCamera2BasicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but left unattached, so the layout params match parent while the
        // returned view stays the layout root that bind expects. A true attachToParent with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_camera2_basic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCamera2BasicBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id still set, for the error message below.
        int id;
        // Checked in the order control, picture, texture; the first absent view is the only id
        // reported.
        missingId: {
            id = R.ResourceIds.control;
            FrameLayout control = ViewBindings.findChildViewById(rootView, id);
            if (control == null) {
                break missingId;
            }

            id = R.ResourceIds.picture;
            Button picture = ViewBindings.findChildViewById(rootView, id);
            if (picture == null) {
                break missingId;
            }

            id = R.ResourceIds.texture;
            AutoFitTextureView texture = ViewBindings.findChildViewById(rootView, id);
            if (texture == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a RelativeLayout throws
            // ClassCastException here, after all three children were found.
            return new FragmentCamera2BasicBinding((RelativeLayout) rootView, control, picture,
                    texture);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
