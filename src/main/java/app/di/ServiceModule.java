/*
 * Builds presenters, view models, screens and a click handler for many features, one method per
 * target. Each method takes the collaborators its target needs and returns a fresh object made
 * with new. The class has no fields, so calls share no state, nothing is cached and the methods
 * can be called in any order. Any sharing of collaborators comes from whoever supplies the
 * arguments, such as the Dagger factories in this package that call createDaaPresenter,
 * createMakeAContribution, createMakeAWithdrawal, createTransfersPaymentsPresenter and
 * createUpdatePasswordPresenter. Because every method ends in new, none returns null, so the null
 * checks in those factories always pass. Several method names differ from the type they return, so
 * trace by return type.
 */
package app.di;

import com.mivaria.nova.details.credit.network.CreditDetailsService;
import com.mivaria.nova.details.history.ChequeImageAnalytics;
import com.mivaria.nova.details.history.ChequeImagePresenter;
import com.mivaria.nova.details.investments.InvestmentPresenter;
import com.mivaria.nova.details.savings.mpsa.transactions.MpsaTransactionsPresenter;
import com.mivaria.nova.details.savings.network.MpsaDetailsRepository;
import com.mivaria.nova.domain.emt.EmtService;
import com.mivaria.nova.domain.emt.pending.EmtPendingRepository;
import com.mivaria.nova.domain.renriria.network.RenriRiaRepository;
import com.mivaria.nova.renriria.RenriRiaSubscribedPresenter;
import com.mivaria.nova.renriria.RenriRiaPresenter;
import com.mivaria.nova.renriria.RenriRiaSignUpPresenter;
import com.mivaria.nova.product.ProductListPresenter;
import com.mivaria.nova.product.ChildAccountPresenter;
import com.mivaria.nova.transfers.accountdetailstransfer.makeacontribution.MakeContributionPresenter;
import com.mivaria.nova.transfers.accountdetailstransfer.makeawithdrawal.MakeWithdrawalPresenter;
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferRepository;
import com.mivaria.nova.transfers.emt.fulfillment.EmtFulfillmentPresenter;
import com.mivaria.nova.transfers.emt.manage.pending.EmtPendingPresenter;
import com.mivaria.nova.transfers.emt.receive.EmtReceiveRequestPresenter;
import com.mivaria.nova.transfers.emt.receive.EmtReceivePresenter;

import app.emt.EmtAnalyticsTracker;

import app.twostep.TwoStepPushRepository;

import app.renriria.RenriRiaSettingsPresenter;

import app.billpayments.BillPaymentSearchPresenter;

import app.autopay.AutopayDetailsPresenter;
import app.autopay.AutopayErrorPresenter;
import app.autopay.AutopayTracker;
import app.transfer.model.TransferAccountsResolver;
import app.storage.JsonCache;
import app.network.ConnectivityChecker;
import app.format.AccountNumberFormatter;
import app.analytics.transfer.TransferStartAnalytics;
import app.format.CurrencyFormatter;
import app.errors6.ErrorDictionary;
import app.util.ResourceStringProvider;
import service.factories.MeldeDorUserScoreStandingPresenter;
import service.factories.MeldeDorAnalytics;
import service.factories.MeldeDorCreditHistoryPresenter;
import app.credit2.CreditRepository;
import auth.oauth.OAuthStateManager;
import auth.oauth.JwtCodec;
import app.renriria.RenriRiaAnalytics;
import app.device.DeviceInfo;
import app.di.pricing.FormValidator;
import login.profile.password.PasswordUpdateRepository;
import app.preferences.PreferenceStore;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;
import app.format.DayDateFormat;
import app.format.DateFormatter;
import app.format.TransferAccountLabels;
import app.dalnoto.view.PayeeItemPresenter;
import billpayment.BillPaymentPresenter;
import app.factory4.PendingTransfersPresenter;
import app.factory4.PendingTransfersPresenter2;
import app.factory4.EditTransferAnalytics;
import app.config3.FeatureFlags;
import app.di.factory.TransferAnalytics;
import app.account.factory.MfaPresenter;
import app.mfa2.MfaAnalytics;
import app.mfa2.MfaStartPresenter;
import app.mfa2.MfaAnswersPresenter;
import app.auth.model.MarvelAuthState;
import app.settings2.NewCardNumberPresenter;
import app.settings2.CardReplacementAnalytics;
import app.settings2.CardReplacementCompletePresenter;
import app.mapping.NewCvvPresenter;
import app.mapping.CvvAnalytics;
import app.mapping.Pre30Presenter;
import app.savings.details.BankAccountDetailsAnalytics;
import app.storage2.PadAnalytics;
import app.storage2.PadPresenter;
import app.transactions.PasswordResetNoticePresenter;
import app.transactions.PasswordResetNoticeAnalytics;
import app.pending.args.PendingActivityAnalytics;
import app.accounts.di.BraraVioAnalyticsTracker;
import app.braravio.manage.BraraVioManageViewModel;
import app.signin.SignInPresenter;
import app.signin.SignInAnalytics;
import app.biometrics.BiometricsUtil;
import app.transfer.accountselector.AccountAvatarPresenter;
import app.transfer.accountselector.AccountSelectorPresenter;
import app.contacts.AvatarColours;
import app.contacts.NameInitials;
import app.billpayments.BillsAnalyticsEvents;
import app.plans.presenter.PlanStatusPresenter;
import app.accounts3.SliceAnalyticsTracker;
import app.slice2.SlicePlanDetailsPresenter;
import app.ui3.AppSettings;
import app.canvas.CanvasPresenter;
import app.torrivex.CreditDetailsPresenter;
import app.zalrono.ZalroNoPresenter;
import app.insights.InsightsTracker;
import app.inject.profile.UsernamesAndCardsPresenter;
import app.inject.profile.UsernamesAndCardsAnalytics;
import app.galsavel.GalsaVelState;
import app.movemoney.DepositAnalytics;
import app.movemoney.ImmBadgeStore;
import rdc.cheque.RdcFirstTimeInstructionState;
import app.bundle.OnboardingStorage;
import accountmodel.BraraVioStorage;
import app.transactions3.TransactionDetailsPresenter;
import app.contacts.support.ZalbetiaManager;
import app.transfer.send.PendingTransferRepository;
import app.emt.pending.PendingTransactionPresenter;
import app.payments.di.EmtAnalytics;
import app.prineza.PrineZaPresenter;
import app.monitor.TorbeTiaAnalytics;
import productclick.ProductClickHandler;
import app.accounts.tracking.AccountsAnalytics;
import app.dcv.DcvViewModel;
import app.dcv.GenericDcvAnalytics;
import app.inject.client.FraudulentWarningScreen;
import app.inject.client.FraudulentWarningAnalytics;
import app.inject.client.InvalidCertificateWarningScreen;
import app.inject.client.InvalidCertificateWarningAnalytics;
import app.health.HealthRepository;
import auth.OAuthHealthChecker;
import auth.ServiceHealthChecker;
import requestmoney.RequestMoneyAnalytics;
import app.session4.SessionState;
import app.daa.DaaPresenter;
import app.daa.DaaAnalytics;
import app.bills.provider.BillsRepository;
import app.screens.ChequingAnalytics;
import app.data2.SavingsAccountAnalytics;
import app.pad.details.PadDetailsRepository;
import app.factory2.UpdatePasswordAnalytics;
import app.factory2.UpdatePasswordPresenter;
import transfers.managepayments.TransfersPaymentsPresenter;

/**
 * Holds no fields, so a single instance can serve every factory.
 */
public class ServiceModule {

    /**
     * Passes all nine arguments to MakeContributionPresenter in the order received. Reordering the
     * parameters here means changing MakeAContributionProvider.provideMakeAContribution to match.
     */
    public MakeContributionPresenter createMakeAContribution(TransferRepository transferRepository, TransferAccountsResolver transferAccountsResolver, JsonCache jsonCache, ConnectivityChecker connectivityChecker, AccountNumberFormatter accountNumberFormatter, TransferStartAnalytics transferStartAnalytics, CurrencyFormatter currencyFormatter, ErrorDictionary errorDictionary, ResourceStringProvider resourceStringProvider) {
        return new MakeContributionPresenter(transferRepository, transferAccountsResolver, jsonCache, connectivityChecker, accountNumberFormatter, transferStartAnalytics, currencyFormatter, errorDictionary, resourceStringProvider);
    }

    /**
     * Receives JsonCache before TransferAccountsResolver, matching MakeAWithdrawalProvider, but
     * passes TransferAccountsResolver first to the constructor. Keep this swap if either order
     * changes.
     */
    public MakeWithdrawalPresenter createMakeAWithdrawal(TransferRepository transferRepository, JsonCache jsonCache, TransferAccountsResolver transferAccountsResolver, ConnectivityChecker connectivityChecker, TransferStartAnalytics transferStartAnalytics, CurrencyFormatter currencyFormatter, ErrorDictionary errorDictionary, ResourceStringProvider resourceStringProvider) {
        // For example, a call with (repo, cache, resolver, checker, …) builds
        // MakeWithdrawalPresenter(repo, resolver, cache, checker, …), while the remaining four
        // arguments keep their positions.
        return new MakeWithdrawalPresenter(transferRepository, transferAccountsResolver, jsonCache, connectivityChecker, transferStartAnalytics, currencyFormatter, errorDictionary, resourceStringProvider);
    }

    /**
     * Uses the same CreditRepository type as createMeldeDorCreditHistoryPresenter, with
     * ConnectivityChecker and analytics added.
     */
    public MeldeDorUserScoreStandingPresenter createMeldeDorUserScoreStandingPresenter(CreditRepository creditRepository, ConnectivityChecker connectivityChecker, MeldeDorAnalytics meldeDorAnalytics) {
        return new MeldeDorUserScoreStandingPresenter(creditRepository, connectivityChecker, meldeDorAnalytics);
    }

    /**
     * Named for a subscription, yet it returns an RenriRiaSettingsPresenter. Go by the return
     * type when tracing where this presenter comes from. Its nine arguments reach the constructor
     * in the same order.
     */
    public RenriRiaSettingsPresenter createRenriRiaSubscription(RenriRiaRepository renriRiaRepository, OAuthStateManager oAuthStateManager, RenriRiaAnalytics renriRiaAnalytics, DeviceInfo deviceInfo, ConnectivityChecker connectivityChecker, FormValidator formValidator, PasswordUpdateRepository passwordUpdateRepository, PreferenceStore preferenceStore, JsonCache jsonCache) {
        return new RenriRiaSettingsPresenter(renriRiaRepository, oAuthStateManager, renriRiaAnalytics, deviceInfo, connectivityChecker, formValidator, passwordUpdateRepository, preferenceStore, jsonCache);
    }

    /**
     * Takes IsoDateFormat before LocalizedDateFormat and forwards both as separate dependencies,
     * along with the two formatters.
     */
    public PayeeItemPresenter createPayeeItemPresenter(CurrencyFormatter currencyFormatter, IsoDateFormat isoDateFormat, LocalizedDateFormat localizedDateFormat, AccountNumberFormatter accountNumberFormatter) {
        return new PayeeItemPresenter(currencyFormatter, isoDateFormat, localizedDateFormat, accountNumberFormatter);
    }

    /**
     * Its inputs differ from createPendingTransfersPresenter2. This one takes FeatureFlags,
     * TransferAccountLabels, AccountNumberFormatter, CurrencyFormatter and TransferAnalytics. The
     * other takes JsonCache, TransferAccountsResolver, ConnectivityChecker and
     * EditTransferAnalytics. Both share PendingTransferRepository and the two date formats.
     */
    public PendingTransfersPresenter createPendingTransfersPresenter(PendingTransferRepository pendingTransferRepository, FeatureFlags featureFlags, TransferAccountLabels transferAccountLabels, AccountNumberFormatter accountNumberFormatter, IsoDateFormat isoDateFormat, LocalizedDateFormat localizedDateFormat, TransferAnalytics transferAnalytics, CurrencyFormatter currencyFormatter) {
        return new PendingTransfersPresenter(pendingTransferRepository, featureFlags, transferAccountLabels, accountNumberFormatter, isoDateFormat, localizedDateFormat, transferAnalytics, currencyFormatter);
    }

    /**
     * The analytics parameter is written as app.account.factory.MfaAnalytics because the short
     * name MfaAnalytics refers to the imported app.mfa2.MfaAnalytics. That imported type is the
     * one createMfaAnswersPresenter and createMfaStartPresenter take; the two are separate types.
     */
    public MfaPresenter createMfaPresenter(MarvelAuthState marvelAuthState, JwtCodec jwtCodec, app.account.factory.MfaAnalytics mfaVerificationAnalytics) {
        return new MfaPresenter(marvelAuthState, jwtCodec, mfaVerificationAnalytics);
    }

    /**
     * Shares MarvelAuthState and JwtCodec with createMfaPresenter and createNewCvvPresenter. Its
     * argument order matches createNewCvvPresenter's, with CardReplacementAnalytics in place of
     * CvvAnalytics.
     */
    public NewCardNumberPresenter createNewCardNumberPresenter(CardReplacementAnalytics cardReplacementAnalytics, ErrorDictionary errorDictionary, MarvelAuthState marvelAuthState, JwtCodec jwtCodec) {
        return new NewCardNumberPresenter(cardReplacementAnalytics, errorDictionary, marvelAuthState, jwtCodec);
    }

    /**
     * Needs only the CardReplacementAnalytics type also given to createNewCardNumberPresenter.
     */
    public CardReplacementCompletePresenter createCardReplacementCompletePresenter(CardReplacementAnalytics cardReplacementAnalytics) {
        return new CardReplacementCompletePresenter(cardReplacementAnalytics);
    }

    public NewCvvPresenter createNewCvvPresenter(CvvAnalytics cvvAnalytics, ErrorDictionary errorDictionary, MarvelAuthState marvelAuthState, JwtCodec jwtCodec) {
        return new NewCvvPresenter(cvvAnalytics, errorDictionary, marvelAuthState, jwtCodec);
    }

    /**
     * Needs only the CvvAnalytics type also given to createNewCvvPresenter.
     */
    public Pre30Presenter createPre30Presenter(CvvAnalytics cvvAnalytics) {
        return new Pre30Presenter(cvvAnalytics);
    }

    /**
     * Returns MpsaTransactionsPresenter whatever the method name suggests. Its two date formats
     * are IsoDateFormat and DayDateFormat, not LocalizedDateFormat.
     */
    public MpsaTransactionsPresenter createSavingsTransactions(MpsaDetailsRepository mpsaDetailsRepository, IsoDateFormat isoDateFormat, ConnectivityChecker connectivityChecker, DayDateFormat dayDateFormat, BankAccountDetailsAnalytics bankAccountDetailsAnalytics) {
        return new MpsaTransactionsPresenter(mpsaDetailsRepository, isoDateFormat, connectivityChecker, dayDateFormat, bankAccountDetailsAnalytics);
    }

    /**
     * Takes LocalizedDateFormat before IsoDateFormat, the reverse of createPayeeItemPresenter, and
     * forwards them in the order received.
     */
    public PadPresenter createPadPresenter(AccountNumberFormatter accountNumberFormatter, CurrencyFormatter currencyFormatter, LocalizedDateFormat localizedDateFormat, IsoDateFormat isoDateFormat, PadAnalytics padAnalytics) {
        return new PadPresenter(accountNumberFormatter, currencyFormatter, localizedDateFormat, isoDateFormat, padAnalytics);
    }

    public PasswordResetNoticePresenter createPasswordResetNoticePresenter(PasswordResetNoticeAnalytics passwordResetNoticeAnalytics) {
        return new PasswordResetNoticePresenter(passwordResetNoticeAnalytics);
    }

    /**
     * Shares the OAuthStateManager type with the RenriRia builders and
     * createUsernamesAndCardsPresenter.
     */
    public BraraVioManageViewModel createBraraVioManageViewModel(OAuthStateManager oAuthStateManager, BraraVioAnalyticsTracker braraVioAnalyticsTracker) {
        return new BraraVioManageViewModel(oAuthStateManager, braraVioAnalyticsTracker);
    }

    /**
     * BiometricsUtil is taken here and by no other method in this class.
     */
    public SignInPresenter createSignInPresenter(SignInAnalytics signInAnalytics, BiometricsUtil biometricsUtil) {
        return new SignInPresenter(signInAnalytics, biometricsUtil);
    }

    /**
     * Takes AvatarColours before NameInitials, whereas createTransfersPaymentsPresenter lists
     * NameInitials first. Each method follows its own constructor.
     */
    public AccountAvatarPresenter createAccountAvatarPresenter(AvatarColours avatarColours, NameInitials nameInitials) {
        return new AccountAvatarPresenter(avatarColours, nameInitials);
    }

    /**
     * Has package access, so only code in app.di can call it. createBillPaymentPresenter is the
     * only other method here without public.
     */
    BillPaymentSearchPresenter createBillPaymentSearchPresenter(BillsAnalyticsEvents billsAnalyticsEvents) {
        return new BillPaymentSearchPresenter(billsAnalyticsEvents);
    }

    /**
     * Takes the same five types as createSlicePlanDetailsPresenter, but SliceAnalyticsTracker
     * comes before ResourceStringProvider here and after it there. Because the types differ,
     * copying arguments between the two by position fails to compile rather than swapping them
     * silently.
     */
    public PlanStatusPresenter createPlanStatusPresenter(
            CurrencyFormatter currencyFormatter,
            IsoDateFormat isoDateFormat,
            LocalizedDateFormat localizedDateFormat,
            SliceAnalyticsTracker sliceAnalyticsTracker,
            ResourceStringProvider resourceStringProvider
    ) {
        return new PlanStatusPresenter(currencyFormatter, isoDateFormat, localizedDateFormat,
                sliceAnalyticsTracker, resourceStringProvider);
    }

    public SlicePlanDetailsPresenter createSlicePlanDetailsPresenter(CurrencyFormatter currencyFormatter, IsoDateFormat isoDateFormat, LocalizedDateFormat localizedDateFormat, ResourceStringProvider resourceStringProvider, SliceAnalyticsTracker sliceAnalyticsTracker) {
        return new SlicePlanDetailsPresenter(currencyFormatter, isoDateFormat, localizedDateFormat,
                resourceStringProvider, sliceAnalyticsTracker);
    }

    /**
     * CanvasPresenter needs only AppSettings, a type no other method here takes.
     */
    public CanvasPresenter createCanvasPresenter(AppSettings appSettings) {
        return new CanvasPresenter(appSettings);
    }

    /**
     * Takes CreditDetailsService rather than the CreditRepository used by the MeldeDor builders,
     * and formats dates with DayDateFormat.
     */
    public CreditDetailsPresenter createCreditDetailsPresenter(CreditDetailsService creditDetailsService, CurrencyFormatter currencyFormatter, DayDateFormat dayDateFormat, ConnectivityChecker connectivityChecker, ErrorDictionary errorDictionary) {
        return new CreditDetailsPresenter(creditDetailsService, currencyFormatter, dayDateFormat, connectivityChecker, errorDictionary);
    }

    /**
     * Uses the general DateFormatter rather than one of the specific date formats the other
     * methods take.
     */
    public MeldeDorCreditHistoryPresenter createMeldeDorCreditHistoryPresenter(CreditRepository creditRepository, DateFormatter dateFormatter) {
        return new MeldeDorCreditHistoryPresenter(creditRepository, dateFormatter);
    }

    /**
     * Takes the same JsonCache and TransferAccountsResolver types as the contribution and
     * withdrawal builders. The selector and those presenters see the same instances only when the
     * caller passes the same ones.
     */
    public AccountSelectorPresenter createAccountSelectorPresenter(AccountNumberFormatter accountNumberFormatter, JsonCache jsonCache, TransferAccountLabels transferAccountLabels, TransferAccountsResolver transferAccountsResolver) {
        return new AccountSelectorPresenter(accountNumberFormatter, jsonCache, transferAccountLabels, transferAccountsResolver);
    }

    /**
     * Called from ProviderFactory.newInstance with fourteen arguments in this order. NameInitials
     * comes before AvatarColours, and PadDetailsRepository and PadAnalytics go last.
     */
    public TransfersPaymentsPresenter createTransfersPaymentsPresenter(PendingTransferRepository pendingTransferRepository, BillsRepository billsRepository, ConnectivityChecker connectivityChecker, AccountNumberFormatter accountNumberFormatter, CurrencyFormatter currencyFormatter, TransferAccountLabels transferAccountLabels, IsoDateFormat isoDateFormat, ResourceStringProvider resourceStringProvider, ChequingAnalytics chequingAnalytics, SavingsAccountAnalytics savingsAccountAnalytics, NameInitials nameInitials, AvatarColours avatarColours, PadDetailsRepository padDetailsRepository, PadAnalytics padAnalytics) {
        return new TransfersPaymentsPresenter(pendingTransferRepository, billsRepository, connectivityChecker, accountNumberFormatter, currencyFormatter, transferAccountLabels, isoDateFormat, resourceStringProvider, chequingAnalytics, savingsAccountAnalytics, nameInitials, avatarColours, padDetailsRepository, padAnalytics);
    }

    public ZalroNoPresenter createZalroNoPresenter(ResourceStringProvider resourceStringProvider, ErrorDictionary errorDictionary, InsightsTracker insightsTracker) {
        return new ZalroNoPresenter(resourceStringProvider, errorDictionary, insightsTracker);
    }

    /**
     * Reached from UpdatePasswordPresenterProvider, which supplies the ErrorDictionary through its
     * settingsProvider field.
     */
    public UpdatePasswordPresenter createUpdatePasswordPresenter(UpdatePasswordAnalytics updatePasswordAnalytics, ErrorDictionary errorDictionary) {
        return new UpdatePasswordPresenter(updatePasswordAnalytics, errorDictionary);
    }

    /**
     * Reached from DaaPresenterProvider. MarvelAuthState is the same type the MFA, card-number and
     * CVV builders take.
     */
    public DaaPresenter createDaaPresenter(DaaAnalytics daaAnalytics, MarvelAuthState marvelAuthState) {
        return new DaaPresenter(daaAnalytics, marvelAuthState);
    }

    /**
     * Forwards eleven collaborators in the order received. Their types are all distinct, so a
     * mismatch against the constructor is a compile error rather than a wrong wiring.
     */
    public UsernamesAndCardsPresenter createUsernamesAndCardsPresenter(OAuthStateManager oAuthStateManager, UsernamesAndCardsAnalytics usernamesAndCardsAnalytics, PasswordUpdateRepository passwordUpdateRepository, DeviceInfo deviceInfo, PreferenceStore preferenceStore, BraraVioStorage braraVioStorage, ImmBadgeStore immBadgeStore, OnboardingStorage onboardingStorage, TwoStepPushRepository twoStepPushRepository, RdcFirstTimeInstructionState rdcFirstTimeInstructionState, GalsaVelState galsaVelState) {
        return new UsernamesAndCardsPresenter(oAuthStateManager, usernamesAndCardsAnalytics, passwordUpdateRepository, deviceInfo, preferenceStore, braraVioStorage, immBadgeStore, onboardingStorage, twoStepPushRepository, rdcFirstTimeInstructionState, galsaVelState);
    }

    /**
     * Uses the imported app.mfa2.MfaAnalytics, not the app.account.factory type that
     * createMfaPresenter takes.
     */
    public MfaAnswersPresenter createMfaAnswersPresenter(MfaAnalytics mfaAnalytics, ErrorDictionary errorDictionary) {
        return new MfaAnswersPresenter(mfaAnalytics, errorDictionary);
    }

    /**
     * Pairs ErrorDictionary with AutopayTracker. createAutopayDetailsPresenter pairs
     * ResourceStringProvider with the same tracker type, also placed last.
     */
    public AutopayErrorPresenter createAutopayErrorPresenter(ErrorDictionary errorDictionary, AutopayTracker autopayTracker) {
        return new AutopayErrorPresenter(errorDictionary, autopayTracker);
    }

    public AutopayDetailsPresenter createAutopayDetailsPresenter(ResourceStringProvider resourceStringProvider, AutopayTracker autopayTracker) {
        return new AutopayDetailsPresenter(resourceStringProvider, autopayTracker);
    }

    /**
     * Returns EmtPendingPresenter. Its EmtService parameter is called service, as in
     * createReceiveEmtDepositPresenter.
     */
    public EmtPendingPresenter createPendingEmtPresenter(EmtPendingRepository emtPendingRepository, EmtService service, CurrencyFormatter currencyFormatter, LocalizedDateFormat localizedDateFormat, PendingActivityAnalytics pendingActivityAnalytics, ErrorDictionary errorDictionary, JsonCache jsonCache) {
        return new EmtPendingPresenter(emtPendingRepository, service, currencyFormatter, localizedDateFormat, pendingActivityAnalytics, errorDictionary, jsonCache);
    }

    public ChequeImagePresenter createChequeImagePresenter(ChequeImageAnalytics chequeImageAnalytics, CurrencyFormatter currencyFormatter) {
        return new ChequeImagePresenter(chequeImageAnalytics, currencyFormatter);
    }

    /**
     * Shares BillsAnalyticsEvents with createBillPaymentSearchPresenter and, like it, has package
     * access.
     */
    BillPaymentPresenter createBillPaymentPresenter(CurrencyFormatter currencyFormatter, AccountNumberFormatter accountNumberFormatter, IsoDateFormat isoDateFormat, LocalizedDateFormat localizedDateFormat, TransferAccountLabels transferAccountLabels, BillsAnalyticsEvents billsAnalyticsEvents) {
        return new BillPaymentPresenter(currencyFormatter, accountNumberFormatter, isoDateFormat, localizedDateFormat, transferAccountLabels, billsAnalyticsEvents);
    }

    /**
     * Builds from the repository plus the same JsonCache, TransferAccountsResolver and
     * ConnectivityChecker types the withdrawal builder uses, and forwards them in the order
     * received.
     */
    public PendingTransfersPresenter2 createPendingTransfersPresenter2(PendingTransferRepository pendingTransferRepository, JsonCache jsonCache, TransferAccountsResolver transferAccountsResolver, ConnectivityChecker connectivityChecker, EditTransferAnalytics editTransferAnalytics, IsoDateFormat isoDateFormat, LocalizedDateFormat localizedDateFormat) {
        return new PendingTransfersPresenter2(pendingTransferRepository, jsonCache, transferAccountsResolver, connectivityChecker, editTransferAnalytics,
            isoDateFormat, localizedDateFormat);
    }

    /**
     * Takes only a CurrencyFormatter and the tracker. The builder below reuses the tracker type
     * and adds EmtService, FormValidator and SessionState.
     */
    public EmtReceivePresenter createReceiveEmtPresenter(CurrencyFormatter currencyFormatter, EmtAnalyticsTracker emtAnalyticsTracker) {
        return new EmtReceivePresenter(currencyFormatter, emtAnalyticsTracker);
    }

    /**
     * Returns EmtReceiveRequestPresenter whatever the method name suggests.
     */
    public EmtReceiveRequestPresenter createReceiveEmtDepositPresenter(EmtService service, FormValidator formValidator, EmtAnalyticsTracker emtAnalyticsTracker, SessionState sessionState) {
        return new EmtReceiveRequestPresenter(service, formValidator, emtAnalyticsTracker, sessionState);
    }

    /**
     * SessionState goes last here, as in createReceiveEmtDepositPresenter.
     */
    public EmtFulfillmentPresenter createEmtFulfillmentPresenter(LocalizedDateFormat localizedDateFormat, CurrencyFormatter currencyFormatter, AccountNumberFormatter accountNumberFormatter, RequestMoneyAnalytics requestMoneyAnalytics, SessionState sessionState) {
        return new EmtFulfillmentPresenter(localizedDateFormat, currencyFormatter, accountNumberFormatter, requestMoneyAnalytics, sessionState);
    }

    /**
     * Forwards nine arguments unchanged. It takes EmtAnalytics, a different type from the
     * EmtAnalyticsTracker used by the receive builders.
     */
    public PendingTransactionPresenter createPendingTransactionPresenter(CurrencyFormatter currencyFormatter, TransferAccountLabels transferAccountLabels, AccountNumberFormatter accountNumberFormatter, DayDateFormat dayDateFormat, PendingTransferRepository pendingTransferRepository, PendingActivityAnalytics pendingActivityAnalytics, ErrorDictionary errorDictionary, EmtAnalytics emtAnalytics, ResourceStringProvider resourceStringProvider) {
        return new PendingTransactionPresenter(currencyFormatter, transferAccountLabels, accountNumberFormatter, dayDateFormat, pendingTransferRepository, pendingActivityAnalytics, errorDictionary, emtAnalytics, resourceStringProvider);
    }

    /**
     * TorbeTiaAnalytics is taken here and by no other method in this class.
     */
    public PrineZaPresenter createPrineZaPresenter(TorbeTiaAnalytics torbeTiaAnalytics) {
        return new PrineZaPresenter(torbeTiaAnalytics);
    }

    public FraudulentWarningScreen createFraudulentWarningScreen(FraudulentWarningAnalytics fraudulentWarningAnalytics) {
        return new FraudulentWarningScreen(fraudulentWarningAnalytics);
    }

    /**
     * Returns a click handler rather than a presenter and needs only AccountsAnalytics.
     */
    public ProductClickHandler createProductClickHandler(AccountsAnalytics accountsAnalytics) {
        return new ProductClickHandler(accountsAnalytics);
    }

    /**
     * One of two view models built here, alongside BraraVioManageViewModel.
     */
    public DcvViewModel createDcvViewModel(GenericDcvAnalytics genericDcvAnalytics, ErrorDictionary errorDictionary) {
        return new DcvViewModel(genericDcvAnalytics, errorDictionary);
    }

    /**
     * Returns RenriRiaPresenter. RenriRiaSignUpPresenter is what createRenriRiaManagePresenter
     * returns.
     */
    public RenriRiaPresenter createRenriRiaSignUpPresenter(
            OAuthStateManager oAuthStateManager,
            RenriRiaAnalytics renriRiaAnalytics,
            RenriRiaRepository renriRiaRepository,
            ConnectivityChecker connectivityChecker,
            DeviceInfo deviceInfo,
            FormValidator formValidator,
            JsonCache jsonCache) {
        return new RenriRiaPresenter(
                oAuthStateManager,
                renriRiaAnalytics,
                renriRiaRepository,
                connectivityChecker,
                deviceInfo,
                formValidator,
                jsonCache
        );
    }

    /**
     * ZalbetiaManager is taken here and by no other method in this class.
     */
    public TransactionDetailsPresenter createTransactionDetailsPresenter(
            DepositAnalytics depositAnalytics,
            CurrencyFormatter currencyFormatter,
            TransferAccountLabels transferAccountLabels,
            AccountNumberFormatter accountNumberFormatter,
            ZalbetiaManager zalbetiaManager
    ) {
        return new TransactionDetailsPresenter(
                depositAnalytics,
                currencyFormatter,
                transferAccountLabels,
                accountNumberFormatter,
                zalbetiaManager
        );
    }

    /**
     * OAuthStateManager comes second here but first in createRenriRiaSignUpPresenter. Each
     * method follows its own constructor.
     */
    public RenriRiaSignUpPresenter createRenriRiaManagePresenter(
            RenriRiaAnalytics renriRiaAnalytics,
            OAuthStateManager oAuthStateManager,
            RenriRiaRepository renriRiaRepository,
            DeviceInfo deviceInfo,
            ConnectivityChecker connectivityChecker,
            JsonCache jsonCache
    ) {
        return new RenriRiaSignUpPresenter(
                renriRiaAnalytics,
                oAuthStateManager,
                renriRiaRepository,
                deviceInfo,
                connectivityChecker,
                jsonCache
        );
    }

    /**
     * Returns RenriRiaSubscribedPresenter whatever the method name suggests. Unlike the sign-up
     * and manage builders, it takes PasswordUpdateRepository and PreferenceStore, and no
     * repository, connectivity checker or cache.
     */
    public RenriRiaSubscribedPresenter createRenriRiaIntroPresenter(RenriRiaAnalytics renriRiaAnalytics,
                         DeviceInfo deviceInfo,
                         OAuthStateManager oAuthStateManager,
                         PasswordUpdateRepository passwordUpdateRepository,
                         PreferenceStore preferenceStore
    ) {
        return new RenriRiaSubscribedPresenter(
            renriRiaAnalytics,
            deviceInfo,
            oAuthStateManager,
            passwordUpdateRepository,
            preferenceStore
        );
    }

    /**
     * A screen rather than a presenter. Besides its analytics, it takes a HealthRepository and two
     * health checkers, forwarded in the order received.
     */
    public InvalidCertificateWarningScreen createInvalidCertificateWarningScreen(
            HealthRepository healthRepository,
            OAuthHealthChecker oAuthHealthChecker,
            ServiceHealthChecker serviceHealthChecker,
            InvalidCertificateWarningAnalytics invalidCertificateWarningAnalytics
    ) {
        return new InvalidCertificateWarningScreen(healthRepository, oAuthHealthChecker, serviceHealthChecker, invalidCertificateWarningAnalytics);
    }

    /**
     * Returns InvestmentPresenter and takes AccountNumberFormatter before CurrencyFormatter.
     */
    public InvestmentPresenter createPrivoRiaPresenter(AccountNumberFormatter accountNumberFormatter, CurrencyFormatter currencyFormatter) {
        return new InvestmentPresenter(accountNumberFormatter, currencyFormatter);
    }

    public MfaStartPresenter createMfaStartPresenter(MfaAnalytics mfaAnalytics) {
        return new MfaStartPresenter(mfaAnalytics);
    }

    /**
     * Returns ChildAccountPresenter, and takes CurrencyFormatter before AccountNumberFormatter,
     * the reverse of createPrivoRiaPresenter.
     */
    public ChildAccountPresenter createProductSummaryPresenter(CurrencyFormatter currencyFormatter, AccountNumberFormatter accountNumberFormatter) {
        return new ChildAccountPresenter(currencyFormatter, accountNumberFormatter);
    }

    /**
     * Returns ProductListPresenter and adds BankAccountDetailsAnalytics, the same type
     * createSavingsTransactions takes.
     */
    public ProductListPresenter createProductDetailsPresenter(CurrencyFormatter currencyFormatter, AccountNumberFormatter accountNumberFormatter, BankAccountDetailsAnalytics bankAccountDetailsAnalytics) {
        return new ProductListPresenter(currencyFormatter, accountNumberFormatter, bankAccountDetailsAnalytics);
    }
}
