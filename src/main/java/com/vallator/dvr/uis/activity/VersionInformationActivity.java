/*
 * Extends BaseActivity with empty initViews, initData and setContentLayout hooks. It adds no
 * layout or data of its own, and onCreate only defers to the superclass.
 */
package com.vallator.dvr.uis.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.vallator.dvr.BaseActivity;

public class VersionInformationActivity extends BaseActivity {

    private TextView versionView;
    private TextView buildView;
    private TextView copyrightView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setContentLayout() {

    }
}
