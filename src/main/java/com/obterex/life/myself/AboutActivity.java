/*
 * Shows the About screen with a title bar and the app's version name, read from the package
 * manager.
 */
package com.obterex.life.myself;

import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;

import com.obterex.baselibrary.base.BaseActivity;
import com.seldelio.odoctor.R;

/**
 * 关于我们：App的名称和版本号。
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected int setLayout() {
        return R.layout.about_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.signin_about, R.string.empty, 0, null, true);
    }

    @Override
    protected void initData() {
        // Reads versionName of this app's own package, so a version of 2.1 shows as 版本号：V2.1; if
        // the lookup throws, the text keeps its layout value.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tv_version.setText("版本号：V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
