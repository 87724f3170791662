package imageloading

import android.graphics.drawable.PictureDrawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Follows a picture request: the loading view is hidden when it ends, the error view is shown
 * when it fails. Either view may be null.
 */
class PictureLoadListener(
    private val loadingView: View?,
    private val errorView: View?
) : RequestListener<PictureDrawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<PictureDrawable>,
        isFirstResource: Boolean
    ): Boolean {
        loadingView?.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
        return false
    }

    override fun onResourceReady(
        resource: PictureDrawable,
        model: Any,
        target: Target<PictureDrawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        loadingView?.visibility = View.GONE
        return false
    }
}
