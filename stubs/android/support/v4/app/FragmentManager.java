// Stand-in for the support library's FragmentManager: adds fragments at once.
package android.support.v4.app;

import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity activity;
    private final List<Fragment> fragments = new ArrayList<>();
    private boolean started;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        started = parent != null && parent.started;
    }
    public FragmentTransaction beginTransaction() { return new FragmentTransaction(this); }
    public Fragment findFragmentById(int id) {
        for (Fragment fragment : fragments) if (fragment.id == id) return fragment;
        return null;
    }
    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : fragments) if (tag.equals(fragment.tag)) return fragment;
        return null;
    }
    /**
     * Attaches the fragment and creates its view on the spot, whereas the support library runs a
     * committed transaction later on the main thread.
     */
    void add(Fragment fragment, int id, String tag, ViewGroup container) {
        fragment.activity = activity;
        fragment.id = id;
        fragment.tag = tag;
        fragments.add(fragment);
        fragment.onAttach(activity);
        Fragment outer = activity.inflating;
        activity.inflating = fragment;
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        activity.inflating = outer;
        if (container != null && fragment.view != null) container.addView(fragment.view);
        if (started) fragment.start();
    }
    void start() {
        started = true;
        for (int i = 0; i < fragments.size(); i++) fragments.get(i).start();
    }
}
