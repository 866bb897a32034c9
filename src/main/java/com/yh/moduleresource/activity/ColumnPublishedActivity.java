/*
 * Screen for writing a forum post with a title, body text, images and two request checkboxes, and
 * then sending it. Images arrive through event-bus messages: one launches the camera, whose photo
 * is then cropped with UCrop, and another launches a multi-image picker. Each result in
 * onActivityResult adds paths to imagePaths and previews to thumbnails, and clears
 * compressedFiles. On release, a post without images goes straight to submitEntity. Otherwise
 * UploadTask compresses the images on a background thread, uploads them in one multipart request
 * and passes the server paths it gets back to submitEntity, while canSubmit and the release
 * button's enabled state hold back repeated submissions.
 */
package com.yh.moduleresource.activity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;
import com.yalantis.ucrop.UCrop;
import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.SizeUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.bean.ResultBean;
import com.yh.librarycommon.bus.EventBusManager;
import com.yh.moduleresource.R;
import com.yh.moduleresource.R2;
import com.yh.moduleresource.adapter.ColumnPublishedAdapter;
import com.yh.moduleresource.api.BbsApi;
import com.yh.moduleresource.bean.UploadFileListLocalBean;
import com.yh.moduleresource.dialog.ReleaseReturnDialog;
import com.yh.moduleresource.entity.AddBbsECEntity;
import com.yh.moduleamateur.activity.event.DeletedPhotosEvent;
import com.yh.moduleresource.event.PickPhotoEvent;
import com.yh.moduleresource.event.PublishSuccessEvent;
import com.yh.moduleresource.event.TakePhotoEvent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;

/**
 * Implements PermissionCallbacks so that EasyPermissions can report the outcome of the runtime
 * permission requests made by the camera and picker handlers.
 */
public class ColumnPublishedActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @BindView(R2.id.view_title)
    View viewTitle;
    @BindView(R2.id.et_title)
    EditText etTitle;
    @BindView(R2.id.tv_title_number)
    TextView tvTitleNumber;
    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.tv_content_number)
    TextView tvContentNumber;
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.rv_add_bbs_photo)
    RecyclerView rvAddBbsPhoto;
    @BindView(R2.id.ll_release)
    LinearLayout llRelease;
    @BindView(R2.id.cb_apply_essence)
    CheckBox cbApplyEssence;
    @BindView(R2.id.cb_apply_top)
    CheckBox cbApplyTop;

    private BbsApi apiService;
    private String bbsType;
    private GridLayoutManager layoutManager;
    private ColumnPublishedAdapter adapter;
    /**
     * Set once when the activity is constructed, so every camera capture writes to this same file.
     * Each capture is then cropped into a separately named cache file, which keeps earlier photos
     * from being overwritten.
     */
    private String cameraFilePath = Environment.getExternalStorageDirectory().getPath() + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
    /**
     * Local paths of the chosen images in display order. The adapter shows this list, the upload
     * sends it, and the picker uses its size to limit further selection.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Handed to the picker as its preselected list.
     */
    private List<String> defaultImagePaths = new ArrayList<>();
    /**
     * Compressed copies from the last UploadTask run. Cleared whenever imagePaths changes, so the
     * next release compresses the current set.
     */
    private List<File> compressedFiles = new ArrayList<>();
    /**
     * Previews kept at the same index as their path in imagePaths. An entry is null when decoding
     * returned nothing.
     */
    private List<Bitmap> thumbnails = new ArrayList<>();
    /**
     * Blocks a second submission while an upload or post request is pending. Set back to true when
     * the post request finishes, or when the upload ends without sending one.
     */
    private boolean canSubmit = true;
    /**
     * Built anew for each upload and dismissed on every UploadTask outcome.
     */
    private MaterialDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_published);
        ButterKnife.bind(this);
        tlTitle.setTitle("发布");
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // One API proxy serves both the image upload and the post request.
        apiService = HttpMethod.getInstance(this).create(BbsApi.class);
        // Sent unchanged as the post's type, and null if the starting intent lacks this extra.
        bbsType = getIntent().getStringExtra("bbsType");

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the raw length, spaces included, which is the same untrimmed length the
                // release check compares with 20.
                tvTitleNumber.setText(editable.length() + "/20");
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same raw-length counter for the body, out of 500.
                tvContentNumber.setText(editable.length() + "/500");
            }
        });

        // Four thumbnails per row.
        layoutManager = new GridLayoutManager(this, 4);
        rvAddBbsPhoto.setLayoutManager(layoutManager);
        adapter = new ColumnPublishedAdapter(this);
        rvAddBbsPhoto.setAdapter(adapter);
        // Lets the @Subscribe handlers below receive photo and delete events. The registration is
        // undone in onDestroy.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onBackPressed() {
        // Only the text fields decide here. If both are blank after trimming, the screen closes at
        // once even when images were chosen; otherwise a dialog asks before the draft is dropped.
        if (etTitle.getText().toString().trim().isEmpty() && etContent.getText().toString().trim().isEmpty()) {
            finish();
        } else {
            final ReleaseReturnDialog dialog = new ReleaseReturnDialog(this);
            dialog.setCancelListener(v -> dialog.dismiss());
            dialog.setLinkListener(v -> {
                dialog.dismiss();
                finish();
            });
            dialog.show();
        }
    }

    @OnClick(R2.id.ll_release)
    public void onLlReleaseClicked() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etTitle.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);

        // Checks run in order and stop at the first failure. Emptiness is tested on trimmed text
        // but the limits on raw text, so a 19-character title with two trailing spaces (21
        // characters) is rejected even though only 19 would be sent.
        if (etTitle.getText().toString().trim().isEmpty()) {
            ToastUtil.showShortToast("请输入发布标题");
        } else if (etTitle.getText().toString().length() > 20) {
            ToastUtil.showShortToast("最多输入20字");
        } else if (etContent.getText().toString().trim().isEmpty()) {
            ToastUtil.showShortToast("请输入发布内容");
        } else if (etContent.getText().toString().length() > 500) {
            ToastUtil.showShortToast("最多输入500字");
        } else if (canSubmit) {
            canSubmit = false;
            // With no images the post is sent at once with an empty image list.
            if (imagePaths.isEmpty()) {
                llRelease.setEnabled(false);
                submitEntity(buildEntity(new ArrayList<>()));
            } else {
                showLoadingAndUpload();
            }
        }
    }

    private void showLoadingAndUpload() {
        loadingDialog = new MaterialDialog.Builder(this)
                .cancelable(false)
                .title("正在处理图片上传")
                .content("请稍后...")
                .progress(true, 0)
                .build();
        loadingDialog.show();
        // The dialog cannot be cancelled, so it stays up until UploadTask reports success or
        // failure.
        new UploadTask().execute();
    }

    /**
     * Reads the title, content and checkboxes at call time. Title and content are trimmed here,
     * unlike in the length checks, and each checkbox maps to "1" when checked and "0" otherwise.
     */
    private AddBbsECEntity buildEntity(List<String> imageInfoList) {
        AddBbsECEntity entity = new AddBbsECEntity();
        entity.setBbsImageInfoList(imageInfoList);
        entity.setTitle(etTitle.getText().toString().trim());
        entity.setContent(etContent.getText().toString().trim());
        entity.setBbsType(bbsType);
        if (cbApplyTop.isChecked()) {
            entity.setTop("1");
        } else {
            entity.setTop("0");
        }
        if (cbApplyEssence.isChecked()) {
            entity.setElite("1");
        } else {
            entity.setElite("0");
        }
        return entity;
    }

    /**
     * Sends the post and re-enables the release button when a response or error arrives. Code "00"
     * shows the review notice, posts PublishSuccessEvent for other subscribers and closes the
     * screen. Code "91" starts re-login, and any other code leaves the screen open with no
     * message.
     */
    private void submitEntity(AddBbsECEntity entity) {
        canSubmit = false;
        llRelease.setEnabled(false);
        Subscription subscription = apiService.addBbsEC(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only reopens submission; no message is shown.
                        canSubmit = true;
                        llRelease.setEnabled(true);
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        canSubmit = true;
                        llRelease.setEnabled(true);
                        if ("00".equals(resultBean.getResultCd())) {
                            ToastUtil.showShortToast("根据相关规定，您所发布的内容需要审核后才能显示。");
                            EventBusManager.getInstance().post(new PublishSuccessEvent());
                            finish();
                        } else if ("91".equals(resultBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        // Added to the subscriptions collection inherited from BaseActivity, like the upload
        // request.
        subscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void cameraTask(TakePhotoEvent message) {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The camera app writes the full image to cameraFilePath through EXTRA_OUTPUT, so the
            // result intent carries no image. Request code 51 sends the result to the crop step.
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            Uri photoUri;
            if (Build.VERSION.SDK_INT >= 24) {
                photoUri = FileProvider.getUriForFile(LCApplication.getInstance(), "com.yh.learningclan.economiccity.fileProvider", new File(cameraFilePath));
            } else {
                photoUri = Uri.fromFile(new File(cameraFilePath));
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 51);
        } else {
            // Request code 100 is shared with the picker. Results come back through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "请允许调用相机，写入SD卡权限", 100, perms);
        }
    }

    @Subscribe
    public void pickPhotoTask(PickPhotoEvent message) {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            // whether show camera
            intent.putExtra("show_camera", false);
            // max select image amount
            intent.putExtra("max_select_count", 9 - imagePaths.size());
            // select mode
            intent.putExtra("select_count_mode", 1);
            // default select images (support array list)
            intent.putStringArrayListExtra("default_list", (ArrayList<String>) defaultImagePaths);
            // Request code 50 sends the result to the path-list branch of onActivityResult.
            startActivityForResult(intent, 50);
        } else {
            EasyPermissions.requestPermissions(this, "请允许调用相机，写入SD卡权限", 100, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Built for every result but used only after a camera capture. The name is the current
        // millis followed by the image count, so with 2 images it ends in "2.jpg".
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), String.valueOf(System.currentTimeMillis()) + imagePaths.size() + ".jpg"));

        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(false);
        options.setToolbarColor(getResources().getColor(R.color.colorAccent));
        options.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        options.setActiveWidgetColor(getResources().getColor(R.color.colorAccent));
        // The crop is saved at full quality; shrinking is left to Luban in UploadTask.
        options.setCompressionQuality(100);

        // Picker result: each path gets a thumbnail and then all paths are appended, which keeps
        // thumbnails and imagePaths aligned by index.
        if (requestCode == 50 && resultCode == RESULT_OK) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            for (String p : paths) {
                Bitmap bitmap = decodeSampledBitmap(Uri.fromFile(new File(p)));
                thumbnails.add(bitmap);
            }
            imagePaths.addAll(paths);
        } else if (requestCode == 51 && resultCode == RESULT_OK) {
            // Camera result: the captured file goes to UCrop, whose output is written to
            // destinationUri and comes back with UCrop.REQUEST_CROP.
            UCrop.of(Uri.parse("file://" + cameraFilePath), destinationUri).withOptions(options).start(this);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            final Uri resultUri = UCrop.getOutput(data);

            // Crop result: the cropped file's path, not the original capture, is stored and later
            // uploaded.
            Bitmap bitmap = decodeSampledBitmap(resultUri);
            thumbnails.add(bitmap);
            imagePaths.add(resultUri.getPath());
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
        // Runs after every result, cancellations included, so the grid is refreshed and any
        // earlier compression is dropped whichever branch ran.
        adapter.setPhotos(imagePaths);
        compressedFiles.clear();
    }

    /**
     * Decodes in two passes. The first reads only the size; the second decodes at the smaller of
     * the width and height ratios to a 70dp cell. If 70dp were 210 px, a 4000x3000 photo gives
     * ratios 19 and 14, so inSampleSize is 14, which the decoder rounds down to the power of two
     * 8. Images smaller than the cell give 0, which the decoder treats as 1. Returns null if the
     * stream cannot be opened or read.
     */
    private Bitmap decodeSampledBitmap(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap result = null;
        try {
            options.inJustDecodeBounds = true;
            InputStream stream = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(stream, null, options);
            stream.close();
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            int wr = outWidth / SizeUtil.dp2px(70f);
            int hr = outHeight / SizeUtil.dp2px(70f);
            int inSampleSize = Math.min(wr, hr);
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            options.inPurgeable = true;
            stream = getContentResolver().openInputStream(uri);
            result = BitmapFactory.decodeStream(stream, null, options);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Removes the images at the given positions from imagePaths and thumbnails. Items are
     * collected first and removed afterwards, since removing by index one at a time would shift
     * the later positions. Thumbnails go one for one, as several may be null (not decoded).
     */
    @Subscribe
    public void deletePhotoTask(DeletedPhotosEvent message) {
        List<String> strings = new ArrayList<>();
        List<Bitmap> bitmaps = new ArrayList<>();
        // Indices refer to positions in imagePaths before anything is removed.
        for (int i : message.getDeletedIndices()) {
            strings.add(imagePaths.get(i));
            bitmaps.add(thumbnails.get(i));
        }
        imagePaths.removeAll(strings);
        for (Bitmap bitmap : bitmaps) {
            thumbnails.remove(bitmap);
        }
        adapter.setPhotos(imagePaths);
        // The compressed copies no longer match the list, so the next release compresses again.
        compressedFiles.clear();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    // Compresses the selected images in the background, then uploads them
    private class UploadTask extends AsyncTask<Void, Void, List<File>> {
        @Override
        protected void onPostExecute(List<File> list) {
            // A list shorter than imagePaths counts as a failed compression. The attempt ends
            // here, a toast is shown and submission is reopened.
            if (list.size() < imagePaths.size()) {
                canSubmit = true;
                loadingDialog.dismiss();
                ToastUtil.showShortToast("上传图片失败");
                llRelease.setEnabled(true);
            } else {
                uploadImages(list);
            }
        }

        @Override
        protected List<File> doInBackground(Void... strings) {
            try {
                // On IOException the field keeps its previous value. That value is empty unless an
                // earlier run's result survived because imagePaths has not changed since.
                compressedFiles = Luban.with(ColumnPublishedActivity.this).load(imagePaths).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return compressedFiles;
        }

        /**
         * Builds one multipart form with the objectName field and one "upload" part per image. It
         * pairs files.get(i) with imagePaths.get(i), so it relies on the compressed list keeping
         * the order of imagePaths. Each part is named by the text after the last slash, so
         * "/sdcard/DCIM/a.jpg" sends "a.jpg", and a path with no slash is sent whole.
         */
        protected void uploadImages(List<File> files) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("objectName", "31");
            for (int i = 0; i < imagePaths.size(); i++) {
                File file = files.get(i);
                builder.addFormDataPart("upload", imagePaths.get(i).substring(imagePaths.get(i).lastIndexOf("/") + 1), RequestBody.create(MediaType.parse("image/jpeg"), file));
            }
            MultipartBody body = builder.build();
            Subscription subscription = apiService.uploadFileListLocal(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UploadFileListLocalBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            canSubmit = true;
                            loadingDialog.dismiss();
                            ToastUtil.showShortToast("上传图片失败");
                            llRelease.setEnabled(true);
                        }

                        @Override
                        public void onNext(UploadFileListLocalBean uploadFileListLocalBean) {
                            canSubmit = true;
                            loadingDialog.dismiss();
                            if ("00".equals(uploadFileListLocalBean.getResultCd())) {
                                llRelease.setEnabled(true);
                                if (uploadFileListLocalBean.getUploadFileInfoList() != null) {
                                    List<String> strings = new ArrayList<>();
                                    for (UploadFileListLocalBean.UploadFileInfoListBean bean : uploadFileListLocalBean.getUploadFileInfoList()) {
                                        strings.add(bean.getFileFullPath());
                                    }
                                    submitEntity(buildEntity(strings));
                                }
                            } else if ("91".equals(uploadFileListLocalBean.getResultCd())) {
                                ReLoginUtil.reLogin();
                            } else {
                                submitEntity(buildEntity(new ArrayList<>()));
                            }
                        }
                    });
            subscriptions.add(subscription);
        }
    }
}
