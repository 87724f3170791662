/*
 * Maps presenter classes to the InstanceProvider objects that supply them, and hands presenters
 * out by class. The class keeps many protected provider fields, which are assigned outside this
 * class. The first time getPresenter runs, those fields are copied into a HashMap keyed by
 * presenter class, and from then on the map, not the fields, decides what a lookup returns.
 * getPresenter looks up the exact Class object it is given and throws IllegalArgumentException
 * when no provider, or a null provider, is found; otherwise it casts the provider's result to the
 * requested type. So every provider field must be set before the first call, and a key put twice
 * keeps its last provider.
 */
package presentation;

import accountclosing.AccountClosingPresenter;

import accountdetails.AccountDetailsPresenter;

import accountlist.AccountListPresenter;

import accountopening.AccountOpeningPresenter;

import app.notifications.AccountsPresenter;

import addpayee.AddPayeePresenter;

import address.AddressPresenter;

import alerts.AlertDetailsPresenter;
import alerts.AlertsPresenter;

import appointments.AppointmentsPresenter;

import appupdate.AppUpdatePresenter;

import torvidex.TorvidexPresenter;

import autopay.AutoPayPresenter;

import balancetransfer.BalanceTransferPresenter;

import beneficiaries.BeneficiariesPresenter;

import billhistory.BillHistoryPresenter;

import bills.BillConfirmationPresenter;
import bills.BillPaymentPresenter;
import bills.BillReviewPresenter;
import app.factories.presenter.BillsPresenter;

import biometrics.BiometricsPresenter;

import borrowing.BorrowingPresenter;

import branches.BranchesPresenter;

import budget.BudgetPresenter;

import cardactivation.CardActivationConfirmationPresenter;
import cardactivation.CardActivationPresenter;

import cardcontrols.CardControlsPresenter;

import cashadvance.CashAdvancePresenter;
import cashadvance.CashAdvanceReviewPresenter;

import catalogue.CataloguePresenter;

import chat.ChatPresenter;

import chequing.ChequingPresenter;

import com.mivaria.nova.details.history.ChequeImagePresenter;
import cheques.ChequePresenter;

import com.mivaria.nova.bills.managepayee.EditPayeePresenter;
import com.mivaria.nova.bills.managepayee.ManagePayeePresenter;
import com.mivaria.nova.details.credit.CreditDetailsPresenter;
import com.mivaria.nova.details.credit.realtime.galnerix.GalneRixPresenter;
import com.mivaria.nova.details.history.HistoryDetailsPresenter;
import com.mivaria.nova.details.history.HistoryPresenter;
import com.mivaria.nova.details.investments.InvestmentHoldingsPresenter;
import com.mivaria.nova.details.investments.InvestmentsPresenter;
import com.mivaria.nova.details.savings.mpsa.transactions.MpsaTransactionsPresenter;
import com.mivaria.nova.details.statements.StatementsPresenter;
import app.details.factory.StepPresenter;
import com.mivaria.nova.renriria.InfoAlertDetailsPresenter;
import com.mivaria.nova.renriria.InfoAlertSettingsPresenter;
import com.mivaria.nova.renriria.RenriRiaPresenter;
import com.mivaria.nova.more.profile.ProfilePresenter;
import com.mivaria.nova.product.ProductApplicationPresenter;
import com.mivaria.nova.product.ProductDetailsPresenter;
import com.mivaria.nova.product.ProductListPresenter;
import com.mivaria.nova.product.ProductPresenter;
import com.mivaria.nova.transfers.accountdetailstransfer.AccountDetailsTransferPresenter;
import com.mivaria.nova.transfers.accountdetailstransfer.makeacontribution.MakeAContributionPresenter;
import com.mivaria.nova.transfers.accountdetailstransfer.makeawithdrawal.MakeAWithdrawalPresenter;
import com.mivaria.nova.transfers.accountdetailstransfer.transferwithinplan.TransferWithinPlanPresenter;
import com.mivaria.nova.transfers.emt.fulfillment.FulfillmentConfirmationPresenter;
import com.mivaria.nova.transfers.emt.fulfillment.FulfillmentPresenter;
import com.mivaria.nova.transfers.emt.fulfillment.FulfillmentReviewPresenter;
import com.mivaria.nova.transfers.emt.manage.addcontact.AddContactPresenter;
import app.factory4.PendingTransferPresenter;
import com.mivaria.nova.transfers.emt.receive.ReceiveConfirmationPresenter;
import com.mivaria.nova.transfers.emt.receive.ReceiveDeclinePresenter;
import com.mivaria.nova.transfers.emt.receive.ReceiveDepositPresenter;
import com.mivaria.nova.transfers.emt.receive.ReceiveMoneyPresenter;
import com.mivaria.nova.transfers.emt.receive.ReceiveSecurityPresenter;
import com.mivaria.nova.wallet.WalletDetailsPresenter;
import app.wallet.WalletPresenter;

import app.factory.emt.ContactDetailsPresenter;

import contactinfo.ContactInfoPresenter;

import contacts.ContactsPresenter;

import app.mapping.ContactUsPresenter;

import contributions.ContributionsPresenter;

import credentials.CredentialsPresenter;
import credentials.CredentialsResetPresenter;

import creditcard.CreditCardPresenter;

import creditlimit.CreditLimitPresenter;

import app.creditscore.CreditScorePresenter;

import app.dashboard.DashboardPresenter;

import depositcapture.DepositCapturePresenter;

import depositholds.DepositHoldsPresenter;

import depositlimits.DepositLimitsPresenter;

import depositreview.DepositReviewPresenter;

import deposits.DepositsPresenter;

import devices.DevicesPresenter;

import digitalcards.DigitalCardConfirmationPresenter;
import digitalcards.DigitalCardDetailsPresenter;
import digitalcards.DigitalCardSetupPresenter;
import digitalcards.DigitalCardsPresenter;

import directdeposit.DirectDepositPresenter;

import disputes.DisputePresenter;

import documents.DocumentsPresenter;

import ebills.EbillsPresenter;

import emtflow.EmtFlowPresenter;
import emtflow.EmtFlowReviewPresenter;

import enrolment.EnrolmentPresenter;

import exchange.ExchangePresenter;
import exchange.ExchangeRatesPresenter;

import faq.FaqPresenter;

import feedback.FeedbackPresenter;

import funds.FundDetailsPresenter;
import funds.FundsPresenter;

import goalcontribution.GoalContributionPresenter;

import goaldetails.GoalDetailsPresenter;

import goalprogress.GoalProgressPresenter;

import goals.GoalsOverviewPresenter;
import goals.GoalsPresenter;

import goalsetup.GoalSetupPresenter;

import help.HelpPresenter;

import app.di.accounts.HomePresenter;

import identity.IdentityPresenter;

import inbox.InboxPresenter;

import inject.InstanceProvider;

import insights.InsightDetailsPresenter;
import app.caltevio.insights.InsightsPresenter;

import installments.InstallmentsPresenter;

import interac.InteracPresenter;

import international.InternationalTransferPresenter;

import java.util.HashMap;
import java.util.Map;

import language.LanguagePresenter;

import launch.LaunchPresenter;

import lending.LendingBalancePresenter;
import lending.LendingConfirmationPresenter;
import lending.LendingDetailsPresenter;
import lending.LendingDocumentsPresenter;
import lending.LendingPaymentsPresenter;
import lending.LendingPrepaymentPresenter;
import lending.LendingPresenter;
import lending.LendingRatesPresenter;
import lending.LendingRenewalPresenter;
import lending.LendingSchedulePresenter;
import lending.LendingStatementsPresenter;

import lineofcredit.LineOfCreditPresenter;

import loans.LoanDetailsPresenter;
import loans.LoanPaymentPresenter;
import loans.LoanPresenter;

import locator.LocatorPresenter;

import lockcard.LockCardConfirmationPresenter;
import lockcard.LockCardPresenter;

import logout.LogoutPresenter;

import loyalty.LoyaltyDetailsPresenter;
import loyalty.LoyaltyPresenter;

import menu.MenuPresenter;

import messages.MessagesPresenter;

import mobiledeposit.MobileDepositPresenter;

import moneymovement.MoneyMovementPresenter;

import mortgage.MortgagePresenter;

import nickname.NicknamePresenter;

import notifications.NotificationsPresenter;

import offers.OffersPresenter;

import app.factory.limits.OnboardingPresenter;

import overdraft.OverdraftPresenter;

import paperless.PaperlessPresenter;

import passcode.PasscodePresenter;

import payees.PayeesPresenter;

import payeesearch.PayeeSearchPresenter;

import paymentdetails.PaymentDetailsPresenter;

import paymentplan.PaymentPlanPresenter;

import payments.PaymentConfirmationPresenter;
import payments.PaymentsPresenter;

import pending.PendingTransactionsPresenter;

import personalinfo.PersonalInfoPresenter;

import pin.PinChangePresenter;
import pin.PinPresenter;

import plans.PlanDetailsPresenter;
import plans.PlanSummaryPresenter;
import plans.PlansPresenter;

import plantransfer.PlanTransferConfirmationPresenter;
import plantransfer.PlanTransferPresenter;
import plantransfer.PlanTransferReviewPresenter;

import portfolio.PortfolioDetailsPresenter;
import portfolio.PortfolioPresenter;

import preferences.PreferencesPresenter;

import app.ui2.BasePresenter;

import privacy.PrivacyPresenter;

import app.braravio.manage.BraraVioPresenter;

import receipts.ReceiptPresenter;

import recipients.RecipientsPresenter;

import recovery.RecoveryConfirmationPresenter;
import recovery.RecoveryPresenter;

import recurring.RecurringDetailsPresenter;
import recurring.RecurringPresenter;

import redemption.RedemptionPresenter;

import registration.RegistrationCardPresenter;
import registration.RegistrationConfirmationPresenter;
import registration.RegistrationDetailsPresenter;
import registration.RegistrationPresenter;

import remittance.RemittancePresenter;
import remittance.RemittanceReviewPresenter;

import replacecard.ReplaceCardPresenter;

import requestmoney.RequestMoneyPresenter;

import retirement.RetirementDetailsPresenter;
import retirement.RetirementPresenter;

import rewards.RewardsPresenter;

import savings.SavingsActivityPresenter;
import app.savings.details.SavingsDetailsPresenter;
import savings.SavingsGoalPresenter;
import savings.SavingsPresenter;

import scheduled.ScheduledPresenter;

import security.SecurityAnswerPresenter;
import security.SecurityQuestionsPresenter;
import security.SecuritySetupPresenter;

import sendmoney.SendMoneyPresenter;

import session.SessionPresenter;

import kepler.SettingsPresenter;

import signin.SignInOptionsPresenter;
import signin.SignInPresenter;

import spending.SpendingPresenter;

import summary.SummaryInsightsPresenter;
import summary.SummaryPresenter;
import summary.SummaryTilesPresenter;

import supplementary.SupplementaryCardPresenter;

import taxdocuments.TaxDocumentDetailsPresenter;
import taxdocuments.TaxDocumentsPresenter;
import taxdocuments.TaxSlipsPresenter;

import termdeposit.TermDepositPresenter;

import terms.TermsPresenter;

import trading.TradingPresenter;

import transactions.TransactionDetailsPresenter;
import transactions.TransactionFilterPresenter;
import transactions.TransactionsPresenter;

import transactionsearch.TransactionSearchPresenter;

import transferconfirmation.TransferConfirmationPresenter;

import transferform.TransferFormPresenter;

import transferlimits.TransferLimitsPresenter;

import transferreview.TransferReviewPresenter;

import transfers.TransfersHistoryPresenter;
import transfers.TransfersPresenter;

import travel.TravelConfirmationPresenter;
import travel.TravelDetailsPresenter;
import travel.TravelNoticePresenter;
import travel.TravelPresenter;

import twostep.TwoStepPresenter;

import upcomingbills.UpcomingBillDetailsPresenter;
import upcomingbills.UpcomingBillsPresenter;

import verification.VerificationPresenter;

import voidcheque.VoidChequePresenter;

import withdrawals.WithdrawalsPresenter;

/**
 * Provides access to all the Presenters required for this front end.
 */
public class PresenterRegistry {

    /**
     * Like the other provider fields, this is read once, when createProviderMap copies it under
     * SummaryPresenter.class. If the field is replaced after the first getPresenter call, the map
     * still holds the old provider.
     */
    protected InstanceProvider<SummaryPresenter> summaryPresenterProvider;
    /**
     * Lookup is by exact class. getPresenter(ScheduledPresenter.class) reaches this provider, but
     * a subclass or superclass of ScheduledPresenter finds no entry and throws
     * IllegalArgumentException.
     */
    protected InstanceProvider<ScheduledPresenter> scheduledPresenterProvider;
    /**
     * The key is the SettingsPresenter class from the kepler package. A different class that only
     * shares the simple name SettingsPresenter is a separate Class object and would not find this
     * provider.
     */
    protected InstanceProvider<SettingsPresenter> settingsPresenterProvider;
    /**
     * If this field is still null when the map is built, the entry is stored with a null value.
     * getPresenter(LockCardPresenter.class) then throws IllegalArgumentException, exactly as it
     * would for a class that was never registered.
     */
    protected InstanceProvider<LockCardPresenter> lockCardPresenterProvider;
    /**
     * This is put near the end of createProviderMap. Its position in the sequence of puts has no
     * effect on lookup, because HashMap finds entries by key hash and equality, not by insertion
     * order.
     */
    protected InstanceProvider<AppUpdatePresenter> appUpdatePresenterProvider;
    protected InstanceProvider<SummaryTilesPresenter> summaryTilesPresenterProvider;
    /**
     * RecurringPresenter and RecurringDetailsPresenter are separate classes with separate keys, so
     * asking for one never returns the other's provider.
     */
    protected InstanceProvider<RecurringPresenter> recurringPresenterProvider;
    protected InstanceProvider<PersonalInfoPresenter> personalInfoPresenterProvider;
    /**
     * This provider is registered under LockCardConfirmationPresenter.class, a key separate from
     * LockCardPresenter.class. Each of the two fields must be set on its own for both lookups to
     * succeed.
     */
    protected InstanceProvider<LockCardConfirmationPresenter> lockCardConfirmationPresenterProvider;
    protected InstanceProvider<LogoutPresenter> logoutPresenterProvider;
    protected InstanceProvider<SummaryInsightsPresenter> summaryInsightsPresenterProvider;
    protected InstanceProvider<RecurringDetailsPresenter> recurringDetailsPresenterProvider;
    /**
     * The key comes from the notifications package. It is unrelated, as a map key, to the
     * AccountsPresenter imported from app.notifications, because keys compare whole Class objects.
     */
    protected InstanceProvider<NotificationsPresenter> notificationsPresenterProvider;
    protected InstanceProvider<TravelConfirmationPresenter> travelConfirmationPresenterProvider;
    protected InstanceProvider<SessionPresenter> sessionPresenterProvider;
    /**
     * ProductPresenter, ProductListPresenter, ProductDetailsPresenter and
     * ProductApplicationPresenter all come from com.mivaria.nova.product, yet each has its own
     * field and its own key. Setting one field does not register the others.
     */
    protected InstanceProvider<ProductPresenter> productPresenterProvider;
    protected InstanceProvider<InteracPresenter> interacPresenterProvider;
    protected InstanceProvider<LanguagePresenter> languagePresenterProvider;
    protected InstanceProvider<ReplaceCardPresenter> replaceCardPresenterProvider;
    /**
     * This is null until the first getPresenter call, which fills it with the map built by
     * createProviderMap. After that it keeps that map for the life of the registry. Its key type
     * only accepts BasePresenter subtypes, so registering a class that does not extend
     * BasePresenter fails to compile. Its raw InstanceProvider value type is why getPresenter has
     * to cast.
     */
    private Map<Class<? extends BasePresenter>, InstanceProvider> providerMap;
    protected InstanceProvider<ProductListPresenter> productListPresenterProvider;
    protected InstanceProvider<SendMoneyPresenter> sendMoneyPresenterProvider;
    protected InstanceProvider<AddressPresenter> addressPresenterProvider;
    protected InstanceProvider<DocumentsPresenter> documentsPresenterProvider;
    protected InstanceProvider<CataloguePresenter> cataloguePresenterProvider;
    protected InstanceProvider<RecipientsPresenter> recipientsPresenterProvider;
    protected InstanceProvider<ContactInfoPresenter> contactInfoPresenterProvider;
    protected InstanceProvider<TaxDocumentsPresenter> taxDocumentsPresenterProvider;
    protected InstanceProvider<ProductDetailsPresenter> productDetailsPresenterProvider;
    /**
     * This is one of five receive presenters from com.mivaria.nova.transfers.emt.receive, each
     * stored under its own class. A lookup of ReceiveMoneyPresenter.class returns only this
     * provider's result.
     */
    protected InstanceProvider<ReceiveMoneyPresenter> receiveMoneyPresenterProvider;
    protected InstanceProvider<DevicesPresenter> devicesPresenterProvider;
    protected InstanceProvider<TaxDocumentDetailsPresenter> taxDocumentDetailsPresenterProvider;
    protected InstanceProvider<ProductApplicationPresenter> productApplicationPresenterProvider;
    protected InstanceProvider<ReceiveDepositPresenter> receiveDepositPresenterProvider;
    protected InstanceProvider<PrivacyPresenter> privacyPresenterProvider;
    protected InstanceProvider<TaxSlipsPresenter> taxSlipsPresenterProvider;
    protected InstanceProvider<OffersPresenter> offersPresenterProvider;
    protected InstanceProvider<ReceiveDeclinePresenter> receiveDeclinePresenterProvider;
    protected InstanceProvider<PlansPresenter> plansPresenterProvider;
    protected InstanceProvider<PreferencesPresenter> preferencesPresenterProvider;
    /**
     * AccountDetailsPresenter.class and AccountDetailsTransferPresenter.class are distinct keys
     * despite the shared name prefix. Each lookup reaches only its own field's provider.
     */
    protected InstanceProvider<AccountDetailsPresenter> accountDetailsPresenterProvider;
    protected InstanceProvider<ReceiveSecurityPresenter> receiveSecurityPresenterProvider;
    protected InstanceProvider<RetirementPresenter> retirementPresenterProvider;
    protected InstanceProvider<PaperlessPresenter> paperlessPresenterProvider;
    protected InstanceProvider<RewardsPresenter> rewardsPresenterProvider;
    protected InstanceProvider<ReceiveConfirmationPresenter> receiveConfirmationPresenterProvider;
    protected InstanceProvider<PlanTransferPresenter> planTransferPresenterProvider;
    protected InstanceProvider<OverdraftPresenter> overdraftPresenterProvider;
    protected InstanceProvider<NicknamePresenter> nicknamePresenterProvider;
    protected InstanceProvider<EmtFlowPresenter> emtFlowPresenterProvider;
    protected InstanceProvider<PlanTransferReviewPresenter> planTransferReviewPresenterProvider;
    protected InstanceProvider<AccountOpeningPresenter> accountOpeningPresenterProvider;
    protected InstanceProvider<ChequingPresenter> chequingPresenterProvider;
    /**
     * This is stored under FulfillmentPresenter.class. The review and confirmation steps have
     * their own fields and keys, so each step is resolved independently.
     */
    protected InstanceProvider<FulfillmentPresenter> fulfillmentPresenterProvider;
    protected InstanceProvider<TransferWithinPlanPresenter> transferWithinPlanPresenterProvider;
    protected InstanceProvider<DirectDepositPresenter> directDepositPresenterProvider;
    protected InstanceProvider<DepositsPresenter> depositsPresenterProvider;
    protected InstanceProvider<FulfillmentReviewPresenter> fulfillmentReviewPresenterProvider;
    protected InstanceProvider<MakeAContributionPresenter> makeAContributionPresenterProvider;
    protected InstanceProvider<AccountClosingPresenter> accountClosingPresenterProvider;
    protected InstanceProvider<CreditCardPresenter> creditCardPresenterProvider;
    protected InstanceProvider<EmtFlowReviewPresenter> emtFlowReviewPresenterProvider;
    protected InstanceProvider<MakeAWithdrawalPresenter> makeAWithdrawalPresenterProvider;
    protected InstanceProvider<VoidChequePresenter> voidChequePresenterProvider;
    protected InstanceProvider<CreditDetailsPresenter> creditDetailsPresenterProvider;
    protected InstanceProvider<FulfillmentConfirmationPresenter> fulfillmentConfirmationPresenterProvider;
    protected InstanceProvider<PlanTransferConfirmationPresenter> planTransferConfirmationPresenterProvider;
    protected InstanceProvider<LoyaltyPresenter> loyaltyPresenterProvider;
    protected InstanceProvider<CreditLimitPresenter> creditLimitPresenterProvider;
    /**
     * The key is the PendingTransferPresenter class from app.factory4. It is not the same key as
     * PendingTransactionsPresenter.class, so the two lookups never share a provider.
     */
    protected InstanceProvider<PendingTransferPresenter> pendingTransferPresenterProvider;
    protected InstanceProvider<AccountDetailsTransferPresenter> accountDetailsTransferPresenterProvider;
    protected InstanceProvider<LoyaltyDetailsPresenter> loyaltyDetailsPresenterProvider;
    protected InstanceProvider<LoanPresenter> loanPresenterProvider;
    protected InstanceProvider<RequestMoneyPresenter> requestMoneyPresenterProvider;
    protected InstanceProvider<AddContactPresenter> addContactPresenterProvider;
    protected InstanceProvider<RedemptionPresenter> redemptionPresenterProvider;
    protected InstanceProvider<MortgagePresenter> mortgagePresenterProvider;
    protected InstanceProvider<TransferFormPresenter> transferFormPresenterProvider;
    protected InstanceProvider<ContributionsPresenter> contributionsPresenterProvider;
    protected InstanceProvider<PlanSummaryPresenter> planSummaryPresenterProvider;
    protected InstanceProvider<LineOfCreditPresenter> lineOfCreditPresenterProvider;
    protected InstanceProvider<TransferReviewPresenter> transferReviewPresenterProvider;
    protected InstanceProvider<WithdrawalsPresenter> withdrawalsPresenterProvider;
    protected InstanceProvider<PinPresenter> pinPresenterProvider;
    /**
     * The key is GalneRixPresenter from com.mivaria.nova.details.credit.realtime.galnerix, and
     * lookups must pass that exact class.
     */
    protected InstanceProvider<GalneRixPresenter> galneRixPresenterProvider;
    protected InstanceProvider<TransferConfirmationPresenter> transferConfirmationPresenterProvider;
    protected InstanceProvider<TransferLimitsPresenter> transferLimitsPresenterProvider;
    protected InstanceProvider<PinChangePresenter> pinChangePresenterProvider;
    protected InstanceProvider<CardControlsPresenter> cardControlsPresenterProvider;
    protected InstanceProvider<ContactsPresenter> contactsPresenterProvider;
    protected InstanceProvider<PlanDetailsPresenter> planDetailsPresenterProvider;
    protected InstanceProvider<SpendingPresenter> spendingPresenterProvider;
    protected InstanceProvider<StatementsPresenter> statementsPresenterProvider;
    protected InstanceProvider<ContactDetailsPresenter> contactDetailsPresenterProvider;
    protected InstanceProvider<TransactionSearchPresenter> transactionSearchPresenterProvider;
    protected InstanceProvider<CardActivationPresenter> cardActivationPresenterProvider;
    protected InstanceProvider<SavingsPresenter> savingsPresenterProvider;
    /**
     * This is copied into the map under TorvidexPresenter.class. Like every field, its value at
     * map-building time is what lookups see from then on.
     */
    protected InstanceProvider<TorvidexPresenter> torvidexPresenterProvider;
    protected InstanceProvider<MoneyMovementPresenter> moneyMovementPresenterProvider;
    protected InstanceProvider<InstallmentsPresenter> installmentsPresenterProvider;
    protected InstanceProvider<SavingsGoalPresenter> savingsGoalPresenterProvider;
    protected InstanceProvider<TransfersHistoryPresenter> transfersHistoryPresenterProvider;
    protected InstanceProvider<RetirementDetailsPresenter> retirementDetailsPresenterProvider;
    protected InstanceProvider<BalanceTransferPresenter> balanceTransferPresenterProvider;
    /**
     * The key is MpsaTransactionsPresenter from
     * com.mivaria.nova.details.savings.mpsa.transactions, a separate key from the savings-package
     * presenters put next to it.
     */
    protected InstanceProvider<MpsaTransactionsPresenter> mpsaTransactionsPresenterProvider;
    protected InstanceProvider<InternationalTransferPresenter> internationalTransferPresenterProvider;
    protected InstanceProvider<HelpPresenter> helpPresenterProvider;
    protected InstanceProvider<CashAdvancePresenter> cashAdvancePresenterProvider;
    protected InstanceProvider<LaunchPresenter> launchPresenterProvider;
    /**
     * SavingsDetailsPresenter is imported from app.savings.details, while SavingsPresenter,
     * SavingsGoalPresenter and SavingsActivityPresenter come from the savings package. Each lookup
     * must use the exact imported class.
     */
    protected InstanceProvider<SavingsDetailsPresenter> savingsDetailsPresenterProvider;
    protected InstanceProvider<RemittancePresenter> remittancePresenterProvider;
    protected InstanceProvider<FeedbackPresenter> feedbackPresenterProvider;
    protected InstanceProvider<PaymentPlanPresenter> paymentPlanPresenterProvider;
    protected InstanceProvider<CredentialsResetPresenter> credentialsResetPresenterProvider;
    protected InstanceProvider<SavingsActivityPresenter> savingsActivityPresenterProvider;
    protected InstanceProvider<RemittanceReviewPresenter> remittanceReviewPresenterProvider;
    protected InstanceProvider<DigitalCardsPresenter> digitalCardsPresenterProvider;
    protected InstanceProvider<CashAdvanceReviewPresenter> cashAdvanceReviewPresenterProvider;
    /**
     * The key is DashboardPresenter from app.dashboard. It is the second entry put into the map,
     * right after the LaunchPresenter entry.
     */
    protected InstanceProvider<DashboardPresenter> dashboardPresenterProvider;
    protected InstanceProvider<TermDepositPresenter> termDepositPresenterProvider;
    protected InstanceProvider<ExchangePresenter> exchangePresenterProvider;
    protected InstanceProvider<DigitalCardDetailsPresenter> digitalCardDetailsPresenterProvider;
    protected InstanceProvider<CreditScorePresenter> creditScorePresenterProvider;
    /**
     * The key is the AccountsPresenter class from app.notifications. A getPresenter call with any
     * other class named AccountsPresenter throws IllegalArgumentException.
     */
    protected InstanceProvider<AccountsPresenter> accountsPresenterProvider;
    /**
     * This is registered under StepPresenter from app.details.factory. A lookup with that class
     * returns whatever this provider's get yields, cast to StepPresenter.
     */
    protected InstanceProvider<StepPresenter> stepPresenterProvider;
    protected InstanceProvider<ExchangeRatesPresenter> exchangeRatesPresenterProvider;
    /**
     * WalletPresenter comes from app.wallet, while WalletDetailsPresenter comes from
     * com.mivaria.nova.wallet. The two are separate keys, each backed by its own field.
     */
    protected InstanceProvider<WalletPresenter> walletPresenterProvider;
    protected InstanceProvider<SupplementaryCardPresenter> supplementaryCardPresenterProvider;
    protected InstanceProvider<SignInPresenter> signInPresenterProvider;
    protected InstanceProvider<PortfolioPresenter> portfolioPresenterProvider;
    protected InstanceProvider<BeneficiariesPresenter> beneficiariesPresenterProvider;
    protected InstanceProvider<DigitalCardSetupPresenter> digitalCardSetupPresenterProvider;
    protected InstanceProvider<CardActivationConfirmationPresenter> cardActivationConfirmationPresenterProvider;
    protected InstanceProvider<SignInOptionsPresenter> signInOptionsPresenterProvider;
    protected InstanceProvider<HistoryPresenter> historyPresenterProvider;
    /**
     * The key is the BillsPresenter class from app.factories.presenter. The bill payment, review
     * and confirmation presenters are keyed by classes from the bills package instead.
     */
    protected InstanceProvider<BillsPresenter> billsPresenterProvider;
    protected InstanceProvider<DigitalCardConfirmationPresenter> digitalCardConfirmationPresenterProvider;
    protected InstanceProvider<GoalsPresenter> goalsPresenterProvider;
    protected InstanceProvider<PasscodePresenter> passcodePresenterProvider;
    protected InstanceProvider<TransactionsPresenter> transactionsPresenterProvider;
    protected InstanceProvider<BillPaymentPresenter> billPaymentPresenterProvider;
    protected InstanceProvider<WalletDetailsPresenter> walletDetailsPresenterProvider;
    protected InstanceProvider<GoalDetailsPresenter> goalDetailsPresenterProvider;
    /**
     * This is put into the map under OnboardingPresenter.class.
     * overridingOnboardingPresenterProvider is put under the same key later in createProviderMap.
     */
    protected InstanceProvider<OnboardingPresenter> onboardingPresenterProvider;
    protected InstanceProvider<TransactionDetailsPresenter> transactionDetailsPresenterProvider;
    protected InstanceProvider<BillReviewPresenter> billReviewPresenterProvider;
    /**
     * This is stored under RenriRiaPresenter.class. The info alert details and settings presenters
     * from the same package are separate keys with separate fields.
     */
    protected InstanceProvider<RenriRiaPresenter> renriRiaPresenterProvider;
    /**
     * Because its put under OnboardingPresenter.class runs later than
     * onboardingPresenterProvider's, getPresenter(OnboardingPresenter.class) returns this
     * provider's get result, provided this field is non-null when the map is built.
     */
    protected InstanceProvider<OnboardingPresenter> overridingOnboardingPresenterProvider;
    protected InstanceProvider<EnrolmentPresenter> enrolmentPresenterProvider;
    protected InstanceProvider<TransactionFilterPresenter> transactionFilterPresenterProvider;
    protected InstanceProvider<BillConfirmationPresenter> billConfirmationPresenterProvider;
    protected InstanceProvider<InfoAlertDetailsPresenter> infoAlertDetailsPresenterProvider;
    protected InstanceProvider<GoalSetupPresenter> goalSetupPresenterProvider;
    protected InstanceProvider<VerificationPresenter> verificationPresenterProvider;
    protected InstanceProvider<HistoryDetailsPresenter> historyDetailsPresenterProvider;
    protected InstanceProvider<PayeesPresenter> payeesPresenterProvider;
    protected InstanceProvider<InfoAlertSettingsPresenter> infoAlertSettingsPresenterProvider;
    protected InstanceProvider<GoalContributionPresenter> goalContributionPresenterProvider;
    protected InstanceProvider<SecurityQuestionsPresenter> securityQuestionsPresenterProvider;
    /**
     * The key PendingTransactionsPresenter.class is separate from PendingTransferPresenter.class.
     * Requesting one class never returns the other's provider.
     */
    protected InstanceProvider<PendingTransactionsPresenter> pendingTransactionsPresenterProvider;
    protected InstanceProvider<ManagePayeePresenter> managePayeePresenterProvider;
    protected InstanceProvider<AlertsPresenter> alertsPresenterProvider;
    protected InstanceProvider<GoalProgressPresenter> goalProgressPresenterProvider;
    protected InstanceProvider<RecoveryPresenter> recoveryPresenterProvider;
    protected InstanceProvider<LoanDetailsPresenter> loanDetailsPresenterProvider;
    protected InstanceProvider<AddPayeePresenter> addPayeePresenterProvider;
    protected InstanceProvider<AlertDetailsPresenter> alertDetailsPresenterProvider;
    protected InstanceProvider<GoalsOverviewPresenter> goalsOverviewPresenterProvider;
    protected InstanceProvider<SecurityAnswerPresenter> securityAnswerPresenterProvider;
    protected InstanceProvider<DisputePresenter> disputePresenterProvider;
    /**
     * EditPayeePresenter and ManagePayeePresenter share a package but are distinct keys.
     * AddPayeePresenter, from the addpayee package, is a third key.
     */
    protected InstanceProvider<EditPayeePresenter> editPayeePresenterProvider;
    protected InstanceProvider<MessagesPresenter> messagesPresenterProvider;
    protected InstanceProvider<LendingPresenter> lendingPresenterProvider;
    protected InstanceProvider<SecuritySetupPresenter> securitySetupPresenterProvider;
    protected InstanceProvider<ReceiptPresenter> receiptPresenterProvider;
    protected InstanceProvider<PayeeSearchPresenter> payeeSearchPresenterProvider;
    protected InstanceProvider<InboxPresenter> inboxPresenterProvider;
    protected InstanceProvider<LendingDetailsPresenter> lendingDetailsPresenterProvider;
    protected InstanceProvider<RecoveryConfirmationPresenter> recoveryConfirmationPresenterProvider;
    protected InstanceProvider<ChequePresenter> chequePresenterProvider;
    protected InstanceProvider<BillHistoryPresenter> billHistoryPresenterProvider;
    protected InstanceProvider<LocatorPresenter> locatorPresenterProvider;
    protected InstanceProvider<LendingPaymentsPresenter> lendingPaymentsPresenterProvider;
    protected InstanceProvider<TermsPresenter> termsPresenterProvider;
    protected InstanceProvider<ChequeImagePresenter> chequeImagePresenterProvider;
    protected InstanceProvider<UpcomingBillsPresenter> upcomingBillsPresenterProvider;
    protected InstanceProvider<BranchesPresenter> branchesPresenterProvider;
    protected InstanceProvider<LendingSchedulePresenter> lendingSchedulePresenterProvider;
    protected InstanceProvider<BiometricsPresenter> biometricsPresenterProvider;
    protected InstanceProvider<MobileDepositPresenter> mobileDepositPresenterProvider;
    protected InstanceProvider<UpcomingBillDetailsPresenter> upcomingBillDetailsPresenterProvider;
    protected InstanceProvider<AppointmentsPresenter> appointmentsPresenterProvider;
    protected InstanceProvider<LendingRatesPresenter> lendingRatesPresenterProvider;
    /**
     * This is copied under IdentityPresenter.class in the sign-in and registration run of puts
     * near the top of createProviderMap.
     */
    protected InstanceProvider<IdentityPresenter> identityPresenterProvider;
    protected InstanceProvider<DepositCapturePresenter> depositCapturePresenterProvider;
    protected InstanceProvider<EbillsPresenter> ebillsPresenterProvider;
    protected InstanceProvider<ContactUsPresenter> contactUsPresenterProvider;
    protected InstanceProvider<LendingRenewalPresenter> lendingRenewalPresenterProvider;
    protected InstanceProvider<RegistrationPresenter> registrationPresenterProvider;
    protected InstanceProvider<DepositReviewPresenter> depositReviewPresenterProvider;
    protected InstanceProvider<InvestmentsPresenter> investmentsPresenterProvider;
    protected InstanceProvider<ChatPresenter> chatPresenterProvider;
    protected InstanceProvider<LendingPrepaymentPresenter> lendingPrepaymentPresenterProvider;
    protected InstanceProvider<RegistrationDetailsPresenter> registrationDetailsPresenterProvider;
    protected InstanceProvider<DepositLimitsPresenter> depositLimitsPresenterProvider;
    protected InstanceProvider<InvestmentHoldingsPresenter> investmentHoldingsPresenterProvider;
    protected InstanceProvider<FaqPresenter> faqPresenterProvider;
    protected InstanceProvider<LendingBalancePresenter> lendingBalancePresenterProvider;
    protected InstanceProvider<RegistrationCardPresenter> registrationCardPresenterProvider;
    protected InstanceProvider<PaymentsPresenter> paymentsPresenterProvider;
    protected InstanceProvider<TradingPresenter> tradingPresenterProvider;
    protected InstanceProvider<BudgetPresenter> budgetPresenterProvider;
    protected InstanceProvider<LendingStatementsPresenter> lendingStatementsPresenterProvider;
    protected InstanceProvider<RegistrationConfirmationPresenter> registrationConfirmationPresenterProvider;
    protected InstanceProvider<PaymentDetailsPresenter> paymentDetailsPresenterProvider;
    protected InstanceProvider<FundsPresenter> fundsPresenterProvider;
    /**
     * InsightsPresenter is imported from app.caltevio.insights, while InsightDetailsPresenter
     * comes from the insights package. Each resolves only through its own class.
     */
    protected InstanceProvider<InsightsPresenter> insightsPresenterProvider;
    protected InstanceProvider<LendingDocumentsPresenter> lendingDocumentsPresenterProvider;
    protected InstanceProvider<CredentialsPresenter> credentialsPresenterProvider;
    protected InstanceProvider<LoanPaymentPresenter> loanPaymentPresenterProvider;
    protected InstanceProvider<FundDetailsPresenter> fundDetailsPresenterProvider;
    protected InstanceProvider<InsightDetailsPresenter> insightDetailsPresenterProvider;
    protected InstanceProvider<LendingConfirmationPresenter> lendingConfirmationPresenterProvider;
    protected InstanceProvider<TwoStepPresenter> twoStepPresenterProvider;
    protected InstanceProvider<TransfersPresenter> transfersPresenterProvider;
    protected InstanceProvider<PortfolioDetailsPresenter> portfolioDetailsPresenterProvider;
    protected InstanceProvider<TravelPresenter> travelPresenterProvider;
    protected InstanceProvider<BorrowingPresenter> borrowingPresenterProvider;
    /**
     * The key is the HomePresenter class from app.di.accounts, so lookups must pass that exact
     * class.
     */
    protected InstanceProvider<HomePresenter> homePresenterProvider;
    protected InstanceProvider<AutoPayPresenter> autoPayPresenterProvider;
    protected InstanceProvider<MenuPresenter> menuPresenterProvider;
    protected InstanceProvider<TravelNoticePresenter> travelNoticePresenterProvider;
    /**
     * The key is BraraVioPresenter from app.braravio.manage. Its entry is among the last puts in
     * createProviderMap.
     */
    protected InstanceProvider<BraraVioPresenter> braraVioPresenterProvider;
    protected InstanceProvider<AccountListPresenter> accountListPresenterProvider;
    protected InstanceProvider<PaymentConfirmationPresenter> paymentConfirmationPresenterProvider;
    protected InstanceProvider<ProfilePresenter> profilePresenterProvider;
    protected InstanceProvider<TravelDetailsPresenter> travelDetailsPresenterProvider;
    /**
     * This is the last field declared. Field order has no link to put order or to lookup, and
     * depositHoldsPresenterProvider is put only near the end of the map.
     */
    protected InstanceProvider<DepositHoldsPresenter> depositHoldsPresenterProvider;

    /**
     * Builds a new HashMap with one put per registered class, reading each provider field's
     * current value. Only getPresenter calls it, and only while providerMap is null, so in normal
     * use it runs once per registry. Supporting a new presenter needs both a field and a put here;
     * a field with no put leaves its class unregistered, and lookups for it throw.
     */
    private Map<Class<? extends BasePresenter>, InstanceProvider> createProviderMap() {
        // HashMap accepts null values, so a provider field that was never set is stored here
        // without error. It fails only later, when its class is looked up.
        Map<Class<? extends BasePresenter>, InstanceProvider> map = new HashMap<>();
        // Put order matters only where a key repeats. A put for an existing key overwrites the old
        // value, so the last put for a class decides which provider it gets.
        map.put(LaunchPresenter.class, launchPresenterProvider);
        map.put(DashboardPresenter.class, dashboardPresenterProvider);
        // The key is the AccountsPresenter from app.notifications. The value is read from
        // accountsPresenterProvider as it stands at this moment.
        map.put(AccountsPresenter.class, accountsPresenterProvider);
        map.put(SignInPresenter.class, signInPresenterProvider);
        map.put(SignInOptionsPresenter.class, signInOptionsPresenterProvider);
        map.put(PasscodePresenter.class, passcodePresenterProvider);
        // A later put in this method uses the same OnboardingPresenter key, so the value stored
        // here is overwritten before the map is returned.
        map.put(OnboardingPresenter.class, onboardingPresenterProvider);
        map.put(EnrolmentPresenter.class, enrolmentPresenterProvider);
        map.put(VerificationPresenter.class, verificationPresenterProvider);
        map.put(SecurityQuestionsPresenter.class, securityQuestionsPresenterProvider);
        map.put(RecoveryPresenter.class, recoveryPresenterProvider);
        map.put(SecurityAnswerPresenter.class, securityAnswerPresenterProvider);
        map.put(SecuritySetupPresenter.class, securitySetupPresenterProvider);
        map.put(RecoveryConfirmationPresenter.class, recoveryConfirmationPresenterProvider);
        map.put(TermsPresenter.class, termsPresenterProvider);
        map.put(BiometricsPresenter.class, biometricsPresenterProvider);
        map.put(IdentityPresenter.class, identityPresenterProvider);
        // The four registration presenters each get their own put. Requesting
        // RegistrationPresenter.class does not fall back to the details, card or confirmation
        // entries.
        map.put(RegistrationPresenter.class, registrationPresenterProvider);
        map.put(RegistrationDetailsPresenter.class, registrationDetailsPresenterProvider);
        map.put(RegistrationCardPresenter.class, registrationCardPresenterProvider);
        map.put(RegistrationConfirmationPresenter.class, registrationConfirmationPresenterProvider);
        map.put(CredentialsPresenter.class, credentialsPresenterProvider);
        map.put(TwoStepPresenter.class, twoStepPresenterProvider);
        // HomePresenter here is the class from app.di.accounts, matching the type of
        // homePresenterProvider.
        map.put(HomePresenter.class, homePresenterProvider);
        map.put(AccountListPresenter.class, accountListPresenterProvider);
        map.put(SummaryPresenter.class, summaryPresenterProvider);
        map.put(SummaryTilesPresenter.class, summaryTilesPresenterProvider);
        map.put(SummaryInsightsPresenter.class, summaryInsightsPresenterProvider);
        // The product classes are registered one by one. getPresenter(ProductListPresenter.class)
        // reaches only productListPresenterProvider, never productPresenterProvider.
        map.put(ProductPresenter.class, productPresenterProvider);
        map.put(ProductListPresenter.class, productListPresenterProvider);
        map.put(CataloguePresenter.class, cataloguePresenterProvider);
        map.put(ProductDetailsPresenter.class, productDetailsPresenterProvider);
        map.put(ProductApplicationPresenter.class, productApplicationPresenterProvider);
        map.put(OffersPresenter.class, offersPresenterProvider);
        map.put(AccountDetailsPresenter.class, accountDetailsPresenterProvider);
        map.put(RewardsPresenter.class, rewardsPresenterProvider);
        map.put(NicknamePresenter.class, nicknamePresenterProvider);
        map.put(ChequingPresenter.class, chequingPresenterProvider);
        map.put(DepositsPresenter.class, depositsPresenterProvider);
        map.put(CreditCardPresenter.class, creditCardPresenterProvider);
        map.put(CreditDetailsPresenter.class, creditDetailsPresenterProvider);
        map.put(CreditLimitPresenter.class, creditLimitPresenterProvider);
        map.put(LoanPresenter.class, loanPresenterProvider);
        map.put(MortgagePresenter.class, mortgagePresenterProvider);
        map.put(LineOfCreditPresenter.class, lineOfCreditPresenterProvider);
        // The key is GalneRixPresenter.class; the value is whatever galneRixPresenterProvider held
        // when this line ran.
        map.put(GalneRixPresenter.class, galneRixPresenterProvider);
        map.put(CardControlsPresenter.class, cardControlsPresenterProvider);
        map.put(StatementsPresenter.class, statementsPresenterProvider);
        map.put(SavingsPresenter.class, savingsPresenterProvider);
        map.put(SavingsGoalPresenter.class, savingsGoalPresenterProvider);
        map.put(MpsaTransactionsPresenter.class, mpsaTransactionsPresenterProvider);
        // The key is SavingsDetailsPresenter from app.savings.details, placed between keys from
        // the savings package and from com.mivaria.nova.details.savings.mpsa.transactions.
        map.put(SavingsDetailsPresenter.class, savingsDetailsPresenterProvider);
        map.put(SavingsActivityPresenter.class, savingsActivityPresenterProvider);
        map.put(TermDepositPresenter.class, termDepositPresenterProvider);
        // The StepPresenter key comes from app.details.factory. Lookups must pass that class
        // exactly; a subtype does not match.
        map.put(StepPresenter.class, stepPresenterProvider);
        map.put(PortfolioPresenter.class, portfolioPresenterProvider);
        map.put(HistoryPresenter.class, historyPresenterProvider);
        map.put(TransactionSearchPresenter.class, transactionSearchPresenterProvider);
        map.put(TransactionsPresenter.class, transactionsPresenterProvider);
        map.put(TransactionDetailsPresenter.class, transactionDetailsPresenterProvider);
        map.put(TransactionFilterPresenter.class, transactionFilterPresenterProvider);
        map.put(HistoryDetailsPresenter.class, historyDetailsPresenterProvider);
        map.put(PendingTransactionsPresenter.class, pendingTransactionsPresenterProvider);
        map.put(LoanDetailsPresenter.class, loanDetailsPresenterProvider);
        map.put(DisputePresenter.class, disputePresenterProvider);
        map.put(ReceiptPresenter.class, receiptPresenterProvider);
        // ChequePresenter comes from the cheques package and ChequeImagePresenter from
        // com.mivaria.nova.details.history, so they are separate keys.
        map.put(ChequePresenter.class, chequePresenterProvider);
        map.put(ChequeImagePresenter.class, chequeImagePresenterProvider);
        map.put(MobileDepositPresenter.class, mobileDepositPresenterProvider);
        map.put(DepositCapturePresenter.class, depositCapturePresenterProvider);
        map.put(DepositReviewPresenter.class, depositReviewPresenterProvider);
        map.put(DepositLimitsPresenter.class, depositLimitsPresenterProvider);
        map.put(PaymentsPresenter.class, paymentsPresenterProvider);
        map.put(PaymentDetailsPresenter.class, paymentDetailsPresenterProvider);
        map.put(LoanPaymentPresenter.class, loanPaymentPresenterProvider);
        map.put(TransfersPresenter.class, transfersPresenterProvider);
        map.put(AutoPayPresenter.class, autoPayPresenterProvider);
        map.put(PaymentConfirmationPresenter.class, paymentConfirmationPresenterProvider);
        map.put(ScheduledPresenter.class, scheduledPresenterProvider);
        map.put(RecurringPresenter.class, recurringPresenterProvider);
        map.put(RecurringDetailsPresenter.class, recurringDetailsPresenterProvider);
        map.put(TransferReviewPresenter.class, transferReviewPresenterProvider);
        map.put(TransferFormPresenter.class, transferFormPresenterProvider);
        map.put(TransferConfirmationPresenter.class, transferConfirmationPresenterProvider);
        // The money-sending and receiving presenters from here down are each separate keys. Their
        // grouping here has no effect on how they are found.
        map.put(InteracPresenter.class, interacPresenterProvider);
        map.put(SendMoneyPresenter.class, sendMoneyPresenterProvider);
        map.put(RecipientsPresenter.class, recipientsPresenterProvider);
        map.put(ReceiveMoneyPresenter.class, receiveMoneyPresenterProvider);
        map.put(ReceiveDepositPresenter.class, receiveDepositPresenterProvider);
        map.put(ReceiveSecurityPresenter.class, receiveSecurityPresenterProvider);
        map.put(ReceiveConfirmationPresenter.class, receiveConfirmationPresenterProvider);
        map.put(EmtFlowPresenter.class, emtFlowPresenterProvider);
        map.put(ReceiveDeclinePresenter.class, receiveDeclinePresenterProvider);
        map.put(FulfillmentPresenter.class, fulfillmentPresenterProvider);
        map.put(FulfillmentReviewPresenter.class, fulfillmentReviewPresenterProvider);
        map.put(EmtFlowReviewPresenter.class, emtFlowReviewPresenterProvider);
        map.put(FulfillmentConfirmationPresenter.class, fulfillmentConfirmationPresenterProvider);
        // PendingTransferPresenter here is the app.factory4 class, the same type as
        // pendingTransferPresenterProvider's type argument.
        map.put(PendingTransferPresenter.class, pendingTransferPresenterProvider);
        map.put(RequestMoneyPresenter.class, requestMoneyPresenterProvider);
        map.put(ContactsPresenter.class, contactsPresenterProvider);
        // The key is ContactDetailsPresenter from app.factory.emt. contactsPresenterProvider, on
        // the line above, is stored under a different class.
        map.put(ContactDetailsPresenter.class, contactDetailsPresenterProvider);
        map.put(TorvidexPresenter.class, torvidexPresenterProvider);
        map.put(TransfersHistoryPresenter.class, transfersHistoryPresenterProvider);
        map.put(InternationalTransferPresenter.class, internationalTransferPresenterProvider);
        map.put(RemittancePresenter.class, remittancePresenterProvider);
        map.put(RemittanceReviewPresenter.class, remittanceReviewPresenterProvider);
        map.put(ExchangePresenter.class, exchangePresenterProvider);
        map.put(ExchangeRatesPresenter.class, exchangeRatesPresenterProvider);
        map.put(BeneficiariesPresenter.class, beneficiariesPresenterProvider);
        // BillsPresenter here is the app.factories.presenter class, while the three following bill
        // keys come from the bills package.
        map.put(BillsPresenter.class, billsPresenterProvider);
        map.put(BillPaymentPresenter.class, billPaymentPresenterProvider);
        map.put(BillReviewPresenter.class, billReviewPresenterProvider);
        map.put(BillConfirmationPresenter.class, billConfirmationPresenterProvider);
        map.put(PayeesPresenter.class, payeesPresenterProvider);
        map.put(ManagePayeePresenter.class, managePayeePresenterProvider);
        map.put(AddPayeePresenter.class, addPayeePresenterProvider);
        map.put(EditPayeePresenter.class, editPayeePresenterProvider);
        map.put(PayeeSearchPresenter.class, payeeSearchPresenterProvider);
        map.put(BillHistoryPresenter.class, billHistoryPresenterProvider);
        map.put(UpcomingBillsPresenter.class, upcomingBillsPresenterProvider);
        map.put(UpcomingBillDetailsPresenter.class, upcomingBillDetailsPresenterProvider);
        map.put(EbillsPresenter.class, ebillsPresenterProvider);
        // InvestmentsPresenter and InvestmentHoldingsPresenter are separate keys. Each returns
        // only its own provider's result.
        map.put(InvestmentsPresenter.class, investmentsPresenterProvider);
        map.put(InvestmentHoldingsPresenter.class, investmentHoldingsPresenterProvider);
        map.put(TradingPresenter.class, tradingPresenterProvider);
        map.put(FundsPresenter.class, fundsPresenterProvider);
        map.put(FundDetailsPresenter.class, fundDetailsPresenterProvider);
        map.put(PortfolioDetailsPresenter.class, portfolioDetailsPresenterProvider);
        map.put(MenuPresenter.class, menuPresenterProvider);
        map.put(ProfilePresenter.class, profilePresenterProvider);
        // This stores the kepler SettingsPresenter. A lookup with that class returns
        // settingsPresenterProvider's get result.
        map.put(SettingsPresenter.class, settingsPresenterProvider);
        map.put(NotificationsPresenter.class, notificationsPresenterProvider);
        map.put(LanguagePresenter.class, languagePresenterProvider);
        map.put(PersonalInfoPresenter.class, personalInfoPresenterProvider);
        map.put(AddressPresenter.class, addressPresenterProvider);
        map.put(ContactInfoPresenter.class, contactInfoPresenterProvider);
        map.put(DevicesPresenter.class, devicesPresenterProvider);
        map.put(PrivacyPresenter.class, privacyPresenterProvider);
        // The plan and retirement keys start here and continue below. Each class still needs its
        // own field to be set for its lookup to succeed.
        map.put(PlansPresenter.class, plansPresenterProvider);
        map.put(RetirementPresenter.class, retirementPresenterProvider);
        map.put(PlanTransferPresenter.class, planTransferPresenterProvider);
        map.put(PlanTransferReviewPresenter.class, planTransferReviewPresenterProvider);
        map.put(TransferWithinPlanPresenter.class, transferWithinPlanPresenterProvider);
        // MakeAContributionPresenter and MakeAWithdrawalPresenter both come from under
        // com.mivaria.nova.transfers.accountdetailstransfer, but are looked up independently.
        map.put(MakeAContributionPresenter.class, makeAContributionPresenterProvider);
        map.put(MakeAWithdrawalPresenter.class, makeAWithdrawalPresenterProvider);
        map.put(PlanTransferConfirmationPresenter.class, planTransferConfirmationPresenterProvider);
        map.put(AccountDetailsTransferPresenter.class, accountDetailsTransferPresenterProvider);
        map.put(AddContactPresenter.class, addContactPresenterProvider);
        map.put(ContributionsPresenter.class, contributionsPresenterProvider);
        map.put(WithdrawalsPresenter.class, withdrawalsPresenterProvider);
        map.put(TransferLimitsPresenter.class, transferLimitsPresenterProvider);
        map.put(PlanDetailsPresenter.class, planDetailsPresenterProvider);
        map.put(MoneyMovementPresenter.class, moneyMovementPresenterProvider);
        map.put(RetirementDetailsPresenter.class, retirementDetailsPresenterProvider);
        map.put(HelpPresenter.class, helpPresenterProvider);
        map.put(FeedbackPresenter.class, feedbackPresenterProvider);
        map.put(DigitalCardsPresenter.class, digitalCardsPresenterProvider);
        map.put(DigitalCardDetailsPresenter.class, digitalCardDetailsPresenterProvider);
        // WalletPresenter is the app.wallet class. WalletDetailsPresenter, put a few lines below,
        // is keyed by the com.mivaria.nova.wallet class.
        map.put(WalletPresenter.class, walletPresenterProvider);
        map.put(DigitalCardSetupPresenter.class, digitalCardSetupPresenterProvider);
        map.put(DigitalCardConfirmationPresenter.class, digitalCardConfirmationPresenterProvider);
        map.put(WalletDetailsPresenter.class, walletDetailsPresenterProvider);
        // RenriRiaPresenter and the two info alert presenters come from com.mivaria.nova.renriria.
        // Each is stored under its own class.
        map.put(RenriRiaPresenter.class, renriRiaPresenterProvider);
        map.put(InfoAlertDetailsPresenter.class, infoAlertDetailsPresenterProvider);
        map.put(InfoAlertSettingsPresenter.class, infoAlertSettingsPresenterProvider);
        map.put(AlertsPresenter.class, alertsPresenterProvider);
        map.put(AlertDetailsPresenter.class, alertDetailsPresenterProvider);
        map.put(MessagesPresenter.class, messagesPresenterProvider);
        map.put(InboxPresenter.class, inboxPresenterProvider);
        map.put(LocatorPresenter.class, locatorPresenterProvider);
        map.put(BranchesPresenter.class, branchesPresenterProvider);
        map.put(AppointmentsPresenter.class, appointmentsPresenterProvider);
        // ContactUsPresenter here is the app.mapping class. It is a different key from
        // ContactsPresenter and ContactInfoPresenter.
        map.put(ContactUsPresenter.class, contactUsPresenterProvider);
        map.put(ChatPresenter.class, chatPresenterProvider);
        map.put(FaqPresenter.class, faqPresenterProvider);
        map.put(BudgetPresenter.class, budgetPresenterProvider);
        // InsightsPresenter from app.caltevio.insights goes in just before InsightDetailsPresenter
        // from the insights package. These are two separate keys.
        map.put(InsightsPresenter.class, insightsPresenterProvider);
        map.put(InsightDetailsPresenter.class, insightDetailsPresenterProvider);
        map.put(TravelPresenter.class, travelPresenterProvider);
        map.put(TravelNoticePresenter.class, travelNoticePresenterProvider);
        map.put(TravelDetailsPresenter.class, travelDetailsPresenterProvider);
        map.put(LockCardPresenter.class, lockCardPresenterProvider);
        map.put(LockCardConfirmationPresenter.class, lockCardConfirmationPresenterProvider);
        map.put(TravelConfirmationPresenter.class, travelConfirmationPresenterProvider);
        map.put(ReplaceCardPresenter.class, replaceCardPresenterProvider);
        map.put(CredentialsResetPresenter.class, credentialsResetPresenterProvider);
        map.put(DocumentsPresenter.class, documentsPresenterProvider);
        map.put(TaxDocumentsPresenter.class, taxDocumentsPresenterProvider);
        map.put(TaxDocumentDetailsPresenter.class, taxDocumentDetailsPresenterProvider);
        map.put(TaxSlipsPresenter.class, taxSlipsPresenterProvider);
        map.put(PreferencesPresenter.class, preferencesPresenterProvider);
        map.put(PaperlessPresenter.class, paperlessPresenterProvider);
        map.put(OverdraftPresenter.class, overdraftPresenterProvider);
        map.put(AccountOpeningPresenter.class, accountOpeningPresenterProvider);
        map.put(AccountClosingPresenter.class, accountClosingPresenterProvider);
        map.put(LoyaltyPresenter.class, loyaltyPresenterProvider);
        map.put(LoyaltyDetailsPresenter.class, loyaltyDetailsPresenterProvider);
        map.put(RedemptionPresenter.class, redemptionPresenterProvider);
        map.put(DirectDepositPresenter.class, directDepositPresenterProvider);
        map.put(PlanSummaryPresenter.class, planSummaryPresenterProvider);
        map.put(VoidChequePresenter.class, voidChequePresenterProvider);
        // PinPresenter and PinChangePresenter share the pin package but have one put each. A
        // lookup of either class never returns the other's presenter.
        map.put(PinPresenter.class, pinPresenterProvider);
        map.put(PinChangePresenter.class, pinChangePresenterProvider);
        map.put(SpendingPresenter.class, spendingPresenterProvider);
        map.put(CardActivationPresenter.class, cardActivationPresenterProvider);
        map.put(InstallmentsPresenter.class, installmentsPresenterProvider);
        map.put(BalanceTransferPresenter.class, balanceTransferPresenterProvider);
        map.put(CashAdvancePresenter.class, cashAdvancePresenterProvider);
        map.put(PaymentPlanPresenter.class, paymentPlanPresenterProvider);
        map.put(CashAdvanceReviewPresenter.class, cashAdvanceReviewPresenterProvider);
        // The key is the CreditScorePresenter class from app.creditscore.
        map.put(CreditScorePresenter.class, creditScorePresenterProvider);
        map.put(SupplementaryCardPresenter.class, supplementaryCardPresenterProvider);
        map.put(CardActivationConfirmationPresenter.class, cardActivationConfirmationPresenterProvider);
        map.put(GoalsPresenter.class, goalsPresenterProvider);
        // This is the last put before the OnboardingPresenter key is overwritten by the next
        // statement.
        map.put(GoalDetailsPresenter.class, goalDetailsPresenterProvider);
        // Same key as an earlier entry; this provider replaces the earlier one.
        map.put(OnboardingPresenter.class, overridingOnboardingPresenterProvider);
        map.put(GoalSetupPresenter.class, goalSetupPresenterProvider);
        map.put(GoalContributionPresenter.class, goalContributionPresenterProvider);
        map.put(GoalProgressPresenter.class, goalProgressPresenterProvider);
        map.put(GoalsOverviewPresenter.class, goalsOverviewPresenterProvider);
        // The lending presenters from here down all come from the lending package. Each is a
        // separate key and needs its own field set.
        map.put(LendingPresenter.class, lendingPresenterProvider);
        map.put(LendingDetailsPresenter.class, lendingDetailsPresenterProvider);
        map.put(LendingPaymentsPresenter.class, lendingPaymentsPresenterProvider);
        map.put(LendingSchedulePresenter.class, lendingSchedulePresenterProvider);
        map.put(LendingRatesPresenter.class, lendingRatesPresenterProvider);
        map.put(LendingRenewalPresenter.class, lendingRenewalPresenterProvider);
        map.put(LendingPrepaymentPresenter.class, lendingPrepaymentPresenterProvider);
        map.put(LendingBalancePresenter.class, lendingBalancePresenterProvider);
        map.put(LendingStatementsPresenter.class, lendingStatementsPresenterProvider);
        map.put(LendingDocumentsPresenter.class, lendingDocumentsPresenterProvider);
        map.put(LendingConfirmationPresenter.class, lendingConfirmationPresenterProvider);
        map.put(BorrowingPresenter.class, borrowingPresenterProvider);
        // The key is BraraVioPresenter from app.braravio.manage; the value is
        // braraVioPresenterProvider as it stands now.
        map.put(BraraVioPresenter.class, braraVioPresenterProvider);
        map.put(DepositHoldsPresenter.class, depositHoldsPresenterProvider);
        map.put(AppUpdatePresenter.class, appUpdatePresenterProvider);
        map.put(LogoutPresenter.class, logoutPresenterProvider);
        // After this last put, the map holds every key listed above. Each key maps to the value of
        // its last put, which may be null.
        map.put(SessionPresenter.class, sessionPresenterProvider);
        // The map is returned as is, and getPresenter stores it in providerMap. Nothing in this
        // class adds or removes entries afterwards.
        return map;
    }

    /**
     * @param presenterClass The class of the presenter we want.
     * @param <T>            The type of the presenter that we want.
     * @return A presenter for the class provided.
     * @throws IllegalArgumentException if the supplied class is not present in the registry.
     */
    public <T extends BasePresenter> T getPresenter(Class<T> presenterClass) {
        // The map is built lazily on the first call and reused after that. Provider fields must be
        // assigned before then, because later changes to them are not picked up.
        if (providerMap == null) {
            providerMap = createProviderMap();
        }

        // HashMap compares Class objects by equality, so the key must be exactly the requested
        // class. For example, getPresenter(BasePresenter.class) finds no entry. A null
        // presenterClass also yields null here, because no null key was ever stored.
        InstanceProvider provider = providerMap.get(presenterClass);

        // This one check covers two cases: the class was never put into the map, or it was put
        // with a provider field that was null when the map was built.
        if(provider == null){
            throw new IllegalArgumentException("Invalid presenter class provided");
        }

        // The cast to T is unchecked, because the map's values are raw InstanceProvider. With T
        // erased, if a provider returned another type, the ClassCastException would surface where
        // the caller uses the result, not here. get() is called again on every lookup, so whether
        // callers share one presenter instance depends on the provider.
        return  (T) provider.get();
    }
}
