/*
 * Drives every screen through one fixed order: it registers the screen with ActivityManager,
 * inflates the layout, binds views, registers with EventBus if asked, then calls initView and
 * initData. onDestroy undoes these steps in reverse: it closes the dialog, unregisters, unbinds
 * and removes the screen from the list. The top bar fields are filled by findTopbar, which inserts
 * a bar into layouts that lack one. The loading dialog is created lazily and reused across calls.
 */
package com.obterex.baselibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.obterex.baselibrary.utils.SPUtils;
import com.obterex.life.baselibrary.R;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout from setLayout(), binds the views with ButterKnife, then
 * calls initView() and initData(); registers with EventBus while alive when isBindEventBus() says
 * so. Gives the screens the shared top bar (back, title, right action), the loading dialog,
 * toasts and the readyGo… navigation helpers.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Holds the runtime subclass name, so log tags name the concrete screen.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * This is the activity itself, so anonymous inner classes can reach it without a qualified
     * this.
     */
    protected Context context;
    public SPUtils spUtils;

    /** The shared top bar: its back button, title and right-hand action. */
    protected ImageView back;
    protected TextView title;
    protected TextView right;

    /**
     * Holds the ButterKnife binding from onCreate until onDestroy releases it.
     */
    private Unbinder unbinder;
    /**
     * Created on the first loadingShow and reused for later calls.
     */
    private LoadingDialog loadingDialog;

    protected abstract int setLayout();

    /**
     * Read in both onCreate and onDestroy, so it must return the same value each time. If it
     * turned false in between, the unregister step would be skipped.
     */
    protected abstract boolean isBindEventBus();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        spUtils = SPUtils.getInstance(this);
        // Added before the layout is set, so finishActivity can reach the screen from its start.
        ActivityManager.getActivityManager().addActivity(this);
        setContentView(setLayout());
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        // The isRegistered check keeps EventBus from throwing on a second registration of the same
        // object.
        if (isBindEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView runs before initData and after binding, so both see bound fields.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy, so the dialog's window does not outlive its activity.
        loadingDismiss();
        if (isBindEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException ignored) {
                // already unbound
            }
            // Cleared so a second pass through this block skips the unbind.
            unbinder = null;
        }
        ActivityManager.getActivityManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Sets up the top bar: the title, the right-hand action text in the given color with its
     * listener (an empty text hides it), and whether the back button shows; back finishes the
     * screen through onBackPressed. A layout that has no top bar gets one above its content.
     */
    protected void initTopbar(int titleId, int rightId, int rightColorId, View.OnClickListener rightListener, boolean showBack) {
        // A titleId of 0 means no title and becomes the empty string.
        initTopbar(titleId == 0 ? "" : getString(titleId), rightId, rightColorId, rightListener, showBack);
    }

    protected void initTopbar(String titleText, int rightId, int rightColorId, View.OnClickListener rightListener, boolean showBack) {
        // Must run first, because title, right and back are only filled in by findTopbar.
        findTopbar();
        if (title != null) {
            title.setText(titleText);
        }
        if (right != null) {
            // A rightId of 0 gives an empty text, which hides the action below.
            String rightText = rightId == 0 ? "" : getString(rightId);
            right.setText(rightText);
            right.setVisibility(rightText.isEmpty() ? View.GONE : View.VISIBLE);
            // A color id of 0 keeps the color set in the layout.
            if (rightColorId != 0) {
                right.setTextColor(ContextCompat.getColor(this, rightColorId));
            }
            right.setOnClickListener(rightListener);
        }
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            // Back goes through onBackPressed, so a subclass that overrides it also controls this
            // button.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /** Changes the right-hand action's text; an empty text hides it. */
    protected void setRightTxt(String text) {
        if (right != null) {
            right.setText(text);
            right.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /** A second line under the title (e.g. the kind of consultation); empty hides it. */
    protected void setSubheadTitle(String text) {
        // Looked up on each call; the method does nothing when the layout has no such view.
        TextView subhead = findViewById(R.id.core_topbar_subhead);
        if (subhead != null) {
            subhead.setText(text);
            subhead.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Inserts a bar only when no view with the id title exists. It wraps the current content root
     * in a vertical LinearLayout, with the inflated core_topbar on top and the page below. After
     * the first insertion the id exists, so later calls never wrap the page a second time.
     */
    private void findTopbar() {
        View titleView = findViewById(R.id.title);
        if (titleView == null) {
            ViewGroup content = findViewById(android.R.id.content);
            // Null when the content frame has no child yet; then only the bar is added.
            View page = content.getChildAt(0);
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater.from(this).inflate(R.layout.core_topbar, column, true);
            if (page != null) {
                content.removeView(page);
                // Height 0 with weight 1 makes the page take all the height the bar leaves. For
                // example, on a 2000 px screen with a 150 px bar, the page gets 1850 px.
                column.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            content.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        right = findViewById(R.id.right);
    }

    @Override
    public void setTitle(CharSequence text) {
        // Also mirrors the text into the bar's title. Before initTopbar runs, title is null and
        // only the window title changes.
        super.setTitle(text);
        if (title != null) {
            title.setText(text);
        }
    }

    /** The view a list shows when it has no rows: the picture and, if given, a text under it. */
    protected View getEmptyLayout(int imageId) {
        return getEmptyLayout(imageId, null);
    }

    protected View getEmptyLayout(int imageId, String text) {
        return EmptyLayout.create(this, imageId, text);
    }

    /** Closes the soft keyboard of the focused field. */
    protected void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    public void loadingShow() {
        loadingShow(null);
    }

    /** The loading dialog with a message of its own (null: the usual one). */
    public void loadingShow(String message) {
        // Showing a dialog on a finishing activity can fail with BadTokenException, so the call
        // returns early instead.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // The message is set on every show, so a null message restores the default text after a
        // custom one.
        loadingDialog.setMessage(message);
        loadingDialog.showSafely();
    }

    public void loadingDismiss() {
        if (loadingDialog != null) {
            loadingDialog.dismissSafely();
        }
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void readyGoThenKill(Class<?> clazz) {
        readyGoThenKill(clazz, null);
    }

    public void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        // The new screen is started before this one finishes; finish does not cancel the started
        // intent.
        readyGo(clazz, bundle);
        finish();
    }

    public void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }
}
