/*
 * State is split three ways: this fragment's fields (the accounts response, the side being
 * captured), RdcSessionCache (response, both images, the submitted flag), and RdcCapturePresenter,
 * which builds capture parameters and uploads a side. Accounts load when the view is created.
 * Capture will not start until the amount and account pass. The capture SDK's answer arrives in
 * onActivityResult for the side held in capturingDocType, and the RdcCaptureView callback
 * displayCapturedImages caches each side and enables the slider once both exist. Submission goes
 * through the fragment's own DepositRepository.
 */
package app.capture

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.navigation3.FlowRegistry
import app.network4.EnvironmentClientFactory
import app.ui.binding.RdcBinding
import com.mivaria.banking.R
import com.mivaria.canvascore.buttons.SlideToCompleteButton
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.common.ui.AmountSelectorComponent
import com.mivaria.nova.domain.rdc.RdcApi
import com.mivaria.nova.transfers.rdc.ui.AccountSelectorComponent
import com.mivaria.nova.transfers.rdc.ui.RdcPhotoCaptureComponent
import com.zenrivik.MobiFlowException
import com.zenrivik.intent.CaptureIntent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import rdc.DepositRepository
import rdc.cheque.RdcCapturePresenter
import rdc.cheque.RdcCaptureView
import rdc.deposit.RdcDeposits
import rdc.sdk.RdcConfirmationData
import rdc2.RdcRepository
import rdc2.RdcSessionCache

/**
 * Mobile cheque deposit on the RDC form (RdcBinding): the accounts the bank lets a cheque go to, the
 * amount, the front and back captured through the capture SDK (RdcCapturePresenter builds its parameters
 * and uploads each side), then the slide submits the deposit to the chosen account and its receipt shows
 * (RdcConfirmationFragment).
 */
class RdcFragment : Fragment(), RdcCaptureView {

    /**
     * Without arguments, an empty Bundle is parsed in their place.
     */
    private val args by lazy { RdcFragmentArgs.fromBundle(arguments ?: Bundle()) }
    private val disposables = CompositeDisposable()
    private lateinit var presenter: RdcCapturePresenter
    private lateinit var repository: DepositRepository
    private lateinit var accounts: AccountSelectorComponent
    private lateinit var amount: AmountSelectorComponent
    private lateinit var photoCapture: RdcPhotoCaptureComponent
    private lateinit var submit: SlideToCompleteButton
    private var deposits: RdcDeposits? = null
    /**
     * Set as a capture starts and read when its result or error comes back; null until the first
     * capture.
     */
    private var capturingDocType: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RdcBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = RdcBinding.bind(view)
        binding.titleBar.setTitleBarTextRes(R.string.rdc_deposit_title)
        accounts = binding.rdcContentCard.rdcDepositAccountSelector
        amount = binding.rdcContentCard.rdcAmountSelector
        photoCapture = binding.rdcContentCard.rdcPhotoCaptureComponent
        submit = binding.rdcContentCard.rdcSlider
        amount.configure(getString(R.string.rdc_deposit_amount_hint), false, true)
        val app = BankingApplication.from(requireContext())
        // The presenter comes from the app's extensions; it is attached here and detached in
        // onDestroyView.
        presenter = app.extensions.createPresenter(RdcCapturePresenter::class.java)
        presenter.attachView(this)
        val clients = EnvironmentClientFactory(app.coreComponent.localStorage, app.coreComponent.httpClient)
        // The fragment's own repository, for loading accounts and submitting; the presenter
        // uploads through whatever it was built with.
        repository = DepositRepository(RdcRepository(RdcApi.RdcApiProvider(clients), app.coreComponent.pilotFlags))
        // Reset before the accounts response and the captured images are written into the cache.
        RdcSessionCache.reset()
        photoCapture.showCaptureLayout()
        photoCapture.setFrontCapturePhotoCallback { capture(FRONT) }
        photoCapture.setBackCapturePhotoCallback { capture(BACK) }
        // Stays disabled until displayCapturedImages has cached both sides.
        submit.isEnabled = false
        submit.setCallbacks(object : SlideToCompleteButton.Callbacks {
            override fun onStart() = Unit
            override fun onCancel() = Unit
            override fun onSuccess() = submitDeposit()
        })
        // The receipt's "make another deposit" comes back here with an empty form.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(ANOTHER_DEPOSIT)
            ?.observe(viewLifecycleOwner) { amount.reset() }
        // Loaded on the io scheduler and handled on the main thread; a failure's message shows on
        // the amount's error line.
        disposables.add(
            repository.getDepositAccounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showAccounts(it) }, { showMessage(it.message) })
        )
    }

    private fun showAccounts(response: RdcDeposits) {
        deposits = response
        RdcSessionCache.rdcResponse = response
        accounts.setAccountTitle(getString(R.string.rdc_deposit_account_title))
        // An empty accountKey argument falls back to the response's defaultAccountKey, so opening
        // the form with no key preselects that account.
        accounts.setAccounts(response.eligibleAccounts, args.accountKey.ifEmpty { response.defaultAccountKey }, null)
    }

    /** The chosen account's key; none chosen, the selector says so. */
    private fun selectedAccountKey(): String? =
        accounts.selectedAccount?.key ?: null.also { accounts.showError(getString(R.string.rdc_deposit_account_empty)) }

    /** The amount typed, when it is above zero and within the bank's deposit limits; otherwise null, with why. */
    private fun checkedAmount(): BigDecimal? {
        val value = BigDecimal.valueOf(amount.amount)
        // signum catches both a zero and a negative amount.
        if (value.signum() <= 0) {
            showMessage(getString(R.string.rdc_deposit_amount_empty))
            return null
        }
        val minimum = deposits?.minimumTransactionLimit
        val maximum = deposits?.maximumTransactionLimit
        // A null limit leaves that side unchecked, and before the accounts load deposits is null,
        // so only the sign is checked. E.g. with limits 5 and 2500, an amount of 4.5 is refused
        // and the message gets 5.00 and 2500.00 from setScale(2, HALF_UP).
        if ((minimum != null && value < minimum) || (maximum != null && value > maximum)) {
            showMessage(getString(R.string.rdc_deposit_amount_limit, minimum?.setScale(2, RoundingMode.HALF_UP)?.toPlainString(),
                maximum?.setScale(2, RoundingMode.HALF_UP)?.toPlainString()))
            return null
        }
        amount.clearError()
        return value
    }

    private fun capture(docType: String) {
        // The amount is checked first; the account's error shows only once the amount passes,
        // since the second check does not run otherwise.
        if (checkedAmount() == null || selectedAccountKey() == null) return
        // Recorded before the SDK starts, so the result and every error path know which side it
        // was.
        capturingDocType = docType
        // If the CaptureIntent cannot be made, the refusal shows on the side just recorded.
        val captureIntent = try {
            CaptureIntent(this)
        } catch (e: MobiFlowException.NoValidFragmentException) {
            showCaptureError()
            return
        }
        val params = presenter.createCaptureParams(requireContext(), captureIntent, docType, null, true)
        // A false return from captureDocument is treated as a refusal for this side.
        if (!captureIntent.captureDocument(params, null)) {
            showDocType(docType)
        }
    }

    @Deprecated("The capture SDK answers through startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the capture SDK's request code is handled here.
        if (requestCode != CaptureIntent.MOBI_FLOW_REQUEST_CODE) return
        val result = data?.let { CaptureIntent.parseActivityResult(it) }
        // A non-OK result, missing data or a null parse puts the refusal message on the side being
        // captured.
        if (resultCode != Activity.RESULT_OK || result == null) {
            showDocType(capturingDocType)
            return
        }
        // Any side other than FRONT, null included, reads the back image path.
        val path = if (capturingDocType == FRONT) result.frontImagePath else result.backImagePath
        val image = path?.let { CaptureIntent.readFile(File(it)) }
        // The upload carries the deposit key from the accounts response and the account chosen at
        // this moment.
        presenter.uploadCheque(deposits?.depositKey, selectedAccountKey(), capturingDocType, image, image, false)
    }

    private fun submitDeposit() {
        // The amount and account guards show their own messages; a missing deposit key returns
        // without one.
        val value = checkedAmount() ?: return
        val accountKey = selectedAccountKey() ?: return
        val depositKey = deposits?.depositKey ?: return
        // Disabled while the request runs, so a second slide cannot send another deposit.
        submit.isEnabled = false
        disposables.add(
            repository.submitDeposit(depositKey, accountKey, value.toDouble())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The submitted flag and the RdcConfirmationData, stored in FlowRegistry under
                    // that class, are both set before navigating.
                    RdcSessionCache.submitted = true
                    FlowRegistry.put(RdcConfirmationData::class.java, RdcConfirmationData.Builder(it.confirmationNumber,
                        value.toDouble(), it.postedDate).setPrimaryBalance(it.primaryBalance).setHoldDays(it.holdDays)
                        .setHoldAmount(it.holdAmount).setDisplayName(it.displayName)
                        .setShortAccountNumber(accounts.selectedAccount?.shortAccountNumber).build())
                    // The slider is reset and re-enabled on both outcomes, so returning to the
                    // form or retrying after a failure starts from an idle slider.
                    submit.resetState(false)
                    submit.isEnabled = true
                    findNavController().navigate(R.id.dest_rdc_confirmation)
                }, {
                    submit.resetState(false)
                    submit.isEnabled = true
                    showMessage(it.message)
                })
        )
    }

    /** The amount's error line carries the form's messages (its checks and the bank's refusals). */
    private fun showMessage(text: String?) {
        // One error line for everything: a later message replaces an earlier one, and
        // checkedAmount clears it when the amount passes.
        amount.showError(text)
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the container usable when the view is created again for
        // the same fragment.
        disposables.clear()
        presenter.detachView()
        super.onDestroyView()
    }

    override fun showDocType(docType: String?) {
        // Any doc type but FRONT, null included, marks the back side.
        if (docType == FRONT) photoCapture.showFrontError(getString(R.string.rdc_deposit_capture_refused))
        else photoCapture.showBackError(getString(R.string.rdc_deposit_capture_refused))
    }

    override fun restartCapture() {
        // Does nothing before the first capture has recorded a side.
        capturingDocType?.let { capture(it) }
    }

    override fun showCaptureError() {
        showDocType(capturingDocType)
    }

    /**
     * This screen takes no action for these presenter calls.
     */
    override fun closeCapture() = Unit

    override fun navigateNext() = Unit

    /**
     * The original bytes go to the session cache and the grayscale ones to the preview.
     */
    override fun displayCapturedImages(docType: String, rawImageGrayscale: ByteArray, rawImageOriginal: ByteArray) {
        if (docType == FRONT) {
            RdcSessionCache.frontImage = rawImageOriginal
            photoCapture.setFrontChequeImage(rawImageGrayscale)
        } else {
            RdcSessionCache.backImage = rawImageOriginal
            photoCapture.setBackChequeImage(rawImageGrayscale)
        }
        // Enabled only when the cache holds both sides, e.g. after capturing front then back, in
        // either order.
        submit.isEnabled = RdcSessionCache.frontImage != null && RdcSessionCache.backImage != null
    }

    override fun hideInstructions() = Unit

    override fun showChequeProcessing() = Unit

    override fun showChequeSent() = Unit

    private companion object {
        /**
         * The same strings CaptureParamsBuilder compares the doc type with to scan only the front
         * or only the back.
         */
        const val FRONT = "MobiFlowCheckFront"
        const val BACK = "MobiFlowCheckBack"
        const val ANOTHER_DEPOSIT = "rdcMakeAnotherDeposit"
    }
}
