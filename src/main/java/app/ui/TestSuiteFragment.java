/*
 * Fragment showing a vertical list in a RecyclerView. onViewCreated looks up the list view, then
 * onActivityCreated reads its arguments, builds an empty item list and a SpotDelegateHolder
 * adapter over it, registers the fragment in the static i_2.c collection and schedules refresh.
 * onDestroy removes it from that collection, pairing each registration with a removal.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemListener;
import app.adapter.SpotDelegateHolder;
import app.util.FontWeightMeasurer;

import com.google.android.ads.mediationtestsuite.utils.i_2;
import com.sylabex.ofo.R;

import java.util.ArrayList;

public class TestSuiteFragment extends Fragment
 implements DataChangeListener {

    public static final int DEFAULT_VALUE = 0;

    public RecyclerView recyclerView;
    public int index;
    public int viewType;
    public SpotDelegateHolder adapter;
    public ArrayList items;

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
         {
            super.onViewCreated(view, bundle);
            // Cached here because onActivityCreated, which runs after this, configures it.
            recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
            return;
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // Arguments must have been set, or this fails with NullPointerException; absent keys read
        // as 0.
        this.index = args.getInt("index");
        this.viewType = getArguments().getInt("type");
        // A fresh list each time; the adapter is given this same reference.
        this.items = new ArrayList();
        FragmentActivity activity = getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = new SpotDelegateHolder(activity, this.items, null);
        recyclerView = this.recyclerView;
        SpotDelegateHolder adapter = this.adapter;
        recyclerView.setAdapter(adapter);
        i_2.c.add(this);
        adapter = this.adapter;
        if (ItemListener.class.isInstance(activity)) {
            // The activity becomes the adapter's item listener only if it implements ItemListener;
            // otherwise nothing is assigned.
            adapter.itemListener = (ItemListener) activity;
        }
        adapter.fontWeightMeasurer = new FontWeightMeasurer(this, 22);
        this.refresh();
    }

    public final void refresh() {
        // Posts a ScreenTask for this fragment to the UI thread; getActivity() must not be null
        // when this runs.
        this.getActivity().runOnUiThread(new androidx.activity.ScreenTask(this, 17));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         {
            return inflater.inflate(R.layout.fragment_test_suite, container, false);
        }
    }

    @Override
    public final void onDestroy() {
        i_2.c.remove(this);
        super.onDestroy();
    }
}
