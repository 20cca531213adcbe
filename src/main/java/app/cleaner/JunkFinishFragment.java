/*
 * Shows a scan result as a size readout over a plain list of junk items, then plays an exit
 * animation on the list. setData must be called before the view is created, because setupViews
 * reads items and remainingSize to build the readout and the adapter. After setup, handler message
 * 17 fires 200 ms later and starts animateOut on the list's first child. If the list has no child,
 * the finish listener is called at once. FinishHandler holds the fragment weakly and re-posts the
 * message every 200 ms while the fragment is not added, is hidden or has no activity.
 */
package app.cleaner;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import lib.base.BaseFragment;
import app.launcher.common.cleaner.model.JunkItem;
import app.cleaner.util.SizeFormatter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JunkFinishFragment extends BaseFragment {
    public ArrayList<JunkItem> items;

    public FrameLayout listContainer;

    public TextView sizeText;
    public TextView unitText;

    public ListView listView;
    public JunkItemAdapter adapter;

    /**
     * Running total shown in the readout: it starts at the total passed to setData and drops by
     * the size of each item passed to subtractItemSize.
     */
    public long remainingSize;

    public View rootView;

    public OnFinishListener finishListener;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * fragment, so messages are handled on that thread.
     */
    public Handler handler = new FinishHandler(this);

    public int counter = 0;

    public long animDuration = 100;


    public static JunkFinishFragment newInstance() {
        return new JunkFinishFragment();
    }

    public JunkFinishFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_junk_scan_finish, container, false);

        listContainer = (FrameLayout)rootView.findViewById(R.id.fl_clean_date);
        listView = (ListView)inflater
                .inflate(R.layout.junk_clean_data_list, listContainer, false);
        listContainer.addView(listView);
        setupViews();
        return rootView;
    }

    public void setOnFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setData(ArrayList<JunkItem> items, long totalSize) {
        this.items = items;
        remainingSize = totalSize;
    }

    public final void setupViews() {
        sizeText = (TextView) rootView.findViewById(R.id.tv_clean_size);
        unitText = (TextView) rootView.findViewById(R.id.tv_clean_unit);
        updateSize(remainingSize);

        adapter = new JunkItemAdapter(items);
        listView.setAdapter(adapter);
        listView.setOnTouchListener(new TouchConsumeListener(this));

        // Message 17 is the only code FinishHandler acts on. animateOut reads the list's first
        // child, which exists only after the list has laid out its rows.
        handler.sendEmptyMessageDelayed(17, 200);

    }

    /**
     * Only the first child is animated here. When the list is empty or not yet laid out,
     * getChildAt(0) is null and onFinish is called instead, so setOnFinishListener must have been
     * called first.
     */
    public final void animateOut() {
        View view = listView.getChildAt(0);
        Animation anim = AnimationUtils.loadAnimation(AppObject.getAppContext(), R.anim.push_left_out);
        ItemAnimationListener listener = new ItemAnimationListener(this);
        anim.setAnimationListener(listener);
        if (view == null) {
            finishListener.onFinish();
            return;
        }
        view.startAnimation(anim);
    }

    public final void updateSize(long size) {
        // The readout changes only when formatSize returns exactly two parts, a number and a unit;
        // any other result, including null, leaves it as it was.
        String[] parts = SizeFormatter.formatSize(size);
        if (parts == null || parts.length != 2) {
            return;
        }
        sizeText.setText(parts[0]);
        unitText.setText(parts[1]);
    }

    /**
     * Example: with remainingSize at 5000 and an item of size 1200, the total becomes 3800 and the
     * readout is reformatted. A null item changes nothing.
     */
    public final void subtractItemSize(JunkItem item) {
        if (item == null) {
            return;
        }
        remainingSize -= item.size;
        updateSize(remainingSize);
    }

    public static interface OnFinishListener {
        public abstract void onFinish();
    }

    /**
     * Adapter over the list passed to setData; a null list shows as empty.
     */
    public class JunkItemAdapter extends BaseAdapter{
        public List<JunkItem> items;

        public JunkItemAdapter(List<JunkItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each row is inflated once and its child views are cached in a ViewHolder tag, so
            // recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(AppObject.getAppContext())
                        .inflate(R.layout.junk_item_child, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.junk_name);
                holder.label = (TextView) convertView.findViewById(R.id.junk_label);
                holder.size = (TextView) convertView.findViewById(R.id.file_size);
                holder.icon = (ImageView) convertView.findViewById(R.id.junk_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the name and size are filled here. The label and icon are never set, so a
            // recycled row keeps what it already had.
            JunkItem item = items.get(position);
            holder.name.setText(item.name);
            holder.size.setText(SizeFormatter.format(item.size));
            return convertView;
        }

        class ViewHolder {
            public TextView name;
            public TextView label;
            public TextView size;
            public ImageView icon;
        }
    }

    /**
     * The handler is static and holds the fragment through a weak reference, so a pending delayed
     * message does not keep a discarded fragment reachable. Once the fragment is collected, the
     * message is dropped.
     */
    static class FinishHandler extends Handler {
        public WeakReference<JunkFinishFragment> fragmentRef;

        public FinishHandler(JunkFinishFragment fragment) {
            fragmentRef = new WeakReference<JunkFinishFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final JunkFinishFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            super.handleMessage(msg);
            // While the fragment cannot show anything, the message is re-posted every 200 ms
            // instead of being lost, so the animation waits until the fragment is attached and
            // visible.
            if (!fragment.isAdded() || fragment.isHidden() || fragment.getActivity() == null) {
                fragment.handler.sendEmptyMessageDelayed(17, 200);
                return;
            }
            switch (msg.what) {
                case 17: {
                    fragment.animateOut();
                }
            }
        }
    }

}
