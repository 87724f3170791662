/*
 * Glide decoder that parses an input stream into an AndroidSVG document and applies the size Glide
 * asks for. SvgDrawableTranscoder then turns the result into a drawable.
 */
package svgsupport;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Parses a stream into an SVG document, sized to the requested width and height unless Glide asks
 * for the original size.
 */
public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        // Claims every stream without reading it, so a stream that is not SVG only fails later, in
        // decode.
        return true;
    }

    @Override
    public Resource<SVG> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            // SIZE_ORIGINAL keeps the document's own dimension; width 200 with height
            // SIZE_ORIGINAL sets only the width to 200.
            if (width != Target.SIZE_ORIGINAL) {
                svg.setDocumentWidth(width);
            }
            if (height != Target.SIZE_ORIGINAL) {
                svg.setDocumentHeight(height);
            }
            return new SimpleResource<>(svg);
        } catch (SVGParseException e) {
            // Rethrown as IOException, the one checked exception decode declares.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }
}
