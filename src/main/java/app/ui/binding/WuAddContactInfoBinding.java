/*
 * Binds the contact details form: a title bar, a scroll view, name, city, country, province or
 * state, currency and pickup-ID fields, a country rules tip, a country selector and a continue
 * button, plus an offline view and a blocking spinner. inflate builds the layout unattached,
 * optionally adds it to the parent, and hands the root to bind. bind finds nineteen required views
 * in a fixed order. It then either builds one binding holding them all or throws, naming the first
 * id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.transfers.torbetia.addcontact.ui.WuAddContactIdForPickupField;
import com.mivaria.nova.transfers.torbetia.addcontact.ui.WuAddContactListField;
import com.mivaria.nova.transfers.torbetia.addcontact.ui.WuAddContactSearchableListField;
import com.mivaria.nova.transfers.torbetia.addcontact.ui.WuAddContactTextField;
import com.mivaria.nova.ui.components.TitleBarComponent;
import com.mivaria.nova.ui.components.country.AddContactSelectorComponent;

public final class WuAddContactInfoBinding implements ViewBinding {

    /**
     * The layout's actual root, returned by getRoot; it is distinct from the public rootView field
     * below.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ContentBlockingSpinner contentBlockingSpinner;

    @NonNull
    public final TitleBarComponent titleBar;

    @NonNull
    public final NavigationButton continueButton;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final OfflineComponent offlineComponent;

    /**
     * An inner LinearLayout found by id, not the binding's root. The constructor takes it as
     * rootView_ because its first parameter is already named rootView.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final WuAddContactTextField city;

    /**
     * country is a searchable list field, while currency and provinceState use the plain list
     * field type. The view behind each id must be of the declared class, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final WuAddContactSearchableListField country;

    @NonNull
    public final CanvasTextView countryCurrency;

    @NonNull
    public final CanvasTextView countryCurrencyTitle;

    @NonNull
    public final BuddyTip countryRulesBuddyTip;

    @NonNull
    public final WuAddContactListField currency;

    @NonNull
    public final WuAddContactTextField firstName;

    @NonNull
    public final WuAddContactIdForPickupField idForPickupField;

    @NonNull
    public final WuAddContactTextField lastName;

    @NonNull
    public final ConstraintLayout northAmericanInfoContainer;

    @NonNull
    public final WuAddContactListField provinceState;

    @NonNull
    public final LinearLayout specificInfoContainer;

    /**
     * Looked up last, so it is reported missing only when every other required view was found.
     */
    @NonNull
    public final AddContactSelectorComponent countrySelector;

    private WuAddContactInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ContentBlockingSpinner contentBlockingSpinner, @NonNull TitleBarComponent titleBar,
            @NonNull NavigationButton continueButton, @NonNull NestedScrollView scrollView,
            @NonNull OfflineComponent offlineComponent, @NonNull LinearLayout rootView_,
            @NonNull WuAddContactTextField city, @NonNull WuAddContactSearchableListField country,
            @NonNull CanvasTextView countryCurrency, @NonNull CanvasTextView countryCurrencyTitle,
            @NonNull BuddyTip countryRulesBuddyTip, @NonNull WuAddContactListField currency,
            @NonNull WuAddContactTextField firstName, @NonNull WuAddContactIdForPickupField idForPickupField,
            @NonNull WuAddContactTextField lastName,
            @NonNull ConstraintLayout northAmericanInfoContainer, @NonNull WuAddContactListField provinceState,
            @NonNull LinearLayout specificInfoContainer,
            @NonNull AddContactSelectorComponent countrySelector) {
        // root and rootView are separate fields set from different arguments; swapping them would
        // make getRoot return the inner layout.
        this.root = rootView;
        this.contentBlockingSpinner = contentBlockingSpinner;
        this.titleBar = titleBar;
        this.continueButton = continueButton;
        this.scrollView = scrollView;
        this.offlineComponent = offlineComponent;
        this.rootView = rootView_;
        this.city = city;
        this.country = country;
        this.countryCurrency = countryCurrency;
        this.countryCurrencyTitle = countryCurrencyTitle;
        this.countryRulesBuddyTip = countryRulesBuddyTip;
        this.currency = currency;
        this.firstName = firstName;
        this.idForPickupField = idForPickupField;
        this.lastName = lastName;
        this.northAmericanInfoContainer = northAmericanInfoContainer;
        this.provinceState = provinceState;
        this.specificInfoContainer = specificInfoContainer;
        this.countrySelector = countrySelector;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static WuAddContactInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. When attachToParent is true the view is
        // added afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_wu_add_contact_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WuAddContactInfoBinding bind(@NonNull View rootView) {
        // Each lookup writes its id here first, so after a break the throw below knows which view
        // was missing.
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId:
        {
            // Lookups start with the screen-level views and then move on to the form fields; the
            // order only decides which missing id is reported first.
            id = R.id.content_blocking_spinner;
            ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (contentBlockingSpinner == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.western_union_contact_info_continue_button;
            NavigationButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.western_union_contact_info_scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.western_union_contact_offline_component;
            OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
            if (offlineComponent == null) {
                break missingId;
            }

            id = R.id.western_union_contact_root_view;
            // The trailing underscore keeps this local apart from the rootView parameter, which is
            // the layout root being searched.
            LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
            if (rootView_ == null) {
                break missingId;
            }

            id = R.id.wu_contact_city;
            WuAddContactTextField city = ViewBindings.findChildViewById(rootView, id);
            if (city == null) {
                break missingId;
            }

            id = R.id.wu_contact_country;
            // The generic lookup result is cast to the declared field type at this assignment, so
            // a view of another class with this id throws ClassCastException instead of breaking
            // out.
            WuAddContactSearchableListField country = ViewBindings.findChildViewById(rootView, id);
            if (country == null) {
                break missingId;
            }

            id = R.id.wu_contact_country_currency;
            CanvasTextView countryCurrency = ViewBindings.findChildViewById(rootView, id);
            if (countryCurrency == null) {
                break missingId;
            }

            id = R.id.wu_contact_country_currency_title;
            CanvasTextView countryCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
            if (countryCurrencyTitle == null) {
                break missingId;
            }

            id = R.id.wu_contact_country_rules_buddy_tip;
            BuddyTip countryRulesBuddyTip = ViewBindings.findChildViewById(rootView, id);
            if (countryRulesBuddyTip == null) {
                break missingId;
            }

            id = R.id.wu_contact_currency;
            WuAddContactListField currency = ViewBindings.findChildViewById(rootView, id);
            if (currency == null) {
                break missingId;
            }

            id = R.id.wu_contact_first_name;
            WuAddContactTextField firstName = ViewBindings.findChildViewById(rootView, id);
            if (firstName == null) {
                break missingId;
            }

            id = R.id.wu_contact_id_for_pickup_field;
            WuAddContactIdForPickupField idForPickupField = ViewBindings.findChildViewById(rootView, id);
            if (idForPickupField == null) {
                break missingId;
            }

            id = R.id.wu_contact_last_name;
            WuAddContactTextField lastName = ViewBindings.findChildViewById(rootView, id);
            if (lastName == null) {
                break missingId;
            }

            id = R.id.wu_contact_north_american_info_container;
            ConstraintLayout northAmericanInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (northAmericanInfoContainer == null) {
                break missingId;
            }

            id = R.id.wu_contact_province_state;
            WuAddContactListField provinceState = ViewBindings.findChildViewById(rootView, id);
            if (provinceState == null) {
                break missingId;
            }

            id = R.id.wu_contact_specific_info_container;
            LinearLayout specificInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (specificInfoContainer == null) {
                break missingId;
            }

            id = R.id.wu_countries_country_selector;
            AddContactSelectorComponent countrySelector = ViewBindings.findChildViewById(rootView, id);
            if (countrySelector == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast. The cast runs only after all
            // nineteen lookups succeed, so a missing view is reported before a wrong root type.
            return new WuAddContactInfoBinding((ConstraintLayout) rootView, contentBlockingSpinner,
                    titleBar, continueButton, scrollView, offlineComponent, rootView_, city,
                    country, countryCurrency, countryCurrencyTitle, countryRulesBuddyTip, currency,
                    firstName, idForPickupField, lastName, northAmericanInfoContainer, provinceState,
                    specificInfoContainer, countrySelector);
        }
        // Only a break leads here. With, say, wu_contact_city and wu_contact_currency both
        // missing, the message names wu_contact_city, the earlier of the two, and the remaining
        // ids are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
