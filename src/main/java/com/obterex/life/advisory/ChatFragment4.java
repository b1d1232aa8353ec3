/*
 * Shows a menu of buttons as a fixed four-column grid that does not scroll, and forwards each
 * button tap to a callback set by the host. The menu entries arrive as a parcelable list in the
 * fragment arguments under "menuBeans", and MenuAdapter draws each one as a TextView. Each
 * TextView takes its view id from the entry, and onClick maps that id to one BottomClickCallBack
 * method. Text size is scaled by a stored font factor each time an item is drawn, so
 * refreshFontSize only needs to redraw the list.
 */
package com.obterex.life.advisory;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.baselibrary.bean.MenuBean;
import com.obterex.life.utils.DensityUtils;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment4 extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView; it stays null until then, and refreshFontSize skips the redraw in that
     * case.
     */
    private MenuAdapter menuAdapter;
    private MyRecycleview myRecycleview;
    /**
     * May stay null; taps are then logged and otherwise ignored.
     */
    private BottomClickCallBack bottomClickCallBack;
    private List<MenuBean> menuBeans = new ArrayList<>();

    public List<TextView> textViews = new ArrayList<>();


    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.chat_fragment4_layout;
    }

    /**
     * notifyDataSetChanged runs convert again for every visible item, and that applies the current
     * font factor.
     */
    public void refreshFontSize() {
        if (menuAdapter != null) menuAdapter.notifyDataSetChanged();
    }

    public void setBottomClickCallBack(BottomClickCallBack bottomClickCallBack) {
        this.bottomClickCallBack = bottomClickCallBack;
    }

    @Override
    protected void initView() {

        // Without arguments or without the list, the empty list from the field initializer stays,
        // and the grid shows nothing.
        if (getArguments() != null && getArguments().getParcelableArrayList("menuBeans") != null)
            menuBeans = getArguments().getParcelableArrayList("menuBeans");
        menuAdapter = new MenuAdapter(context, menuBeans);
        // The 4 is the span count, so entries fill rows of four cells.
        myRecycleview = new MyRecycleview(context, 4);
        myRecycleview.setOrientation(LinearLayoutManager.VERTICAL);
        // With scrolling off, the grid has to fit its space, because rows that fall outside it
        // cannot be scrolled into view.
        myRecycleview.setScrollEnabled(false);
        recyclerView.setLayoutManager(myRecycleview);
        recyclerView.setAdapter(menuAdapter);

    }

    @Override
    protected void initData() {
    }

    // fragment底部菜单用的网格布局管理器，可关闭竖向滚动
    public class MyRecycleview extends GridLayoutManager {

        /**
         * Starts as true, so the manager scrolls like a normal grid until setScrollEnabled(false)
         * is called.
         */
        private boolean isScrollEnabled = true;

        public MyRecycleview(Context context, int spanCount) {
            super(context, spanCount);
        }

        public MyRecycleview(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        public MyRecycleview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        /**
         * Both conditions must hold, so turning the flag off blocks vertical scrolling even when
         * GridLayoutManager would allow it.
         */
        @Override
        public boolean canScrollVertically() {
            //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
            return isScrollEnabled && super.canScrollVertically();
        }
    }

    public class MenuAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> implements View.OnClickListener {
        private Context context;

        public MenuAdapter(Context context, List<MenuBean> beans) {
            super(R.layout.item_menu_layout, beans);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuBean item) {
            TextView textView = helper.getView(R.id.tv_name);
            textView.setText(item.getName());
            // An id of 0 keeps the view's layout id; any other id is what onClick later switches
            // on.
            if (item.getId() != 0) textView.setId(item.getId());
            // An icon of 0 means no drawable, so the text view is left without an image on top.
            if (item.getIcon() != 0) {
                Drawable drawable = getResources().getDrawable(item.getIcon());
                // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
                // minimum size first; otherwise the icon would not show at the right size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, drawable, null, null);//只放上面
            }
            // The adapter itself is the listener for every item, so all taps meet in one onClick.
            textView.setOnClickListener(this);


            setTextViewFontSize(textView, R.dimen.sp_13);

        }

        /**
         * The parameter is a dimension resource id. Its pixel size is turned back into sp because
         * setTextSize with one argument takes sp. The stored factor scales that sp value only when
         * it is above 1; the default of 0, or any factor up to 1, leaves the base size. For
         * example, a 13sp base with a factor of 1.2 gives 15.6sp.
         */
        public void setTextViewFontSize(TextView textView, int sizeIdInPx) {
            float size = spUtils.getFloat("FontSizeChange", 0.0f);
            int textSizeInPx = context.getResources().getDimensionPixelSize(sizeIdInPx);
            // The cast to int drops the fractional sp before scaling.
            int textSizeInSp = (int) DensityUtils.px2sp(context, textSizeInPx);
            if (size > 1f) {
                textView.setTextSize(textSizeInSp * size);
            } else {
                textView.setTextSize(textSizeInSp);
            }
        }

        @Override
        public void onClick(View v) {
            Log.d("ChatFragment4", "onItemClick: " + v.getId());
            if (bottomClickCallBack == null) return;
            switch (v.getId()) {
                case 101:
                    bottomClickCallBack.tv_pres();
                    break;
                case 102:
                    bottomClickCallBack.tv_kaidan();
                    break;
                case 103:
                    bottomClickCallBack.tv_spth();
                    break;
                case 104:
                    TextView textView = (TextView) v;
                    // When the label equals the first text it becomes the second, and any other
                    // label becomes the first. The label is swapped before the callback runs, so
                    // the callback sees the new state.
                    if (textView.getText().equals("展开")) {
                        textView.setText("收起");
                    } else {
                        textView.setText("展开");
                    }
                    bottomClickCallBack.tv_expand_or_fold();
                    break;
                case 105:
                    bottomClickCallBack.tv_reply();
                    break;
                case 106:
                    bottomClickCallBack.tv_history_pre();
                    break;
                case 107:
                    bottomClickCallBack.tv_pic();
                    break;
                case 108:
                    bottomClickCallBack.tv_inquiry();
                    break;
                case 109:
                    bottomClickCallBack.tv_visit();
                    break;
                case 110:
                    bottomClickCallBack.tv_comment();
                    break;
                case 111:
                    bottomClickCallBack.tv_refund();
                    break;
                case 112:
                    bottomClickCallBack.tv_over_chat();
                    break;
                case 113:
                    bottomClickCallBack.tv_urge();
                    break;
                case 114:
                    bottomClickCallBack.tv_report();
                    break;
                case 115:
                    bottomClickCallBack.tv_electronic();
                    break;
                case 116:
                    bottomClickCallBack.tv_question_naire();
                    break;
            }
        }
    }
}
