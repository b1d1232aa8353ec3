/*
 * Shows AddVideoTimeFragment with type 1 under the video time title. The fragment does all the
 * loading, and initData does nothing.
 */
package com.obterex.life.homepage;

import android.os.Bundle;

import com.obterex.baselibrary.base.BaseActivity;
import com.seldelio.odoctor.R;

/**
 * 视频问诊时间: hosts AddVideoTimeFragment with its month selector (type 1): the doctor's video
 * consultation slots and the month calendar of receiving days.
 */
public class VideoTimeSetActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.video_time_set_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.home_video_time_title, R.string.empty, 0, null, true);
        AddVideoTimeFragment fragment = new AddVideoTimeFragment();
        Bundle bundle = new Bundle();
        // The "type" argument must be set before the fragment is added, so the fragment can read
        // it when it starts.
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);
        // Uses add, not replace, so this runs only from initView; running it again would stack a
        // second fragment in fl_content.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
    }

    @Override
    protected void initData() {

    }
}
