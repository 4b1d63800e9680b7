package mega.sdbean.com.assembleinningsim.fragment;

import android.support.v4.app.Fragment;

/**
 * The profile's tag step (PerfectInformation.INDEX_TAG). The profile flow does not reach it: tags
 * are chosen in SelectTagsActivity.
 */
public class SelectTagsFragment extends Fragment {
}
