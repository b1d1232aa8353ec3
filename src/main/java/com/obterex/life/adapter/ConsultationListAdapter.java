/*
 * Feeds an ExpandableListView in which each ConsulationBean is a group header and the entries of
 * its getList() are the child rows. setData swaps in the list and triggers a redraw, and every
 * count, lookup and view method then reads that same list by position. Group rows show the title
 * followed by the count, and switch colour with the expanded state. Child rows show the entry's
 * title and notes, add a coloured label only inside the group titled 默认问诊单, and report a tap
 * through the registered ConsultationListCallBack.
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
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class ConsultationListAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate rows and to resolve colours and drawables.
     */
    private Context context;
    /**
     * Starts empty, so both count methods return 0 before setData runs. setData stores the
     * caller's list reference rather than a copy.
     */
    private List<ConsulationBean> listDataHeader = new ArrayList<>();
    /**
     * Assigned through the ConsultationListCallBack method. Child taps call it without a null
     * check, so it must be set before any row can be tapped.
     */
    private ConsultationListCallBack consultationListCallBack;

    public ConsultationListAdapter(Context context){
        this.context=context;
    }

    /**
     * Acts as a setter for the tap listener even though it shares the interface's name.
     */
    public void ConsultationListCallBack(ConsultationListCallBack consultationListCallBack){
        this.consultationListCallBack=consultationListCallBack;
    }

    /**
     * notifyDataSetChanged makes the list re-query counts and rebind the visible rows from the new
     * data.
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
        // Each group's getList() is read without a null check, so every group needs a non-null
        // child list.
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
        // Ids are plain positions. hasStableIds returning false tells the list not to rely on them
        // across data changes.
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
        // Inflates only when the list supplies no recycled row; a recycled row already contains
        // lblListHeader.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView groupheader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        // Example: a group with title A and count 3 shows as A（3）, using full-width parentheses.
        groupheader.setText(hearderBean.getTitle()+"（"+hearderBean.getCount()+"）");
        // The colour is set on both branches because a recycled header may still carry the colour
        // of another group's state.
        if(isExpanded){
            groupheader.setTextColor(context.getResources().getColor(R.color.color_41ce8c));
        }else{
            groupheader.setTextColor(context.getResources().getColor(R.color.color_black));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ConsulationBean.ListDTO listDTO = (ConsulationBean.ListDTO) getChild(groupPosition, childPosition);
        // The group is fetched too, because both the label rule and the click callback depend on
        // the group's title.
        ConsulationBean consulationBean = (ConsulationBean) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }

        TextView tv_title= convertView.findViewById(R.id.tv_title);
        TextView tv_type = convertView.findViewById(R.id.tv_type);
        TextView tv_describe=convertView.findViewById(R.id.tv_describe);

        tv_title.setText(listDTO.getTitle());
        tv_describe.setText(listDTO.getNotes());

        // Putting the literal first means a null group title simply takes the else branch.
        if("默认问诊单".equals(consulationBean.getTitle())){
            // Only entries with a label value show the tag; entries without one hide it.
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
            // GONE, not INVISIBLE, so entries outside the default group leave no empty space for
            // the label.
            tv_type.setVisibility(View.GONE);
        }

        RelativeLayout root_view=convertView.findViewById(R.id.root_view);
        // A fresh listener is attached on every bind, so a recycled row always reports the entry
        // it currently shows.
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the group title along with the entry, so the receiver can tell which group
                // the tap came from.
                consultationListCallBack.onClickConsultationList(consulationBean.getTitle(),listDTO);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Implemented by the screen hosting the list, which receives the tapped entry together with
     * its group's title.
     */
    public interface ConsultationListCallBack{
        void onClickConsultationList(String tittile,ConsulationBean.ListDTO listDTO);
    }

}
