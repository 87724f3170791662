/*
 * A clickable span that colours its text from a colour resource and, on a tap, either hands the
 * tapped view to a listener or opens the URL with an ACTION_VIEW intent. When a listener is set it
 * takes precedence, and the URL is then never parsed.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * A link inside styled text, drawn in the given colour. A tap goes to the listener when there is
 * one, else opens the URL.
 */
public class LinkSpan extends ClickableSpan {
    private final Context context;
    private final String url;
    private final int colorRes;
    private final View.OnClickListener listener;

    public LinkSpan(Context context, String url, @ColorRes int colorRes, View.OnClickListener listener) {
        this.context = context;
        this.url = url;
        this.colorRes = colorRes;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) {
            listener.onClick(widget);
            return;
        }
        // Starts the activity from the tapped widget's context rather than the stored one, and
        // adds no FLAG_ACTIVITY_NEW_TASK.
        widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Runs after super so the resource colour replaces the link colour super applies; the
        // colour is resolved through the stored context on every redraw.
        textPaint.setColor(ContextCompat.getColor(context, colorRes));
    }
}
