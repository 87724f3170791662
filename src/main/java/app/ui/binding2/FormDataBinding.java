package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.mivaria.canvascore.inputs.FreezableTextInputEditText;

/**
 * Data binding base that holds the form's eight child views. A subclass supplies them from the
 * mapped view array.
 */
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
     * localFieldCount is passed to ViewDataBinding unchanged. The view arguments are stored in the
     * order given, which is not the order of their slots.
     */
    protected FormDataBinding(Object obj, View view, int localFieldCount, AppCompatTextView appCompatTextView, View view2, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, FreezableTextInputEditText freezableTextInputEditText, AppCompatTextView appCompatTextView5) {
        super(obj, view, localFieldCount);
        this.firstText = appCompatTextView;
        this.divider = view2;
        this.icon = appCompatImageView;
        this.secondText = appCompatTextView2;
        this.thirdText = appCompatTextView3;
        this.fourthText = appCompatTextView4;
        this.inputField = freezableTextInputEditText;
        this.fifthText = appCompatTextView5;
    }
}
