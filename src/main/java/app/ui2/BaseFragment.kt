/*
 * Base for fragments that, once the view is created, connect a toolbar with id main_toolbar (when
 * the layout has one) to the navigation controller, and that offer clipboard copying and activity
 * launching. Away from top-level destinations, the toolbar gets up navigation and a grey back
 * arrow.
 */
package app.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBinding
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.navigator.destination.NavigationTarget
import app.ui.feedback.SnackBarMessage
import com.google.android.material.appbar.MaterialToolbar
import com.mivaria.banking.R

abstract class BaseFragment<T : BasePresenter<*>, VB:ViewBinding> : BaseMvpFragment<T,VB>() {
    private fun MaterialToolbar.setupToolbar() {
        // Top-level destinations keep the toolbar exactly as the layout defines it.
        if (NavigationTarget.topLevelDestinationIds
                .contains(navController.currentDestination?.id)
        ) {
            return
        }
        val topLevelDestinations = NavigationTarget.topLevelDestinationIds
        // No openable layout is set, so there is no drawer icon. The fallback listener returns
        // false, so navigate-up is reported as unhandled when the graph cannot go up.
        NavigationUI.setupWithNavController(
            this,
            navController,
            AppBarConfiguration
                .Builder(topLevelDestinations)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        )
        // Here context is the toolbar's own, taken from the extension receiver. The icon is set
        // after the setup call so that this drawable replaces the icon setup installed.
        navigationIcon = ContextCompat.getDrawable(
            context,
            R.drawable.icon_back_arrow_grey
        )
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialToolbar?>(R.id.main_toolbar)
            ?.setupToolbar()
    }

    fun copyToClipboard(label: String, value: String) {
        // With no context, nothing is copied and no snackbar event is posted.
        if (context != null) {
            val clipboard =
                context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(label, value)
            clipboard.setPrimaryClip(clip)
            EventBus.post(
                TrackedEvent(
                    EventType.DISPLAY_SNACKBAR,
                    SnackBarMessage(messageRes = R.string.copied_to_clipboard)
                )
            )
        }
    }

    override fun startActivity(intent: Intent){
        // Launches go through the host activity when attached, else through the parent fragment,
        // else through the fragment's own implementation.
        when {
            activity != null -> activity?.startActivity(intent)
            parentFragment != null -> parentFragment?.startActivity(intent)
            else -> super.startActivity(intent)
        }
    }
}
