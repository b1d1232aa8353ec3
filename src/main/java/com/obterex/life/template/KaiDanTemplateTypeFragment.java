/*
 * Shows a title with the template count for one type and opens the full template list when tapped.
 * initData reads type and isSelect from the arguments, requests templates of that type, stores the
 * response and posts message 1 to a main-thread handler, which writes the total into tv_name. An
 * EventBus "changeKaiDanTemp" message repeats the request, so the count follows changes made
 * elsewhere.
 */
package com.obterex.life.template;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.baselibrary.bean.QuerySystemTemplateBean;
import com.obterex.baselibrary.bean.QueryTemplateBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

public class KaiDanTemplateTypeFragment extends BaseFragment {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_name)
    TextView tv_name;

    private int type;
    private int isSelect;
    /**
     * Last response; the handler reads its total when message 1 arrives.
     */
    private QueryTemplateBean queryTemplateBean;

    /**
     * Runs on the main looper, so tv_name is updated on the UI thread whatever thread delivered
     * the response.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The reply can arrive after the fragment or activity is gone, so the update is
            // skipped when the activity is missing, finishing or destroyed (the destroyed check
            // only on API 17 and up), or when the fragment is detached or has no view.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) {
                return;
            }
            if (!isAdded() || getView() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    if (queryTemplateBean != null){
                        tv_name.setText("检查、检验单（"+queryTemplateBean.getTotal()+"）");
                    }
                    break;
            }
        }
    };

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected int setLayout() {
        return R.layout.kaidan_template_type_fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // getInt returns 0 for a missing key, so an absent type falls into the type 0 request.
        type = getArguments().getInt("type");
        isSelect = getArguments().getInt("isSelect");
        // Only the type is set; page, keyword and size stay at the bean's own values.
        QuerySystemTemplateBean addTemplateBean = new QuerySystemTemplateBean();
        if (type == 1){
            addTemplateBean.setType(1);
        }else {
            addTemplateBean.setType(0);
        }
        String mStrEntity  = GsonUtil.parseBeanToJson(addTemplateBean);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                mStrEntity);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getSystemTemplate(body),
                new RequestCallBack<QueryTemplateBean>(context) {
                    @Override
                    protected void onSuccess(QueryTemplateBean data) {
                        queryTemplateBean = data;
                        handler.sendEmptyMessage(1);
                    }
                    @Override
                    protected void onFailed(String msg) {}
                });
    }

    @OnClick({R.id.rl_title})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_title:
                Bundle bundle = new Bundle();
                // The list screen gets the same type and selection mode this fragment was created
                // with.
                bundle.putInt("type",type);
                bundle.putInt("isSelect",isSelect);
                readyGo(KaiDanTemplateListActivity.class,bundle);
                break;
        }
    }

    /**
     * Delivered because isBindEventBus returns true; other message strings are ignored.
     */
    @Subscribe
    public void onMessageEvent(EventBusMessage event) {
        switch (event.getMessage()){
            case "changeKaiDanTemp":
                initData();
                break;
        }
    }
}
