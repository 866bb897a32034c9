/*
 * Lets the user supply one image of a business license by camera or gallery, crops it, uploads it,
 * and returns the local path and/or the uploaded URL to the caller. The photo tap opens a bottom
 * sheet whose options check permissions and launch an activity. onActivityResult forwards camera
 * and picker results to UCrop and hands the cropped file to uploadImage. Shared state (imagePaths,
 * licensePhotoUrl, uploading) is changed by these callbacks and read by the confirm button.
 */
package com.yh.modulecertification.activity;

import rx.Subscriber;
import rx.Subscription;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;
import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ImageUtil;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.modulecertification.R;
import com.yh.modulecertification.R2;
import com.yh.modulecertification.api.CertificationApi;
import com.yh.modulecertification.bean.UploadFileLocalBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * EasyPermissions sends grant and denial results back through the PermissionCallbacks this class
 * implements.
 */
public class BusinessLicenseActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Bound in onCreate by ButterKnife.bind. Any use before that call finds null.
     */
    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @BindView(R2.id.iv_license_photo)
    ImageView ivLicensePhoto;
    /**
     * vCross and tvDescription together make the placeholder hint. They are hidden once an image
     * is shown.
     */
    @BindView(R2.id.v_cross)
    View vCross;
    @BindView(R2.id.tv_description)
    TextView tvDescription;
    @BindView(R2.id.tv_determine_upload)
    TextView tvDetermineUpload;

    private CertificationApi apiService;
    /**
     * Element 0 is the path returned on confirm. The ArrayList cast in pickPhoto works because the
     * initial value and the picker's replacement list are both ArrayLists.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Fixed when the instance is created, for example "<storage root>/1700000000000.jpg". Repeated
     * camera shots overwrite that one file.
     */
    private String photoPath = Environment.getExternalStorageDirectory().getPath() + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
    /**
     * The remote URL comes from the "licensePhoto" extra or a successful upload. uploadImage sets
     * it to null when it starts.
     */
    private String licensePhotoUrl;
    /**
     * True while an upload is pending. The confirm handler refuses to finish while it is set.
     */
    private boolean uploading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_license);
        ButterKnife.bind(this);
        tlTitle.setTitle("上传营业执照");
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled( true);
        apiService = HttpMethod.getInstance(LCApplication.getInstance()).create(CertificationApi.class);
        // A path passed as "imgPath" is kept, so confirm works at once and the picker opens with
        // it preselected.
        String imgPath = getIntent().getStringExtra("imgPath");
        if (imgPath != null) {
            vCross.setVisibility(View.GONE);
            tvDescription.setVisibility(View.GONE);
            Glide.with(this).load(new File(imgPath)).into(ivLicensePhoto);
            imagePaths.add(imgPath);
        }
        // When both extras are given, the later URL load into the same view replaces the file
        // load.
        licensePhotoUrl = getIntent().getStringExtra("licensePhoto");
        if (licensePhotoUrl != null) {
            vCross.setVisibility(View.GONE);
            tvDescription.setVisibility(View.GONE);
            Glide.with(this).load(licensePhotoUrl).into(ivLicensePhoto);
        }
    }

    /**
     * Dismissing after the call means the sheet closes even when only a permission prompt appears.
     */
    @OnClick(R2.id.iv_license_photo)
    public void onIvLicensePhotoClicked() {
        //弹出底部选择对话框
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.dialog_business_license, null);
        dialog.setContentView(view);
        TextView tvTakeCamera = view.findViewById(R.id.tv_take_camera);
        TextView tvPickPhoto = view.findViewById(R.id.tv_pick_photo);
        tvTakeCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //拍照
                takeCamera();
                dialog.dismiss();
            }
        });
        tvPickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选取
                pickPhoto();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Parsed as uploading || (no path && no URL). Example: imagePaths=[p], URL null and not
     * uploading finishes with only "imgPath", as happens after a failed upload.
     */
    @OnClick(R2.id.tv_determine_upload)
    public void onTvDetermineUploadClicked() {
        //点击确定完成上传
        if (uploading || imagePaths.isEmpty() && licensePhotoUrl == null) {
            if (uploading) {
                ToastUtil.showShortToast("请等待图片加载");
            } else {
                ToastUtil.showShortToast("请选择图片");
            }
        } else {
            Intent intent = new Intent();
            if (licensePhotoUrl != null) {
                intent.putExtra("licensePhoto", licensePhotoUrl);
            }
            if (!imagePaths.isEmpty()) {
                intent.putExtra("imgPath", imagePaths.get(0));
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * With code 100, EasyPermissions re-invokes this method once all listed permissions are
     * granted. The picker result arrives as request code 121.
     */
    @AfterPermissionGranted(100)
    public void pickPhoto() {
        String[] params = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(LCApplication.getInstance(), params)) {
            EasyPermissions.requestPermissions(this, "请允许调用相机，写入SD卡权限", 100, params);
            return;
        }
        Intent intent = new Intent(BusinessLicenseActivity.this, MultiImageSelectorActivity.class);
        // whether show camera图片内是否显示相机
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
        // max select image amount 最大选择图片数目
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
        // select mode 选择模式
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, 0);
        // default select images (support array list)默认选择图片,回填选项(支持数组)
        intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, (ArrayList<String>) imagePaths);
        startActivityForResult(intent, 121);
    }

    /**
     * Re-invoked through code 102 after the permissions are granted. Camera output comes back
     * under request code 51.
     */
    @AfterPermissionGranted(102)
    public void takeCamera() {
        String[] params = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(LCApplication.getInstance(), params)) {
            EasyPermissions.requestPermissions(this, "请允许调用相机，写入SD卡权限", 102, params);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(LCApplication.getInstance(), "com.yh.learningclan.economiccity.fileProvider", new File(photoPath));//通过FileProvider创建一个content类型的Uri
        } else {
            imageUri = Uri.fromFile(new File(photoPath));
        }
        // The camera stores the photo at photoPath rather than in the returned intent, so the
        // code-51 branch uses photoPath.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 51);
    }

    /**
     * Hands the result to EasyPermissions so it can call the callbacks and resume the annotated
     * method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    /**
     * Nothing is done on denial, and the user can retry by tapping again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }

    /**
     * Picker (121) and camera (51) results go into UCrop, and the crop result is shown and
     * uploaded. Each call names a new cache file after the current millis as the crop target.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri destinationUri = Uri.fromFile(new File(LCApplication.getInstance().getCacheDir(), String.valueOf(System.currentTimeMillis()) + ".jpg"));
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(false);
        options.setToolbarColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
        options.setStatusBarColor(LCApplication.getInstance().getResources().getColor(R.color.colorPrimaryDark));
        options.setActiveWidgetColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
        // Full quality here means the crop adds no loss. Shrinking is done by compressImage before
        // upload.
        options.setCompressionQuality(100);
        if (requestCode == 121 && resultCode == RESULT_OK) {
            ivLicensePhoto.setVisibility(View.VISIBLE);
            // The picker list replaces the current one. Reading index 0 depends on the limit of
            // one selection set in pickPhoto.
            imagePaths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            UCrop.of(Uri.parse("file://" + imagePaths.get(0)), destinationUri)
                    .withOptions(options)
                    .start(this);
        } else if (requestCode == 51 && resultCode == RESULT_OK) {
            ivLicensePhoto.setVisibility(View.VISIBLE);
            // Appended here. The crop branch clears the list and keeps only the cropped path.
            imagePaths.add(photoPath);
            UCrop.of(Uri.parse("file://" + photoPath), destinationUri)
                    .withOptions(options)
                    .start(this);
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // For an output of <cache>/1700.jpg, imagePaths becomes [that path], the view shows
            // it, and the upload starts.
            final Uri resultUri = UCrop.getOutput(data);
            imagePaths.clear();
            imagePaths.add(resultUri.getPath());
            Glide.with(LCApplication.getInstance()).load(new File(resultUri.getPath())).into(ivLicensePhoto);
            vCross.setVisibility(View.GONE);
            tvDescription.setVisibility(View.GONE);
            uploadImage(resultUri.getPath());
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
    }

    /**
     * uploading is set and the old URL is dropped before anything else, so confirm cannot return a
     * stale URL mid-upload.
     */
    private void uploadImage(final String imagePath) {
        uploading = true;
        licensePhotoUrl = null;
        // Runs compression and body building on a separate thread. The network call itself is
        // scheduled on Schedulers.io.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File imageFile = ImageUtil.compressImage(imagePath, 2000);
                // The file part takes its name from the text after the last "/", so ".../1700.jpg"
                // becomes "1700.jpg". 2000 is passed as-is to compressImage.
                MultipartBody multipartBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("objectName", "33")
                        .addFormDataPart("upload", imagePath.substring(imagePath.lastIndexOf("/") + 1),
                                RequestBody.create(MediaType.parse("image/jpeg"), imageFile))
                        .build();
                Subscription subscription = apiService
                        .uploadLocalFile(multipartBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UploadFileLocalBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // With the flag cleared and the URL still null, confirm returns
                                // only the local path.
                                uploading = false;
                                ToastUtil.showShortToast("图片加载失败，请重新选择");
                            }

                            @Override
                            public void onNext(UploadFileLocalBean uploadFileLocalBean) {
                                handleUploadResult(uploadFileLocalBean);
                            }

                            // Every code clears uploading. Only "00" sets licensePhotoUrl, and
                            // "91" triggers ReLoginUtil.reLogin().
                            public void handleUploadResult(UploadFileLocalBean result) {
                                uploading = false;
                                if ("00".equals(result.getResultCd())) {
                                    ToastUtil.showShortToast("图片加载成功");
                                    licensePhotoUrl = result.getUrl();
                                } else if ("91".equals(result.getResultCd())) {
                                    ReLoginUtil.reLogin();
                                }
                            }
                        });
                // Registered, from the worker thread, in the subscriptions collection that
                // BaseActivity provides.
                subscriptions.add(subscription);
            }
        }).start();
    }
}
