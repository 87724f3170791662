/*
 * Abstract data-binding base that keeps eight views of a form layout as public final fields; a
 * subclass such as FormDataBindingImpl finds the views and passes them in, together with the
 * binding component, root and observable-field count for ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.mivaria.canvascore.inputs.FreezableTextInputEditText;

public abstract class FormDataBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView firstText;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView secondText;
    @NonNull
    public final AppCompatTextView thirdText;
    @NonNull
    public final AppCompatTextView fourthText;
    @NonNull
    public final FreezableTextInputEditText inputField;
    @NonNull
    public final AppCompatTextView fifthText;

    /**
     * Views are stored exactly as passed, with no null or type checks; callers must supply them in
     * this parameter order, which differs from the slot order of the id table in
     * FormDataBindingImpl.
     */
    protected FormDataBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView firstText, View divider, AppCompatImageView icon, AppCompatTextView secondText, AppCompatTextView thirdText, AppCompatTextView fourthText, FreezableTextInputEditText inputField, AppCompatTextView fifthText) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.divider = divider;
        this.icon = icon;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.inputField = inputField;
        this.fifthText = fifthText;
    }
}
