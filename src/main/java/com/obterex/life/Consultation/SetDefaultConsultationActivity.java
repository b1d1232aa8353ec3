/*
 * Lists the default consultation association slots for the signed-in doctor's hospital and doctor
 * id. Each row shows an icon chosen by keycode, the slot title and the name of the linked
 * consultation, if any. A row's add/change button opens ConsultationDefaultSelectActivity with the
 * slot's title, id and current consultation. The list is fetched in initData and fetched again
 * when an EventBus message "saveAssociation" arrives.
 */
package com.obterex.life.Consultation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.ConsultationDefaultBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SetDefaultConsultationActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RecyclerAdapter recyclerAdapter;
    private List<ConsultationDefaultBean> list;

    @Override
    protected int setLayout() {
        return R.layout.set_dafault_inquiry_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.hosTv17, R.string.empty, 0, null, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts on an empty list and is filled once the request returns.
        list = new ArrayList<>();
        recyclerAdapter = new RecyclerAdapter(list);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        getListData();
    }

    @Override
    protected boolean isBindEventBus() {
        // Must be true for onMessageEvent to be registered and receive the refresh message.
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private void getListData() {
        // Both ids come from the stored doctor info, which must be present before this screen
        // loads.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().
                        queryGridAssociation(spUtils.getDoctorInfoBean().getHospitalid(), spUtils.getDoctorInfoBean().getId()),
                new RequestCallBack<List<ConsultationDefaultBean>>() {
                    @Override
                    protected void onSuccess(List<ConsultationDefaultBean> data) {
                        // Replaces the adapter data with the response instead of appending, so a
                        // refresh after saving shows the server's current state.
                        list = data;
                        recyclerAdapter.setNewData(data);
                    }

                    // On failure the rows already shown stay as they are.
                    @Override
                    protected void onFailed(String message) {

                    }
                });
    }

    private class RecyclerAdapter extends BaseQuickAdapter<ConsultationDefaultBean, BaseViewHolder> {

        public RecyclerAdapter(List<ConsultationDefaultBean> dataList) {
            super(R.layout.item_default_inquiry_layout, dataList);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultationDefaultBean item) {
            CircleImageView avatar = helper.getView(R.id.avatar);
            // Keycodes "0", "1", "3" and "4" each map to an icon. A null keycode or any other code
            // sets no image here.
            if (item.getKeycode() != null) {
                if (item.getKeycode().equals("0")) {
                    avatar.setImageResource(R.drawable.inquiry_icon2);
                } else if (item.getKeycode().equals("1")) {
                    avatar.setImageResource(R.drawable.inquiry_icon3);
                } else if (item.getKeycode().equals("3")) {
                    avatar.setImageResource(R.drawable.inquiry_icon1);
                } else if (item.getKeycode().equals("4")) {
                    avatar.setImageResource(R.drawable.inquiry_icon4);
                }
            }

            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_type = helper.getView(R.id.tv_type);
            tv_title.setText(item.getTitle());
            // A linked consultation shows its title with a "go change" label. Otherwise the name
            // is cleared and the label reads "go add".
            if (item.getConsultationInfo() != null) {
                tv_name.setText(item.getConsultationInfo().getTitle());
                tv_type.setText("去更换");
            } else {
                tv_name.setText("");
                tv_type.setText("去添加");
            }
            tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The select screen gets the slot title as typeStr and the slot id as
                    // defaultLabel. It also gets the current ConsultationInfoDTO, but only when
                    // one exists.
                    Bundle bundle = new Bundle();
                    bundle.putString("typeStr", item.getTitle());
                    bundle.putInt("defaultLabel", item.getId());
                    if (item.getConsultationInfo() != null) {
                        bundle.putSerializable("ConsultationInfoDTO", item.getConsultationInfo());
                    }
                    readyGo(ConsultationDefaultSelectActivity.class, bundle);
                }
            });
        }
    }

    @Subscribe
    public void onMessageEvent(EventBusMessage messageEvent) {
        // Any other message text is ignored.
        if (messageEvent.getMessage().equals("saveAssociation")) {
            getListData();
        }
    }
}
