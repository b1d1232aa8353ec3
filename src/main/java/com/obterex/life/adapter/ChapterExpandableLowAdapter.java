/*
 * Renders the second and third levels of the tree: each group is a ChildrenDTOs entry with a
 * title, an expand arrow and a check icon, and each child is a ChildrenDTO entry with a title, a
 * mutual-exclusion label and its own check icon. Tapping a child toggles its check, clears other
 * exclusive siblings when it is exclusive, then recomputes the group's check from its children and
 * redraws. All selection state is kept in the beans through setCheck, so it is shared with whoever
 * holds the list passed to setTotalList. setTotalList has to be called before the list asks for
 * counts, because childChapterList starts out null.
 */
package com.obterex.life.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obterex.baselibrary.bean.KaiDanBodyBean;
import com.seldelio.odoctor.R;

import java.util.List;

public class ChapterExpandableLowAdapter extends BaseExpandableListAdapter {

    List<KaiDanBodyBean.ChildrenDTOs> childChapterList;


    private Activity context;

    public void setTotalList(List<KaiDanBodyBean.ChildrenDTOs> totalList) {
        this.childChapterList = totalList;
    }

    public ChapterExpandableLowAdapter(Context context) {
        // Casts to Activity, so a non-Activity context throws ClassCastException.
        this.context = (Activity) context;
    }


    @Override
    public int getGroupCount() {
        return childChapterList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Like getChildView, this tolerates a null children list.
        List<KaiDanBodyBean.ChildrenDTOs.ChildrenDTO> children = childChapterList.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expandable_content_layout, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.groupTitle = (TextView) convertView.findViewById(R.id.tv_title);
            groupViewHolder.parent_image = (ImageView) convertView.findViewById(R.id.parent_image);
            // The checkbox id is taken from the XPopup library's R class rather than this app's.
            groupViewHolder.iv_select = (ImageView) convertView.findViewById(com.lxj.xpopup.R.id.checkbox);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        if (isExpanded) {
            groupViewHolder.parent_image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_fanhui));
        } else {
            groupViewHolder.parent_image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.green_right_icon));
        }
        KaiDanBodyBean.ChildrenDTOs totalTitle = this.childChapterList.get(groupPosition);
        groupViewHolder.groupTitle.setText(totalTitle.getValue());
        // A group shows icon_gou only when its check flag is exactly 1; any other value shows
        // icon_bugou.
        if (totalTitle.getCheck() == 1) {
            groupViewHolder.iv_select.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_gou));
        } else {
            groupViewHolder.iv_select.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_bugou));
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expandable_content_child_layout, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.childTitle = (TextView) convertView.findViewById(R.id.tv_title);
            childViewHolder.tv_multipleStatus = (TextView) convertView.findViewById(R.id.tv_multipleStatus);
            childViewHolder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Binding and the click listener apply only when the group has children; getChildrenCount
        // returns 0 otherwise, so no child rows are requested then.
        if (childChapterList.get(groupPosition).getChildren() != null && childChapterList.get(groupPosition).getChildren().size() > 0) {
            List<KaiDanBodyBean.ChildrenDTOs.ChildrenDTO> childrenDTOS = childChapterList.get(groupPosition).getChildren();
            childViewHolder.childTitle.setText(childrenDTOS.get(childPosition).getValue());
            String multipleStatus = childrenDTOS.get(childPosition).getMultipleStatus();
            // Only the exact string "0" marks an entry as exclusive (互斥); null or any other value
            // is shown as coexisting (共存).
            if (multipleStatus != null && multipleStatus.equals("0")) {
                childViewHolder.tv_multipleStatus.setText("（互斥）");
            } else {
                childViewHolder.tv_multipleStatus.setText("（共存）");
            }
            if (childrenDTOS.get(childPosition).getCheck() == 1) {
                childViewHolder.iv_select.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_gou));
            } else {
                childViewHolder.iv_select.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_bugou));
            }
            // Captured for the listener, which is replaced on every bind so it always acts on the
            // entry now shown in this row.
            KaiDanBodyBean.ChildrenDTOs.ChildrenDTO item = childrenDTOS.get(childPosition);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果是互斥的话需要选择了一个之后相同组内的都要归零
                    for (int i = 0; i < childrenDTOS.size(); i++) {
                        KaiDanBodyBean.ChildrenDTOs.ChildrenDTO childrenDTO = childrenDTOS.get(i);
                        // Siblings are cleared only when both the tapped entry and the sibling are
                        // exclusive; tapping a coexisting entry leaves every other check as is.
                        // Example: A ("0", checked), B ("0"), C ("1", checked); tapping B clears
                        // A, leaves C, and B then toggles to checked.
                        if ("0".equals(item.getMultipleStatus()) && "0".equals(childrenDTO.getMultipleStatus())) {
                            // The id test keeps the tapped entry out of the clearing, so its own
                            // flag is still intact for the toggle that follows the loop.
                            if (item.getId() != childrenDTO.getId()) {
                                childrenDTO.setCheck(0);
                            }
                        }
                    }
                    // 只要被点击了 给它取反被选择
                    item.setCheck(childrenDTOS.get(childPosition).getCheck() == 1 ? 0 : 1);
                    //设置图片
                    if (item.getCheck() == 1) {
                        // The icon is updated in place for immediate feedback; the
                        // notifyDataSetChanged at the end redraws the other rows.
                        childViewHolder.iv_select.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_gou));
                    } else {
                        childViewHolder.iv_select.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_bugou));
                    }
                    // 用来更新第一级的图片有被选择了就选中的图标
                    boolean isGou = false;
                    // The group counts as checked if any child is checked after the click, and
                    // unchecked once none is; in the example above B and C end up checked, so the
                    // group gets 1.
                    for (KaiDanBodyBean.ChildrenDTOs.ChildrenDTO bean : childrenDTOS) {
                        if (bean.getCheck() == 1) {
                            //只要在点击后有一个是选中的了 那我那组第一级的标题就显示勾
                            isGou = true;
                        }
                    }
                    //获取到第几组下标
                    int checkAllGroupPosition = groupPosition;
                    // The group flag is what getGroupView reads to pick the group row's icon on
                    // the next redraw.
                    if (isGou) {
                        //点击了 在第一级面展示选中的图片
                        childChapterList.get(checkAllGroupPosition).setCheck(1);
                    } else {
                        //没有被选中了 在第一级面展示未选中的图片
                        childChapterList.get(checkAllGroupPosition).setCheck(0);
                    }
                    // A full refresh is needed because the cleared exclusive siblings and the
                    // group icon are drawn in other rows.
                    ChapterExpandableLowAdapter.this.notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report not selectable; taps are handled by the OnClickListener set on each
        // child row in getChildView.
        return false;
    }

    static class GroupViewHolder {
        TextView groupTitle;
        ImageView parent_image;
        /**
         * Shows whether the group's own check flag is 1, which the click handler keeps in step
         * with its children.
         */
        ImageView iv_select;
    }

    static class ChildViewHolder {
        TextView childTitle;
        TextView tv_multipleStatus;
        ImageView iv_select;
    }
}
