/*
 * Connects PreviewWorkActivity to its layout. The constructor looks up each annotated view in the
 * given source view by id and stores it in the activity's field with the expected type. Each of
 * the eight clickable views gets a listener that calls the matching activity handler, and those
 * views are also kept in fields of this object. unbind() empties the activity's view fields,
 * removes every listener and may run only once.
 */
package com.yh.modulemaincity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.modulemaincity.R;

import uk.co.senab.photoview.PhotoView;

public class PreviewWorkActivity_ViewBinding implements Unbinder {
  private PreviewWorkActivity target;

  /**
   * Kept apart from the activity's fields because unbind() nulls those first and still needs these
   * views to remove their listeners.
   */
  private View viewIvCancel;

  private View viewIvNextPage;

  private View viewIvPreviousPage;

  private View viewIvClose;

  private View viewLlVote;

  private View viewLlNoInfo;

  private View viewTvNoInfo;

  private View viewTvShare;

  /**
   * target is kept so that unbind() can clear the activity's view fields later.
   */
  public PreviewWorkActivity_ViewBinding(final PreviewWorkActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message built from the description string when the id is missing from source or
    // the view is not a PhotoView.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    // Clickable views are found first and cast separately, so the same view object can also
    // receive the listener and be kept for unbind().
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onIvCancelClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewIvCancel = view;
    // The listener captures target, so every clickable view holds a reference to the activity
    // until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops clicks on any bound view until a re-enable step, posted to
      // the view after the first click, has run; for the vote button this sits alongside the
      // handler disabling it.
      @Override
      public void doClick(View v) {
        target.onIvCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_page, "field 'ivNextPage' and method 'onIvNextPageClicked'");
    target.ivNextPage = Utils.castView(view, R.id.iv_next_page, "field 'ivNextPage'", ImageView.class);
    viewIvNextPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvNextPageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_previous_page, "field 'ivPreviousPage' and method 'onIvPreviousPageClicked'");
    target.ivPreviousPage = Utils.castView(view, R.id.iv_previous_page, "field 'ivPreviousPage'", ImageView.class);
    viewIvPreviousPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvPreviousPageClicked();
      }
    });
    // Views without a click handler are found and cast in one step.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onIvCloseClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvCloseClicked();
      }
    });
    target.tvPoll = Utils.findRequiredViewAsType(source, R.id.tv_poll, "field 'tvPoll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vote, "field 'llVote' and method 'onLlVoteClicked'");
    target.llVote = Utils.castView(view, R.id.ll_vote, "field 'llVote'", LinearLayout.class);
    viewLlVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlVoteClicked();
      }
    });
    // This handler does nothing, but attaching it is what makes the info panel take taps for
    // itself.
    view = Utils.findRequiredView(source, R.id.ll_no_info, "field 'llNoInfo' and method 'onLlNoInfoClicked'");
    target.llNoInfo = Utils.castView(view, R.id.ll_no_info, "field 'llNoInfo'", LinearLayout.class);
    viewLlNoInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlNoInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_info, "field 'tvNoInfo' and method 'onTvNoInfoClicked'");
    target.tvNoInfo = Utils.castView(view, R.id.tv_no_info, "field 'tvNoInfo'", TextView.class);
    viewTvNoInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvNoInfoClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvWorksId = Utils.findRequiredViewAsType(source, R.id.tv_works_id, "field 'tvWorksId'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.llWorks = Utils.findRequiredViewAsType(source, R.id.ll_works, "field 'llWorks'", LinearLayout.class);
    target.tvSubmissionTime = Utils.findRequiredViewAsType(source, R.id.tv_submission_time, "field 'tvSubmissionTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onTvShareClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvShareClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so a repeated call can be detected: the field is null after the first
    // call, and a second call throws IllegalStateException.
    PreviewWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so activity code that uses them must not
    // run after unbind().
    target.photoView = null;
    target.ivCancel = null;
    target.ivNextPage = null;
    target.ivPreviousPage = null;
    target.tvText = null;
    target.ivClose = null;
    target.tvPoll = null;
    target.llVote = null;
    target.llNoInfo = null;
    target.tvNoInfo = null;
    target.tvTitle = null;
    target.tvDescribe = null;
    target.tvWorksId = null;
    target.tvUnit = null;
    target.tvAuthor = null;
    target.llWorks = null;
    target.tvSubmissionTime = null;
    target.tvShare = null;

    // Removing the listeners drops the references to the activity that the views held through
    // them.
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewIvNextPage.setOnClickListener(null);
    viewIvNextPage = null;
    viewIvPreviousPage.setOnClickListener(null);
    viewIvPreviousPage = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewLlVote.setOnClickListener(null);
    viewLlVote = null;
    viewLlNoInfo.setOnClickListener(null);
    viewLlNoInfo = null;
    viewTvNoInfo.setOnClickListener(null);
    viewTvNoInfo = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}
