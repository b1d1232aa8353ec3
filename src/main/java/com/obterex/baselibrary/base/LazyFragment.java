/*
 * Derives a single visibility flag from four inputs: the view is prepared, the fragment is
 * resumed, the user visible hint is set and the fragment is not hidden. Each lifecycle or hint
 * change recomputes it in updateVisibility. A callback fires only when the flag actually flips,
 * and the first flip to visible over the fragment's life goes to onFirstUserVisible.
 */
package com.obterex.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obterex.baselibrary.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment for pages of a ViewPager whose data is loaded only when the page is first seen:
 * onFirstUserVisible() runs the first time the page becomes visible (view created, resumed, not
 * hidden, current page), onUserVisible() on each later return, onUserInvisible() when it stops
 * being visible.
 */
public abstract class LazyFragment extends Fragment {
    protected Activity context;
    public SPUtils spUtils;

    private Unbinder unbinder;
    /**
     * True only between onViewCreated and onDestroyView, so no visibility callback can fire before
     * views are bound.
     */
    private boolean isPrepared;
    /**
     * The last computed visibility, compared against each new value to detect a change.
     */
    private boolean isVisibleNow;
    /**
     * Never reset, even when the view is destroyed and recreated. So onFirstUserVisible runs once
     * per fragment instance, and a recreated view gets onUserVisible instead.
     */
    private boolean isFirstVisible = true;

    protected abstract int setLayout();

    protected abstract boolean isBindEventBus();

    /**
     * Called once the view is bound. There is no initData step here; data loads in
     * onFirstUserVisible.
     */
    protected abstract void initView();

    /** The first time the page is visible: load its data here. */
    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = getActivity();
        spUtils = SPUtils.getInstance(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(setLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (isBindEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        // No check is made here; onResume, which runs after this, triggers the first one.
        isPrepared = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive before the view exists; isPrepared is then false, so nothing fires
        // until onResume.
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    private void updateVisibility() {
        // For example, an off-screen page of a ViewPager is resumed but has its hint false, so
        // visible stays false. It flips to true when the page is swiped in and
        // setUserVisibleHint(true) arrives.
        boolean visible = isPrepared && isResumed() && getUserVisibleHint() && !isHidden();
        // Stops repeat callbacks, for example when onResume and setUserVisibleHint(true) both
        // compute true.
        if (visible == isVisibleNow) {
            return;
        }
        isVisibleNow = visible;
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else {
            onUserInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        // Reset without calling onUserInvisible; onPause, which comes before onDestroyView, has
        // already reported it.
        isPrepared = false;
        isVisibleNow = false;
        if (isBindEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException ignored) {
                // already unbound
            }
            unbinder = null;
        }
        super.onDestroyView();
    }

    public void loadingShow() {
        // Does nothing unless the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).loadingShow();
        }
    }

    public void loadingDismiss() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).loadingDismiss();
        }
    }

    /** The view a list shows when it has no rows: the picture and, if given, a text under it. */
    protected View getEmptyLayout(int imageId) {
        return getEmptyLayout(imageId, null);
    }

    protected View getEmptyLayout(int imageId, String text) {
        return EmptyLayout.create(context, imageId, text);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
