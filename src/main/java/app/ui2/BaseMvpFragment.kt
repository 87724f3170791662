/*
 * Base fragment that ties a presenter and a view binding to the fragment lifecycle and shows error
 * dialogs for the presenter. onCreate gets the presenter from the application, or a no-op one when
 * no class is given, and onCreateView inflates the binding. onStart attaches the view and starts
 * the presenter, and onStop stops it. Error dictionary dialogs take their buttons from the error's
 * action list, both when newly shown and when found again in the fragment manager after the view
 * is recreated. Button actions open a custom tab, dial a number or compose an email.
 */
package app.ui2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.dialog.BaseDialogFragment
import app.dialog.InfoDialogFragment
import app.mfa.Directions
import app.navigation3.FlowFragment
import app.navigator.destination.NavigationTarget
import app.ui.util.dial
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import errors.ErrorDialogFragment
import errors.ErrorListFragment
import app.log.Logger2
import modalerror.ActionType
import modalerror.ErrorAction

abstract class BaseMvpFragment<T : BasePresenter<*>, VB : ViewBinding> : FlowFragment(), ErrorDialogView {
    private val noOpAction = BaseDialogFragment.Action { noOp() }
    private var viewBinding: VB? = null
    protected lateinit var presenter: T
    private var presenterStarted = false

    protected open val presenterClass: Class<T>? = null

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    /** Whether the screen asks for the host's title bar; screens that do say so. */
    open fun shouldShowTitleBar() = false

    /**
     * Throws if read before onCreateView has set the binding. It is never cleared here, so a kept
     * binding lasts across view recreation.
     */
    val binding: VB
        get() = viewBinding!!

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val destinationIds = NavigationTarget.viewRecreationDestinations()
        val currentDestination = navController.currentDestination
        // The binding is reused across view recreations. It is inflated again only on first
        // creation or when the current destination is in the list of destinations that need a
        // fresh view.
        if (destinationIds.contains(currentDestination?.id) || viewBinding == null) {
            viewBinding = bindingInflater.invoke(inflater, container, false)
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        FirebaseCrashlytics.getInstance().log("onStart: ${javaClass.canonicalName}")
        // presenter must have been set in onCreate. On every start the view is attached before
        // start is called.
        presenter.attachView(this)
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        FirebaseCrashlytics.getInstance().log("onStop: ${javaClass.canonicalName}")
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dialogs already in the parent fragment manager, such as ones restored after recreation,
        // get their buttons bound again to this fragment.
        parentFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .forEach { dialogFragment ->
                handleDialogFragment(dialogFragment)
            }
    }

    /**
     * Calls initialize at most once per fragment instance. Subclasses must call this, because no
     * lifecycle method here does.
     */
    protected fun startPresenterOnce() {
        if (!presenterStarted) {
            presenter.initialize()
        }
        presenterStarted = true
    }

    protected open fun handleDialogFragment(dialogFragment: DialogFragment) {
        if (dialogFragment is ErrorDialogFragment) {
            dialogFragment.bindDialogActions()
        }
    }

    private fun dismissDialog(dialog: ErrorDialogFragment) {
        dialog.dismiss()
    }

    private fun noOp() {
        // noOp
    }

    private fun ErrorDialogFragment.bindDialogActions() {
        // Without a dictionary error, the dialog keeps the buttons its builder set.
        val error = dictionaryError ?: return
        val actionList = error.actions
        // An empty list gives a single OK button that dismisses the dialog, and a null list leaves
        // the buttons unchanged. The first action goes on the positive button and the second on
        // the negative; any further actions are ignored. Example: actions WEB and CALL give a
        // positive button that opens the page and a negative button that dials.
        if (actionList != null && actionList.isEmpty()) {
            setPositiveText(this@BaseMvpFragment.getString(R.string.ok_all_uppercase))
            setPositiveAction { dismissDialog(this) }
        }
        if (actionList != null && actionList.size >= 1) {
            val action = actionList[0]
            setPositiveText(action.text)
            setPositiveAction(actionType(action))
        }
        if (actionList != null && actionList.size >= 2) {
            val action = actionList[1]
            setNegativeText(action.text)
            setNegativeAction(actionType(action))
        }
    }

    /**
     * Maps the action type to the handler run on tap. Any other type gets an action that does
     * nothing.
     */
    private fun actionType(action: ErrorAction): BaseDialogFragment.Action {
        return when (action.actionType) {
            ActionType.WEB -> {
                BaseDialogFragment.Action { openWebPage(this, action) }
            }
            ActionType.CALL -> {
                BaseDialogFragment.Action { dialNumber(action, this) }
            }
            ActionType.EMAIL -> {
                BaseDialogFragment.Action { composeEmail(action, this) }
            }
            else -> {noOpAction}
        }
    }

    private fun dialNumber(action: ErrorAction, sourceFragment: BaseMvpFragment<*, *>) {
        // Dials only when the action has a uri, which is used as the number.
        action.uri?.let { number ->
            dial(sourceFragment.context, number)
        }
    }

    private fun composeEmail(action: ErrorAction, sourceFragment: BaseMvpFragment<*, *>) {
        // ACTION_SENDTO with mailto: data limits handlers to email apps, and the action's uri
        // becomes the recipient. Nothing happens when the fragment is detached or no app can
        // handle the intent.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(action.uri))
        }
        sourceFragment.activity?.let {
            if (intent.resolveActivity(sourceFragment.requireActivity().packageManager) != null) {
                sourceFragment.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The local copy lets the open property be smart-cast after the null check.
        val presenterClass = this.presenterClass
        if (presenterClass != null) {
            val application = BankingApplication.from(requireContext())
            presenter = application.extensions.createPresenter(presenterClass)
        } else {
            // Without a presenter class, a NoOpPresenter is used so that onStart and onStop still
            // have a presenter to call.
            Logger2.warn("No operation presenter applied")
            @Suppress("UNCHECKED_CAST")
            presenter = NoOpPresenter() as T
        }
    }

    override fun showGenericError() {
        // Skips showing when the fragment is detached, because getString and parentFragmentManager
        // need an attached fragment.
        if (activity != null && isAdded) {
            val genericErrorMessage =
                InfoDialogFragment.Builder()
                    .setMessage(getString(R.string.error_generic_message))
                    .setPositiveText(getString(R.string.ok_all_uppercase))
                    .build()
            genericErrorMessage.show(parentFragmentManager, genericErrorMessage.javaClass.canonicalName)
        }
    }

    override fun showInfoDialog(title: String?, message: String?, dialogId: Int?) {
        val dialog = ErrorListFragment.ErrorListFragmentBuilder()
            .setTitle(title)
            .setMessage(message)
            .setPositiveText(getString(R.string.ok_all_uppercase))
            .setDialogId(dialogId)
            .setPopBackStack(false)
            .build()
        dialog.show(parentFragmentManager, InfoDialogFragment::class.java.canonicalName)
    }

    override fun showErrorDictionary(
        e: NovaErrorFromDictionaryException?,
        retryId: Int?
    ) {
        // A missing retryId becomes -1.
        val errorDialogFragment = ErrorDialogFragment.Builder()
            .setTitle(e?.error?.title)
            .setMessage(e?.error?.message)
            .setRetryId(retryId ?: -1)
            .setDictionaryError(e?.error)
            .build()
        // Buttons are bound before show, so the new dialog opens with its actions.
        handleDialogFragment(errorDialogFragment)
        errorDialogFragment.show(parentFragmentManager, ErrorDialogFragment::class.java.canonicalName)
    }

    private fun openWebPage(sourceFragment: BaseMvpFragment<*, *>, action: ErrorAction) {
        // Does nothing when the fragment has no context.
        sourceFragment.context?.let {
            val url = action.uri
            val builder = CustomTabsIntent.Builder()
            val params: CustomTabColorSchemeParams =
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ContextCompat.getColor(it, R.color.BrandRed))
                    .build()
            builder.setDefaultColorSchemeParams(params)
            val customTabsIntent = builder.build()
            try {
                // When no app can open the link, the URL opens in the app's fallback web view
                // instead.
                customTabsIntent.launchUrl(it, Uri.parse(url))
            } catch (e: ActivityNotFoundException) {
                Logger2.error("unable to get " + ActionType.WEB + " Exception = " + e
                )
                sourceFragment.navigateTo(NavigationTarget.FALLBACK_WEB_VIEW, Directions.actionToWebView(url))
            }
        }
    }
}
