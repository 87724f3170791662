/*
 * Builds one row of the transaction history list. It inflates the row layout into itself, hands
 * the item layout, cheque icon and view-cheque link to subclasses, and offers setters for the
 * description, second line, amount, chevron and category icon. Callers use bind, which passes the
 * transaction straight to the subclass's onBindTransaction, and the subclass then picks which
 * setters to call. A category icon comes either from a remote image URL loaded with Glide or from
 * a fixed code-to-drawable table, and a second table serves credit card category codes. The nested
 * listener interfaces carry row and cheque taps back to the adapter.
 */
package com.mivaria.nova.details.history.adapter;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.mivaria.banking.R;
import com.mivaria.nova.sharedmodels.models.product.AccountCategory;

import app.config3.FeatureFlags;
import app.ui.binding.TransactionHistoryItemBinding;
import app.history.ChequeImage;
import app.history.Transaction;
import imagecache.CacheStrategy;
import imageloading.PictureLoadListener;

import java.util.List;

/**
 * The class is abstract so each account kind supplies its own binding. The binding object stays
 * private, so subclasses reach other child views only through the protected fields or the public
 * setters.
 */
public abstract class BaseTransactionItemView extends FrameLayout {
    /**
     * Kept from construction. CreditTransactionItemView reads it on every bind to decide whether
     * clean descriptions are used.
     */
    protected FeatureFlags featureFlags;
    protected ConstraintLayout itemLayout;
    protected ImageView chequeIcon;
    protected TextView viewCheque;
    private TransactionHistoryItemBinding binding;

    public BaseTransactionItemView(@NonNull Context context, FeatureFlags featureFlags) {
        super(context);
        this.featureFlags = featureFlags;
        // Runs in the constructor, so every child view and protected field exists before any
        // setter or bind can be called.
        initBinding(context);
    }

    private void initBinding(Context context) {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout and the
        // row view itself is what the adapter places in the list.
        binding = TransactionHistoryItemBinding.inflate(LayoutInflater.from(context), this, true);
        itemLayout = binding.transactionHistoryItemLayout;
        chequeIcon = binding.transactionHistoryItemChequeIcon;
        viewCheque = binding.transactionHistoryViewCheque;
        // Full width, with height following content. Setting it here gives every subclass row the
        // same params without the adapter supplying any.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * This is the only entry point the adapter uses. It does nothing itself, and the subclass hook
     * must store whatever state its own setters need.
     */
    void bind(Transaction transaction, boolean featureFlag, final String accountType) {
        onBindTransaction(transaction, featureFlag, accountType);
    }

    protected abstract void onBindTransaction(Transaction transaction, boolean featureFlag, String accountType);

    /**
     * Hide the chevron icon of the transaction cell.
     */
    public void hideChevron() {
        // INVISIBLE rather than GONE keeps the chevron's space, so rows with and without a chevron
        // line up.
        binding.transactionHistoryItemChevron.setVisibility(INVISIBLE);
    }

    /**
     * Hide the category icon of the transaction cell.
     */
    public void hideCategoryIcon() {
        // GONE removes the icon's space entirely, unlike hideChevron.
        binding.transactionHistoryItemIcon.setVisibility(View.GONE);
    }

    /**
     * @param transaction        the specific transaction to be bound
     * @param useMerchantName    use merchant name from transaction for text view
     * @param isCleanDescription use clean description from transaction for text view
     * @return The first description line
     */

    public String getDescriptionText(Transaction transaction, boolean useMerchantName, boolean isCleanDescription) {
        // The merchant name or clean description is used only when both flags are true. For
        // example, an empty merchant name with clean description "Coffee" gives "Coffee". If both
        // are empty, or either flag is false, the method falls through to the first description
        // line.
        if (isCleanDescription && useMerchantName) {
            if (!transaction.getMerchantName().isEmpty()) {
                return transaction.getMerchantName();
            } else if (!transaction.getCleanDescription().isEmpty()) {
                return transaction.getCleanDescription();
            }
        }

        return getFirstDescriptionLine(transaction.getDescriptionLines(), transaction.getDescription());
    }

    /**
     * @param descriptionLines list of description lines within the transaction
     * @return The first description line
     */
    public String getFirstDescriptionLine(List<String> descriptionLines, String description) {
        // A null list, an empty list or an empty first entry all fall back to the plain
        // description. For example, ["", "X"] with description "D" returns "D".
        if (descriptionLines != null && descriptionLines.size() > 0 && !descriptionLines.get(0).isEmpty()) {
            return descriptionLines.get(0);
        } else {
            return description;
        }
    }

    /**
     * @param descriptionLines list of description lines within the transaction
     * @return The second description line
     */
    public String getSecondItem(List<String> descriptionLines) {
        // With fewer than two lines it returns an empty string instead of throwing. For example,
        // ["A"] gives "" and ["A", "B"] gives "B". The list itself must not be null.
        if (descriptionLines.size() >= 2) {
            return descriptionLines.get(1);
        } else {
            return "";
        }
    }

    /**
     * Set Category icon
     *
     * @param iconURL      url to the image
     * @param categoryCode the code used to select the correct icon when there is no iconURL
     */
    public void setCategoryImage(@NonNull String iconURL, @NonNull String categoryCode) {
        // A non-empty URL takes the remote path. An empty URL hides the background circle and
        // falls back to the local icon chosen by category code.
        if (!iconURL.isEmpty()) {
            binding.transactionHistoryItemIcon.setVisibility(View.VISIBLE);
            binding.transactionHistoryItemIconBackground.setVisibility(View.VISIBLE);
            // The image loads as a PictureDrawable into the icon view. If the load fails, the
            // local drawable for categoryCode is shown instead, so a failed URL still yields the
            // same icon as the no-URL path.
            Glide.with(this)
                    .as(PictureDrawable.class)
                    .listener(new PictureLoadListener(null, null))
                    .load(Uri.parse(iconURL))
                    .error(ContextCompat.getDrawable(getContext(), getCategoryIconRes(categoryCode)))
                    .diskCacheStrategy(CacheStrategy.ICON)
                    .into(binding.transactionHistoryItemIcon);
        } else {
            // INVISIBLE keeps the background's space so the row layout does not shift between the
            // two paths.
            binding.transactionHistoryItemIconBackground.setVisibility(View.INVISIBLE);
            setCategoryIcon(categoryCode);
        }
    }

    /**
     * Set Category icon
     *
     * @param categoryCode the code used to select the correct icon when there is no iconURL
     */
    private void setCategoryIcon(@NonNull String categoryCode) {
        // The drawable is always set, even for Not_Available, which maps to the "other" icon but
        // is then hidden. A recycled row therefore never keeps an older visible image.
        binding.transactionHistoryItemIcon.setImageResource(getCategoryIconRes(categoryCode));

        if ("Not_Available".equals(categoryCode)) {
            binding.transactionHistoryItemIcon.setVisibility(INVISIBLE);
        } else {
            binding.transactionHistoryItemIcon.setVisibility(VISIBLE);
        }
    }

    @DrawableRes
    private Integer getCategoryIconRes(@NonNull String categoryCode) {
        // CG0, Not_Available and any code not listed all fall to the "other" drawable, so the
        // method always returns a resource and never null.
        switch (categoryCode) {
            case "CG1200":
                return R.drawable.icon_transaction_enh_savings;
            case "CG1400":
                return R.drawable.icon_transaction_enh_withdrawl;
            case "CG1600":
            case "CG2600":
                return R.drawable.icon_transaction_enh_transfer_between;
            case "CG1900":
                return R.drawable.icon_transaction_enh_deposits;
            case "CG2200":
                return R.drawable.icon_transaction_enh_loan;
            case "CG2500":
                return R.drawable.icon_transaction_enh_cc_payments;
            case "CG3000":
                return R.drawable.icon_transaction_enh_travel;
            case "CG100":
                return R.drawable.icon_transaction_enh_transportation;
            case "CG600":
                return R.drawable.icon_transaction_enh_shopping;
            case "CG2900":
                return R.drawable.icon_transaction_enh_pay_check;
            case "CG700":
                return R.drawable.icon_transaction_enh_insurance;
            case "CG8":
                return R.drawable.icon_transaction_enh_taxes;
            case "CG10000":
                return R.drawable.icon_transaction_enh_grocieries;
            case "CG1000":
                return R.drawable.icon_transaction_enh_household;
            case "CG500":
                return R.drawable.icon_transaction_enh_entertainment;
            case "CG300":
                return R.drawable.icon_transaction_enh_office;
            case "CG900":
                return R.drawable.icon_transaction_enh_health;
            case "CG800":
                return R.drawable.icon_transaction_enh_dining;
            case "CG0":
            case "Not_Available":
            default:
                return R.drawable.icon_transaction_enh_other;
        }
    }

    /**
     * Set description
     */
    public void setDescription(String description) {
        binding.transactionHistoryItemDescription.setText(description);
    }

    /**
     * Set description talkback
     */
    public void setDescriptionTalkback(String description) {
        binding.transactionHistoryItemDescription.setContentDescription(description);
    }

    /**
     * Set Sub description
     */
    public void setSubDescription(String descText2) {
        // The view is looked up on each call, and it is made visible even when the text is empty.
        // Callers that pass "" get a visible but blank second line.
        TextView subDescription = findViewById(R.ViewIds.transaction_history_item_sub_description);
        subDescription.setText(descText2);
        subDescription.setVisibility(VISIBLE);
    }

    /**
     * Set the amount text to be displayed
     *
     * @param formattedAmount The formatted string displaying the amount
     * @param contentDesc     Content description string for giving voiceover the amount
     */
    public void setAmount(String formattedAmount, String contentDesc) {
        binding.transactionHistoryItemAmount.setText(formattedAmount);
        binding.transactionHistoryItemAmount.setContentDescription(contentDesc);
    }

    public void setAmountDefaultColor() {
        // Debit rows use this colour. It does not reset the background, so a row recycled from a
        // credit binding keeps the green background set by setAmountCreditStyle.
        binding.transactionHistoryItemAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.HighEmphasis));
    }

    /**
     * Customize the amount lozenge to have a lighter green background with darker green text
     */
    public void setAmountCreditStyle() {
        // Background and text colour are both set here. The matching default method resets only
        // the text colour.
        binding.transactionHistoryItemAmount.setBackground(ContextCompat.getDrawable(
                getContext(),
                R.drawable.background_rounded_rectangle_green_background));

        binding.transactionHistoryItemAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.CanvasGreen));
    }

    /**
     * Show the chevron icon of the transaction cell.
     */
    public void showChevron() {
        binding.transactionHistoryItemChevron.setVisibility(VISIBLE);
    }

    /**
     * Set Category icon for credit_card cells
     *
     * @param categoryCode the code used to select the correct icon
     */
    public void setCategoryIconForCode(String categoryCode) {
        // This table is separate from getCategoryIconRes and is used when the enhanced category
        // images are off. Each known code shows its drawable.
        switch (categoryCode) {
            case "FX":
                binding.transactionHistoryItemIcon.setImageResource(R.drawable.icon_category_fx);
                binding.transactionHistoryItemIcon.setVisibility(VISIBLE);
                break;
            case "MV":
                binding.transactionHistoryItemIcon.setImageResource(R.drawable.icon_category_entertainment);
                binding.transactionHistoryItemIcon.setVisibility(VISIBLE);
                break;
            case "SR":
                binding.transactionHistoryItemIcon.setImageResource(R.drawable.icon_category_streaming);
                binding.transactionHistoryItemIcon.setVisibility(VISIBLE);
                break;
            case "GAS":
                binding.transactionHistoryItemIcon.setImageResource(R.drawable.icon_category_gas);
                binding.transactionHistoryItemIcon.setVisibility(VISIBLE);
                break;
            case "DRG":
                binding.transactionHistoryItemIcon.setImageResource(R.drawable.icon_category_drugstore);
                binding.transactionHistoryItemIcon.setVisibility(VISIBLE);
                break;
            case "GRC":
                binding.transactionHistoryItemIcon.setImageResource(R.drawable.icon_category_groceries);
                binding.transactionHistoryItemIcon.setVisibility(VISIBLE);
                break;
            case "NPO":
                binding.transactionHistoryItemIcon.setImageResource(R.drawable.icon_category_no_payment_offer);
                binding.transactionHistoryItemIcon.setVisibility(VISIBLE);
                break;
            case "OFS":
                binding.transactionHistoryItemIcon.setImageResource(R.drawable.icon_category_office_supplies);
                binding.transactionHistoryItemIcon.setVisibility(VISIBLE);
                break;
            case "TRV":
                binding.transactionHistoryItemIcon.setImageResource(R.drawable.icon_category_transportation);
                binding.transactionHistoryItemIcon.setVisibility(VISIBLE);
                break;
            case "RST":
                binding.transactionHistoryItemIcon.setImageResource(R.drawable.icon_category_dining);
                binding.transactionHistoryItemIcon.setVisibility(VISIBLE);
                break;
            case "RCU":
                binding.transactionHistoryItemIcon.setImageResource(R.drawable.icon_category_recurring);
                binding.transactionHistoryItemIcon.setVisibility(VISIBLE);
                break;
            // Unknown codes still get a drawable but are hidden, so the cell keeps its icon space
            // without showing anything.
            default:
                binding.transactionHistoryItemIcon.setImageResource(R.drawable.icon_category_recurring);
                binding.transactionHistoryItemIcon.setVisibility(INVISIBLE);
                break;
        }
    }

    /**
     * Implemented by the screen hosting the list. The adapter hands it to cheque rows, which call
     * it for taps on the view-cheque link or on the row.
     */
    public interface ChequeClickListener {
        void onChequeImageClick(ChequeImage chequeImage, String description);

        void onChequeClick(Transaction transaction);
    }

    /**
     * Fired by the adapter when an eligible credit row is tapped. It receives the account category
     * and type the adapter was built with.
     */
    @FunctionalInterface
    public interface TransactionClickListener {
        void onTransactionClick(Transaction transaction, AccountCategory accountCategory, String accountType);
    }

    /**
     * Set on cheque rows and called for whole-row taps when the row's flag enables them.
     */
    @FunctionalInterface
    public interface EmtTransactionClickListener {
        void onEmtTransactionClick(Transaction transaction);
    }
}
