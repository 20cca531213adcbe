/*
 * Fragment base class with empty page show and close hooks that subclasses override.
 */
package app.home;

import lib.base.BaseFragment;

public class BasePageFragment extends BaseFragment {
    public void onPageClose() {
    }

    public void onPageShow() {
    }
}
