package app.contacts.support;

import android.content.Context;
import android.text.style.URLSpan;

import androidx.annotation.NonNull;

import app.fonts.AppFonts;
import app.text.SpannableBuilder;
import app.text.TypefaceSpan;
import app.ui.LinkSpan;

import com.mivaria.banking.R;

import op.a_2;
import op.e_2;
import op.s_2;

import pp.c_2;

import rp.j_2;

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
    private e_2 createMarkdownRenderer() {
        // A new renderer is built on every formatMarkdown call.
        return e_2.a(context)
                .a(new a_2() {
                    @Override
                    public void f(@NonNull c_2.a_2 options) {
                        options.C(0);
                    }
                })
                .a(s_2.j())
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

            CharSequence bodyWithTagsReplaced = createMarkdownRenderer().b(subscript_fix);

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
            final j_2[] emphasis = builder.getSpans(0, bodyWithTagsReplaced.length(), j_2.class);

            // Runs after the link replacement, so emphasis inside a link ends up with both the
            // LinkSpan and the new typeface span.
            for(final j_2 emphasisSpan : emphasis) {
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
