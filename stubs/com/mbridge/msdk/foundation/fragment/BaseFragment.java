// Stand-in for Mintegral's BaseFragment: a plain androidx Fragment base, which is all the app's fragments take from it.
package com.mbridge.msdk.foundation.fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
