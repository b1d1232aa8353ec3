/*
 * Drives an ExpandableListView where the user picks exactly one consultation-form entry across all
 * groups. Groups come from the list given to setData and show the title with its count; children
 * show title, notes, an optional label in the 默认问诊单 group, and a circle icon drawn from the
 * entry's isSelect flag. A tap on a child calls changeData, which clears isSelect on every entry
 * in every group, sets it on the tapped one, records that entry's id in templateId and redraws.
 * The selection flags live on the ListDTO objects of the caller's list, while templateId is how
 * outside code reads the choice.
 */
package com.obterex.life.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obterex.baselibrary.bean.ConsulationBean;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class ConsultationSelectListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Empty until setData. It holds the caller's own list, so changes to selection flags are
     * visible to whoever passed it in.
     */
    private List<ConsulationBean> listDataHeader = new ArrayList<>();

    public ConsultationSelectListAdapter(Context context){
        this.context=context;
    }

    /**
     * Stores the list reference and triggers a full rebind. templateId is not reset here.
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
        // Each group's getList() must be non-null, because its size is read directly.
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
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions only, and hasStableIds is false, so the list does not track rows
        // across changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ConsulationBean hearderBean = (ConsulationBean) getGroup(groupPosition);
        // Reuses a recycled header when there is one, and inflates a new one otherwise.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView groupheader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        // Example: title C with count 2 shows as C（2）.
        groupheader.setText(hearderBean.getTitle()+"（"+hearderBean.getCount()+"）");
        // Both branches set a colour, because a recycled header may arrive with the other colour.
        if(isExpanded){
            groupheader.setTextColor(context.getResources().getColor(R.color.color_41ce8c));
        }else{
            groupheader.setTextColor(context.getResources().getColor(R.color.color_black));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The group is needed only for its title, which decides whether the label is shown.
        ConsulationBean consulationBean = (ConsulationBean) getGroup(groupPosition);
        // Final so the click listener below can capture the entry for this bind.
        final ConsulationBean.ListDTO listDTO = (ConsulationBean.ListDTO) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // This uses a different row layout from the group views, one that also contains the
            // iv_status circle.
            convertView = infalInflater.inflate(R.layout.consultation_list_select_item, null);
        }

        TextView tv_title= convertView.findViewById(R.id.tv_title);
        TextView tv_type = convertView.findViewById(R.id.tv_type);
        TextView tv_describe=convertView.findViewById(R.id.tv_describe);
        ImageView iv_status=convertView.findViewById(R.id.iv_status);

        tv_title.setText(listDTO.getTitle());
        tv_describe.setText(listDTO.getNotes());

        // Only entries of the default group can show the label. The literal comes first, so a null
        // title takes the else branch.
        if("默认问诊单".equals(consulationBean.getTitle())){
            // Entries without a label value get the tag hidden with GONE.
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

        // The icon is set on both branches because recycled rows must not keep the previous
        // entry's state.
        if(listDTO.isSelect()){
            iv_status.setImageDrawable(context.getResources().getDrawable(R.drawable.circle_select));
        }else{
            iv_status.setImageDrawable(context.getResources().getDrawable(R.drawable.circle_no_select));
        }

        // Set on the whole row on every bind, so the positions it captures are always this bind's
        // positions.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changeData redraws the whole list, so the listeners are re-attached with fresh
                // positions afterwards.
                changeData(groupPosition,childPosition);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Null until the first tap. After a tap it holds the chosen entry's id as a decimal string,
     * for example 42 becomes "42". setData does not clear it.
     */
    public String templateId;
    /**
     * Example: two groups with 2 and 3 entries and a tap at (1, 0). All five flags are cleared,
     * entry 0 of group 1 is flagged, and templateId takes that entry's id. The positions must be
     * valid for the current list.
     */
    private void changeData(int groupPosition,int childPosition){
        // Clearing every group first keeps at most one entry selected across the whole list, not
        // just within one group.
        for(ConsulationBean consulationBean:listDataHeader){
            List<ConsulationBean.ListDTO> listDTOList=consulationBean.getList();
            for(ConsulationBean.ListDTO listDTO:listDTOList){
                listDTO.setSelect(false);
            }
        }
        listDataHeader.get(groupPosition).getList().get(childPosition).setSelect(true);
        templateId=""+listDataHeader.get(groupPosition).getList().get(childPosition).getId();
        // The redraw makes the old circle switch to unselected and the new one to selected.
        notifyDataSetChanged();
    }
}
