/*
 * Connects TeachFileFragment to its layout. Each field is looked up by id under a source view and
 * stored on the fragment. The play icon and the left and right rows also get click listeners that
 * forward to the fragment's handler methods. The binding keeps its own references to those three
 * views so unbind can detach their listeners after nulling every fragment field. Unbind may run at
 * most once per binding.
 */
package com.yh.modulelearning.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.modulelearning.R;
import com.yh.modulelearning.view.SimpleVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeachFileFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it also serves as the flag that rejects a second call.
   */
  private TeachFileFragment target;

  /**
   * Kept apart from the fragment's fields because unbind nulls those before it removes these
   * views' listeners.
   */
  private View ivPlayView;
  private View llLeftView;
  private View llRightView;

  /**
   * target is final so the anonymous listeners below can call its handlers.
   */
  public TeachFileFragment_ViewBinding(final TeachFileFragment target, View source) {
    this.target = target;

    // Each required lookup throws at bind time if the id is absent under source or the view is not
    // of the named class, so a layout change surfaces here rather than as a later null.
    target.ivTeachFile = Utils.findRequiredViewAsType(source, R.id.iv_teach_file, "field 'ivTeachFile'", ImageView.class);
    target.tvTeachFile = Utils.findRequiredViewAsType(source, R.id.tv_teach_file, "field 'tvTeachFile'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", SimpleVideoView.class);
    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rvQuestion'", RecyclerView.class);
    target.rlFragmentTeachFile = Utils.findRequiredViewAsType(source, R.id.rl_fragment_teach_file, "field 'rlFragmentTeachFile'", RelativeLayout.class);
    target.civNote = Utils.findRequiredViewAsType(source, R.id.civ_note, "field 'civNote'", CircleImageView.class);
    View view;
    // For views with a click handler, the lookup and the cast are separate steps so the untyped
    // view can be stored for unbind and given a listener; the description names both the field and
    // the method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onIvPlayClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has
    // processed the previous one, so a fast double tap does not call onIvPlayClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvPlayClicked();
      }
    });
    target.seekbarMediacontroller = Utils.findRequiredViewAsType(source, R.id.seekbar_mediacontroller, "field 'seekbarMediacontroller'", SeekBar.class);
    target.tvTimeCurrent = Utils.findRequiredViewAsType(source, R.id.tv_time_current, "field 'tvTimeCurrent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llMediacontroller = Utils.findRequiredViewAsType(source, R.id.ll_mediacontroller, "field 'llMediacontroller'", LinearLayout.class);
    target.ivVolume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'ivVolume'", ImageView.class);
    target.tvVolumePercentage = Utils.findRequiredViewAsType(source, R.id.tv_volume_percentage, "field 'tvVolumePercentage'", TextView.class);
    target.rlVolume = Utils.findRequiredViewAsType(source, R.id.rl_volume, "field 'rlVolume'", RelativeLayout.class);
    target.ivBright = Utils.findRequiredViewAsType(source, R.id.iv_bright, "field 'ivBright'", ImageView.class);
    target.tvBrightPercentage = Utils.findRequiredViewAsType(source, R.id.tv_bright_percentage, "field 'tvBrightPercentage'", TextView.class);
    target.rlBright = Utils.findRequiredViewAsType(source, R.id.rl_bright, "field 'rlBright'", RelativeLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Same split lookup as ivPlay; the listener forwards to onLlLeftClicked.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onLlLeftClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlLeftClicked();
      }
    });
    // Mirrors llLeft, forwarding clicks to onLlRightClicked.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onLlRightClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlRightClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TeachFileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTeachFile = null;
    target.tvTeachFile = null;
    target.videoView = null;
    target.rvQuestion = null;
    target.rlFragmentTeachFile = null;
    target.civNote = null;
    target.ivPlay = null;
    target.seekbarMediacontroller = null;
    target.tvTimeCurrent = null;
    target.tvTime = null;
    target.llMediacontroller = null;
    target.ivVolume = null;
    target.tvVolumePercentage = null;
    target.rlVolume = null;
    target.ivBright = null;
    target.tvBrightPercentage = null;
    target.rlBright = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llLeft = null;
    target.llRight = null;

    // Listeners are removed after the fragment fields are nulled, which works only because these
    // views are held here; without this the views would keep the listeners and, through them, the
    // fragment.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
  }
}
