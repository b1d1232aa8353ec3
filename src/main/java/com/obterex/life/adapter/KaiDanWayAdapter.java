/*
 * Shows KaiDanBodyBean groups in an ExpandableListView. Each group header has its value and an
 * arrow icon that follows the expanded state, and each child row shows a ChildrenDTOs value. A tap
 * on a child's tv_select loads that child's own getChildren() into one shared
 * KaiDanBodySelectPopup and shows it anchored on the tapped text. The adapter passes itself to the
 * popup as its BodySelectCallBack, so choices made there come back through setBodySelectSelect.
 * The constructor casts the given Context to Activity, so it must be an Activity.
 */
package com.obterex.life.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obterex.baselibrary.bean.KaiDanBodyBean;
import com.obterex.life.popupwindow.KaiDanBodySelectPopup;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class KaiDanWayAdapter extends BaseExpandableListAdapter  implements KaiDanBodySelectPopup.BodySelectCallBack {
    private View root_view;
    /**
     * The cast fails with ClassCastException for any Context that is not an Activity.
     */
    private Activity mContext;
    List<KaiDanBodyBean> mGroupList = new ArrayList<>();
    /**
     * One popup serves every child row, and each tap refills it with that row's items before
     * showing it.
     */
    private KaiDanBodySelectPopup bodySelectPopup;

    /**
     * Uses the caller's list directly and builds the popup right away, with this adapter as its
     * callback.
     */
    public KaiDanWayAdapter(View root_view,List<KaiDanBodyBean> groupList, Context context) {
        this.mGroupList = groupList;
        this.root_view = root_view;
        this.mContext = (Activity)context;
        bodySelectPopup=new KaiDanBodySelectPopup(mContext,KaiDanWayAdapter.this);
    }

    /**
     * Swaps the list and builds a fresh popup with this adapter as callback, then rebinds every
     * row.
     */
    public void setmGroupList(List<KaiDanBodyBean> groupList){
        this.mGroupList = groupList;
        bodySelectPopup=new KaiDanBodySelectPopup(mContext,KaiDanWayAdapter.this);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group needs a non-null getChildren(), because its size is read directly.
        return mGroupList.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mGroupList.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            // Inflates with the parent but attachToRoot false, so the parent's layout params apply
            // and the list attaches the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expandable_title_layout, parent, false);
            // The holder caches the two lookups in the row's tag, so recycled headers skip
            // findViewById.
            holder = new GroupViewHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.parent_image=convertView.findViewById(R.id.parent_image);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The icon is set on both branches because a recycled header may come from a group in the
        // other state.
        if(isExpanded){
            holder.parent_image.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_fanhui));
        }else{
            holder.parent_image.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.green_right_icon));
        }
        holder.tv_name.setText(mGroupList.get(groupPosition).getValue());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expandable_content_layout, parent, false);
        }
        // This id is resolved from the XPopup library's R class, not the app's.
        CheckBox checkbox=convertView.findViewById(com.lxj.xpopup.R.id.checkbox);
        TextView tv_title=convertView.findViewById(R.id.tv_title);
        TextView tv_select=convertView.findViewById(R.id.tv_select);

        // Read straight from the list, and captured by the listener below for this bind.
        KaiDanBodyBean.ChildrenDTOs dtOsList=mGroupList.get(groupPosition).getChildren().get(childPosition);
        tv_title.setText(dtOsList.getValue());

        // Re-attached on every bind, so a recycled row opens the popup with the items of the child
        // it currently shows.
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup lists the third level of the data: the children of this child entry.
                bodySelectPopup.setData(dtOsList.getChildren());
                bodySelectPopup.showPopupWindow(tv_select);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Holds the header's views between binds; getGroupView stores it with setTag and reads it back
     * with getTag.
     */
    static class GroupViewHolder {
        TextView tv_name;
        ImageView parent_image;
    }

    static class ChildViewHolder {
        TextView tv_title;
        CheckBox checkbox;
        TextView tv_select;
    }

    /**
     * This is the popup's callback into the adapter. It ends with notifyDataSetChanged, so the
     * list is rebound after the popup reports back.
     */
    @Override
    public void setBodySelectSelect(List<KaiDanBodyBean.ChildrenDTOs.ChildrenDTO> childrenDTOList, int position) {
        for(int i=0;i<mGroupList.size();i++){
            KaiDanBodyBean kaiDanBodyBean =mGroupList.get(i);
            for(KaiDanBodyBean.ChildrenDTOs childrenDTOs:kaiDanBodyBean.getChildren()){
            }
            mGroupList.set(i,kaiDanBodyBean);
        }
        notifyDataSetChanged();
    }
}
