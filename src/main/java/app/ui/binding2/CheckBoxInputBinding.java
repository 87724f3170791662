/*
 * Binds a check box and its InputErrorView that are inflated directly into a caller's parent
 * rather than under a root of their own. inflate adds the layout's children to that parent and
 * then binds the parent itself, so getRoot returns the caller's ViewGroup.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.BindingIds;
import app.resources.ids.ViewIds;

import com.mivaria.canvascore.inputs.InputErrorView;

public final class CheckBoxInputBinding
implements ViewBinding {
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final InputErrorView errorView;
    @NonNull
    private final View rootView;

    private CheckBoxInputBinding(@NonNull View view, @NonNull AppCompatCheckBox appCompatCheckBox, @NonNull InputErrorView inputErrorView) {
        this.rootView = view;
        this.checkBox = appCompatCheckBox;
        this.errorView = inputErrorView;
    }

    @NonNull
    public static CheckBoxInputBinding bind(@NonNull View root) {
        int n;
        // n keeps the last ID looked up, so the exception names checkBox or inputError, whichever
        // was not found first.
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox)ViewBindings.findChildViewById(root, n = ViewIds.checkBox);
        if (appCompatCheckBox != null) {
            InputErrorView inputErrorView;
            InputErrorView inputErrorView2 = inputErrorView = (InputErrorView)ViewBindings.findChildViewById(root, n = ViewIds.inputError);
            if (inputErrorView != null) {
                return new CheckBoxInputBinding(root, appCompatCheckBox, inputErrorView2);
            }
            String string = root.getResources().getResourceName(n);
            throw new NullPointerException("Missing required view with ID: ".concat(string));
        }
        String string = root.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    @NonNull
    public static CheckBoxInputBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup root) {
        // The parent is required because the layout's contents are attached straight to it; a null
        // parent fails here with the message "parent" before anything is inflated.
        if (root == null) {
            throw new NullPointerException("parent");
        }
        layoutInflater.inflate(BindingIds.checkBoxInput, root);
        return CheckBoxInputBinding.bind(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
