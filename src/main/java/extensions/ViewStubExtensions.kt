package extensions

import android.view.View
import android.view.ViewStub

/**
 * Inflates the stub the first time; once inflated, shows the view that replaced it (a ViewStub
 * made visible inflates itself, or passes the visibility on to its inflated view).
 */
fun ViewStub.inflateOrShow() {
    visibility = View.VISIBLE
}
