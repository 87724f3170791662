/*
 * Binds the send screen layout to typed fields. Its ConstraintLayout root holds a toolbar, a
 * shadow header, a full-page error, a blocking spinner and a scroll view. It also holds cards for
 * the from/to selection, pickup currency, exchange rate, security question and answer, and promo
 * code, plus a continue button. inflate builds the layout detached, optionally adds it to the
 * parent, and passes the root to bind. bind resolves twenty-one child views by ID, each step
 * nested in the success of the one before. It either returns a binding with every field set or
 * throws a NullPointerException naming the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.nova.common.ui.AmountSelectorComponent;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.ExchangeRateComponent;
import com.mivaria.nova.common.ui.GenericAccountSelectorComponent;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.PickupCurrencySelectorComponent;
import com.mivaria.nova.transfers.common.ui.SecuritySelectorAnswerInputComponent;
import com.mivaria.nova.transfers.common.ui.SecuritySelectorQuestionInputComponent;
import com.mivaria.nova.transfers.torbetia.ui.ContactSelectorComponent;
import com.mivaria.nova.transfers.torbetia.ui.PromoCodeInputComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * View binding for the fragment_western_union_send layout.
 */
public final class TorbeTiaSendBinding implements ViewBinding {

    /**
     * Set to the view passed to bind, cast to ConstraintLayout only after all twenty-one children
     * are found, so a wrong root type surfaces as ClassCastException rather than as the
     * missing-view message.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * First lookup in bind; if the amount selector is absent, the error names its ID and none of
     * the other twenty are searched.
     */
    @NonNull
    public final AmountSelectorComponent fragmentTorbeTiaAmountSelectorComponent;

    @NonNull
    public final ContactSelectorComponent fragmentTorbeTiaContactSelector;

    /**
     * Declared as NavigationButton, and the lookup casts to this class, so a different button
     * class under this ID fails with ClassCastException.
     */
    @NonNull
    public final NavigationButton fragmentTorbeTiaContinueButton;

    /**
     * Five CanvasCardView fields (currency selector, exchange rate, from/to, question-answer and
     * promo code cards) share this type and differ only by the ID each is bound from, so the type
     * check cannot tell them apart.
     */
    @NonNull
    public final CanvasCardView fragmentTorbeTiaCurrencySelectorCard;

    @NonNull
    public final CanvasCardView fragmentTorbeTiaExchangeRateCard;

    /**
     * Sixth lookup, right after its card; both are required, so a layout with this component but
     * no exchange rate card fails at the fifth lookup and names the card.
     */
    @NonNull
    public final ExchangeRateComponent fragmentTorbeTiaExchangeRateComponent;

    @NonNull
    public final GenericAccountSelectorComponent fragmentTorbeTiaFromAccountSelector;

    @NonNull
    public final CanvasCardView fragmentTorbeTiaFromToCard;

    /**
     * Typed as plain View, so any view class under this ID passes; the same holds for
     * shadowHeader.
     */
    @NonNull
    public final View fragmentTorbeTiaFromToDividerLine;

    /**
     * The answer and question components are separate required views; a layout that keeps the
     * question but drops the answer fails at the tenth lookup.
     */
    @NonNull
    public final SecuritySelectorAnswerInputComponent fragmentTorbeTiaInputAnswer;

    @NonNull
    public final SecuritySelectorQuestionInputComponent fragmentTorbeTiaInputQuestion;

    @NonNull
    public final CanvasCardView fragmentTorbeTiaInputQuestionAnswerCard;

    @NonNull
    public final BuddyTip fragmentTorbeTiaInputQuestionAnswerCardBuddyTip;

    /**
     * Fourteenth lookup; the currency selector card found fourth is a separate CanvasCardView, and
     * both must exist.
     */
    @NonNull
    public final PickupCurrencySelectorComponent fragmentTorbeTiaPickupCurrencySelector;

    @NonNull
    public final CanvasCardView fragmentTorbeTiaPromoCodeCard;

    @NonNull
    public final PromoCodeInputComponent fragmentTorbeTiaPromoCodeComponent;

    /**
     * Seventeenth lookup; it uses TitleBarComponent, the same class the accept-terms binding uses
     * for its title bar.
     */
    @NonNull
    public final TitleBarComponent fragmentTorbeTiaToolbar;

    @NonNull
    public final GenericFullPageErrorComponent fullpageError;

    @NonNull
    public final View shadowHeader;

    /**
     * Twentieth lookup, so a layout missing only this spinner and the scroll view reports the
     * spinner.
     */
    @NonNull
    public final ContentBlockingSpinner torbeTiaContentBlockingSpinner;

    /**
     * Last lookup in bind; its success is the only path to the constructor call.
     */
    @NonNull
    public final NestedScrollView torbeTiaContentScrollView;

    /**
     * Called only from bind, with parameters in the same order as the lookups; values are stored
     * as given, with no null or type checks of their own.
     */
    private TorbeTiaSendBinding(@NonNull ConstraintLayout constraintLayout,
                             @NonNull AmountSelectorComponent fragmentTorbeTiaAmountSelectorComponent,
                             @NonNull ContactSelectorComponent fragmentTorbeTiaContactSelector,
                             @NonNull NavigationButton fragmentTorbeTiaContinueButton,
                             @NonNull CanvasCardView fragmentTorbeTiaCurrencySelectorCard,
                             @NonNull CanvasCardView fragmentTorbeTiaExchangeRateCard,
                             @NonNull ExchangeRateComponent fragmentTorbeTiaExchangeRateComponent,
                             @NonNull GenericAccountSelectorComponent fragmentTorbeTiaFromAccountSelector,
                             @NonNull CanvasCardView fragmentTorbeTiaFromToCard,
                             @NonNull View fragmentTorbeTiaFromToDividerLine,
                             @NonNull SecuritySelectorAnswerInputComponent fragmentTorbeTiaInputAnswer,
                             @NonNull SecuritySelectorQuestionInputComponent fragmentTorbeTiaInputQuestion,
                             @NonNull CanvasCardView fragmentTorbeTiaInputQuestionAnswerCard,
                             @NonNull BuddyTip fragmentTorbeTiaInputQuestionAnswerCardBuddyTip,
                             @NonNull PickupCurrencySelectorComponent fragmentTorbeTiaPickupCurrencySelector,
                             @NonNull CanvasCardView fragmentTorbeTiaPromoCodeCard,
                             @NonNull PromoCodeInputComponent fragmentTorbeTiaPromoCodeComponent,
                             @NonNull TitleBarComponent fragmentTorbeTiaToolbar,
                             @NonNull GenericFullPageErrorComponent fullpageError,
                             @NonNull View shadowHeader,
                             @NonNull ContentBlockingSpinner torbeTiaContentBlockingSpinner,
                             @NonNull NestedScrollView torbeTiaContentScrollView) {

        this.rootView = constraintLayout;
        this.fragmentTorbeTiaAmountSelectorComponent = fragmentTorbeTiaAmountSelectorComponent;
        this.fragmentTorbeTiaContactSelector = fragmentTorbeTiaContactSelector;
        this.fragmentTorbeTiaContinueButton = fragmentTorbeTiaContinueButton;
        this.fragmentTorbeTiaCurrencySelectorCard = fragmentTorbeTiaCurrencySelectorCard;
        this.fragmentTorbeTiaExchangeRateCard = fragmentTorbeTiaExchangeRateCard;
        this.fragmentTorbeTiaExchangeRateComponent = fragmentTorbeTiaExchangeRateComponent;
        this.fragmentTorbeTiaFromAccountSelector = fragmentTorbeTiaFromAccountSelector;
        this.fragmentTorbeTiaFromToCard = fragmentTorbeTiaFromToCard;
        this.fragmentTorbeTiaFromToDividerLine = fragmentTorbeTiaFromToDividerLine;
        this.fragmentTorbeTiaInputAnswer = fragmentTorbeTiaInputAnswer;
        this.fragmentTorbeTiaInputQuestion = fragmentTorbeTiaInputQuestion;
        this.fragmentTorbeTiaInputQuestionAnswerCard = fragmentTorbeTiaInputQuestionAnswerCard;
        this.fragmentTorbeTiaInputQuestionAnswerCardBuddyTip = fragmentTorbeTiaInputQuestionAnswerCardBuddyTip;
        this.fragmentTorbeTiaPickupCurrencySelector = fragmentTorbeTiaPickupCurrencySelector;
        this.fragmentTorbeTiaPromoCodeCard = fragmentTorbeTiaPromoCodeCard;
        this.fragmentTorbeTiaPromoCodeComponent = fragmentTorbeTiaPromoCodeComponent;
        this.fragmentTorbeTiaToolbar = fragmentTorbeTiaToolbar;
        this.fullpageError = fullpageError;
        this.shadowHeader = shadowHeader;
        this.torbeTiaContentBlockingSpinner = torbeTiaContentBlockingSpinner;
        this.torbeTiaContentScrollView = torbeTiaContentScrollView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TorbeTiaSendBinding bind(@NonNull View rootView) {
        // id is overwritten right before each lookup and nowhere else, so when any lookup returns
        // null, the code after the nested blocks reports that same ID; e.g. with the first six
        // views present but the from-account selector missing, id ends at the seventh ID and the
        // error names it.
        int id;
        // The resource IDs use a different prefix from the TorbeTia field names; each field is
        // paired with its ID only by the assignment next to its lookup.
        id = R.id.fragment_western_union_amount_selector_component;
        // findChildViewById searches the views below rootView and returns null if none has the ID;
        // its result is cast to the declared variable type, so a view of another class under this
        // ID throws ClassCastException here instead of returning null.
        AmountSelectorComponent fragmentTorbeTiaAmountSelectorComponent = ViewBindings.findChildViewById(rootView, id);
        if (fragmentTorbeTiaAmountSelectorComponent != null) {
            id = R.id.fragment_western_union_contact_selector;
            ContactSelectorComponent fragmentTorbeTiaContactSelector = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTorbeTiaContactSelector != null) {
                // The continue button is resolved third, before any of the cards, so its absence
                // hides whether the later views are present.
                id = R.id.fragment_western_union_continue_button;
                NavigationButton fragmentTorbeTiaContinueButton = ViewBindings.findChildViewById(rootView, id);
                if (fragmentTorbeTiaContinueButton != null) {
                    id = R.id.fragment_western_union_currency_selector_card;
                    CanvasCardView fragmentTorbeTiaCurrencySelectorCard = ViewBindings.findChildViewById(rootView, id);
                    if (fragmentTorbeTiaCurrencySelectorCard != null) {
                        id = R.id.fragment_western_union_exchange_rate_card;
                        CanvasCardView fragmentTorbeTiaExchangeRateCard = ViewBindings.findChildViewById(rootView, id);
                        if (fragmentTorbeTiaExchangeRateCard != null) {
                            id = R.id.fragment_western_union_exchange_rate_component;
                            ExchangeRateComponent fragmentTorbeTiaExchangeRateComponent = ViewBindings.findChildViewById(rootView, id);
                            if (fragmentTorbeTiaExchangeRateComponent != null) {
                                id = R.id.fragment_western_union_from_account_selector;
                                GenericAccountSelectorComponent fragmentTorbeTiaFromAccountSelector = ViewBindings.findChildViewById(rootView, id);
                                if (fragmentTorbeTiaFromAccountSelector != null) {
                                    id = R.id.fragment_western_union_from_to_card;
                                    CanvasCardView fragmentTorbeTiaFromToCard = ViewBindings.findChildViewById(rootView, id);
                                    if (fragmentTorbeTiaFromToCard != null) {
                                        id = R.id.fragment_western_union_from_to_divider_line;
                                        View fragmentTorbeTiaFromToDividerLine = ViewBindings.findChildViewById(rootView, id);
                                        if (fragmentTorbeTiaFromToDividerLine != null) {
                                            id = R.id.fragment_western_union_input_answer;
                                            SecuritySelectorAnswerInputComponent fragmentTorbeTiaInputAnswer = ViewBindings.findChildViewById(rootView, id);
                                            if (fragmentTorbeTiaInputAnswer != null) {
                                                id = R.id.fragment_western_union_input_question;
                                                SecuritySelectorQuestionInputComponent fragmentTorbeTiaInputQuestion = ViewBindings.findChildViewById(rootView, id);
                                                if (fragmentTorbeTiaInputQuestion != null) {
                                                    id = R.id.fragment_western_union_input_question_answer_card;
                                                    CanvasCardView fragmentTorbeTiaInputQuestionAnswerCard = ViewBindings.findChildViewById(rootView, id);
                                                    if (fragmentTorbeTiaInputQuestionAnswerCard != null) {
                                                        // The buddy tip belongs to the question-answer card
                                                        // by name only; bind does not check that it sits
                                                        // inside that card, since every lookup starts from
                                                        // rootView.
                                                        id = R.id.fragment_western_union_input_question_answer_card_buddy_tip;
                                                        BuddyTip fragmentTorbeTiaInputQuestionAnswerCardBuddyTip = ViewBindings.findChildViewById(rootView, id);
                                                        if (fragmentTorbeTiaInputQuestionAnswerCardBuddyTip != null) {
                                                            id = R.id.fragment_western_union_pickup_currency_selector;
                                                            PickupCurrencySelectorComponent fragmentTorbeTiaPickupCurrencySelector = ViewBindings.findChildViewById(rootView, id);
                                                            if (fragmentTorbeTiaPickupCurrencySelector != null) {
                                                                // The promo code card and its component are separate
                                                                // lookups; the card is found first, so a missing
                                                                // card is reported even when the component exists.
                                                                id = R.id.fragment_western_union_promo_code_card;
                                                                CanvasCardView fragmentTorbeTiaPromoCodeCard = ViewBindings.findChildViewById(rootView, id);
                                                                if (fragmentTorbeTiaPromoCodeCard != null) {
                                                                    id = R.id.fragment_western_union_promo_code_component;
                                                                    PromoCodeInputComponent fragmentTorbeTiaPromoCodeComponent = ViewBindings.findChildViewById(rootView, id);
                                                                    if (fragmentTorbeTiaPromoCodeComponent != null) {
                                                                        id = R.id.fragment_western_union_toolbar;
                                                                        TitleBarComponent fragmentTorbeTiaToolbar = ViewBindings.findChildViewById(rootView, id);
                                                                        if (fragmentTorbeTiaToolbar != null) {
                                                                            // The four remaining lookups (error, shadow header,
                                                                            // spinner, scroll view) also search from rootView,
                                                                            // so these views can sit anywhere below the root.
                                                                            id = R.id.fullpage_error;
                                                                            GenericFullPageErrorComponent fullpageError = ViewBindings.findChildViewById(rootView, id);
                                                                            if (fullpageError != null) {
                                                                                id = R.id.shadow_header;
                                                                                View shadowHeader = ViewBindings.findChildViewById(rootView, id);
                                                                                if (shadowHeader != null) {
                                                                                    id = R.id.western_union_content_blocking_spinner;
                                                                                    ContentBlockingSpinner torbeTiaContentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (torbeTiaContentBlockingSpinner != null) {
                                                                                        id = R.id.western_union_content_scroll_view;
                                                                                        NestedScrollView torbeTiaContentScrollView = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (torbeTiaContentScrollView != null) {
                                                                                            // Constructor arguments follow lookup order; the
                                                                                            // root cast happens here, after every child was
                                                                                            // found.
                                                                                            return new TorbeTiaSendBinding((ConstraintLayout) rootView,
                                                                                                    fragmentTorbeTiaAmountSelectorComponent,
                                                                                                    fragmentTorbeTiaContactSelector,
                                                                                                    fragmentTorbeTiaContinueButton,
                                                                                                    fragmentTorbeTiaCurrencySelectorCard,
                                                                                                    fragmentTorbeTiaExchangeRateCard,
                                                                                                    fragmentTorbeTiaExchangeRateComponent,
                                                                                                    fragmentTorbeTiaFromAccountSelector,
                                                                                                    fragmentTorbeTiaFromToCard,
                                                                                                    fragmentTorbeTiaFromToDividerLine,
                                                                                                    fragmentTorbeTiaInputAnswer,
                                                                                                    fragmentTorbeTiaInputQuestion,
                                                                                                    fragmentTorbeTiaInputQuestionAnswerCard,
                                                                                                    fragmentTorbeTiaInputQuestionAnswerCardBuddyTip,
                                                                                                    fragmentTorbeTiaPickupCurrencySelector,
                                                                                                    fragmentTorbeTiaPromoCodeCard,
                                                                                                    fragmentTorbeTiaPromoCodeComponent,
                                                                                                    fragmentTorbeTiaToolbar,
                                                                                                    fullpageError,
                                                                                                    shadowHeader,
                                                                                                    torbeTiaContentBlockingSpinner,
                                                                                                    torbeTiaContentScrollView);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup; getResourceName gives the package:id/name form of
        // id, and throws Resources.NotFoundException if the resources do not know the ID.
        String missingResourceName = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown even though no null was dereferenced; callers that catch
        // it get a message ending with the missing view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @NonNull
    public static TorbeTiaSendBinding inflate(@NonNull LayoutInflater inflater,
                                    @Nullable ViewGroup parent,
                                    boolean attachToParent) {

        // With attachToParent false, parent only supplies layout params while the attach is left
        // to addView; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_western_union_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws after the root is already attached
        // to parent, and the caller gets no binding.
        return bind(root);
    }
}
