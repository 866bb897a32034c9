/*
 * Lets a member submit a work to an activity by picking a gallery image, uploading it, and then
 * posting a theme, description and the uploaded image paths. On start it fetches the member's
 * clanId, which prefixes the names of uploaded files. A picked image goes up alone, or with a
 * compressed copy as a second part when the file is 15 MiB or larger. Only a successful upload
 * sets imagePath and thumbnailPath, so submitting is possible only after an upload finishes. Every
 * server reply is read by result code: "00" counts as success and "91" calls
 * ReLoginUtil.reLogin().
 */
package com.yh.modulemaincity.activity;

import rx.Subscriber;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ImageUtil;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.util.NetWorkUtils;
import com.yh.modulemaincity.R;
import com.yh.modulemaincity.R2;
import com.yh.modulemaincity.api.MainCityApiService;
import com.yh.modulemaincity.bean.SelectMemberInfoBean;
import com.yh.modulemaincity.bean.SubmitWorkForNxCityBean;
import com.yh.modulemaincity.bean.UploadFileListLocalBean;
import com.yh.modulemaincity.entity.SubmitWorkForNxCityEntity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * ARouter resolves this path to the activity, and the same router opens "/main/MainActivity" from
 * here.
 */
@Route(path = "/main/ParticipatingActivity")
public class ParticipatingActivity extends BaseActivity {

    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @BindView(R2.id.et_theme)
    EditText etTheme;
    @BindView(R2.id.et_describe)
    EditText etDescribe;
    @BindView(R2.id.iv_photo_gallery)
    ImageView ivPhotoGallery;
    @BindView(R2.id.tv_photo_gallery)
    TextView tvPhotoGallery;
    @BindView(R2.id.tv_preview_work)
    TextView tvPreviewWork;
    @BindView(R2.id.tv_upload_again)
    TextView tvUploadAgain;
    @BindView(R2.id.rl_photo_gallery)
    RelativeLayout rlPhotoGallery;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;

    /**
     * Built once in onCreate and shared by the member-info, upload and submit requests.
     */
    private MainCityApiService apiService;
    /**
     * Null until handleMemberInfo gets a "00" reply; used as the prefix of every uploaded file
     * name.
     */
    private String clanId;
    /**
     * Read from the "id" extra and sent with the submitted work.
     */
    private String activityId;
    /**
     * Rebuilt on each submit and holds only imagePath.
     */
    private List<String> imageIdList;
    /**
     * From the "isType" extra; when true, back goes to "/main/MainActivity" instead of finishing.
     */
    private boolean fromMainPage;
    /**
     * Empty means no image has been picked yet. The submit check tests imagePath instead, so a
     * pick counts only once its upload has succeeded.
     */
    private String selectedImagePath = "";
    /**
     * Built once and reused for every upload; it is not cancelable, so the user waits until the
     * upload reply closes it.
     */
    private MaterialDialog progressDialog;
    /**
     * Full server path of the uploaded image, taken from entry 0 of the upload reply; null until
     * an upload succeeds, and used for preview and submit.
     */
    private String imagePath;
    /**
     * Server path of the thumbnail; after a single-image upload it is the same entry as imagePath.
     */
    private String thumbnailPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participating);

        ButterKnife.bind(this);

        tlTitle.setTitle("上传作品");
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //设置返回键可用
        // The service comes from the shared HttpMethod client with the application context.
        apiService = HttpMethod.getInstance(LCApplication.getContext()).create(MainCityApiService.class);
        activityId = getIntent().getStringExtra("id");
        fromMainPage = getIntent().getBooleanExtra("isType",false);
        //监听返回键点击事件
        tlTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromMainPage){
                    ARouter.getInstance().build("/main/MainActivity").navigation();
                } else {
                    finish();
                }
            }
        });

        // progress(true, 0) gives an indeterminate spinner, since no upload progress is reported.
        progressDialog = new MaterialDialog.Builder(this)
                .cancelable(false)
                .title("正在上传")
                .content("请稍后...")
                .progress(true, 0)
                .build();

        // Asked for at start so that clanId is usually set before the first upload names its file.
        requestClanId();

    }

    /**
     * Request code 50 goes to onActivityResult, which reads the picked image's file path and
     * starts the upload.
     */
    @OnClick(R2.id.rl_photo_gallery)
    public void onRlPhotoGalleryClicked() {
        //从相册获取图片
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 50);
    }

    @OnClick(R2.id.tv_preview_work)
    public void onTvPreviewWorkClicked() {
        // Passes the server URL rather than the local file, so the preview shows what was
        // uploaded.
        Intent intent = new Intent(this,PhotoViewActivity.class);
        intent.putExtra("imagePath", imagePath);
        startActivity(intent);
    }

    /**
     * Needed because a successful upload disables rlPhotoGallery, so this is the only way to pick
     * again.
     */
    @OnClick(R2.id.tv_upload_again)
    public void onTvUploadAgainClicked() {
        //从相册获取图片
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 50);
    }

    @OnClick(R2.id.tv_submit)
    public void onTvSubmitClicked() {
        // The else-if chain shows a toast only for the first missing item, in the order theme,
        // description, image.
        if (etTheme.getText().toString().trim().isEmpty()) {
            ToastUtil.showShortToast("请填写主题");
        } else if (etDescribe.getText().toString().trim().isEmpty()) {
            ToastUtil.showShortToast("请填写作品描述");
        } else if (imagePath == null) {
            ToastUtil.showShortToast("请上传图片");
        }
        // Repeats the three checks, so a request goes out only when all of them pass.
        if (!etTheme.getText().toString().trim().isEmpty() && !etDescribe.getText().toString().trim().isEmpty() && imagePath != null) {
            // Disabled to stop double submits; submitWork and handleSubmitResult enable it again
            // on an error or a non-"00" reply.
            tvSubmit.setEnabled(false);
            submitWork(buildSubmitEntity());
        }
    }

    private void requestClanId() {
        // Without a network only a toast is shown, and clanId stays null.
        if (NetWorkUtils.haveNetworkConnection(LCApplication.getContext())) {
            // The request body is an empty Object; errors are ignored, so a failure also leaves
            // clanId null.
            Subscription subscription = apiService.selectMemberInfo(new Object())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SelectMemberInfoBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(SelectMemberInfoBean selectMemberInfoBean) {
                            handleMemberInfo(selectMemberInfoBean);
                        }
                    });
            // Kept in the subscriptions collection that BaseActivity provides.
            subscriptions.add(subscription);
        } else {
            ToastUtil.showShortToast("哎呀！网络出了点问题");
        }

    }

    private void handleMemberInfo(SelectMemberInfoBean selectMemberInfoBean) {
        if ("00".equals(selectMemberInfoBean.getResultCd())) {
            clanId = selectMemberInfoBean.getMemberInfo().getClanId();
        } else if ("91".equals(selectMemberInfoBean.getResultCd())) {
            ReLoginUtil.reLogin();
        }
    }

    /**
     * Runs on a new thread, builds a form with one "upload" part named like "c1-1234.jpg" for
     * clanId "c1" at millisecond 1234, and observes on the main thread so the callbacks can touch
     * views.
     */
    private void uploadPhoto(final String path) {
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("objectName", "40")
                        .addFormDataPart("upload", clanId + "-" + System.currentTimeMillis() + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), file))
                        .build();
                Subscription subscription = apiService.uploadFileListLocal(multipartBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UploadFileListLocalBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showShortToast("上传失败，请稍后重试！");
                                // On a transport error, the toast and the dismissed dialog let the
                                // user pick again.
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onNext(UploadFileListLocalBean uploadFileListLocalBean) {
                                // Index 0 makes the single uploaded file serve as both image and
                                // thumbnail.
                                handleUploadResult(uploadFileListLocalBean, 0);
                            }
                        });
                subscriptions.add(subscription);
            }
        }).start();

    }

    private void uploadPhotoWithThumbnail(final String path) {
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Dimensions come from selectedImagePath, not from path. The two are the same for
                // every call made here. Only the bounds are decoded, not the pixels.
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(selectedImagePath, bounds);
                int width = bounds.outWidth;
                int height = bounds.outHeight;
                Log.d("111111", "onActivityResult: " + selectedImagePath + "    " + width + height);
                File file = new File(path);
                // The compressed file from ImageUtil becomes the second "upload" part.
                File thumbnailFile = ImageUtil.compressImage(path, 15 * 1024, width, height);
                // Both parts share the name "upload"; the second file name ends in "-2".
                MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("objectName", "40")
                        .addFormDataPart("upload", clanId + "-" + System.currentTimeMillis() + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), file))
                        .addFormDataPart("upload", clanId + "-" + System.currentTimeMillis() + "-2.jpg", RequestBody.create(MediaType.parse("image/jpeg"), thumbnailFile))
                        .build();
                Subscription subscription = apiService.uploadFileListLocal(multipartBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UploadFileListLocalBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showShortToast("上传失败，请稍后重试！");
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onNext(UploadFileListLocalBean uploadFileListLocalBean) {
                                // Index 1 reads the reply's second entry as the thumbnail, so the
                                // reply is expected to list the files in the order they were sent.
                                handleUploadResult(uploadFileListLocalBean, 1);
                            }
                        });
                subscriptions.add(subscription);
            }
        }).start();

    }

    /**
     * Shared by both upload paths; thumbnailIndex chooses which reply entry becomes thumbnailPath.
     */
    private void handleUploadResult(UploadFileListLocalBean uploadFileListLocalBean, int thumbnailIndex) {
        if ("00".equals(uploadFileListLocalBean.getResultCd())) {
            progressDialog.dismiss();
            // The picker area turns off and "preview" and "upload again" appear, so a new pick
            // goes through tvUploadAgain.
            rlPhotoGallery.setEnabled(false);
            tvPhotoGallery.setVisibility(View.GONE);
            tvPreviewWork.setVisibility(View.VISIBLE);
            tvUploadAgain.setVisibility(View.VISIBLE);
            ToastUtil.showShortToast("上传成功");
            // 显示上传后的图片
            RequestOptions options = new RequestOptions();
            // Disk and memory caching are off, so each load fetches the image from the server.
            options.diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);
            Glide.with(LCApplication.getContext())
                    .load(uploadFileListLocalBean.getUploadFileInfoList().get(0).getFileFullPath())
                    .apply(options)
                    .into(ivPhotoGallery);
            imagePath = uploadFileListLocalBean.getUploadFileInfoList().get(0).getFileFullPath();
            thumbnailPath = uploadFileListLocalBean.getUploadFileInfoList().get(thumbnailIndex).getFileFullPath();
        } else if ("91".equals(uploadFileListLocalBean.getResultCd())) {
            ReLoginUtil.reLogin();
        } else {
            // Any other code closes the dialog and shows the server's message; imagePath keeps its
            // earlier value.
            progressDialog.dismiss();
            ToastUtil.showShortToast(uploadFileListLocalBean.getResultMsg());
        }
    }

    /**
     * Theme and description are trimmed, the same way the submit check reads them.
     */
    private SubmitWorkForNxCityEntity buildSubmitEntity() {
        SubmitWorkForNxCityEntity submitWorkForNxCityEntity = new SubmitWorkForNxCityEntity();
        submitWorkForNxCityEntity.setActivityId(activityId);
        submitWorkForNxCityEntity.setWorkName(etTheme.getText().toString().trim());
        submitWorkForNxCityEntity.setExplain(etDescribe.getText().toString().trim());
        imageIdList = new ArrayList<>();
        imageIdList.add(imagePath);
        submitWorkForNxCityEntity.setImageIdList(imageIdList);
        submitWorkForNxCityEntity.setThumbnail(thumbnailPath);

        return submitWorkForNxCityEntity;
    }

    /**
     * Sends the entity on an IO thread and handles the reply on the main thread.
     */
    private void submitWork(SubmitWorkForNxCityEntity entity) {
        Subscription subscription = apiService.submitWorkForNxCity(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubmitWorkForNxCityBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        tvSubmit.setEnabled(true);
                    }

                    @Override
                    public void onNext(SubmitWorkForNxCityBean submitWorkForNxCityBean) {
                        handleSubmitResult(submitWorkForNxCityBean);
                    }
                });
        subscriptions.add(subscription);

    }

    /**
     * On "00" the app navigates to "/main/MainActivity" and tvSubmit stays disabled.
     */
    private void handleSubmitResult(SubmitWorkForNxCityBean submitWorkForNxCityBean) {
        if ("00".equals(submitWorkForNxCityBean.getResultCd())) {
            ToastUtil.showShortToast("您上传的作品已提交成功，我们将进行审核，审核通过后可以参与评选，感谢您的参与！");
            ARouter.getInstance().build("/main/MainActivity").navigation();
        } else if ("91".equals(submitWorkForNxCityBean.getResultCd())) {
            ReLoginUtil.reLogin();
        } else {
            tvSubmit.setEnabled(true);
            ToastUtil.showShortToast(submitWorkForNxCityBean.getResultMsg());
        }
    }


    /**
     * Handles any OK result whatever its request code; a cancelled pick changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String[] proj = {MediaStore.Images.Media.DATA};
            // 获取选中图片的路径
            Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(proj[0]);
            cursor.moveToFirst();
            selectedImagePath = cursor.getString(column_index);
            cursor.close();
            Log.d("111111", "onActivityResult: " + selectedImagePath);
            File file = new File(selectedImagePath);
            try {
                long size = getFileSize(file);
                // 15 * 1024 * 1024 is 15,728,640 bytes: a 2 MB photo goes up alone, and a 20 MB
                // one goes up with a thumbnail.
                if (size < 15 * 1024 * 1024) {
                    uploadPhoto(selectedImagePath);
                } else {
                    uploadPhotoWithThumbnail(selectedImagePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The superclass is called after the local handling, whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 取得文件大小
    public static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = new FileInputStream(f);
            size = fis.available();
            fis.close();
        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates or finishes, and the event is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromMainPage){
                ARouter.getInstance().build("/main/MainActivity").navigation();
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
