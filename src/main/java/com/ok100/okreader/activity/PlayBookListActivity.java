/*
 * Hosts the script list: it sets a light status bar, titles the screen, lets the back icon finish
 * the activity, and places one JvbenChildFragment in fl_content.
 */
package com.ok100.okreader.activity;

import android.widget.TextView;

import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseActivity;
import com.ok100.okreader.fragment.JvbenChildFragment;
import com.ok100.okreader.utils.ActivityBarSettingUtils;

/**
 * 剧本列表: all scripts, page by page (JvbenChildFragment); a row opens PlayBookActivity.
 */
public class PlayBookListActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_play_book_list;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
        ((TextView) findViewById(R.id.tv_title)).setText("剧本");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // After recreation the fragment manager restores the fragment already in fl_content, so it
        // is added only when the container is empty; otherwise a second list would stack on the
        // restored one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, new JvbenChildFragment())
                    .commit();
        }
    }
}
