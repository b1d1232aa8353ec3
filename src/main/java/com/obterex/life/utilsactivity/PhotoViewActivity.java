/*
 * Shows a list of images full screen in a pager that can be swiped endlessly in both directions,
 * with a "current/total" title. initView reads the intent extras and picks the source: drawable
 * resource ids when "isLocal" is true, otherwise string addresses loaded through GlideUtil with
 * the "type" extra. It then starts the pager near the middle of a huge page range, and the
 * page-change listener keeps the title in step. The adapter maps every page index back into the
 * list with modulo totalPage, which initView sets before the adapter is attached. A long press on
 * a non-local image offers to save it to external storage once the storage permission is granted.
 */
package com.obterex.life.utilsactivity;

import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.utils.FileUtil;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.life.utils.XXPermissionsUtil;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.seldelio.odoctor.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;

public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.viewPage)
    ViewPager viewPage;

    @BindView(R.id.root_view)
    LinearLayout root_view;

    /**
     * currentPage is the list index the viewer opens on, and totalPage is the list size that every
     * modulo in this class divides by. The list must be non-empty, or the modulo throws
     * ArithmeticException.
     */
    private int currentPage, totalPage;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.photoview_layout;
    }

    @Override
    protected void initView() {
        // Both branches do the same setup and differ only in the list type and the adapter
        // constructor they use.
        if(getIntent().getBooleanExtra("isLocal",false)){
            List<Integer> imgList = getIntent().getIntegerArrayListExtra("imgList");
            currentPage = getIntent().getIntExtra("position", 0);
            totalPage = imgList.size();

            initTopbar(R.string.empty, R.string.empty, 0, null,true);
            setTitle((currentPage + 1)+"/" + totalPage);
            viewPage.setAdapter(new SamplePagerAdapter(imgList,true));
            // Starts at a multiple of the list size near the middle of the page range so the user
            // can swipe both ways. For example, with 3 images and position 1: 1073741823 % 3 = 0,
            // so the item is 1073741824, and 1073741824 % 3 = 1.
            viewPage.setCurrentItem(1073741823 - 1073741823 % imgList.size() + currentPage);
        }else{
            List<String> imgList = getIntent().getStringArrayListExtra("imgList");
            currentPage = getIntent().getIntExtra("position", 0);
            totalPage = imgList.size();

            initTopbar(R.string.empty, R.string.empty, 0, null,true);
            setTitle((currentPage + 1)+"/" + totalPage);
            viewPage.setAdapter(new SamplePagerAdapter(imgList, getIntent().getIntExtra("type",2)));
            viewPage.setCurrentItem(1073741823 - 1073741823 % imgList.size() + currentPage);
        }
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Maps the endless page index back to a 1-based position. With 3 images, page
                // 1073741824 gives "2/3".
                setTitle((i % totalPage + 1) + "/" + totalPage);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Adapter for both image sources; the constructor used decides which list is filled and
     * whether isLocal is set.
     */
    private class SamplePagerAdapter extends PagerAdapter {

        String[] mPermissionList = {
                "android.permission.MANAGE_EXTERNAL_STORAGE"
        };
        private List<String> imgList;
        private List<Integer> intImgList;
        private int type;
        private boolean isLocal = false;

        /**
         * Constructor for remote images; type is passed through to GlideUtil unchanged.
         */
        private SamplePagerAdapter(List<String> imgList, int type) {
            this.imgList = imgList;
            this.type = type;
        }
        private SamplePagerAdapter(List<Integer> intImgList, boolean isLocal) {
            this.intImgList = intImgList;
            this.isLocal = isLocal;
        }

        @Override
        public int getCount() {
            // The count is effectively unbounded so swiping never reaches an end; the real
            // position always comes from position % totalPage.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page view itself as its key, so identity
            // comparison is enough here.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {

            View rootView =
                    LayoutInflater.from(container.getContext()).inflate(R.layout.photo_view_activity_layout, container, false);
            PhotoView photoView  =rootView.findViewById(R.id.photoView);
            // Local pages set the resource id directly, and remote pages load through Glide.
            if(!isLocal){
                GlideUtil.glideLoadCenterInside(context,imgList.get(position % totalPage),photoView,type);
            }else{
                photoView.setImageResource(intImgList.get(position % totalPage));

            }
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                        // The bottom list has a single entry, so onSelect ignores the index it
                        // receives.
                        new XPopup.Builder(context)
                            .hasShadowBg(true)
                            .moveUpToKeyboard(false) // 是否移动到软键盘上面，默认为true
                            .isCoverSoftInput(true)
                            .asBottomList("", new String[]{"保存图片"},
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(int i, final String text) {
                                            // Saving is offered only for non-local images, because
                                            // the download needs the string address from imgList.
                                            if(!getIntent().getBooleanExtra("isLocal",false)){
                                                new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title18), getResources().getString(R.string.qx_content18),
                                                        new XXPermissionsUtil.RequestPermissionCallBack() {
                                                            @Override
                                                            public void Success() {
                                                                // Each saved file is named after the current time
                                                                // under a "gyzx" folder in external storage, so
                                                                // repeated saves get separate files.
                                                                String filePath = Environment.getExternalStorageDirectory().getPath()+"/"+
                                                                        "gyzx/" + TimeUtil.getCurrentTime()+".jpg";
                                                                FileUtil.downloadImage(context,imgList.get(position % totalPage),filePath);
                                                            }
                                                        }).requestPermission(new IPermission[]{PermissionLists.getManageExternalStoragePermission()});
                                                }
                                        }
                                    })
                            .show();                          return true;
                }
            });
            // The page must be added to the container here, because destroyItem removes the same
            // view later.
            container.addView(rootView);

            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView from instantiateItem once the pager drops a page that has gone
            // out of range.
            container.removeView((View) object);
        }

    }

    @Override
    protected void initData() {

    }
}
