/*
 * Runs the same setup as BaseActivity, but on the fragment's view lifecycle. onViewCreated binds
 * views, registers with EventBus and calls initView and initData, and onDestroyView reverses these
 * steps. Loading calls go to the host BaseActivity's dialog when there is one, and to a dialog of
 * the fragment's own otherwise.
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
 * Base of the fragments: inflates setLayout(), binds the views with ButterKnife, then calls
 * initView() and initData(); registers with EventBus while the view lives when isBindEventBus()
 * says so. context is the host activity.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The host activity, taken in onAttach; null before the fragment is first attached.
     */
    protected Activity context;
    public SPUtils spUtils;

    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    protected abstract int setLayout();

    protected abstract boolean isBindEventBus();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getActivity returns the host once super.onAttach has run.
        this.context = getActivity();
        spUtils = SPUtils.getInstance(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to its container
        // itself.
        return inflater.inflate(setLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the fragment's own view, not the activity's window.
        unbinder = ButterKnife.bind(this, view);
        if (isBindEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs again each time the view is recreated, for example on return from the back stack,
        // so initData reloads then.
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        loadingDismiss();
        // Paired with the registration in onViewCreated, so each new view registers once and each
        // destroyed view unregisters.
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
        // With a BaseActivity host, the fragment uses that activity's single dialog. Without one,
        // it uses a dialog of its own; without a host at all, nothing is shown.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).loadingShow();
        } else if (getActivity() != null) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
            }
            loadingDialog.showSafely();
        }
    }

    public void loadingDismiss() {
        // Also closes the host activity's dialog, even when the activity showed it itself. The
        // fragment's own dialog is closed as well, if one exists.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).loadingDismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismissSafely();
        }
    }

    /** The view a list shows when it has no rows: the picture and, if given, a text under it. */
    protected View getEmptyLayout(int imageId) {
        return getEmptyLayout(imageId, null);
    }

    protected View getEmptyLayout(int imageId, String text) {
        // Uses the host activity, so a view can only be built while the fragment is attached.
        return EmptyLayout.create(context, imageId, text);
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void readyGoThenKill(Class<?> clazz) {
        // Finishes the whole host activity, not just this fragment.
        readyGo(clazz);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Called on the fragment, so the result reaches this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }
}
