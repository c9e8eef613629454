// Stand-in for the support library's FragmentTransaction: each add is carried out at once.
package android.support.v4.app;

public class FragmentTransaction {
    private final FragmentManager manager;

    FragmentTransaction(FragmentManager manager) { this.manager = manager; }
    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        manager.add(fragment, containerViewId, null, manager.activity.findViewById(containerViewId));
        return this;
    }
    public FragmentTransaction add(Fragment fragment, String tag) {
        manager.add(fragment, 0, tag, null);
        return this;
    }
    /**
     * Adds ran already; the library defers them.
     */
    public int commit() { return 0; }
    public int commitAllowingStateLoss() { return 0; }
}
