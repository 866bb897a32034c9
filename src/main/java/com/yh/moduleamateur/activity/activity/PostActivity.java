/*
 * Lets the user compose a product post with a title, a description and photos, then compress and
 * upload the photos and create or update the product. Photos come from a gallery picker or from
 * the camera through a crop screen, both started by bus events, and arrive in onActivityResult,
 * which appends to selectedPaths and bitmaps; deletions arrive as another bus event. The post menu
 * item starts UploadTask, which compresses in the background, uploads the files, and on a success
 * code sends the returned image URLs in a new or update request chosen by type. For a new post,
 * unsent text can be kept as a draft in preferences.
 */
package com.yh.moduleamateur.activity.activity;

import rx.Subscriber;
import rx.Subscription;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;
import com.yalantis.ucrop.UCrop;
import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.NoDoubleClickUtils;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.SizeUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.bean.ResultBean;
import com.yh.librarycommon.bus.EventBusManager;
import com.yh.librarycommon.util.PreferencesUtils;
import com.yh.moduleamateur.R;
import com.yh.moduleamateur.R2;
import com.yh.moduleamateur.activity.adapter.DescriptionImageAdapter;
import com.yh.moduleamateur.activity.api.EcProductApi;
import com.yh.moduleamateur.activity.bean.UploadFileListLocalBean;
import com.yh.moduleamateur.activity.dialog.DeleteDialog;
import com.yh.moduleamateur.activity.entity.AddEcProductEntity;
import com.yh.moduleamateur.activity.event.DeletedPhotosEvent;
import com.yh.moduleamateur.activity.event.PickPhotoEvent;
import com.yh.moduleamateur.activity.event.RefreshEvent;
import com.yh.moduleamateur.activity.event.TakePhotoEvent;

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
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class PostActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @BindView(R2.id.et_title)
    EditText etTitle;

    @BindView(R2.id.et_description)
    EditText etDescription;

    @BindView(R2.id.rv_description_image)
    RecyclerView rvDescriptionImage;

    private GridLayoutManager gridLayoutManager;

    private DescriptionImageAdapter descriptionImageAdapter;

    /**
     * Fixed once from the current time when the activity object is created, so every camera
     * capture in this activity writes to the same file, which the crop step then reads.
     */
    private String photoPath = Environment.getExternalStorageDirectory().getPath()
            + "/"
            + String.valueOf(System.currentTimeMillis())
            + ".jpg";

    /**
     * Paths of chosen photos in display order; they feed the adapter, the compressor and the
     * upload, and their count caps the next gallery pick at nine in total.
     */
    private List<String> selectedPaths = new ArrayList<>();

    private List<String> defaultPaths = new ArrayList<>();

    /**
     * Small decoded previews, appended alongside selectedPaths except when decoding fails.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Result of the last compression; emptied whenever the selection changes.
     */
    private List<File> compressedFiles = new ArrayList<>();

    private String productId;

    private String productTitle;

    private String productDescription;

    /**
     * "release" means a new post with draft support; any other value updates the product named by
     * productId.
     */
    private String type;

    private EcProductApi productApi;

    private MaterialDialog progressDialog;

    /**
     * Size of the first selected photo, read in uploadImages and sent only with a new post.
     */
    private int imageWidth;

    private int imageHeight;

    private DeleteDialog confirmDialog;

    /**
     * Stops a second submit while one is running. It is reset when compression or the upload
     * fails, or the upload's result arrives.
     */
    private boolean canSubmit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);

        ButterKnife.bind(this);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        productApi = HttpMethod.getInstance(LCApplication.getInstance()).create(EcProductApi.class);

        // A missing extra leaves the field null.
        productId = getIntent().getStringExtra("productId");
        productTitle = getIntent().getStringExtra("productTitle");
        productDescription = getIntent().getStringExtra("productDescription");
        type = getIntent().getStringExtra("type");

        // A new post restores the draft saved by onBackPressed; an update shows the product's
        // current text from the extras.
        if ("release".equals(type)) {
            etTitle.setText(PreferencesUtils.getContentString(LCApplication.getInstance(), "title"));
            etDescription.setText(PreferencesUtils.getContentString(LCApplication.getInstance(), "description"));
        } else {
            etTitle.setText(productTitle);
            etDescription.setText(productDescription);
        }

        descriptionImageAdapter = new DescriptionImageAdapter(this);
        // Three photo thumbnails per row.
        gridLayoutManager = new GridLayoutManager(this, 3);
        rvDescriptionImage.setAdapter(descriptionImageAdapter);
        rvDescriptionImage.setLayoutManager(gridLayoutManager);

        etDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //解决scrollView嵌套EditText时EditText无法上下滚动的问题
                if (etDescription.canScrollVertically(1) || etDescription.canScrollVertically(-1)) {
                    // While the text can scroll, the parent is asked not to take over the gesture,
                    // and the request is withdrawn on ACTION_UP; returning false lets the EditText
                    // still handle the touch itself.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        // Registration lets the @Subscribe methods below receive photo events; it is undone in
        // onDestroy.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_post, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.post) {
            // All three checks use untrimmed text, so a title of only spaces passes here though it
            // is trimmed to empty when sent.
            if (etDescription.getText().toString().length() > 0
                    && etTitle.getText().toString().length() > 0
                    && selectedPaths.size() > 0) {
                // The flag is cleared before submit so repeated taps while the work runs start no
                // second upload.
                if (canSubmit) {
                    canSubmit = false;
                    submit();
                }
            } else {
                ToastUtil.showShortToast("标题、描述和照片都不能为空哦");
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void submit() {
        // The user cannot dismiss this dialog; it stays until compression fails or the upload
        // answers.
        progressDialog = new MaterialDialog.Builder(this)
                .cancelable(false)
                .title("正在处理图片上传")
                .content("请稍后...")
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .build();

        progressDialog.show();
        new UploadTask().execute();
    }

    /**
     * imageList needs at least one entry, since its first URL becomes the thumbnail; width and
     * height go as strings, e.g. 1080 and 1920 become "1080" and "1920".
     */
    private AddEcProductEntity buildNewProductEntity(List<String> imageList) {
        AddEcProductEntity newProduct = new AddEcProductEntity();
        newProduct.setTitle(etTitle.getText().toString().trim());
        newProduct.setDescription(etDescription.getText().toString().trim());
        newProduct.setEcProductImageList(imageList);
        newProduct.setThumbnail(imageList.get(0));
        newProduct.setWidth(imageWidth + "");
        newProduct.setHeight(imageHeight + "");
        return newProduct;
    }

    /**
     * Unlike a new post, an update carries the product id and a fixed status, and no image size.
     */
    private AddEcProductEntity buildUpdateProductEntity(List<String> imageList) {
        AddEcProductEntity updateProduct = new AddEcProductEntity();
        updateProduct.setId(productId);
        updateProduct.setStatus("1");
        updateProduct.setTitle(etTitle.getText().toString().trim());
        updateProduct.setDescription(etDescription.getText().toString().trim());
        updateProduct.setEcProductImageList(imageList);
        updateProduct.setThumbnail(imageList.get(0));
        return updateProduct;
    }

    private void submitProduct(AddEcProductEntity addEcProductEntity) {
        // The request runs on an io thread and its result is delivered on the main thread, where
        // handleSubmitResult may touch views and finish the activity.
        Subscription submitSub = productApi.addProduct(addEcProductEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        handleSubmitResult(resultBean);
                    }
                });
        // Kept in the inherited subscriptions collection together with the upload subscription.
        subscriptions.add(submitSub);
    }

    public void handleSubmitResult(ResultBean resultBean) {
        // On code "00" the saved draft is removed, RefreshEvent subscribers are notified, and the
        // shopping mall screen replaces this one; any other code shows the server's message.
        if ("00".equals(resultBean.getResultCd())) {
            ToastUtil.showShortToast("发布成功");
            PreferencesUtils.clearPrivacyPolicyByKey(LCApplication.getInstance(), "title");
            PreferencesUtils.clearPrivacyPolicyByKey(LCApplication.getInstance(), "description");
            EventBusManager.getInstance().post(new RefreshEvent());
            finish();
            Intent intent = new Intent(PostActivity.this, ShoppingMallActivity.class);
            startActivity(intent);
        } else {
            ToastUtil.showShortToast(resultBean.getResultMsg());
        }
    }

    @Override
    public void onBackPressed() {
        // Only a new post with some trimmed text prompts; updates and empty forms go back
        // directly.
        if ("release".equals(type)) {
            if ((etTitle.getText().toString().trim().length() <= 0) &&
                    (etDescription.getText().toString().trim().length() <= 0)) {
                super.onBackPressed();
            } else {
                confirmDialog = new DeleteDialog(this);
                confirmDialog.setContent("是否保存当前信息，以便下次进来继续使用？");
                confirmDialog.setCancelText("不保存");
                confirmDialog.setDeleteText("保存");
                confirmDialog.setDeleteTextColor(getResources().getColor(R.color.colorText3));
                // The cancel button discards the draft and the relabelled delete button saves it;
                // both close the screen.
                confirmDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                        PreferencesUtils.clearPrivacyPolicyByKey(LCApplication.getInstance(), "title");
                        PreferencesUtils.clearPrivacyPolicyByKey(LCApplication.getInstance(), "description");
                        finish();
                    }
                });

                confirmDialog.setDeleteListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A rapid second tap is ignored so the draft is not written twice.
                        if (!NoDoubleClickUtils.isIntervalClick()) {
                            //保存标题和描述
                            PreferencesUtils.putContentString(LCApplication.getInstance(), "title", etTitle.getText().toString().trim());
                            PreferencesUtils.putContentString(LCApplication.getInstance(), "description", etDescription.getText().toString().trim());
                            confirmDialog.dismiss();
                            finish();
                        }
                    }
                });
                confirmDialog.show();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void cameraTask(TakePhotoEvent takePhotoEvent) {
        // Both camera and storage access are required because the photo is written to external
        // storage at photoPath.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent picIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    FileProvider.getUriForFile(LCApplication.getInstance(), "com.yh.learningclan.economiccity.fileProvider", new File(photoPath)) :
                    Uri.fromFile(new File(photoPath));
            picIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // 0x33 marks the camera result in onActivityResult, which hands the photo to the crop
            // screen.
            startActivityForResult(picIntent, 0x33);
        } else {
            EasyPermissions.requestPermissions(this, "请允许调用相机，写入SD卡权限", 100, perms);
        }
    }

    @Subscribe
    public void pickPhotoTask(PickPhotoEvent pickPhotoEvent) {
        String[] perm = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perm)) {
            Intent picIntent = new Intent(this, MultiImageSelectorActivity.class);
            picIntent.putExtra("show_camera", false);
            // Keeps the total at nine, e.g. with four photos chosen the picker allows five more.
            picIntent.putExtra("max_select_count", 9 - selectedPaths.size());
            picIntent.putExtra("select_count_mode", 1);
            // The cast holds because defaultPaths is created as an ArrayList.
            picIntent.putStringArrayListExtra("default_list", (ArrayList<String>) defaultPaths);
            startActivityForResult(picIntent, 0x32);
        } else {
            EasyPermissions.requestPermissions(this, "请允许调用相机，写入SD卡权限", 100, perm);
        }
    }

    // Support for Android M runtime permission system
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reports through the two callbacks below, which are empty, so after
        // granting the user repeats the action.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop destination in the app cache is built for every result but used only for a
        // camera photo; its name joins the time and the current count, e.g. time 1000 with two
        // photos gives 10002.jpg.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(),
                String.valueOf(System.currentTimeMillis()) + selectedPaths.size() + ".jpg"));
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(false);
        options.setToolbarColor(getResources().getColor(R.color.colorAccent));
        options.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        options.setActiveWidgetColor(getResources().getColor(R.color.colorAccent));
        options.setCompressionQuality(100);
        // Gallery picks are added without cropping; a preview that cannot be decoded is skipped,
        // so bitmaps can end up shorter than selectedPaths.
        if (requestCode == 0x32 && resultCode == RESULT_OK){
            List<String> paths = data.getStringArrayListExtra("select_result");

            for (String path : paths){
                Uri uri = Uri.fromFile(new File(path));
                Bitmap bitmap = decodeSampledBitmap(uri);
                if (bitmap != null){
                    bitmaps.add(bitmap);
                }
            }
            selectedPaths.addAll(paths);
        } else if (requestCode == 0x33 && resultCode == RESULT_OK){
            UCrop.of(Uri.parse("file://" + photoPath), destinationUri)
                    .withOptions(options)
                    .start(this);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK){
            Uri uri = UCrop.getOutput(data);
            Bitmap bitmap = decodeSampledBitmap(uri);
            if (bitmap != null){
                bitmaps.add(bitmap);
            }
            selectedPaths.add(uri.getPath());
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
        }

        // The adapter is refreshed and compressedFiles emptied for every result, including a
        // cancelled one.
        descriptionImageAdapter.setImages(selectedPaths);
        compressedFiles.clear();
    }

    /**
     * Reads the image twice, first only its bounds and then the pixels sampled down toward a 70 dp
     * thumbnail; returns null when a stream cannot be opened or read.
     */
    private Bitmap decodeSampledBitmap(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            InputStream bounds = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(bounds, null, options);
            bounds.close();
            // These locals shadow the fields of the same name, which this method leaves unchanged.
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            // The smaller of the two integer ratios to 70 dp; e.g. 1080 by 1920 pixels with 70 dp
            // at 210 px gives min(5, 9) = 5. Images under 70 dp give 0, which the decoder treats
            // like 1, meaning full size.
            int scale = Math.min(imageWidth / SizeUtil.dp2px(70f),
                    imageHeight / SizeUtil.dp2px(70f));
            options.inJustDecodeBounds = false;
            options.inSampleSize = scale;
            options.inPurgeable = true;
            InputStream image = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(image, null, options);
            image.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Subscribe
    public void deletePhotoTask(DeletedPhotosEvent deletedPhotosEvent) {
        // Entries are collected first and removed afterwards, so one removal does not shift the
        // indices of the others; removeAll drops every equal entry.
        List<String> deletedSelectedPaths = new ArrayList<>();
        List<Bitmap> deletedBitmaps = new ArrayList<>();
        for (Integer i : deletedPhotosEvent.getDeletedIndices()) {
            deletedSelectedPaths.add(selectedPaths.get(i));
            // A photo that could not be decoded added no bitmap, so bitmaps may be shorter.
            if (i < bitmaps.size()) {
                deletedBitmaps.add(bitmaps.get(i));
            }
        }
        selectedPaths.removeAll(deletedSelectedPaths);
        bitmaps.removeAll(deletedBitmaps);
        descriptionImageAdapter.setImages(selectedPaths);
        compressedFiles.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus events from reaching this finished activity.
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    // Compresses the selected images in the background, then uploads them.
    private class UploadTask extends AsyncTask<Void, Void, List<File>> {
        @Override
        protected List<File> doInBackground(Void... voids) {
            try {
                // Compression runs synchronously on this worker thread; uploadImages later pairs
                // the result with selectedPaths by index, so both must have the same length and
                // order.
                compressedFiles = top.zibin.luban.Luban.with(PostActivity.this)
                        .load(selectedPaths)
                        .get();
            } catch (IOException e) {
                e.printStackTrace();
                // If compression throws, null is returned and nothing is uploaded.
                return null;
            }
            return compressedFiles;
        }

        @Override
        protected void onPostExecute(List<File> compressedPhotos) {
            // Runs on the main thread, so the dialog and toast can be used here.
            if (compressedPhotos != null) {
                uploadImages(compressedPhotos);
            } else {
                // Reset so the user can retry, as after a failed upload.
                canSubmit = true;
                progressDialog.dismiss();
                ToastUtil.showShortToast("上传图片失败");
            }
        }

        protected void uploadImages(List<File> compressedPhotos) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("objectName", "41");
            // Each file goes as an "upload" part named after the last segment of its original
            // path, e.g. /sdcard/DCIM/a.jpg becomes a.jpg, with the compressed bytes as content.
            for (int i = 0; i < selectedPaths.size(); i++) {
                File compressedPhoto = compressedPhotos.get(i);
                String photoName = selectedPaths.get(i).substring(selectedPaths.get(i).lastIndexOf("/") + 1);
                RequestBody imgFile = RequestBody.create(MediaType.parse("image/jpeg"), compressedPhoto);
                builder.addFormDataPart("upload", photoName, imgFile);
            }

            // Only the bounds of the first original photo are read, giving the width and height
            // later sent with a new post.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(selectedPaths.get(0), options);
            imageWidth = options.outWidth;
            imageHeight = options.outHeight;

            MultipartBody multipartBody = builder.build();
            Subscription uploadSub = productApi.uploadFileList(multipartBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UploadFileListLocalBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Failure resets the submit guard so the user can try again.
                            canSubmit = true;
                            progressDialog.dismiss();
                            ToastUtil.showShortToast("上传图片失败");
                        }

                        @Override
                        public void onNext(UploadFileListLocalBean uploadFileListBean) {
                            handleUploadResult(uploadFileListBean);
                        }
                    });
            subscriptions.add(uploadSub);
        }

        public void handleUploadResult(UploadFileListLocalBean uploadFileListBean) {
            // The guard and dialog end here once the upload answers, whatever its code, before any
            // product request is sent.
            canSubmit = true;
            progressDialog.dismiss();

            // Only code "00" with a file list goes on to the product request, keeping the server's
            // order of URLs; "91" starts a new login, and any other code stops silently once the
            // dialog is gone.
            if ("00".equals(uploadFileListBean.getResultCd())) {
                if (uploadFileListBean.getUploadFileInfoList() != null) {
                    List<String> imageList = new ArrayList<>();
                    for (UploadFileListLocalBean.UploadFileInfoListBean uploadFileInfo : uploadFileListBean.getUploadFileInfoList()) {
                        imageList.add(uploadFileInfo.getFileFullPath());
                    }
                    if ("release".equals(type)) {
                        submitProduct(buildNewProductEntity(imageList));
                    } else {
                        submitProduct(buildUpdateProductEntity(imageList));
                    }
                }
            } else if ("91".equals(uploadFileListBean.getResultCd())) {
                ReLoginUtil.reLogin();
            }
        }
    }
}
