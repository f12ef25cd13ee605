/*
 * Shows a static screen with a back button, making the two injected text views visible once the
 * layout is bound.
 */
package com.renterix.earth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.renterix.earth.R;

public class TopicActivity extends BaseActivity {
    @InjectView(R.id.tv_male)
    protected TextView tvMale;
    @InjectView(R.id.tv_female)
    protected TextView tvFemale;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("攻略");
        addLeftNavigationBarItem(getNavigationBarItemBack());
        // Both views are forced visible here, regardless of the visibility they have in the
        // layout.
        tvMale.setVisibility(View.VISIBLE);
        tvFemale.setVisibility(View.VISIBLE);
    }
}
