// Stand-in for the insights vendor SDK's widget view, which no registry serves: a web view made with
// its options (getArguments, read by com.talvira.module.Views.TalviraView for its size) that turns
// JavaScript on and loads the page its options name under "url" once started.
package widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import java.util.HashMap;

public class PersoneticsView2 extends WebView {

    private final HashMap<String, Object> arguments;

    public PersoneticsView2(Context context, HashMap<String, Object> arguments) {
        super(context);
        this.arguments = arguments;
    }

    public HashMap<String, Object> getArguments() {
        return arguments;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void start() {
        getSettings().setJavaScriptEnabled(true);
        Object url = arguments == null ? null : arguments.get("url");
        if (url != null) {
            loadUrl(url.toString());
        }
    }
}
