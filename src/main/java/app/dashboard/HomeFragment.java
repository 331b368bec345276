package app.dashboard;

import androidx.fragment.app.Fragment;

/**
 * The home tab of the main screen.
 */
public class HomeFragment extends Fragment {

    /**
     * The system recreates fragments through the no-argument constructor, so arguments must never
     * go through a constructor.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }
}
