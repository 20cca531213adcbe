package lib.base;

import androidx.fragment.app.Fragment;

/**
 * Common base of the launcher's fragments.
 */
public class BaseFragment extends Fragment {
}
