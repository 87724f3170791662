/*
 * Binds a confirmation screen's view tree, rooted at a RelativeLayout, to 46 typed, non-null
 * fields, so callers reach each view without doing their own lookups. inflate builds the layout,
 * optionally attaches it to a parent, and passes the new root to bind. bind resolves every id in
 * turn and either calls the private constructor with all of them or throws, naming the first id it
 * could not find. The fields are final, so a binding keeps pointing at the views that were present
 * when bind ran.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private; inflate is a shortcut that ends
 * in bind. Nothing here sets text, listeners or visibility, so all of that is left to the code
 * holding the binding.
 */
public final class TorbeTiaConfirmationBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout
     * for callers that need that layout's API.
     */
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootView;

    /**
     * Every public field below is filled from exactly one lookup in bind. None is null once an
     * instance exists, because bind throws before construction if any lookup fails.
     */
    @androidx.annotation.NonNull
    public final com.mivaria.nova.common.ui.GenericAccountNameComponent accountName;

    /**
     * One of 23 CanvasTextView fields. Because they share a type, the compiler cannot catch two of
     * them being swapped in the constructor call in bind.
     */
    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView accountBalance;

    /**
     * Typed as plain View, like amountDateDivider, answerDivider, dateCodeDivider,
     * recipientDivider and shadowHeader. Any view class found under its id is therefore accepted,
     * and these six lookups can only fail by returning null.
     */
    @androidx.annotation.NonNull
    public final android.view.View accountDivider;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView accountTitle;

    @androidx.annotation.NonNull
    public final android.view.View amountDateDivider;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView answer;

    /**
     * This and five other fields are LinearLayouts, found independently of any text views they may
     * hold. bind never checks that a view sits inside a given container, only that each id exists
     * somewhere under the root.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout answerContainer;

    @androidx.annotation.NonNull
    public final android.view.View answerDivider;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout breakdownContainer;

    /**
     * One of three CanvasButton fields, along with returnToHome and sendAnother. bind only finds
     * them and attaches no click listener, so their behaviour depends entirely on what the caller
     * wires up afterwards.
     */
    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.buttons.CanvasButton copyMtcnButton;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView date;

    @androidx.annotation.NonNull
    public final android.view.View dateCodeDivider;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout dateContainer;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView exchangeRate;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView flatFee;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView flatFeeTitle;

    /**
     * One of three ImageView fields. Its id, receive_currency_flag, lacks the prefix that most ids
     * here share, so it sorts first and is the first lookup in bind.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView receiveCurrencyFlag;

    @androidx.annotation.NonNull
    public final android.widget.ImageView sendCurrencyFlag;

    @androidx.annotation.NonNull
    public final android.view.View shadowHeader;

    @androidx.annotation.NonNull
    public final android.widget.ImageView confirmationIcon;

    /**
     * Its id lacks the _confirmation_ segment that most ids here carry, so it is looked up after
     * that block. The same holds for copyMtcnButton, mtcnValue, recipientMessage, recipientName,
     * recipientTitle, youReceiveTitle and youSendTitle.
     */
    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView mtcnTitle;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView mtcnValue;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView promoAmount;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView promoCode;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout promoCodeContainer;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView promoCodeTitle;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView question;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout questionContainer;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rateContainer;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView recipientMessage;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView recipientName;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView recipientTitle;

    @androidx.annotation.NonNull
    public final android.view.View recipientDivider;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView receiveAmount;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView referenceNumber;

    /**
     * A CanvasCardView that is required in its own right. Removing the card from the layout makes
     * bind throw even if referenceNumber and referenceNumberContainer are still present.
     */
    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.cards.CanvasCardView referenceNumberCard;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout referenceNumberContainer;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.buttons.CanvasButton returnToHome;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView sendAmount;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.buttons.CanvasButton sendAnother;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView title;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView totalAmountValue;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView youReceiveTitle;

    @androidx.annotation.NonNull
    public final com.mivaria.canvascore.views.CanvasTextView youSendTitle;

    /**
     * A Guideline draws nothing of its own, but bind still treats it as required, so removing it
     * from the layout makes every bind call throw.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline verticalGuideline;

    /**
     * Declared last but looked up fourth in bind. Field order, constructor parameter order and
     * lookup order all differ in this class, so match entries by name, never by position.
     */
    @androidx.annotation.NonNull
    public final com.mivaria.nova.ui.components.TitleBarComponent titleBar;

    /**
     * Parameter order matches the argument list in bind, not the field declarations. Adding a view
     * means adding a field, a parameter, an assignment, a lookup and an argument, with the last
     * two in the same position.
     */
    private TorbeTiaConfirmationBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
                                            @androidx.annotation.NonNull android.widget.ImageView receiveCurrencyFlag,
                                            @androidx.annotation.NonNull android.widget.ImageView sendCurrencyFlag,
                                            @androidx.annotation.NonNull android.view.View shadowHeader,
                                            @androidx.annotation.NonNull com.mivaria.nova.ui.components.TitleBarComponent titleBar,
                                            @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline verticalGuideline,
                                            @androidx.annotation.NonNull com.mivaria.nova.common.ui.GenericAccountNameComponent accountName,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView accountBalance,
                                            @androidx.annotation.NonNull android.view.View accountDivider,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView accountTitle,
                                            @androidx.annotation.NonNull android.view.View amountDateDivider,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView answer,
                                            @androidx.annotation.NonNull android.widget.LinearLayout answerContainer,
                                            @androidx.annotation.NonNull android.view.View answerDivider,
                                            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout breakdownContainer,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView date,
                                            @androidx.annotation.NonNull android.view.View dateCodeDivider,
                                            @androidx.annotation.NonNull android.widget.LinearLayout dateContainer,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView exchangeRate,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView flatFee,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView flatFeeTitle,
                                            @androidx.annotation.NonNull android.widget.ImageView confirmationIcon,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView promoAmount,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView promoCode,
                                            @androidx.annotation.NonNull android.widget.LinearLayout promoCodeContainer,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView promoCodeTitle,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView question,
                                            @androidx.annotation.NonNull android.widget.LinearLayout questionContainer,
                                            @androidx.annotation.NonNull android.widget.LinearLayout rateContainer,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView receiveAmount,
                                            @androidx.annotation.NonNull android.view.View recipientDivider,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView referenceNumber,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.cards.CanvasCardView referenceNumberCard,
                                            @androidx.annotation.NonNull android.widget.LinearLayout referenceNumberContainer,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.buttons.CanvasButton returnToHome,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView sendAmount,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.buttons.CanvasButton sendAnother,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView title,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView totalAmountValue,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.buttons.CanvasButton copyMtcnButton,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView mtcnTitle,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView mtcnValue,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView recipientMessage,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView recipientName,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView recipientTitle,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView youReceiveTitle,
                                            @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView youSendTitle) {
        // Each assignment pairs a parameter with the field of the same name. rootView arrives
        // already cast to RelativeLayout by bind.
        this.rootView = rootView;
        this.accountName = accountName;
        this.accountBalance = accountBalance;
        this.accountDivider = accountDivider;
        this.accountTitle = accountTitle;
        this.amountDateDivider = amountDateDivider;
        this.answer = answer;
        this.answerContainer = answerContainer;
        this.answerDivider = answerDivider;
        this.breakdownContainer = breakdownContainer;
        this.copyMtcnButton = copyMtcnButton;
        this.date = date;
        this.dateCodeDivider = dateCodeDivider;
        this.dateContainer = dateContainer;
        this.exchangeRate = exchangeRate;
        this.flatFee = flatFee;
        this.flatFeeTitle = flatFeeTitle;
        this.receiveCurrencyFlag = receiveCurrencyFlag;
        this.sendCurrencyFlag = sendCurrencyFlag;
        this.shadowHeader = shadowHeader;
        this.confirmationIcon = confirmationIcon;
        this.mtcnTitle = mtcnTitle;
        this.mtcnValue = mtcnValue;
        this.promoAmount = promoAmount;
        this.promoCode = promoCode;
        this.promoCodeContainer = promoCodeContainer;
        this.promoCodeTitle = promoCodeTitle;
        this.question = question;
        this.questionContainer = questionContainer;
        this.rateContainer = rateContainer;
        this.recipientMessage = recipientMessage;
        this.recipientName = recipientName;
        this.recipientTitle = recipientTitle;
        this.recipientDivider = recipientDivider;
        this.receiveAmount = receiveAmount;
        this.referenceNumber = referenceNumber;
        this.referenceNumberCard = referenceNumberCard;
        this.referenceNumberContainer = referenceNumberContainer;
        this.returnToHome = returnToHome;
        this.sendAmount = sendAmount;
        this.sendAnother = sendAnother;
        this.title = title;
        this.totalAmountValue = totalAmountValue;
        this.youReceiveTitle = youReceiveTitle;
        this.youSendTitle = youSendTitle;
        // All fields are final, so leaving any one of them out of this block is a compile-time
        // error rather than a null at run time.
        this.verticalGuideline = verticalGuideline;
        this.titleBar = titleBar;
    }

    /**
     * Returns the RelativeLayout passed to bind. Through inflate, that is the newly inflated
     * layout even when it was also added to a parent.
     */
    @androidx.annotation.NonNull
    @java.lang.Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false. With true and a null parent,
     * parent.addView throws NullPointerException after the layout has already been inflated.
     */
    @androidx.annotation.NonNull
    public static app.ui.binding.TorbeTiaConfirmationBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build root's LayoutParams from
        // parent while leaving attachment to the next step. With a null parent, the root's own
        // layout_ attributes have no parent to be resolved against.
        android.view.View root = inflater.inflate(com.mivaria.banking.R.layout.fragment_western_union_confirmation, parent, false);
        // Attaching happens before bind. If bind then throws, root stays added to parent even
        // though no binding is returned.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root rather than parent, so lookups search only this layout's
        // views and not any siblings already in parent.
        return bind(root);
    }

    /**
     * Accepts any view, but after all lookups succeed it casts rootView to RelativeLayout. A root
     * of another class therefore passes every lookup and then fails with ClassCastException rather
     * than the missing-view message.
     */
    @androidx.annotation.NonNull
    public static app.ui.binding.TorbeTiaConfirmationBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        // Lookups run in ascending order of resource entry name. When several views are missing,
        // the one whose name sorts first is reported and the later lookups are never tried.
        missingId: {
            // receive_currency_flag sorts before every name starting with the prefix shared by
            // most ids below, which is why it comes first.
            id = com.mivaria.banking.R.ViewIds.receive_currency_flag;
            android.widget.ImageView receiveCurrencyFlag = ViewBindings.findChildViewById(rootView, id);
            if (receiveCurrencyFlag == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.send_currency_flag;
            android.widget.ImageView sendCurrencyFlag = ViewBindings.findChildViewById(rootView, id);
            if (sendCurrencyFlag == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.shadow_header;
            android.view.View shadowHeader = ViewBindings.findChildViewById(rootView, id);
            if (shadowHeader == null) {
                break missingId;
            }

            // Worked case: if the title bar is absent, the first three lookups succeed, id is left
            // holding title_bar, control breaks out of the block, and the thrown message ends in
            // :id/title_bar.
            id = com.mivaria.banking.R.ViewIds.title_bar;
            com.mivaria.nova.ui.components.TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.vertical_guideline;
            androidx.constraintlayout.widget.Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
            if (verticalGuideline == null) {
                break missingId;
            }

            // From here every id shares one prefix, and the lookups walk through them in name
            // order, starting with the bare account entry before its suffixed variants.
            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_account;
            com.mivaria.nova.common.ui.GenericAccountNameComponent accountName = ViewBindings.findChildViewById(rootView, id);
            if (accountName == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_account_balance;
            com.mivaria.canvascore.views.CanvasTextView accountBalance = ViewBindings.findChildViewById(rootView, id);
            if (accountBalance == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_account_divider;
            android.view.View accountDivider = ViewBindings.findChildViewById(rootView, id);
            if (accountDivider == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_account_title;
            com.mivaria.canvascore.views.CanvasTextView accountTitle = ViewBindings.findChildViewById(rootView, id);
            if (accountTitle == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_amount_date_divider;
            android.view.View amountDateDivider = ViewBindings.findChildViewById(rootView, id);
            if (amountDateDivider == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_answer;
            com.mivaria.canvascore.views.CanvasTextView answer = ViewBindings.findChildViewById(rootView, id);
            if (answer == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_answer_container;
            android.widget.LinearLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
            if (answerContainer == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_answer_divider;
            android.view.View answerDivider = ViewBindings.findChildViewById(rootView, id);
            if (answerDivider == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_breakdown_container;
            androidx.constraintlayout.widget.ConstraintLayout breakdownContainer = ViewBindings.findChildViewById(rootView, id);
            if (breakdownContainer == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_date;
            com.mivaria.canvascore.views.CanvasTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_date_code_divider;
            android.view.View dateCodeDivider = ViewBindings.findChildViewById(rootView, id);
            if (dateCodeDivider == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_date_container;
            android.widget.LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
            if (dateContainer == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_exchange_rate;
            com.mivaria.canvascore.views.CanvasTextView exchangeRate = ViewBindings.findChildViewById(rootView, id);
            if (exchangeRate == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_flat_fee;
            com.mivaria.canvascore.views.CanvasTextView flatFee = ViewBindings.findChildViewById(rootView, id);
            if (flatFee == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_flat_fee_title;
            com.mivaria.canvascore.views.CanvasTextView flatFeeTitle = ViewBindings.findChildViewById(rootView, id);
            if (flatFeeTitle == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_icon;
            // If a view exists under this id but is not an ImageView, assigning the generic result
            // to this local fails with ClassCastException, not the null check below. The same
            // applies to every lookup whose local is narrower than View.
            android.widget.ImageView confirmationIcon = ViewBindings.findChildViewById(rootView, id);
            if (confirmationIcon == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_promo_amount;
            com.mivaria.canvascore.views.CanvasTextView promoAmount = ViewBindings.findChildViewById(rootView, id);
            if (promoAmount == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_promo_code;
            com.mivaria.canvascore.views.CanvasTextView promoCode = ViewBindings.findChildViewById(rootView, id);
            if (promoCode == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_promo_code_container;
            android.widget.LinearLayout promoCodeContainer = ViewBindings.findChildViewById(rootView, id);
            if (promoCodeContainer == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_promo_code_title;
            com.mivaria.canvascore.views.CanvasTextView promoCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (promoCodeTitle == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_question;
            com.mivaria.canvascore.views.CanvasTextView question = ViewBindings.findChildViewById(rootView, id);
            if (question == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_question_container;
            android.widget.LinearLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
            if (questionContainer == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_rate_container;
            android.widget.LinearLayout rateContainer = ViewBindings.findChildViewById(rootView, id);
            if (rateContainer == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_receive_amount;
            com.mivaria.canvascore.views.CanvasTextView receiveAmount = ViewBindings.findChildViewById(rootView, id);
            if (receiveAmount == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_recipient_divider;
            android.view.View recipientDivider = ViewBindings.findChildViewById(rootView, id);
            if (recipientDivider == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_reference_number;
            com.mivaria.canvascore.views.CanvasTextView referenceNumber = ViewBindings.findChildViewById(rootView, id);
            if (referenceNumber == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_reference_number_card;
            com.mivaria.canvascore.cards.CanvasCardView referenceNumberCard = ViewBindings.findChildViewById(rootView, id);
            if (referenceNumberCard == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_reference_number_container;
            android.widget.LinearLayout referenceNumberContainer = ViewBindings.findChildViewById(rootView, id);
            if (referenceNumberContainer == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_return_to_home;
            com.mivaria.canvascore.buttons.CanvasButton returnToHome = ViewBindings.findChildViewById(rootView, id);
            if (returnToHome == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_send_amount;
            com.mivaria.canvascore.views.CanvasTextView sendAmount = ViewBindings.findChildViewById(rootView, id);
            if (sendAmount == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_send_another;
            com.mivaria.canvascore.buttons.CanvasButton sendAnother = ViewBindings.findChildViewById(rootView, id);
            if (sendAnother == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_title;
            com.mivaria.canvascore.views.CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_confirmation_total_amount_value;
            com.mivaria.canvascore.views.CanvasTextView totalAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (totalAmountValue == null) {
                break missingId;
            }

            // The remaining eight ids drop the _confirmation_ segment. Because "copy" sorts after
            // "confirmation", they come after ..._total_amount_value and finish the sequence.
            id = com.mivaria.banking.R.ViewIds.western_union_copy_mtcn_button;
            com.mivaria.canvascore.buttons.CanvasButton copyMtcnButton = ViewBindings.findChildViewById(rootView, id);
            if (copyMtcnButton == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_mtcn_title;
            com.mivaria.canvascore.views.CanvasTextView mtcnTitle = ViewBindings.findChildViewById(rootView, id);
            if (mtcnTitle == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_mtcn_value;
            com.mivaria.canvascore.views.CanvasTextView mtcnValue = ViewBindings.findChildViewById(rootView, id);
            if (mtcnValue == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_recipient_message;
            com.mivaria.canvascore.views.CanvasTextView recipientMessage = ViewBindings.findChildViewById(rootView, id);
            if (recipientMessage == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_recipient_name;
            com.mivaria.canvascore.views.CanvasTextView recipientName = ViewBindings.findChildViewById(rootView, id);
            if (recipientName == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_recipient_title;
            com.mivaria.canvascore.views.CanvasTextView recipientTitle = ViewBindings.findChildViewById(rootView, id);
            if (recipientTitle == null) {
                break missingId;
            }

            id = com.mivaria.banking.R.ViewIds.western_union_you_receive_title;
            com.mivaria.canvascore.views.CanvasTextView youReceiveTitle = ViewBindings.findChildViewById(rootView, id);
            if (youReceiveTitle == null) {
                break missingId;
            }

            // Last of 46 lookups. Passing this check means every required view was found and the
            // constructor call below runs.
            id = com.mivaria.banking.R.ViewIds.western_union_you_send_title;
            com.mivaria.canvascore.views.CanvasTextView youSendTitle = ViewBindings.findChildViewById(rootView, id);
            if (youSendTitle == null) {
                break missingId;
            }

            // The cast assumes a RelativeLayout root. The arguments follow the constructor's
            // parameter order, which differs from both the lookup order above and the field order.
            return new TorbeTiaConfirmationBinding((android.widget.RelativeLayout) rootView, receiveCurrencyFlag,
                    sendCurrencyFlag, shadowHeader, titleBar, verticalGuideline, accountName, accountBalance,
                    accountDivider, accountTitle, amountDateDivider, answer, answerContainer, answerDivider,
                    breakdownContainer, date, dateCodeDivider, dateContainer, exchangeRate, flatFee,
                    flatFeeTitle, confirmationIcon, promoAmount, promoCode, promoCodeContainer,
                    promoCodeTitle, question, questionContainer, rateContainer, receiveAmount, recipientDivider,
                    referenceNumber, referenceNumberCard, referenceNumberContainer, returnToHome, sendAmount,
                    sendAnother, title, totalAmountValue, copyMtcnButton, mtcnTitle, mtcnValue, recipientMessage,
                    recipientName, recipientTitle, youReceiveTitle, youSendTitle);
        }
        // id still holds the entry that returned null. getResourceName renders it as
        // package:type/entry, and would itself throw Resources.NotFoundException if id were not a
        // known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with that name. For example, when the third lookup
        // fails it reads "Missing required view with ID: " followed by the package and
        // :id/shadow_header.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
