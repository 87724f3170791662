/*
 * Registers Glide components so an InputStream can be decoded into an SVG and an SVG can be
 * transcoded into a PictureDrawable, which lets Glide load SVG sources as pictures.
 */
package com.mivaria.nova.ui.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import svgsupport.SvgDecoder;
import svgsupport.SvgDrawableTranscoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

import com.bumptech.glide.module.AppGlideModule;

public class SvgModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // register adds the transcoder, and append places the SVG decoder after any decoders
        // already registered for InputStream.
        registry
                .register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide does not read further modules from the manifest.
        return false;
    }
}
