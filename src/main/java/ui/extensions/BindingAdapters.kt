package ui.extensions

import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout

/** Shown when true, else gone. */
fun setShowIf(view: View, show: Boolean) {
    view.visibility = if (show) View.VISIBLE else View.GONE
}

/** The image for the current theme (dark or light address), else the drawable when one is given. */
fun setImageUrl(view: ImageView, urlDark: String?, urlLight: String?, @DrawableRes imgRes: Int) {
    val night = view.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    val url = if (night) urlDark else urlLight
    when {
        !url.isNullOrEmpty() -> Glide.with(view).load(url).into(view)
        imgRes != 0 -> view.setImageResource(imgRes)
    }
}

/** A view in a ConstraintLayout takes the given width:height ratio, e.g. "16:9". */
fun setDimensionRatio(view: View, ratio: String?) {
    val params = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
    params.dimensionRatio = ratio
    view.layoutParams = params
}

fun setCurrentPosition(pager: ViewPager, position: Int) {
    if (pager.currentItem != position) pager.currentItem = position
}

/** The listener is told each page the pager settles on. */
fun setPageChangeListener(pager: ViewPager, listener: PageSelectedListener?) {
    if (listener == null) return
    pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = listener.onPageSelected(position)
    })
}

fun setBringToFront(view: View, toFront: Boolean) {
    if (toFront) view.bringToFront()
}

/** The tabs follow the pager's pages (one dot per page). */
fun linkTabLayout(tabs: TabLayout, pager: ViewPager) {
    tabs.setupWithViewPager(pager, true)
}

/** The text of the string resource (none for 0) and the content description read out for it. */
fun setButtonText(view: TextView, @StringRes textRes: Int, contentDescription: String?) {
    if (textRes != 0) view.setText(textRes)
    view.contentDescription = contentDescription
}

fun setStringRes(view: TextView, @StringRes textRes: Int) {
    if (textRes != 0) view.setText(textRes)
}
