/*
 * Feeds an ExpandableListView of consultation forms for a management screen: each ConsulationBean
 * is a group and the entries of its getList() are the child rows, all read by position from the
 * list passed to setData. Group rows show the title and count, and their colour follows the
 * expanded state. Child rows show title and notes, with a coloured label only inside the 默认问诊单
 * group. A tap reports the entry through ConsultationListCallBack. A long press, attached only in
 * the 自定义问诊单 group, opens a SelectPopup confirmation, and confirming passes the entry's id to
 * deleteConsultationItem. The adapter never edits listDataHeader itself, so the list only changes
 * after a new setData call.
 */
package com.obterex.life.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obterex.baselibrary.bean.ConsulationBean;
import com.obterex.life.popupwindow.SelectPopup;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class ConsultationManageListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Starts empty, so the counts are 0 until setData runs. It holds the caller's list reference,
     * not a copy.
     */
    private List<ConsulationBean> listDataHeader = new ArrayList<>();
    /**
     * Must be set through ConsultationListCallBack before rows can be tapped or deleted, because
     * both listeners call it without a null check.
     */
    private ConsultationListCallBack consultationListCallBack;

    public ConsultationManageListAdapter(Context context){
        this.context=context;
    }

    /**
     * Acts as a setter for the listener, despite carrying the interface's name.
     */
    public void ConsultationListCallBack(ConsultationListCallBack consultationListCallBack){
        this.consultationListCallBack=consultationListCallBack;
    }

    /**
     * Replaces the data source and asks the list to rebind all visible rows.
     */
    public void setData(List<ConsulationBean> listDataHeader){
        this.listDataHeader=listDataHeader;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return this.listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group needs a non-null getList(), because its size is read directly.
        return this.listDataHeader.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.listDataHeader.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are bare positions, and hasStableIds returns false, so the list does
        // not keep them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ConsulationBean hearderBean = (ConsulationBean) getGroup(groupPosition);
        // Inflates only when there is no recycled header to reuse.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView groupheader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        // Example: title B with count 0 renders as B（0）.
        groupheader.setText(hearderBean.getTitle()+"（"+hearderBean.getCount()+"）");
        // Both branches set a colour so that a recycled header never keeps a colour from its
        // previous state.
        if(isExpanded){
            groupheader.setTextColor(context.getResources().getColor(R.color.color_41ce8c));
        }else{
            groupheader.setTextColor(context.getResources().getColor(R.color.color_black));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Declared final so the anonymous click, long-click and popup callbacks below can capture
        // them.
        final ConsulationBean.ListDTO listDTO = (ConsulationBean.ListDTO) getChild(groupPosition, childPosition);
        final ConsulationBean consulationBean = (ConsulationBean) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated only for a new row; recycled rows keep their child views and are rebound
            // below.
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }

        TextView tv_title= convertView.findViewById(R.id.tv_title);
        TextView tv_type = convertView.findViewById(R.id.tv_type);
        TextView tv_describe=convertView.findViewById(R.id.tv_describe);

        tv_title.setText(listDTO.getTitle());
        tv_describe.setText(listDTO.getNotes());

        // Labels apply only to the default group. The literal comes first, so a null title falls
        // through to the else branch.
        if("默认问诊单".equals(consulationBean.getTitle())){
            // With no label value the tag is hidden, so it takes no space in the row.
            if(listDTO.getDefaultLabel()!=null){
                tv_type.setVisibility(View.VISIBLE);
                switch (listDTO.getDefaultLabel()){
                    case 163://成人男
                        tv_type.setText("成人·男");
                        tv_type.setTextColor(context.getResources().getColor(R.color.color_0D99FF));
                        tv_type.setBackground(context.getResources().getDrawable(R.drawable.frame_0d99ff_line_4));
                        break;
                    case 164://成人女
                        tv_type.setText("成人·女");
                        tv_type.setTextColor(context.getResources().getColor(R.color.color_FF4431));
                        tv_type.setBackground(context.getResources().getDrawable(R.drawable.frame_ff4431_line_4));
                        break;
                    case 165://小孩男
                        tv_type.setText("小孩·男");
                        tv_type.setTextColor(context.getResources().getColor(R.color.color_00A86B));
                        tv_type.setBackground(context.getResources().getDrawable(R.drawable.frame_00a86b_line_4));
                        break;
                    case 166://小孩女
                        tv_type.setText("小孩·女");
                        tv_type.setTextColor(context.getResources().getColor(R.color.color_FF8B9C));
                        tv_type.setBackground(context.getResources().getDrawable(R.drawable.frame_ff8b9c_line_4));
                        break;
                    default:
                        break;
                }
            }else{
                tv_type.setVisibility(View.GONE);
            }
        }else{
            tv_type.setVisibility(View.GONE);
        }

        // Final because the long-click callback uses it as the popup's anchor view.
        final RelativeLayout root_view=convertView.findViewById(R.id.root_view);
        // Replaced on every bind, so a recycled row reports the entry it currently shows.
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consultationListCallBack.onClickConsultationList(consulationBean.getTitle(),listDTO);
            }
        });
        // Only entries in the custom group can be deleted; default entries get no long-press
        // action.
        if("自定义问诊单".equals(consulationBean.getTitle())){
            root_view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The popup is anchored to the pressed row. Cancel does nothing, and only
                    // confirm reaches the callback.
                    SelectPopup selectPopup =new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
                        @Override
                        public void cancle() {

                        }

                        @Override
                        public void affirm() {
                            // Passes only the entry's id. Removing the entry from the list and
                            // refreshing the adapter is up to the receiver.
                            consultationListCallBack.deleteConsultationItem(listDTO.getId());
                        }
                    });
                    // The message embeds the entry's title inside 【】, so the user can see which
                    // form would be deleted.
                    selectPopup.setcontent("温馨提示", "是否删除该【"+ listDTO.getTitle()+"】？", "否", "是");
                    selectPopup.showPopupWindow();
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire after it.
                    return true;
                }
            });
        }else{
            // recycled rows must not keep a delete listener from a custom item
            root_view.setOnLongClickListener(null);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * The host implements both methods: one opens or uses a tapped entry, the other deletes an
     * entry by id.
     */
    public interface ConsultationListCallBack{
        void onClickConsultationList(String tittile,ConsulationBean.ListDTO listDTO);
        void deleteConsultationItem(int id);
    }

}
