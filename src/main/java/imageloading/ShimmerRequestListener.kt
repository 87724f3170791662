package imageloading

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.mivaria.nova.ui.components.ShimmerComponent

/**
 * Ends the shimmer placeholder when a remote image has loaded; a failed load ends it too and shows
 * the error image in its place. Glide still draws its own placeholder or result.
 */
class ShimmerRequestListener<T : Drawable>(
    private val shimmer: ShimmerComponent,
    private val errorImage: View
) : RequestListener<T> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
        shimmer.stop()
        errorImage.visibility = View.VISIBLE
        return false
    }

    override fun onResourceReady(resource: T, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        shimmer.stop()
        return false
    }
}
