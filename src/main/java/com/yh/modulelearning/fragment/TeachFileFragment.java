/*
 * Shows one content page of a teaching reference, as an image, text or a video, above the
 * questions attached to that page. Everything it needs arrives in the arguments built by
 * newInstance. onCreateView fills in the content, loads the page's questions and sends each chosen
 * answer to the server; an answer is written into its ItemBean only after the server accepts it.
 * Video pages get custom controls: play and pause with a progress poller every 500 ms, a seek bar,
 * and vertical swipes for brightness and volume. The navigation buttons call
 * TeachFileActivity.turn, so the fragment works only inside that activity.
 */
package com.yh.modulelearning.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.modulelearning.R;
import com.yh.modulelearning.activity.TeachFileActivity;
import com.yh.modulelearning.adapter.QuestionAdapter;
import com.yh.modulelearning.api.LearningApi;
import com.yh.modulelearning.bean.AnswerLearningItemBean;
import com.yh.modulelearning.bean.GetTeachingRefItemLearningInfoBean;
import com.yh.modulelearning.bean.GetTeachingRefItemLearningInfoBean.ItemBean;
import com.yh.modulelearning.bean.SelectTeachingRefForLearningBean.ContentBean;
import com.yh.modulelearning.dialog.PhotoViewDialog;
import com.yh.modulelearning.entity.AnswerLearningItemEntity;
import com.yh.modulelearning.entity.GetTeachingRefItemLearningInfoEntity;
import com.yh.modulelearning.view.SimpleVideoView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import de.hdodenhof.circleimageview.CircleImageView;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 教辅的一页: 图片、文字或视频, 及本页的题目
 */
public class TeachFileFragment extends Fragment {
    /**
     * View fields filled by ButterKnife.bind in onCreateView and released by unbind in
     * onDestroyView.
     */
    ImageView ivTeachFile;
    TextView tvTeachFile;
    SimpleVideoView videoView;
    RecyclerView rvQuestion;
    RelativeLayout rlFragmentTeachFile;
    CircleImageView civNote;
    ImageView ivPlay;
    SeekBar seekbarMediacontroller;
    TextView tvTimeCurrent;
    TextView tvTime;
    LinearLayout llMediacontroller;
    ImageView ivVolume;
    TextView tvVolumePercentage;
    RelativeLayout rlVolume;
    ImageView ivBright;
    TextView tvBrightPercentage;
    RelativeLayout rlBright;
    TextView tvLeft;
    TextView tvRight;
    LinearLayout llLeft;
    LinearLayout llRight;

    private Unbinder unbinder;
    /**
     * Read from the arguments in onCreateView; the click listeners and answer() use it later.
     */
    private ContentBean content;
    private QuestionAdapter adapter;

    /**
     * Arguments go in a Bundle so the framework can rebuild the fragment with the same data;
     * position and count only drive the navigation buttons.
     */
    public static TeachFileFragment newInstance(String teachingRefId, String teachingRefLearningId, ContentBean content, int position, int count) {
        Bundle args = new Bundle();
        args.putString("teachingRefId", teachingRefId);
        args.putString("teachingRefLearningId", teachingRefLearningId);
        args.putSerializable("content", content);
        args.putInt("position", position);
        args.putInt("count", count);
        TeachFileFragment fragment = new TeachFileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teach_file, container, false);
        unbinder = ButterKnife.bind(this, view);
        content = (ContentBean) getArguments().getSerializable("content");
        int position = getArguments().getInt("position");
        // INVISIBLE keeps the button's space in the layout while hiding it, so the first page
        // offers no way back.
        llLeft.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // The last page's forward button reads "完成", e.g. with count 5, position 4; pressing it
        // makes turn() take the finishing path.
        tvRight.setText(position == getArguments().getInt("count") - 1 ? "完成" : "下一页");

        // "1" is an image, "2" is text, and any other value, null included, is treated as a video.
        if ("1".equals(content.getContentType())) {
            ivTeachFile.setVisibility(View.VISIBLE);
            Glide.with(this).load(content.getContentUrl()).into(ivTeachFile);
            ivTeachFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the image opens it full screen, where it can be zoomed.
                    new PhotoViewDialog(getActivity(), content.getContentUrl()).show();
                }
            });
        } else if ("2".equals(content.getContentType())) {
            tvTeachFile.setVisibility(View.VISIBLE);
            tvTeachFile.setText(content.getContentText());
        } else {
            showVideo();
        }

        // Option clicks go to answer(), which writes the choice into the ItemBean only after the
        // server accepts it.
        adapter = new QuestionAdapter(getActivity(), new QuestionAdapter.OnAnswerListener() {
            @Override
            public void onAnswer(ItemBean item, String answer) {
                answer(item, answer);
            }
        });
        rvQuestion.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvQuestion.setAdapter(adapter);
        GetTeachingRefItemLearningInfoEntity entity = new GetTeachingRefItemLearningInfoEntity();
        entity.setTeachingRefLearningId(getArguments().getString("teachingRefLearningId"));
        entity.setTeachingContentId(content.getTeachingContentId());
        // The questions are fetched per learning record and content id; the subscription is added
        // to the host activity's list, not kept by the fragment.
        Subscription subscription = api().getTeachingRefItemLearningInfo(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetTeachingRefItemLearningInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast("哎呀！网络出了点问题");
                    }

                    @Override
                    public void onNext(GetTeachingRefItemLearningInfoBean getTeachingRefItemLearningInfoBean) {
                        handleResult(getTeachingRefItemLearningInfoBean);
                    }

                    public void handleResult(GetTeachingRefItemLearningInfoBean resultBean) {
                        if ("00".equals(resultBean.getResultCd())) {
                            adapter.setData(resultBean.getItemList());
                        } else if ("91".equals(resultBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            ToastUtil.showShortToast(resultBean.getResultMsg());
                        }
                    }
                });
        ((BaseActivity) getActivity()).subscriptions.add(subscription);
        return view;
    }

    /**
     * Builds a new LearningApi through HttpMethod on every call, for the question load and for
     * each answer.
     */
    private LearningApi api() {
        return HttpMethod.getInstance(getActivity()).create(LearningApi.class);
    }

    /**
     * Sends the chosen letter together with the reference, learning record, link, question and
     * content ids.
     */
    private void answer(final ItemBean item, final String answer) {
        AnswerLearningItemEntity entity = new AnswerLearningItemEntity();
        entity.setTeachingRefId(getArguments().getString("teachingRefId"));
        entity.setTeachingRefLearningId(getArguments().getString("teachingRefLearningId"));
        entity.setTeachingItemLinkId(item.getTeachingItemLinkId());
        entity.setItemId(item.getItemId());
        entity.setItemAnswer(answer);
        entity.setTeachingContentId(content.getTeachingContentId());
        Subscription subscription = api().answerLearningItem(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AnswerLearningItemBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast("哎呀！网络出了点问题");
                    }

                    @Override
                    public void onNext(AnswerLearningItemBean answerLearningItemBean) {
                        handleResult(answerLearningItemBean);
                    }

                    public void handleResult(AnswerLearningItemBean resultBean) {
                        if ("00".equals(resultBean.getResultCd())) {
                            // Only an accepted answer updates the local item; on failure the
                            // clicked radio button stays checked until a rebind restores the last
                            // accepted choice.
                            item.setItemAnswer(answer);
                        } else if ("91".equals(resultBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            ToastUtil.showShortToast(resultBean.getResultMsg());
                        }
                    }
                });
        ((BaseActivity) getActivity()).subscriptions.add(subscription);
    }

    /**
     * Polls the playback position into the seek bar and clock, then reposts itself every 500 ms.
     * It is removed when playback is paused and when the view is destroyed.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            seekbarMediacontroller.setProgress(videoView.getCurrentPosition());
            tvTimeCurrent.setText(time(videoView.getCurrentPosition()));
            videoView.postDelayed(this, 500);
        }
    };

    private void showVideo() {
        ((View) videoView.getParent()).setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(content.getContentUrl()));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The maximum is the duration in milliseconds, so every seek bar value is a
                // playback position in milliseconds.
                seekbarMediacontroller.setMax(videoView.getDuration());
                tvTime.setText(time(videoView.getDuration()));
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ivPlay.setImageResource(R.drawable.learning_play);
            }
        });
        seekbarMediacontroller.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; without this check, each setProgress from the
                // poller would also call seekTo every 500 ms.
                if (fromUser) {
                    videoView.seekTo(progress);
                    tvTimeCurrent.setText(time(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // 左半边上下滑动调亮度, 右半边调音量
        final AudioManager audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        final GestureDetector detector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to receive the scroll events of
                // this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distance is previous minus current position, so moving up is positive and
                // raises the level; a swipe of half the view's height gives 0.5.
                float delta = distanceY / videoView.getHeight();
                if (e1.getX() < videoView.getWidth() / 2) {
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    // A negative value means the window follows the system brightness, so the
                    // swipe starts from 0.5; the result is clamped to 0.01–1, e.g. 0.5 + 0.2 gives
                    // 0.7 and shows "70%".
                    lp.screenBrightness = Math.max(0.01f, Math.min(1f, (lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness) + delta));
                    getActivity().getWindow().setAttributes(lp);
                    rlBright.setVisibility(View.VISIBLE);
                    tvBrightPercentage.setText((int) (lp.screenBrightness * 100) + "%");
                } else {
                    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // The change is delta times the maximum volume, rounded: with a maximum of 15,
                    // a delta of 0.1 adds round(1.5) = 2 steps, while 0.02 adds round(0.3) = 0.
                    int volume = Math.max(0, Math.min(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC) + Math.round(delta * max)));
                    // Flag 0 changes the volume without showing the system volume panel.
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    rlVolume.setVisibility(View.VISIBLE);
                    // Integer percentage, e.g. volume 7 of 15 gives 700 / 15 = 46%.
                    tvVolumePercentage.setText(volume * 100 / max + "%");
                }
                return true;
            }
        });
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting the finger hides both overlays; the event still goes on to the detector
                // below.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    rlBright.setVisibility(View.GONE);
                    rlVolume.setVisibility(View.GONE);
                }
                return detector.onTouchEvent(event);
            }
        });
    }

    /**
     * Formats milliseconds as minutes and seconds with no hour field, so 125000 gives "02:05" and
     * 3725000 gives "62:05".
     */
    private static String time(int ms) {
        return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    /**
     * Toggles playback; starting posts the poller at once so the clock updates right away, and
     * pausing removes it so it stops rescheduling.
     */
    void onIvPlayClicked() {
        if (videoView.isPlaying()) {
            videoView.pause();
            videoView.removeCallbacks(progress);
            ivPlay.setImageResource(R.drawable.learning_play);
        } else {
            videoView.start();
            videoView.post(progress);
            ivPlay.setImageResource(R.drawable.learning_pause);
        }
    }

    /**
     * Asks the host activity for the previous page; the cast requires the host to be a
     * TeachFileActivity.
     */
    void onLlLeftClicked() {
        ((TeachFileActivity) getActivity()).turn(-1);
    }

    /**
     * Asks the host activity for the next page, which on the last page finishes the reference.
     */
    void onLlRightClicked() {
        ((TeachFileActivity) getActivity()).turn(1);
    }

    @Override
    public void onDestroyView() {
        // The poller is removed before playback stops and the views are unbound, so it never runs
        // against released views; this runs for every page, video or not.
        videoView.removeCallbacks(progress);
        videoView.stopPlayback();
        unbinder.unbind();
        super.onDestroyView();
    }
}
