/*
 * Drives the top level of a two-level expandable list built from KaiDanBodyBean entries. Each
 * top-level group shows the entry's value and an arrow that flips with its expanded state, and
 * always has exactly one child: a nested CustomExpandableListView backed by a new
 * ChapterExpandableLowAdapter over that entry's children. Views read fatherChapterList directly by
 * position, since getGroup and getChild return null and every id is 0.
 */
package com.obterex.life.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obterex.baselibrary.bean.KaiDanBodyBean;
import com.obterex.baselibrary.customview.CustomExpandableListView;
import com.seldelio.odoctor.R;

import java.util.List;

public class ChapterExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Read on every bind; setFatherChapterList swaps it without calling notifyDataSetChanged, so
     * the list only shows new data once it is refreshed.
     */
    List<KaiDanBodyBean> fatherChapterList;

    private Activity context;
    private View root_view;

    public void setFatherChapterList(List<KaiDanBodyBean> fatherChapterList) {
        this.fatherChapterList = fatherChapterList;
    }

    public ChapterExpandableAdapter(Context context, List<KaiDanBodyBean> fatherChapterList) {
        // The cast throws ClassCastException unless an Activity is passed; the Activity is used to
        // load drawables and to build the nested list views.
        this.context = (Activity) context;
        this.fatherChapterList = fatherChapterList;
    }

    @Override
    public int getGroupCount() {
        return fatherChapterList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // One child per group: the whole second level lives in that single nested list view.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        final GroupViewHolder groupViewHolder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_expandable_title_layout, viewGroup, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.groupTitle = (TextView) view.findViewById(R.id.tv_name);
            groupViewHolder.parent_image = (ImageView) view.findViewById(R.id.parent_image);
            view.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) view.getTag();
        }
        // b is the expanded flag: expanded groups get icon_fanhui, collapsed ones
        // green_right_icon.
        if (b) {
            groupViewHolder.parent_image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_fanhui));
        } else {
            groupViewHolder.parent_image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.green_right_icon));
        }
        groupViewHolder.groupTitle.setText(fatherChapterList.get(i).getValue());
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        final ExpandableListView secondLevelELV;
        // A recycled child view is always a nested list created here, so it can be cast back and
        // reused.
        if (view == null) {
            secondLevelELV = new CustomExpandableListView(context);
        } else {
            secondLevelELV = (CustomExpandableListView) view;
        }
        /**  第二级适配器*/
        ChapterExpandableLowAdapter lowAdapter = new ChapterExpandableLowAdapter(context);
        // A fresh adapter is attached on every bind; check marks survive rebinding because they
        // are stored in the child beans, not in the adapter.
        lowAdapter.setTotalList(fatherChapterList.get(i).getChildren());
        secondLevelELV.setAdapter(lowAdapter);
        // i1 is always 0 since each group has one child, so this looks at the first second-level
        // entry; for example an empty children list, or a first entry whose own children are null,
        // gives 0 and the expand indicator is removed.
        int size = fatherChapterList.get(i).getChildren().isEmpty() || fatherChapterList.get(i).getChildren().get(i1).getChildren() == null ? 0 : fatherChapterList.get(i).getChildren().get(i1).getChildren().size();
        if (size == 0){
            /** 如果为0不显示右侧图标*/
            secondLevelELV.setGroupIndicator(null);
        }
        secondLevelELV.setOnGroupClickListener((adapterView, view1, position, l) -> {
            if (fatherChapterList != null && fatherChapterList.size() > 0) {
                int size1 = fatherChapterList.get(i).getChildren().get(position).getChildren() == null ? 0 : fatherChapterList.get(i).getChildren().get(position).getChildren().size();
            }

            // Returning false leaves expand and collapse to the nested list's default handling.
            return false;
        });

        // Child clicks are reported as handled here; toggling checks is done by each child row's
        // own click listener in the second-level adapter.
        secondLevelELV.setOnChildClickListener((expandableListView, childView, groupPosition, childPosition, l) -> true);

        return secondLevelELV;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    static class GroupViewHolder {
        TextView groupTitle;
        ImageView parent_image;
    }
}
