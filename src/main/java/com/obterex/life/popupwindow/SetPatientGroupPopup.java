/*
 * Runs a full-screen popup where the user edits a remark and a set of group chips for a patient
 * and then confirms them. Tapping tv_group fetches the group options from the server and opens
 * GroupSelectPopup with them. Each group picked there becomes a chip in groupListoptBeans, which
 * is also the adapter's data. The confirm button is enabled only while the remark is non-blank or
 * at least one chip exists, and it hands id, remark and chips to the callback. The expected order
 * is construct, optionally setData, then showPopupWindow; closing or any other dismissal clears
 * remark, chips and id.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.GroupListoptBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 设置分组
 * 
 */
public class SetPatientGroupPopup {

    private Activity context;
    private PopupWindow popupWindow;
    private View contentView, root_view;
    private TextView tv_title;
    private EditText et_remark;
    private TextView tv_remark_num;
    private TextView tv_group;
    private RecyclerView groupRecyclerView;
    private GroupSelectAdapter groupSelectAdapter;
    private TextView tv_cancle, tv_affirm;
    /**
     * Opaque identifier set by setData and echoed back unchanged through the callback; it is null
     * when the popup is opened without setData and after every close.
     */
    private Integer id;
    private GroupSelectPopup groupSelectPopup;
    /**
     * Shared by the chip adapter, the remove handler in GroupSelectAdapter and the confirm
     * callback. Resetting assigns a new list rather than clearing this one, so a list already
     * handed to the callback keeps its contents.
     */
    private List<GroupListoptBean> groupListoptBeans = new ArrayList<>();

    private SetPatientGroupPopupCallBack setPatientGroupPopupCallBack;

    public SetPatientGroupPopup(Context context, View root_view, SetPatientGroupPopupCallBack setPatientGroupPopupCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.setPatientGroupPopupCallBack = setPatientGroupPopupCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_patient_set_group_layout, null);
            tv_title = contentView.findViewById(R.id.tv_title);
            et_remark = contentView.findViewById(R.id.et_remark);
            tv_remark_num = contentView.findViewById(R.id.tv_remark_num);
            tv_group = contentView.findViewById(R.id.tv_group);
            tv_cancle = contentView.findViewById(R.id.tv_cancle);
            tv_affirm = contentView.findViewById(R.id.tv_affirm);
            groupRecyclerView = contentView.findViewById(R.id.groupRecyclerView);
            groupSelectPopup = new GroupSelectPopup(context, new GroupSelectPopup.GroupSelectCallBack() {
                @Override
                public void setGroupSelect(GroupListoptBean groupListoptBean) {
                    // contains relies on GroupListoptBean's equals, so a group that equals one
                    // already shown is refused with a toast instead of being added twice.
                    if (!groupListoptBeans.contains(groupListoptBean)) {
                        groupListoptBeans.add(groupListoptBean);
                        groupSelectAdapter.setNewData(groupListoptBeans);
                        groupSelectAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast("数据已经存在");
                    }
                    judgeSureClickNull();
                }
            });
            ChipsLayoutManager manager = ChipsLayoutManager.newBuilder(context)
                    .setOrientation(ChipsLayoutManager.HORIZONTAL)
                    .build();
            groupRecyclerView.setLayoutManager(manager);
            groupRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));
            groupSelectAdapter = new GroupSelectAdapter(groupListoptBeans);
            groupRecyclerView.setAdapter(groupSelectAdapter);

            et_remark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows the character count against 10, for example "abc" gives "3/10"; the
                    // count is only displayed here, and nothing in this class limits the length.
                    tv_remark_num.setText(s.toString().length() + "/10");
                    judgeSureClickNull();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tv_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.HideSoftKeyboard(context, et_remark);
                    // The group list is requested again on every tap, so GroupSelectPopup always
                    // gets the current server list.
                    doctorMailGroupListopt();
                }
            });
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            // Starts disabled because the remark and chips are both empty when the view is built.
            tv_affirm.setEnabled(false);
            tv_affirm.setTextColor(context.getResources().getColor(R.color.color_b3ebd1));
            tv_affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the live chip list; the close that follows replaces the field with a
                    // new list, so the receiver's list is not emptied.
                    setPatientGroupPopupCallBack.setPatientGroupPopupCallBack(id, et_remark.getText().toString(), groupListoptBeans);
                    closePopupWindow();
                }
            });
            // Measures with unspecified size constraints so the view has measured dimensions
            // before the popup is built around it.
            contentView.measure(0, 0);
            popupWindow = new PopupWindow(contentView,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Runs on every dismissal, including ones that do not go through closePopupWindow, so
            // the dimmed window is always restored and the next opening starts empty.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                    et_remark.setText("");
                    groupListoptBeans = new ArrayList<>();
                    id = null;
                    groupSelectAdapter.setNewData(groupListoptBeans);
                    groupSelectAdapter.notifyDataSetChanged();
                    judgeSureClickNull();
                }
            });
        }
    }

    /**
     * remark replaces the text only when non-empty, otherwise the current text stays. The caller's
     * list is adopted as the field itself only when it has entries, and later chip additions and
     * removals then change that caller's list. The list must be non-null because its size is read.
     */
    public void setData(String remark, Integer id, List<GroupListoptBean> groupListoptBeans) {
        this.id = id;
        if (!TextUtils.isEmpty(remark)) {
            et_remark.setText(remark);
        }
        if (groupListoptBeans.size() > 0) {
            this.groupListoptBeans = groupListoptBeans;
            groupSelectAdapter.setNewData(groupListoptBeans);
            groupSelectAdapter.notifyDataSetChanged();
        }
        judgeSureClickNull();
    }

    /**
     * Enables confirm when the trimmed remark is non-empty or the adapter holds any chip. For
     * example, a remark of "  " with no chips keeps it disabled, while the same remark plus one
     * chip enables it.
     */
    private void judgeSureClickNull() {
        if (TextUtils.isEmpty(et_remark.getText().toString().trim()) && groupSelectAdapter.getData().size() <= 0) {
            tv_affirm.setEnabled(false);
            tv_affirm.setTextColor(context.getResources().getColor(R.color.color_b3ebd1));
        } else {
            tv_affirm.setEnabled(true);
            tv_affirm.setTextColor(context.getResources().getColor(R.color.color_41ce8c));
        }
    }

    public boolean isShow() {
        return popupWindow != null ? popupWindow.isShowing() : false;
    }

    /**
     * Dims or restores the whole activity window behind the popup by changing its alpha: 0.6 while
     * shown, 1.0 on dismiss.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;
        context.getWindow().setAttributes(params);
    }

    /**
     * The popup window covers the whole screen, so it is shown centred with no offset.
     */
    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        }
        popupWindow.update();
    }

    /**
     * Does nothing unless the popup is showing. It resets the same fields as the dismiss listener
     * before dismissing, so both paths leave identical state.
     */
    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            judgeSureClickNull();
            et_remark.setText("");
            groupListoptBeans = new ArrayList<>();
            id = null;
            groupSelectAdapter.setNewData(groupListoptBeans);
            groupSelectAdapter.notifyDataSetChanged();
            popupWindow.dismiss();
        }
    }

    /**
     * Receives the confirmed id, the remark text (possibly empty) and the chip list.
     */
    public interface SetPatientGroupPopupCallBack {
        void setPatientGroupPopupCallBack(Integer id, String remark, List<GroupListoptBean> groupListoptBeans);
    }

    /**
     * Renders each selected group as a chip with its label and a close icon.
     */
    private class GroupSelectAdapter extends BaseQuickAdapter<GroupListoptBean, BaseViewHolder> {

        public GroupSelectAdapter(List<GroupListoptBean> data) {
            super(R.layout.item_set_group_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupListoptBean item) {
            helper.setText(R.id.tv_content, item.getLabel());
            helper.getView(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry at the chip's current layout position from
                    // groupListoptBeans and redraws every chip, so the remaining ones shift into
                    // place.
                    groupListoptBeans.remove(helper.getLayoutPosition());
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * A successful empty result shows a toast and opens nothing. A non-empty one fills
     * GroupSelectPopup and shows it anchored to the remark field. Failures are ignored.
     */
    private void doctorMailGroupListopt() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorMailGroupListopt(), new RequestCallBack<List<GroupListoptBean>>(context) {
            @Override
            protected void onSuccess(List<GroupListoptBean> list) {
                if (list.size() == 0) {
                    ToastUtil.showToast("请先设置分组信息");
                    return;
                }
                groupSelectPopup.setData(list);
                groupSelectPopup.showPopupWindow(et_remark);
            }

            @Override
            protected void onFailed(String message) {
            }
        });
    }
}
