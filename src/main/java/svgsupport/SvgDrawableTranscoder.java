/*
 * Glide transcoder that renders a decoded SVG once into a Picture and wraps it in a
 * PictureDrawable, which replays that recording each time the view draws.
 */
package svgsupport;

import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/**
 * Draws a decoded SVG into a picture that a view can show.
 */
public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    @Override
    public Resource<PictureDrawable> transcode(@NonNull Resource<SVG> toTranscode, @NonNull Options options) {
        // The picture takes the document size that SvgDecoder set.
        return new SimpleResource<>(new PictureDrawable(toTranscode.get().renderToPicture()));
    }
}
