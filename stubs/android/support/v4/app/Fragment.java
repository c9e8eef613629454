// Stand-in for the support library's Fragment: hosted by a FragmentManager of this folder.
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity activity;
    FragmentManager children;
    View view;
    int id;
    String tag;
    boolean started;

    public FragmentActivity getActivity() { return activity; }
    public FragmentManager getChildFragmentManager() {
        if (children == null) children = new FragmentManager(activity, this);
        return children;
    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
    public void onAttach(Activity activity) {}
    public void onStart() {}
    /**
     * Nothing here calls it, while the support library calls it when the host pauses.
     */
    public void onPause() {}
    void start() {
        started = true;
        onStart();
        if (children != null) children.start();
    }
}
