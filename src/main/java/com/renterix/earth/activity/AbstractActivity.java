package com.renterix.earth.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Base for full-screen pages without a navigation bar: shows getLayoutId() as the whole content
 * view and injects its views.
 */
public abstract class AbstractActivity extends DNActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Subclass fields are null until this runs.
        ButterKnife.inject(this);
    }
}
