/*
 * Connects the second certification screen, which holds six numbered image slots, to its layout.
 * For each slot n the constructor stores iv_n and its frame fl_n on the activity and gives fl_n a
 * click listener. Six further frames, framelayout1 to framelayout6, along with two example images,
 * six close icons, back and tv_commit, receive listeners only. All twenty-two listeners forward to
 * the activity's single onClick, which must tell them apart by view id. unbind, called once,
 * clears the thirteen activity fields and detaches all twenty-two listeners.
 */
package com.obterex.life.myself;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Binds the six certificate images and their frames of AuthenticationActivity2, and routes clicks
 * on back, the frames, the example and close buttons and tv_commit to target.onClick.
 */
public class AuthenticationActivity2_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  private AuthenticationActivity2 target;

  /**
   * fl1View to fl6View refer to the same views stored in fl_1 to fl_6; these copies let unbind
   * detach the listeners after the activity fields are cleared.
   */
  private View fl1View;

  private View fl2View;

  private View fl3View;

  private View fl4View;

  private View fl5View;

  private View fl6View;

  private View backView;

  /**
   * framelayout1View to framelayout6View come from ids distinct from fl_1 to fl_6 and have no
   * activity fields, so these references are the only handles unbind has on them.
   */
  private View framelayout1View;

  private View framelayout2View;

  private View framelayout3View;

  private View framelayout4View;

  private View framelayout5View;

  private View framelayout6View;

  /**
   * The example and close views, like back and commit, are click-only and held solely for unbind.
   */
  private View ivExample1View;

  private View ivExample2View;

  private View ivClose1View;

  private View ivClose2View;

  private View ivClose3View;

  private View ivClose4View;

  private View ivClose5View;

  private View ivClose6View;

  private View tvCommitView;

  /**
   * Searches from the window's decor view, so this must run after the activity sets its content
   * view.
   */
  public AuthenticationActivity2_ViewBinding(AuthenticationActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The two-argument form lets a caller pass a different root; every id listed here must exist
   * under it.
   */
  public AuthenticationActivity2_ViewBinding(final AuthenticationActivity2 target, View source) {
    this.target = target;

    View view;
    // Each slot follows the same order: find iv_n by type, then find fl_n once, cast it into the
    // field and attach the listener to that same instance.
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_1, "field 'fl_1' and method 'onClick'");
    target.fl_1 = Utils.castView(view, R.id.fl_1, "field 'fl_1'", FrameLayout.class);
    fl1View = view;
    // The listener captures target, so this view keeps the activity reachable until unbind removes
    // it; DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_2, "field 'fl_2' and method 'onClick'");
    target.fl_2 = Utils.castView(view, R.id.fl_2, "field 'fl_2'", FrameLayout.class);
    fl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_3, "field 'fl_3' and method 'onClick'");
    target.fl_3 = Utils.castView(view, R.id.fl_3, "field 'fl_3'", FrameLayout.class);
    fl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_4, "field 'fl_4' and method 'onClick'");
    target.fl_4 = Utils.castView(view, R.id.fl_4, "field 'fl_4'", FrameLayout.class);
    fl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv_5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_5, "field 'fl_5' and method 'onClick'");
    target.fl_5 = Utils.castView(view, R.id.fl_5, "field 'fl_5'", FrameLayout.class);
    fl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Slot 6 is the last one with activity fields; apart from root_view, everything after it is
    // click-only.
    target.iv_6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv_6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_6, "field 'fl_6' and method 'onClick'");
    target.fl_6 = Utils.castView(view, R.id.fl_6, "field 'fl_6'", FrameLayout.class);
    fl6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    // From here on every view is click-only. Each is found with findRequiredView, so a missing id
    // still fails, but the cast step is skipped and any View type is accepted.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // framelayout1 to framelayout6 form a second set of six frames, separate from fl_1 to fl_6; a
    // tap on either set reaches the same onClick with a different id.
    view = Utils.findRequiredView(source, R.id.framelayout1, "method 'onClick'");
    framelayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.framelayout2, "method 'onClick'");
    framelayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.framelayout3, "method 'onClick'");
    framelayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.framelayout4, "method 'onClick'");
    framelayout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.framelayout5, "method 'onClick'");
    framelayout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.framelayout6, "method 'onClick'");
    framelayout6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two example images, iv_example1 and iv_example2, rather than one per slot.
    view = Utils.findRequiredView(source, R.id.iv_example1, "method 'onClick'");
    ivExample1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_example2, "method 'onClick'");
    ivExample2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Six close icons numbered like the slots; the binding itself does not link iv_closeN to iv_N
    // or fl_N.
    view = Utils.findRequiredView(source, R.id.iv_close1, "method 'onClick'");
    ivClose1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close2, "method 'onClick'");
    ivClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close3, "method 'onClick'");
    ivClose3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close4, "method 'onClick'");
    ivClose4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close5, "method 'onClick'");
    ivClose5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close6, "method 'onClick'");
    ivClose6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_commit is the last lookup, so a layout missing any earlier id fails before this listener
    // is attached.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads target into a local and nulls the field first; a second call then finds null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    AuthenticationActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no view references from this binding, so code
    // that runs after unbind must not touch them.
    target.iv_1 = null;
    target.fl_1 = null;
    target.iv_2 = null;
    target.fl_2 = null;
    target.iv_3 = null;
    target.fl_3 = null;
    target.iv_4 = null;
    target.fl_4 = null;
    target.iv_5 = null;
    target.fl_5 = null;
    target.iv_6 = null;
    target.fl_6 = null;
    target.root_view = null;

    // Each listener is removed before its reference is dropped, since once the reference is nulled
    // the view can no longer be reached to detach it.
    fl1View.setOnClickListener(null);
    fl1View = null;
    fl2View.setOnClickListener(null);
    fl2View = null;
    fl3View.setOnClickListener(null);
    fl3View = null;
    fl4View.setOnClickListener(null);
    fl4View = null;
    fl5View.setOnClickListener(null);
    fl5View = null;
    fl6View.setOnClickListener(null);
    fl6View = null;
    // back is detached in the same pass as the slot frames; these removals are independent, so
    // their order has no effect.
    backView.setOnClickListener(null);
    backView = null;
    framelayout1View.setOnClickListener(null);
    framelayout1View = null;
    framelayout2View.setOnClickListener(null);
    framelayout2View = null;
    framelayout3View.setOnClickListener(null);
    framelayout3View = null;
    framelayout4View.setOnClickListener(null);
    framelayout4View = null;
    framelayout5View.setOnClickListener(null);
    framelayout5View = null;
    framelayout6View.setOnClickListener(null);
    framelayout6View = null;
    ivExample1View.setOnClickListener(null);
    ivExample1View = null;
    ivExample2View.setOnClickListener(null);
    ivExample2View = null;
    ivClose1View.setOnClickListener(null);
    ivClose1View = null;
    ivClose2View.setOnClickListener(null);
    ivClose2View = null;
    ivClose3View.setOnClickListener(null);
    ivClose3View = null;
    ivClose4View.setOnClickListener(null);
    ivClose4View = null;
    ivClose5View.setOnClickListener(null);
    ivClose5View = null;
    ivClose6View.setOnClickListener(null);
    ivClose6View = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
