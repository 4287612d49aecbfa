// Replacement for RongCloud IM kit's BaseViewModelFragment: base of the kit's user and group screens, here a plain titled list.
package io.rong.imkit.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import io.rong.imkit.usermanage.UserManageViewModel;

public class BaseViewModelFragment extends Fragment {
    private LinearLayout items;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(getClass().getSimpleName());
        root.addView(title);
        items = new LinearLayout(inflater.getContext());
        items.setOrientation(LinearLayout.VERTICAL);
        root.addView(items);
        return root;
    }

    /** Shows one line per item. */
    public void showItems(List<?> list) {
        if (items == null) return;
        items.removeAllViews();
        if (list == null) return;
        for (Object item : list) {
            TextView line = new TextView(items.getContext());
            line.setText(String.valueOf(item));
            items.addView(line);
        }
    }

    /** Leaves the screen: pops it when it was pushed, else finishes its activity. */
    public void close() {
        if (!isAdded()) return;
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) activity.finish();
        }
    }

    /** Confirms the screen's input in its view model and leaves. */
    public void submit(UserManageViewModel viewModel) {
        if (viewModel != null) viewModel.confirm();
        close();
    }
}
