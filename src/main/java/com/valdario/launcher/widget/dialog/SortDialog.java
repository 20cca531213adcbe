/*
 * Shows a sort-order dialog whose radio buttons store the chosen list order in SortPrefs under
 * list_sort_type. The constructor builds the dialog through BaseDialog and attaches a check
 * listener that saves the choice and dismisses. It then checks a button matching the stored value.
 */
package com.valdario.launcher.widget.dialog;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.util.Logger;
import app.util.SortPrefs;

public class SortDialog extends BaseDialog {
    public RadioGroup mRadioGroup;
    public RadioButton rbFeature, rbPopular, rbRecent;
    public Activity mActivity;
    public SortDialog(final Activity activity) {
        super.initDialog(activity, null, R.layout.dialog_sort_layout, true, true, true, true);
        mRadioGroup = mDialog.findViewById(R.id.sort_rg);
        rbFeature = mDialog.findViewById(R.id.rb_feature);
        rbPopular = mDialog.findViewById(R.id.rb_popular);
        rbRecent = mDialog.findViewById(R.id.rb_recent);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button stores its own token: feature, popularSort or timeSort. An id
                // matching none stores nothing but still dismisses.
                if (group.getCheckedRadioButtonId() == R.id.rb_feature) {
                    Logger.debug("check --> feature");
                    SortPrefs.put(activity, "list_sort_type", "feature");
                } else if (group.getCheckedRadioButtonId() == R.id.rb_popular) {
                    Logger.debug("check --> popular");
                    SortPrefs.put(activity, "list_sort_type", "popularSort");
                } else if (group.getCheckedRadioButtonId() == R.id.rb_recent) {
                    Logger.debug("check --> recent");
                    SortPrefs.put(activity, "list_sort_type", "timeSort");
                }
                dismiss();
            }
        });
         // Falls back to popularSort when nothing is stored. Any other value, including feature,
         // checks the feature button.
         String list_sort_type = SortPrefs.get(activity, "list_sort_type", "popularSort");
         if("popularSort".equals(list_sort_type)) {
             rbPopular.setChecked(true);
         }else if("timeSort".equals(list_sort_type)) {
             rbRecent.setChecked(true);
         }else  {
             rbFeature.setChecked(true);
         }

    }
}
