/*
 * Lets the user pick body parts and their sub-items in a two-level expandable list, then turns
 * every checked entry into a project DTO plus a readable summary string for the callback. The
 * constructor only stores references. setData stores the list and calls initView, which builds the
 * window on the first call and afterwards only pushes the new list to the adapter. showPopupWindow
 * works only after setData has built the window, since popupWindow stays null until then. Showing
 * dims the activity window, and the dismiss listener restores full opacity.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.obterex.baselibrary.bean.KaiDanBodyBean;
import com.obterex.baselibrary.bean.KaiDanProjectBean;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.adapter.ChapterExpandableAdapter;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 开单方式
 */
public class KaiDanWayPopup{
    private Activity context;
    private View root_view;

    private View contentView;
    private PopupWindow popupWindow;

    private SelecttypeCallBack selecttypeCallBack;
    private ChapterExpandableAdapter adapter;
    /**
     * Top-level body entries; each has child groups, which may in turn hold checkable items.
     */
    private List<KaiDanBodyBean> list = new ArrayList<>();

    public KaiDanWayPopup(Context tContext, View root_view, SelecttypeCallBack selecttypeCallBack){
        this.context = (Activity) tContext;
        this.root_view = root_view;
        this.selecttypeCallBack = selecttypeCallBack;
    }

    public void initView(){
        // The first call builds everything from the current list; later calls take the else branch
        // and only refresh the adapter.
        if (contentView==null || popupWindow==null){
            //加载弹出层的布局
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_kaidan_way_layout,null);
            ExpandableListView expandableListView = (ExpandableListView) contentView.findViewById(R.id.expandablelistview);
            adapter = new ChapterExpandableAdapter(context, list);
            expandableListView.setAdapter(adapter);
            // Both click listeners return false, so the list's default group expand/collapse and
            // child click handling still run.
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return false;
                }

            });

            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    return false;
                }
            });

            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rebuilds the result from scratch on each confirm by scanning the check flags
                    // across all three levels.
                    List<KaiDanProjectBean.AdvCheckInspectionTemplateInfoCheckDTOSDTO> mlist = new ArrayList<>();
                    String s = "";
                    for (KaiDanBodyBean kaiDanBodyBean:list){
                        for (KaiDanBodyBean.ChildrenDTOs jucorBean : kaiDanBodyBean.getChildren()) {
                            // A group counts as a selection itself only when it is checked and has
                            // no children; a checked group with children falls into the else
                            // branch, where only its checked children are collected. Example: top
                            // value Head with a checked, childless group Eye adds one DTO and
                            // appends Head（Eye）; to the summary.
                            if (jucorBean.getCheck()==1 && jucorBean.getChildren().size()==0){
                                KaiDanProjectBean.AdvCheckInspectionTemplateInfoCheckDTOSDTO dtosdto = new KaiDanProjectBean.AdvCheckInspectionTemplateInfoCheckDTOSDTO();
                                dtosdto.setGrandpaName(jucorBean.getParentName());
                                dtosdto.setParentId(jucorBean.getId());
                                dtosdto.setParentName(jucorBean.getValue());
                                mlist.add(dtosdto);
                                // Group-level entries end with an ASCII semicolon, while
                                // item-level entries below end with a full-width one.
                                s += kaiDanBodyBean.getValue()+"（"+jucorBean.getValue()+"）"+";";
                            }else{
                                // For an unchecked group with no children this loop runs zero
                                // times and adds nothing.
                                for (int j = 0;j < jucorBean.getChildren().size();j++){
                                    KaiDanBodyBean.ChildrenDTOs.ChildrenDTO map = jucorBean.getChildren().get(j);
                                   if (map.getCheck()==1){
                                       KaiDanProjectBean.AdvCheckInspectionTemplateInfoCheckDTOSDTO dtosdto = new KaiDanProjectBean.AdvCheckInspectionTemplateInfoCheckDTOSDTO();
                                       // Item-level DTOs carry the item's own id, value, parent id
                                       // and grandparent name, and take parentName from the
                                       // enclosing group.
                                       dtosdto.setId(map.getId());
                                       dtosdto.setGrandpaName(map.getGrandpaName());
                                       dtosdto.setParentId(map.getParentId());
                                       dtosdto.setValue(map.getValue());
                                       dtosdto.setParentName(jucorBean.getValue());
                                       mlist.add(dtosdto);
                                       s += kaiDanBodyBean.getValue()+"（"+jucorBean.getValue()+"）"+map.getValue()+"；";
                                   }
                                }
                            }
                        }
                    }
                    // The callback gets the DTO list and the summary; both are empty when nothing
                    // is checked.
                    selecttypeCallBack.onSelecttype(mlist,s);
                    closePopupWindow();
                }
            });


            contentView.measure(0,0);
            // Width is Util.getDisplay("w"), and height is two thirds of Util.getDisplay("h") with
            // the division done first: h = 1920 gives 640 * 2 = 1280, h = 1000 gives 333 * 2 =
            // 666.
            popupWindow = new PopupWindow(contentView,
                    Util.getDisplay("w"), Util.getDisplay("h")/3*2, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            //设置外触消失
            popupWindow.setFocusable(true);
            // Outside taps do not dismiss the window; the cancel and confirm buttons close it.
            popupWindow.setOutsideTouchable(false);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the 0.6 dimming applied in showPopupWindow.
                    setBackgroundAlpha(1f);
                }
            });
        } else {
            // Reuses the existing adapter and window, passing the newly set list to the adapter.
            adapter.setFatherChapterList(list);
        }
    }

    /**
     * Sets the alpha of the whole activity window; showPopupWindow passes 0.6 and dismissal passes
     * 1.
     */
    private  void  setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * Must be called before showPopupWindow, because it is what first creates popupWindow.
     */
    public void setData(List<KaiDanBodyBean> _list){
        this.list = _list;
        initView();
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);//设置屏幕透明度
        // Below API level N the window is shown at the bottom of root_view. From N on it is placed
        // on the decor view at y = h/3, which with a height of two thirds of h puts it over the
        // lower part of the screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0,  Util.getDisplay("h")/3);
        }
        // The animation style is set after showing, and update() then pushes the current settings
        // to the shown window.
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }

    private void closePopupWindow(){
        // Dismisses only when a window exists and is showing.
        if (null != popupWindow && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }


    /**
     * Receives the selected DTOs and the summary text built on confirm.
     */
    public interface SelecttypeCallBack{
        void onSelecttype(List<KaiDanProjectBean.AdvCheckInspectionTemplateInfoCheckDTOSDTO> mlist,String type);
    }

}
