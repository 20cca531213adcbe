/*
 * Reports a tap on a content row with the model captured at bind time; it looks up the adapter's
 * listener on each tap and does nothing if none is set.
 */
package app.iconlist.adapter;

import android.view.View;

import com.valdario.launcher.model.RecommendModel;

public class RecommendClickListener implements View.OnClickListener {
    public final RecommendAdapter adapter;
    public final RecommendModel model;

    public RecommendClickListener(RecommendAdapter adapter, RecommendModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (RecommendAdapter.getListener(adapter) != null) {
            RecommendAdapter.getListener(adapter).onRecommendClick(model);
        }
    }
}
