/*
 * Shows a scan result as a size readout over an expandable list of junk groups. setGroups and
 * setTotalSize must be called before the view is created, because setupViews reads both. The
 * readout is filled first, and with no groups the list gets no adapter. Otherwise the groups go
 * through JunkExpandableAdapter, wrapped in ExpandableAdapterWrapper. Clicks go through
 * ExpandGroupClickListener, and one group is expanded from the start.
 */
package app.cleaner;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.FloatingGroupExpandableListView;

import lib.base.BaseFragment;
import app.launcher.common.cleaner.model.JunkGroup;
import app.cleaner.util.SizeFormatter;

import java.util.List;

public class JunkGroupFragment extends BaseFragment {
    public List<JunkGroup> groups;
    public long totalSize;

    public FrameLayout listContainer;
    public FloatingGroupExpandableListView listView;

    public JunkExpandableAdapter adapter;

    public View rootView;

    @SuppressLint("NewApi")
    public ExpandableListView.OnGroupClickListener groupClickListener = new ExpandGroupClickListener(this);


    public static JunkGroupFragment newInstance() {
        return new JunkGroupFragment();
    }

    public JunkGroupFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_junk_scan_finish, container, false);

        listContainer = (FrameLayout)rootView.findViewById(R.id.fl_clean_date);
        listView = (FloatingGroupExpandableListView)inflater
                .inflate(R.layout.junk_clean_data_expand, listContainer, false);
        listContainer.addView(listView);
        setupViews();
        return rootView;
    }

    public void setGroups(List<JunkGroup> groups) {
        this.groups = groups;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public final void setupViews() {
        TextView sizeText = (TextView) rootView.findViewById(R.id.tv_clean_size);
        TextView unitText = (TextView) rootView.findViewById(R.id.tv_clean_unit);
        String[] parts = SizeFormatter.formatSize(totalSize);
        if (parts != null && parts.length == 2) {
            sizeText.setText(parts[0]);
            unitText.setText(parts[1]);
        }

        // A null or empty list of groups stops here and leaves the list without an adapter, so no
        // group index is ever expanded on an empty list.
        if (groups == null || groups.size() <= 0) {
            return;
        }
        adapter = new JunkExpandableAdapter(getActivity(), groups);
        ExpandableAdapterWrapper wrapper = new ExpandableAdapterWrapper(adapter);
        listView.setAdapter(wrapper);
        listView.setOnGroupClickListener(groupClickListener);
        // The expanded group defaults to the first one; the loop switches to the first group whose
        // name equals the cache header string. Example: for names [Apk, Cache] and a header string
        // of "Cache", group 1 is expanded. With no match, group 0 is.
        int targetHeader = 0;
        String headerC = getString(R.string.header_cache);
        for (int i = 0; i < groups.size(); i++) {
            String title = groups.get(i).getName();
            if (headerC.equals(title)) {
                targetHeader = i;
                break;
            }
        }
        listView.expandGroup(targetHeader);
    }

}
