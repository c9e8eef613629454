// Stand-in for the support library's FragmentActivity: hosts fragments and makes those of <fragment> tags.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;

public class FragmentActivity extends Activity {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final FragmentManager fragments = new FragmentManager(this, null);
    Fragment inflating;

    public FragmentManager getSupportFragmentManager() { return fragments; }
    @Override
    protected void onStart() {
        super.onStart();
        fragments.start();
    }
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) return super.onCreateView(parent, name, context, attrs);
        try {
            // Reads only android:name, whereas the support library checks the class attribute
            // first.
            Fragment fragment = (Fragment) Class.forName(attrs.getAttributeValue(ANDROID, "name")).getConstructor().newInstance();
            FragmentManager manager = inflating == null ? fragments : inflating.getChildFragmentManager();
            manager.add(fragment, attrs.getAttributeResourceValue(ANDROID, "id", 0), null, null);
            return fragment.view;
        } catch (ReflectiveOperationException e) { throw new InflateException(e); }
    }
}
