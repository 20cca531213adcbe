/*
 * Tells the grid how many columns each item of the category fragment's adapter takes, based on the
 * item's ad flag.
 */
package app.home;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valdario.launcher.model.ResMode;

public class ResModeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        public final ResCategoryFragment fragment;
        public  ResModeSpanSizeLookup(ResCategoryFragment fragment){
            this.fragment=fragment;
        }
        // Ad items span the full two-column row
        @Override
        public int getSpanSize(int position) {
            // A null item gets one column, the same as a regular item.
            ResMode item = (ResMode) ResCategoryFragment.getResAdapter(fragment).getItem(position);
            if (item != null && item.isad) {
                return 2;
            }
            return 1;
        }
    }
