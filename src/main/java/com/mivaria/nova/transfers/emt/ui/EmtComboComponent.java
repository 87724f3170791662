/*
 * A profile selector that shows the current profile in a header and, when tapped, a dropdown of
 * two AccountComboView rows, RETAIL then BUSINESS. selectedIndex is the shared state:
 * setComboTitle maps RETAIL to 0 and any other type to 1, and it picks the selected row, the title
 * and the icon. Header clicks toggle the dropdown; tapping a row either just toggles it (same row)
 * or selects the row, notifies the listener and updates title and icon. When disabled,
 * toggleDropdown returns early, so the dropdown keeps its current visibility.
 */
package com.mivaria.nova.transfers.emt.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.mivaria.banking.R;

import accessibility.DescriptionClickDelegate;

import app.contacts.DebouncedClickListener;

import app.ui.binding.EmtComboBinding;

import app.contacts2.AccountComboView;

public class EmtComboComponent extends ConstraintLayout {

    private String personalProfileTitle;
    private String businessProfileTitle;
    private Drawable retailIcon;
    private Drawable businessIcon;
    private EmtComboBinding binding;
    /**
     * Index into selectorList: 0 is the RETAIL row and 1 the BUSINESS row, in the order
     * addComboItems adds them.
     */
    private int selectedIndex = 0;
    private OnComboItemSelectedListener comboItemSelectedListener;

    public EmtComboComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Example: with RETAIL (0) selected, tapping BUSINESS (1) clears both rows, selects row 1,
     * toggles the list, notifies the listener with "BUSINESS", then sets the business title and
     * icon.
     */
    private void selectComboItem(int i, AccountComboView account, View view) {
        if (selectedIndex == i) {
            toggleDropdown();
        } else {
            clearSelection();
            account.setSelected(true);
            selectedIndex = i;
            toggleDropdown();
            // The listener is optional; with none set, only the view is updated.
            if (comboItemSelectedListener != null) {
                comboItemSelectedListener.onComboItemSelected(account.getComboType());
            }
            // setComboTitle re-derives selectedIndex from the type and re-marks the selected row,
            // which matches the index set just above.
            setComboTitle(account.getComboType());
            binding.icon.setImageDrawable(getIconForType(account.getComboType()));
        }
    }

    private void addComboItems() {
        // Clearing first means a repeated call does not add duplicate rows.
        binding.selectorList.removeAllViews();
        AccountComboView retail = new AccountComboView(getContext());
        retail.setComboType("RETAIL");
        AccountComboView business = new AccountComboView(getContext());
        business.setComboType("BUSINESS");
        binding.selectorList.addView(retail);
        binding.selectorList.addView(business);

        for (int i = 0; i < binding.selectorList.getChildCount(); i++) {
            AccountComboView account = (AccountComboView) binding.selectorList.getChildAt(i);
            // The index is copied because the lambda can only capture an effectively final
            // variable.
            int finalI = i;
            account.setOnClickListener((view) -> selectComboItem(finalI, account, view));
            // Only the row at the current selectedIndex, 0 on first inflation, is marked and gets
            // its title and icon shown.
            if (selectedIndex == i) {
                account.setSelected(true);
                setComboTitle(account.getComboType());
                binding.icon.setImageDrawable(getIconForType(account.getComboType()));
            }
        }
    }

    private void clearSelection() {
        for (int i = 0; i < binding.selectorList.getChildCount(); i++) {
            AccountComboView comboView = (AccountComboView) binding.selectorList.getChildAt(i);
            comboView.setSelected(false);
        }
    }

    private void toggleDropdown() {
        // When disabled the dropdown neither opens nor closes, though a row click still changes
        // the selection.
        if (!isEnabled()) {
            return;
        }

        binding.selectorScrollView.setVisibility(binding.selectorScrollView.getVisibility() == VISIBLE ? GONE : VISIBLE);
        // The divider goes INVISIBLE rather than GONE, so it keeps its space in the layout.
        binding.divider.setVisibility(binding.divider.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
        // After closing, a focus event is sent and the header's action label becomes "change";
        // while open it reads "close".
        if (binding.selectorScrollView.getVisibility() == GONE) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            binding.mainContainer.setAccessibilityDelegate(new DescriptionClickDelegate(
                    getContext().getString(R.string.emt_combo_change)));

        } else {
            binding.mainContainer.setAccessibilityDelegate(new DescriptionClickDelegate(
                    getContext().getString(R.string.close)));
        }
    }

    private Drawable getIconForType(String type) {
        switch (type) {
            // RETAIL and any unknown type share the default branch and get the retail icon.
            case "BUSINESS":
                return businessIcon;
            case "RETAIL":

            default:
                return retailIcon;
        }
    }

    private String getTitleForType(String type) {
        switch (type) {
            // As with icons, RETAIL and unknown types get the personal profile title.
            case "BUSINESS":
                return businessProfileTitle;
            case "RETAIL":

            default:
                return personalProfileTitle;
        }
    }

    private void initViews(Context context) {
        binding = EmtComboBinding.inflate(LayoutInflater.from(context), this);
        personalProfileTitle = context.getString(R.string.emt_combo_personal_profile_title);
        businessProfileTitle = context.getString(R.string.emt_combo_business_profile_title);
        retailIcon = ContextCompat.getDrawable(context, R.drawable.icon_personal_account);
        businessIcon = ContextCompat.getDrawable(context, R.drawable.icon_business_account);
        binding.mainContainer.setOnClickListener(new DebouncedClickListener(this::onHeaderClicked));
        // Rows are added only after titles and icons are loaded, because addComboItems uses them
        // for the selected row.
        addComboItems();
        binding.mainContainer.setAccessibilityDelegate(new DescriptionClickDelegate(
                context.getString(R.string.emt_combo_change)));
        // Keeps the change button from populating its own accessibility events
        binding.changeButton.setAccessibilityDelegate(new View.AccessibilityDelegate() {

            @Override
            public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                // Returning true reports the event as fully populated without adding the button's
                // own text.
                return true;
            }
        });
    }

    private void onHeaderClicked(View view) {
        toggleDropdown();
    }

    public String getComboType() {
        // The type is read from the row at selectedIndex rather than stored separately.
        AccountComboView account = (AccountComboView) binding.selectorList.getChildAt(selectedIndex);
        return account.getComboType();
    }

    public void setComboComponentWithoutChangeButton(String comboType) {
        // Sets the title and selection for the given type, hides the change button and disables
        // the component, so the dropdown cannot be toggled afterwards.
        setComboTitle(comboType);
        binding.changeButton.setVisibility(View.GONE);
        setEnabled(false);
    }

    public void setComboTitle(String comboTitle) {
        binding.title.setText(getContext().getString(R.string.emt_combo_title, getTitleForType(comboTitle)));
        // The check ignores case, so "retail" also maps to index 0; "BUSINESS" or any other value
        // maps to 1.
        if ("RETAIL".equalsIgnoreCase(comboTitle)) {
            selectedIndex = 0;
        } else {
            selectedIndex = 1;
        }

        for (int i = 0; i < binding.selectorList.getChildCount(); i++) {
            View child = binding.selectorList.getChildAt(i);
            // The instanceof check passes over any child that is not a row.
            if (child instanceof AccountComboView) {
                child.setSelected(selectedIndex == i);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The change button's enabled state follows the component's own.
        binding.changeButton.setEnabled(enabled);
    }

    public void setOnComboItemSelectedListener(OnComboItemSelectedListener listener) {
        comboItemSelectedListener = listener;
    }

    @FunctionalInterface
    public interface OnComboItemSelectedListener {
        void onComboItemSelected(String comboType);
    }
}
