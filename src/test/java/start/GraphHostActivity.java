package start;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.mivaria.banking.R;

/**
 * Test host for one tab's graph (the intent's "graph" extra) while the post-sign-in host can't
 * start: the tab's screens run in a NavHostFragment as NavigationActivity hosts them.
 */
public class GraphHostActivity extends AppCompatActivity {

    public NavHostFragment host;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_Banking);
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.ResourceIds.host_container);
        setContentView(content);
        if (savedInstanceState == null) {
            host = NavHostFragment.create(getIntent().getIntExtra("graph", R.xml.more_graph));
            getSupportFragmentManager().beginTransaction().replace(R.ResourceIds.host_container, host)
                    .setPrimaryNavigationFragment(host).commitNow();
        } else {
            host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.ResourceIds.host_container);
        }
    }
}
