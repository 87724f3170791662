/*
 * Base screen for full-screen notifications. It inflates its layout in onCreate, then attaches and
 * starts the presenter on each resume and detaches it on pause. A click on the notification button
 * is forwarded to the presenter together with the intent extras.
 */
package app.notification.ui

import android.os.Bundle
import android.view.View
import app.ui.binding.FullScreenNotificationBinding
import app.ui2.BaseActivity

abstract class FullScreenNotificationActivity<T : FullScreenNotificationPresenter> :
    BaseActivity(),
    FullScreenNotificationView {

    private lateinit var activityFullScreenNotificationBinding: FullScreenNotificationBinding

    /**
     * Must be assigned by the subclass before onResume; otherwise the first access throws.
     */
    lateinit var presenter: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityFullScreenNotificationBinding = FullScreenNotificationBinding.inflate(layoutInflater)
        setContentView(activityFullScreenNotificationBinding.root)
    }

    override fun onPause() {
        presenter.detach()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attach(this)
        presenter.start()

        activityFullScreenNotificationBinding.notificationButton.setOnClickListener(::onActionClick)
    }

    private fun onActionClick(view: View) {
        presenter.handleExtras(intent.extras)
    }
}
