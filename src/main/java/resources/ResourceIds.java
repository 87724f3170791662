package resources;

import com.mivaria.banking.R;

/** Styleables read by position: their attrs stand in index order in res/values/attrs_widgets.xml. */
public final class ResourceIds {
    public static final int[] CONTACT_SPINNER_ATTRS = R.styleable.ContactSpinner;
    public static final int[] CustomCardView = R.styleable.CustomCardView;
    public static final int[] TextStyleButton = R.styleable.TextStyleButton;
    public static final int[] genericAccountNameAttrs = R.styleable.GenericAccountName;
    public static final int[] radioButtonSelectorAttrs = R.styleable.RadioButtonSelector;
}
