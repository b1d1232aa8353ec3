/*
 * Lets the doctor choose one consultation form to send for a given advice and patient, both passed
 * in as intent extras. The same grouped forms as the management screen are loaded into an inner
 * expandable adapter. Tapping a form's row calls sendInquiry, which on success posts an
 * "inquiryid" EventBus message with the returned id and closes the screen. Tapping the status text
 * instead opens the detail screen with the advice and patient ids and send set to true. The
 * activity does not subscribe to EventBus; it only posts.
 */
package com.obterex.life.Consultation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.ConsulationBean;
import com.obterex.baselibrary.bean.InquirySendBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConsultationSelectActivity extends BaseActivity {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    private ConsultationSeeListAdapter listAdapter;
    /**
     * Read once in initView and reused for every send and detail launch; a missing extra leaves it
     * null, and it is passed on as null.
     */
    private String adviceid;
    private String patientid;

    @Override
    protected int setLayout() {
        return R.layout.consultation_select_activity;
    }

    @Override
    protected void initView() {
        adviceid = getIntent().getStringExtra("adviceid");
        patientid = getIntent().getStringExtra("patientid");
        initTopbar(R.string.hosTv18, R.string.empty, 0, null, true);


        listAdapter = new ConsultationSeeListAdapter(this);
        expandableListView.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
        getListData();
    }

    private void getListData() {
        // Uses the same hospital and doctor ids as the management screen, so both screens show the
        // same groups; a failed load leaves the list empty.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().queryGridHospTemp(spUtils.getDoctorInfoBean().getHospitalid(), spUtils.getDoctorInfoBean().getId()), new RequestCallBack<List<ConsulationBean>>() {
            @Override
            protected void onSuccess(List<ConsulationBean> list) {
                listAdapter.setData(list);
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    /**
     * Expandable adapter over the group list: each ConsulationBean is a group, and its getList
     * entries are the children. Ids are plain positions, which are not stable across reloads,
     * matching hasStableIds false.
     */
    public class ConsultationSeeListAdapter extends BaseExpandableListAdapter {
        private Context context;
        // 组选项列表
        private List<ConsulationBean> listDataHeader = new ArrayList<>();

        public ConsultationSeeListAdapter(Context c) {
            this.context = c;
        }

        public void setData(List<ConsulationBean> listDataHeader) {
            // Keeps the caller's list itself rather than a copy, then redraws; groups and children
            // are always read from this field.
            this.listDataHeader = listDataHeader;
            this.notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return listDataHeader.size();
        }

        @Override
        public int getChildrenCount(int i) {
            // The child count is the size of the group's own list, so a group with an empty list
            // shows no rows when expanded.
            return listDataHeader.get(i).getList().size();
        }

        @Override
        public Object getGroup(int i) {
            return listDataHeader.get(i);
        }

        @Override
        public Object getChild(int i, int j) {
            return listDataHeader.get(i).getList().get(j);
        }

        @Override
        public long getGroupId(int i) {
            return i;
        }

        @Override
        public long getChildId(int i, int j) {
            return j;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * 这是组list显示的UI
         */
        @Override
        public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
            ConsulationBean data = (ConsulationBean) getGroup(i);
            //判断是否已经有视图
            if (view == null) {
                LayoutInflater inf =
                        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Inflating only when no recycled view is offered lets group rows be reused; text
                // and colour are set on every call, so a reused row never keeps an old group's
                // values.
                view = inf.inflate(R.layout.list_group, null);
            }
            TextView text = (TextView) view.findViewById(R.id.lblListHeader);
            // Shows the title followed by the count in full-width parentheses; for example, title
            // "A" with count 4 shows as "A（4）".
            text.setText(data.getTitle() + "（" + data.getCount() + "）");

            //设置在展开组的动态效果
            if (b) {
                // Expanded groups take the color_41ce8c resource, and collapsed ones take black.
                text.setTextColor(context.getResources().getColor(R.color.color_41ce8c));
            } else {
                text.setTextColor(context.getResources().getColor(R.color.color_black));
            }
            return view;
        }

        /**
         * 这是组列表扩展项显示的UI
         */
        @Override
        public View getChildView(final int i, final int j, boolean b, View view, ViewGroup viewGroup) {
            ConsulationBean data = (ConsulationBean) getGroup(i);
            ConsulationBean.ListDTO listDTO = (ConsulationBean.ListDTO) getChild(i, j);

            if (view == null) {
                LayoutInflater infalInflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = infalInflater.inflate(R.layout.consultation_list_see_item, null);
            }
            RelativeLayout root_view = view.findViewById(R.id.root_view);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_type = view.findViewById(R.id.tv_type);
            TextView tv_describe = view.findViewById(R.id.tv_describe);
            TextView tv_status = view.findViewById(R.id.tv_status);

            tv_title.setText(listDTO.getTitle());
            tv_describe.setText(listDTO.getNotes());

            // The type tag is shown only for children of the default group whose label is not
            // null. Each of the four handled codes sets its own text, colour and frame, and any
            // other non-null code keeps the tag visible without setting them here.
            if ("默认问诊单".equals(data.getTitle())) {
                if (listDTO.getDefaultLabel() != null) {
                    tv_type.setVisibility(View.VISIBLE);
                    switch (listDTO.getDefaultLabel()) {
                        case 163:
                            tv_type.setText("成人·男");
                            tv_type.setTextColor(context.getResources().getColor(R.color.color_0D99FF));
                            tv_type.setBackground(context.getResources().getDrawable(R.drawable.frame_0d99ff_line_4));
                            break;
                        case 164:
                            tv_type.setText("成人·女");
                            tv_type.setTextColor(context.getResources().getColor(R.color.color_FF4431));
                            tv_type.setBackground(context.getResources().getDrawable(R.drawable.frame_ff4431_line_4));
                            break;
                        case 165:
                            tv_type.setText("小孩·男");
                            tv_type.setTextColor(context.getResources().getColor(R.color.color_00A86B));
                            tv_type.setBackground(context.getResources().getDrawable(R.drawable.frame_00a86b_line_4));
                            break;
                        case 166:
                            tv_type.setText("小孩·女");
                            tv_type.setTextColor(context.getResources().getColor(R.color.color_FF8B9C));
                            tv_type.setBackground(context.getResources().getDrawable(R.drawable.frame_ff8b9c_line_4));
                            break;
                    }
                } else {
                    tv_type.setVisibility(View.GONE);
                }
            } else {
                tv_type.setVisibility(View.GONE);
            }

            // Both listeners are set again on every bind, so a recycled row acts on the listDTO it
            // now shows rather than one bound earlier.
            tv_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("adviceid", adviceid);
                    bundle.putString("patientid", patientid);
                    bundle.putInt("id", listDTO.getId());
                    // String.valueOf turns a null title or notes into the text "null" rather than
                    // putting null in the bundle.
                    bundle.putString("title", String.valueOf(listDTO.getTitle()));
                    bundle.putString("notes", String.valueOf(listDTO.getNotes()));
                    bundle.putBoolean("send", true);
                    readyGo(ConsultationDetailActivity.class, bundle);
                }
            });

            // Tapping the row itself sends this single form at once, without going through the
            // detail screen.
            root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendInquiry(listDTO.getId()+"");
                }
            });

            return view;
        }

        public boolean isChildSelectable(int i, int j) {
            return true;
        }
    }

    /**
     * ids carries one form id as a string, for example "27" for id 27. On success, the new inquiry
     * id is posted under "inquiryid" before finish closes the screen; on failure, the screen stays
     * open and nothing is shown.
     */
    private void sendInquiry(String ids) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().sendInquiry(adviceid, patientid, ids), new RequestCallBack<InquirySendBean>(context) {
            @Override
            protected void onSuccess(InquirySendBean bean) {
                EventBus.getDefault().post(new EventBusMessage("inquiryid",bean.getId()));
                finish();
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }



}
