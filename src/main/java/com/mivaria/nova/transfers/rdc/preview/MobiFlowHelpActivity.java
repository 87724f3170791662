/*
 * Full-screen help screen that lists three tips, each a bullet followed by a colored string built
 * with TipTextBuilder. onCreate inflates the layout before initUI, because initUI's view lookups
 * need it. initUI sets the fullscreen flag, binds the tips and wires the close button, which
 * clears that flag before finishing. Half a second after creation, an accessibility focus event is
 * sent from the title view.
 */
package com.mivaria.nova.transfers.rdc.preview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.zenrivik.R;

public class MobiFlowHelpActivity extends AppCompatActivity {

    // Shows a bullet point followed by the tip text, both in the help text color.
    private void bindTipText(@StringRes final int textResId, @NonNull final TextView textView) {
        final TipTextBuilder tipTextBuilder = new TipTextBuilder(this);
        final ForegroundColorSpan foregroundColorSpan = tipTextBuilder.createColorSpan(R.color.help_screen_text_color);
        tipTextBuilder.appendTextSpan(getString(R.string.unicode_bullet_point), foregroundColorSpan);
        tipTextBuilder.appendResource(R.string.unicode_space);
        // The bullet and the tip get separate span objects because setting one span object again
        // on the same text moves it instead of adding a second range.
        tipTextBuilder.appendResourceSpan(textResId, tipTextBuilder.createColorSpan(R.color.help_screen_text_color));
        textView.setText(tipTextBuilder);
    }

    private void setFullscreenFlag() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void bindCloseButton() {
        View close = findViewById(R.id.rdc_help_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before finish() so the window no longer requests full screen
                // as the activity closes.
                clearFullscreenFlag();
                finish();
            }
        });
    }

    private void bindTipViews() {
        final TextView helpDescription1 = findViewById(R.id.rdc_help_description_1);
        bindTipText(R.string.help_screen_tip_1, helpDescription1);

        final TextView helpDescription2 = findViewById(R.id.rdc_help_description_2);
        bindTipText(R.string.help_screen_tip_2, helpDescription2);

        final TextView helpDescription3 = findViewById(R.id.rdc_help_description_3);
        bindTipText(R.string.help_screen_tip_3, helpDescription3);
    }

    private void initUI() {
        setFullscreenFlag();
        bindTipViews();
        bindCloseButton();
    }

    // Moves accessibility focus to the title shortly after the screen is shown.
    private void announceTitleDelayed() {
        final View helpTitle = findViewById(R.id.rdc_help_title);
        // Posted to the main looper so the view is touched on the UI thread, and the event is sent
        // 500 ms after onCreate rather than during it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                helpTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }, 500);
    }

    private void clearFullscreenFlag() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobi_flow_help);
        initUI();
        announceTitleDelayed();
        // Logs under the class's fully qualified name as the tag.
        Log.d(MobiFlowHelpActivity.class.getCanonicalName(), "MobiFlow: MobiFlowHelpActivity created");
    }

}
