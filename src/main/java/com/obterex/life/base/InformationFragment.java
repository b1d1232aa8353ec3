/*
 * Shows a horizontal row of channel titles above a container that holds one child fragment per
 * channel. initView attaches an empty list to the title adapter, then initData requests channels
 * of type "zx". On success, the first returned group's list replaces the adapter data, one
 * InformationViewPagerFragment is built per entry from its sub-list, and the first one is added to
 * the container. Tapping a title hides the current child and adds or shows the tapped one.
 * selectPos is shared by the click handler and the adapter, and it decides which title is drawn
 * bold.
 */
package com.obterex.life.base;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.baselibrary.bean.WebChannelBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.information.InformationViewPagerFragment;
import com.obterex.life.information.SearchInfomationActivity;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_title)
    RecyclerView rv_title;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    /**
     * Index of the title whose child fragment is visible. It starts at 0 because the first
     * fragment is the one added after loading, and convert compares each row's position with it to
     * choose the typeface.
     */
    private int selectPos = 0;
    private TitleListAdapter titleListAdapter;
    private List<WebChannelBean.ListBeanX> webChannelBeanList;
    /**
     * Runs parallel to webChannelBeanList: entry i is the child fragment for title i, so a clicked
     * position indexes both lists. It is built only in the load callback.
     */
    private ArrayList<InformationViewPagerFragment> mFragments;

    /**
     * Factory that stores the given type in the fragment arguments under the key "type".
     */
    public static InformationFragment newInstance(String type) {
        InformationFragment fragment = new InformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.information_fragment;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        // The adapter gets this empty list first so the row can render before data arrives;
        // getTitle later swaps in the server list through setNewData.
        webChannelBeanList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Horizontal orientation lays the titles out as a single row that scrolls sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_title.setLayoutManager(linearLayoutManager);
        titleListAdapter = new TitleListAdapter(webChannelBeanList);
        rv_title.setAdapter(titleListAdapter);
        titleListAdapter.setOnItemClickListener(this);
    }


    @Override
    protected void initData() {
        getTitle();
    }

    @OnClick(R.id.iv_search)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                readyGo(SearchInfomationActivity.class);
                break;
        }
    }


    //获取资讯频道
    private void getTitle() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getWebChannel("zx"), new RequestCallBack<List<WebChannelBean>>(context) {
            @Override
            protected void onSuccess(List<WebChannelBean> webChannelBeans) {
                // Only the first channel group is used; its entries supply both the titles and, by
                // the same index, the child fragments.
                webChannelBeanList = webChannelBeans.get(0).getList();
                titleListAdapter.setNewData(webChannelBeanList);
                mFragments = new ArrayList<>();
                for (int i = 0; i < webChannelBeanList.size(); i++) {
                    mFragments.add(InformationViewPagerFragment.newInstance(webChannelBeanList.get(i).getList()));
                }
                // Only the first fragment is added here; the others are added the first time their
                // title is tapped, so the visible child matches selectPos 0.
                getChildFragmentManager().beginTransaction().add(R.id.frameLayout, mFragments.get(0)).commit();
            }

            @Override
            protected void onFailed(String message) {
            }
        });
    }


    //内部类 适配器
    private class TitleListAdapter extends BaseQuickAdapter<WebChannelBean.ListBeanX, BaseViewHolder> {

        public TitleListAdapter(List<WebChannelBean.ListBeanX> data) {
            super(R.layout.textview_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, WebChannelBean.ListBeanX item) {
            // Each row is reset to wrap its content, so a title's width follows its text plus the
            // 9dp padding on each side.
            LinearLayout ll_view = holder.getView(R.id.ll_view);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_view.setLayoutParams(layoutParams);
            TextView textView = holder.getView(R.id.textview);
            textView.setText(item.getTitle());
            textView.setTextSize(17);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setPadding(Util.dp2px(9), 0, Util.dp2px(9), 0);
            // Example: with selectPos 2, row 2 is bold and rows 0, 1 and 3 are normal. After a
            // click, notifyDataSetChanged rebinds every row so the bold moves.
            if (holder.getAdapterPosition() == selectPos) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the current title does nothing. Otherwise the visible child is hidden rather
        // than removed, so its state stays. The target is added on its first visit and shown on
        // later ones, chosen by isAdded. Example: at 0, tap 1 (added), then tap 0 (shown).
        if (selectPos != position) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (!mFragments.get(position).isAdded()) {
                ft.hide(mFragments.get(selectPos)).add(R.id.frameLayout, mFragments.get(position)).commit();
            } else {
                ft.hide(mFragments.get(selectPos)).show(mFragments.get(position)).commit();
            }
            // selectPos must change before notifyDataSetChanged so convert sees the new index when
            // rows are rebound.
            selectPos = position;
            titleListAdapter.notifyDataSetChanged();
        }
    }


}
