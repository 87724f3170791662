package app.contacts.support;

import android.content.Context;
import android.text.style.URLSpan;

import androidx.annotation.NonNull;

import app.fonts.AppFonts;
import app.text.SpannableBuilder;
import app.text.TypefaceSpan;
import app.ui.LinkSpan;

import com.mivaria.banking.R;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.StrongEmphasisSpan;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;

/**
 * A text formatter that converts markdowns (backend txt) --> styled text
 *
 */
public class HtmlTextFormatter {
    private final Context context;

    public HtmlTextFormatter(final Context context) {
        this.context = context;
    }

    /**
     * Creates and configures a markdown renderer
     *
     * @return a configured renderer
     */
    private Markwon createMarkdownRenderer() {
        // A new renderer is built on every formatMarkdown call.
        return Markwon.builder(context)
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureTheme(@NonNull MarkwonTheme.Builder options) {
                        options.headingBreakHeight(0);
                    }
                })
                .usePlugin(StrikethroughPlugin.create())
                .build();
    }

    /**
     * Formats a text string into a styled output
     *
     * @param markdownText the raw text to style
     * @return null if input is null, otherwise an output
     */
    public SpannableBuilder formatMarkdown(final String markdownText) {

        if(markdownText != null) {

            // Doubles every single tilde, so "a~b" becomes "a~~b" and an existing "~~" becomes
            // "~~~~".
            final String subscript_fix = markdownText.replaceAll("[~]{1}", "~~");

            CharSequence bodyWithTagsReplaced = createMarkdownRenderer().toMarkdown(subscript_fix);

            final SpannableBuilder builder = new SpannableBuilder(context);

            builder.append(bodyWithTagsReplaced);

            final URLSpan[] link = builder.getSpans(0,
                    bodyWithTagsReplaced.length(), URLSpan.class);

            //
            // Replace each link span with an app link span in the emphasis colour.
            //
            for(final URLSpan url : link) {
                // Read start and end before removeSpan; once a span is removed, getSpanStart and
                // getSpanEnd return -1.
                final int start = builder.getSpanStart(url);
                final int end   = builder.getSpanEnd(url);

                builder.removeSpan(url);
                // The replacement covers exactly the range of the removed URLSpan and keeps its
                // URL.
                builder.setSpan(
                        new LinkSpan(context, url.getURL(), R.color.UiEmphasis, null),
                        start, end, 0);
            }

            //
            // Replace each emphasis span with a span using the app typeface.
            //
            final StrongEmphasisSpan[] emphasis = builder.getSpans(0, bodyWithTagsReplaced.length(), StrongEmphasisSpan.class);

            // Runs after the link replacement, so emphasis inside a link ends up with both the
            // LinkSpan and the new typeface span.
            for(final StrongEmphasisSpan emphasisSpan : emphasis) {
                // As with links, the range must be read before the span is removed.
                final int start = builder.getSpanStart(emphasisSpan);
                final int end   = builder.getSpanEnd(emphasisSpan);

                builder.removeSpan(emphasisSpan);
                builder.setSpan(new TypefaceSpan(
                        AppFonts.Companion.getTypeface(
                                context
                        )), start, end, 0);
            }

            return builder;
        } else {
            return null;
        }
    }
}
