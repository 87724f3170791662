package app.login.answer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide

/** An answer row that may show the answer's picture (its metadata's image address). */
open class BaseImageLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** Shows the picture at the address, or hides the image view when the answer has none. */
    protected fun loadImage(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            Glide.with(imageView).load(url).into(imageView)
        }
    }
}
