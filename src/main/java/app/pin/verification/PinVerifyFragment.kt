/*
 * Hosts the PIN check as a Compose screen inside an inflated layout and turns the presenter's
 * callbacks into navigation. The presenter lives as long as the fragment instance. It is the
 * screen's view only between onStart and onStop, and it is cleared in onDestroy, so its items
 * outlive a recreated view. Verification starts from the navigation arguments only while the
 * presenter reports a first load with no items yet.
 */
package app.pin.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import app.dialog2.showErrorDialogInFragment
import app.navigation3.FlowFragment
import app.navigation3.setResult
import app.navigator.destination.NavigationTarget
import app.ui.layout.NovaScreen
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import modalerror.ModalError

/**
 * The PIN screen a contact's bank asks for (PIN_VERIFY): its presenter builds the items and the
 * button, and the key the bank answers goes back to the calling screen as the "PinVerified" result.
 */
class PinVerifyFragment : FlowFragment(), PinVerificationView {

    /**
     * Created on first use, which must come while the fragment is attached because requireActivity
     * throws otherwise.
     */
    private val viewModel by lazy {
        BankingApplication.from(requireActivity()).extensions
            .createPresenter(PinVerificationViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.pin_verify_fragment, container, false)
        view.findViewById<ComposeView>(R.id.pin_verify_compose).setContent {
            // Each collectAsState recomposes the screen when its flow emits; the button draws
            // itself through its own compose().
            val items by viewModel.itemsFlow.collectAsState()
            val button by viewModel.buttons.collectAsState()
            val loading by viewModel.screenStateFlow.collectAsState()
            NovaScreen(
                title = viewModel.title,
                onActionClick = ::navigateBack,
                loadingState = loading,
                items = items,
                bottomBar = { button.compose() }
            )
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built once: the entered PIN stays in the presenter's items when the view comes back.
        if (viewModel.initialLoad && viewModel.itemsFlow.value.isEmpty()) {
            val args = PinVerifyFragmentArgs.fromBundle(requireArguments())
            // The flow and the blocked-PIN flag pass through unchanged from the navigation
            // arguments.
            viewModel.startVerification(args.publicKey, args.flow, args.isPinBlocked)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        viewModel.detachView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs when the fragment instance goes, not when only its view does, which is what
        // lets the items survive view recreation.
        viewModel.onCleared()
    }

    override fun showScreen() {
        navigateTo(NavigationTarget.MOVE_MONEY)
    }

    override fun navigateBack() {
        // The presenter hears of the exit before this screen is popped.
        viewModel.onScreenExit()
        navController.navigateUp()
    }

    override fun showPublicKeyResult(publicKey: String) {
        // The key is set before navigateUp, so it is in place under "PinVerified" before this
        // screen leaves the back stack.
        setResult(publicKey, "PinVerified")
        navController.navigateUp()
    }

    override fun showPinResult(error: ModalError) {
        // An error keeps the user on this screen and only shows the dialog.
        showErrorDialogInFragment(error)
    }
}
