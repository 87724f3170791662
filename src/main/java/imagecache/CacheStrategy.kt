package imagecache

import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * The disk cache strategies the app's image requests use: category icons keep the decoded
 * resource, other images let Glide choose.
 */
object CacheStrategy {
    @JvmField
    val ICON: DiskCacheStrategy = DiskCacheStrategy.RESOURCE

    @JvmField
    val DEFAULT: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
}
