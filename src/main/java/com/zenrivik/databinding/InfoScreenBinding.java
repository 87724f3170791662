/*
 * Binds the info_screen layout, which has a ConstraintLayout root, to nine required children: a
 * Button, a ScrollView, a CheckBox, two Guidelines and four TextViews. inflate builds the tree and
 * hands the root to bind. bind looks up each child below the root, stops at the first absent id
 * and reports it by resource name in a NullPointerException; otherwise it builds the binding
 * through the private constructor. Every field is final and non-null once a binding exists.
 */
package com.zenrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrivik.R;

public final class InfoScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button closeInfoScreen;

    @NonNull
    public final ScrollView descriptionScrollView;

    @NonNull
    public final CheckBox dontShowAgainCheck;

    /**
     * Guidelines are views in the tree too, so they are looked up and required just like the
     * visible children.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final TextView infoScreenDetails;

    @NonNull
    public final TextView rdcTipsDescription1;

    @NonNull
    public final TextView rdcTipsDescription2;

    @NonNull
    public final TextView txtIntroductionContent;

    /**
     * Called only from bind once all nine views have been found.
     */
    private InfoScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button closeInfoScreen,
            @NonNull ScrollView descriptionScrollView, @NonNull CheckBox dontShowAgainCheck,
            @NonNull Guideline guideline, @NonNull Guideline guideline2,
            @NonNull TextView infoScreenDetails, @NonNull TextView rdcTipsDescription1,
            @NonNull TextView rdcTipsDescription2, @NonNull TextView txtIntroductionContent) {
        this.rootView = rootView;
        this.closeInfoScreen = closeInfoScreen;
        this.descriptionScrollView = descriptionScrollView;
        this.dontShowAgainCheck = dontShowAgainCheck;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.infoScreenDetails = infoScreenDetails;
        this.rdcTipsDescription1 = rdcTipsDescription1;
        this.rdcTipsDescription2 = rdcTipsDescription2;
        this.txtIntroductionContent = txtIntroductionContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout itself; it is never searched for by id in bind.
        return rootView;
    }

    @NonNull
    public static InfoScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater create matching layout params, while false keeps the
        // return value as the layout root rather than parent.
        View root = inflater.inflate(R.layout.info_screen, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoScreenBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id still set, for the error message below.
        int id;
        // Lookups follow field order, so if both guideline and txtIntroductionContent are absent,
        // the message names guideline.
        missingId: {
            id = R.ResourceIds.closeInfoScreen;
            Button closeInfoScreen = ViewBindings.findChildViewById(rootView, id);
            if (closeInfoScreen == null) {
                break missingId;
            }

            // The resource id uses underscores while the field is camel case; renaming the id in
            // the layout requires changing this reference as well.
            id = R.ResourceIds.description_scroll_view;
            ScrollView descriptionScrollView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionScrollView == null) {
                break missingId;
            }

            id = R.ResourceIds.dontShowAgainCheck;
            CheckBox dontShowAgainCheck = ViewBindings.findChildViewById(rootView, id);
            if (dontShowAgainCheck == null) {
                break missingId;
            }

            id = R.ResourceIds.guideline;
            // findChildViewById searches only below rootView and returns null for a root that is
            // not a ViewGroup, which sends the first lookup straight to the error.
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.ResourceIds.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.ResourceIds.infoScreenDetails;
            TextView infoScreenDetails = ViewBindings.findChildViewById(rootView, id);
            if (infoScreenDetails == null) {
                break missingId;
            }

            // Like description_scroll_view, this underscore id maps to a camel-case field; the
            // suffixes 1 and 2 become rdcTipsDescription1 and rdcTipsDescription2.
            id = R.ResourceIds.rdc_tips_description_1;
            TextView rdcTipsDescription1 = ViewBindings.findChildViewById(rootView, id);
            if (rdcTipsDescription1 == null) {
                break missingId;
            }

            id = R.ResourceIds.rdc_tips_description_2;
            TextView rdcTipsDescription2 = ViewBindings.findChildViewById(rootView, id);
            if (rdcTipsDescription2 == null) {
                break missingId;
            }

            id = R.ResourceIds.txtIntroductionContent;
            TextView txtIntroductionContent = ViewBindings.findChildViewById(rootView, id);
            if (txtIntroductionContent == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new InfoScreenBinding((ConstraintLayout) rootView, closeInfoScreen,
                    descriptionScrollView, dontShowAgainCheck, guideline, guideline2,
                    infoScreenDetails, rdcTipsDescription1, rdcTipsDescription2,
                    txtIntroductionContent);
        }
        // id still holds the failed lookup, so the message shows its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
