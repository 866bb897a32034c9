/*
 * Shows the signed-in member's profile and lets the user edit it. loadMemberInfo fetches the
 * profile and fills the text views and the avatar. Nickname, gender, ethnicity, education and
 * birthday edits each build an UpdateMemberInfoForPersonEntity and pass it to updateMemberInfo,
 * which reloads the profile when the server returns "00". The avatar flow goes from camera or
 * gallery, to a square crop, to a compressed multipart upload, and then to a second request that
 * stores the returned URL. memberId, memberImageId and the index fields are shared state:
 * loadMemberInfo and the pickers fill them, and the edit handlers read them.
 */
package com.yh.modulemine.activity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yalantis.ucrop.UCrop;
import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ImageUtil;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.SnackBarUtil;
import com.yh.extra.util.ThrowableUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.bean.ResultBean;
import com.yh.librarycommon.util.NetWorkUtils;
import com.yh.librarycommon.util.PreferencesUtils;
import com.yh.librarycommon.util.TimeUtil;
import com.yh.modulemine.R;
import com.yh.modulemine.R2;
import com.yh.modulemine.api.MineApi;
import com.yh.modulemine.bean.SelectMemberInfoBean;
import com.yh.modulemine.bean.UploadFileLocalBean;
import com.yh.modulemine.entity.UpdateMemberInfoForPersonEntity;
import com.yh.modulemine.entity.UpdateMemberInfoForPersonImgEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 修改个人信息类
 */
public class PersonalInformationActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Also used as the anchor view for the error snackbars from the update requests.
     */
    @BindView(R2.id.tl_title)
    Toolbar tlTitle;

    @BindView(R2.id.tv_my_data_id)
    TextView tvMyDataId;

    @BindView(R2.id.tv_my_data_account)
    TextView tvMyDataAccount;

    /**
     * Target of both Glide loads: the one after a profile fetch and the one after a stored avatar
     * change.
     */
    @BindView(R2.id.civ_my_data_icon)
    CircleImageView civMyDataIcon;

    @BindView(R2.id.tv_my_data_icon_arrow)
    TextView tvMyDataIconArrow;

    @BindView(R2.id.tv_my_data_nickname)
    TextView tvMyDataNickname;

    @BindView(R2.id.tv_my_data_nickname_arrow)
    TextView tvMyDataNicknameArrow;

    @BindView(R2.id.tv_my_data_gender)
    TextView tvMyDataGender;

    @BindView(R2.id.tv_my_data_gender_arrow)
    TextView tvMyDataGenderArrow;

    @BindView(R2.id.tv_my_nation)
    TextView tvMyNation;

    @BindView(R2.id.tv_my_nation_arrow)
    TextView tvMyNationArrow;

    @BindView(R2.id.tv_my_data_birthday)
    TextView tvMyDataBirthday;

    @BindView(R2.id.tv_my_data_birthday_arrow)
    TextView tvMyDataBirthdayArrow;

    @BindView(R2.id.tv_my_education_background)
    TextView tvMyEducationBackground;

    @BindView(R2.id.tv_my_education_background_arrow)
    TextView tvMyEducationBackgroundArrow;

    @BindView(R2.id.rl_my_data_icon)
    RelativeLayout rlMyDataIcon;

    @BindView(R2.id.rl_my_data_nickname)
    RelativeLayout rlMyDataNickname;

    @BindView(R2.id.rl_my_data_gender)
    RelativeLayout rlMyDataGender;

    @BindView(R2.id.rl_my_data_birthday)
    RelativeLayout rlMyDataBirthday;

    @BindView(R2.id.rl_my_education_background)
    RelativeLayout rlMyEducationBackground;

    @BindView(R2.id.rl_my_nation)
    RelativeLayout rlMyNation;

    /**
     * Spinner is turned on in onCreate and by a pull gesture. Every outcome of loadMemberInfo
     * turns it off again. It is also the anchor for the avatar success snackbar.
     */
    @BindView(R2.id.srl_my_data)
    SwipeRefreshLayout srlMyData;

    /**
     * 拍照的图片路径
     */
    private String photoPath = Environment.getExternalStorageDirectory().getPath() + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
    private MineApi memberApi;//请求网络用到的api
    /**
     * Filled only by a successful loadMemberInfo, so it stays null until the first profile
     * response arrives.
     */
    private String memberId;
    /**
     * Left unchanged when the server sends an empty image id. submitHeadImageId overwrites it with
     * the newly uploaded URL.
     */
    private String memberImageId;//头像图片ID
    /**
     * Written by the upload success handler and read right after by submitHeadImageId.
     */
    private String uploadedImageUrl;//上传成功的头像URL

    private MaterialDialog progressDialog; // 上传头像进度条
    private DatePickerDialog birthdayDialog;// 日期选择弹窗

    /**
     * Recomputed from the displayed text each time the ethnicity picker opens. If no name matches,
     * the previous value stays, starting at 0.
     */
    private int nationIndex;//记录当前民族的位置
    /**
     * Used as the preselected row of the education picker. Set only when the shown text matches a
     * list entry.
     */
    private int educationIndex;//记录当前学历的位置
    /**
     * Set from the server's sex code: "0" gives 0, any other non-empty value gives 1. Used as the
     * preselected row of the gender dialog.
     */
    private int genderIndex;//记录当前性别的位置

    //民族数据来源
    String[] ethnicNames = {
            "汉族", "蒙古族", "回族", "藏族",
            "维吾尔族", "苗族", "彝族", "壮族", "布依族", "朝鲜族",
            "满族", "侗族", "瑶族", "白族", "土家族",
            "哈尼族", "哈萨克族", "傣族", "黎族", "傈僳族", "佤族", "畲族", "高山族",
            "拉祜族", "水族", "东乡族", "纳西族", "景颇族", "柯尔克孜族", "土族",
            "达斡尔族", "仫佬族", "羌族", "布朗族", "撒拉族", "毛南族", "仡佬族",
            "锡伯族", "阿昌族", "普米族", "塔吉克族", "怒族", "乌孜别克族", "俄罗斯族",
            "鄂温克族", "德昂族", "保安族", "裕固族", "京族", "塔塔尔族", "独龙族",
            "鄂伦春族", "赫哲族", "门巴族", "珞巴族", "基诺族"
    };
    //新建民族数据集
    List<String> ethnicList = Arrays.asList(ethnicNames);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal_information);
        // Must run before any bound field such as tlTitle or srlMyData is touched, or those fields
        // are still null.
        ButterKnife.bind(this);
        tlTitle.setTitle("个人信息");
        setSupportActionBar(tlTitle);// 设置支持ToolBar
        // Non-null here because setSupportActionBar was just called with the bound toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        memberApi = HttpMethod.getInstance(LCApplication.getContext()).create(MineApi.class);

        //下拉刷新相关设置
        srlMyData.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, this.getResources().getDisplayMetrics()));
        // Turned on at once because the loadMemberInfo call at the end of onCreate is already in
        // flight.
        srlMyData.setRefreshing(true);
        srlMyData.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting defers the reload to a later turn of the main looper instead of running
                // it inside the refresh callback itself.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        loadMemberInfo();
                    }
                });
            }
        });

        //创建进度条
        progressDialog = new MaterialDialog.Builder(this)
                .cancelable(false)
                .title("正在上传")
                .content("请稍后...")
                .progress(true, 0)
                .build();

        // setupBirthdayPicker must run in onCreate so birthdayDialog exists before the birthday
        // row can be tapped.
        loadMemberInfo();
        setupBirthdayPicker();
    }

    /**
     * 请求更新会员信息
     *
     */
    private void updateMemberInfo(UpdateMemberInfoForPersonEntity memberInfoForPersonEntity) {

        // The dialog is built non-cancelable, so the screen is blocked until onError or
        // handleUpdateResult dismisses it.
        progressDialog.show();
        // The request runs on the io scheduler and the callbacks on the main thread, so the
        // handlers below can touch views directly.
        Subscription requestSubscription = memberApi.updateMemberInfoForPerson(
                memberInfoForPersonEntity
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onNext(ResultBean resultBean) {
                        handleUpdateResult(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        ThrowableUtil.showSnackBar(e, tlTitle);
                    }

                    @Override
                    public void onCompleted() { }

                    public void handleUpdateResult(ResultBean resultBean){
                        // The progress dialog closes on every code. "00" is success and "91"
                        // forces a new login. Any other code gets no further handling here.
                        progressDialog.dismiss();
                        if ("00".equals(resultBean.getResultCd())) {
                            //执行成功，刷新个人信息显示
                            loadMemberInfo();
                        } else if ("91".equals(resultBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });

        // Kept in the inherited subscriptions collection, together with every other request this
        // screen makes.
        subscriptions.add(requestSubscription);
    }

    /**
     * 请求用户的详细信息并更新页面上的显示
     */
    private void loadMemberInfo() {

        // With no connection, no request is made. The spinner is still stopped so it does not spin
        // forever.
        if (NetWorkUtils.haveNetworkConnection(LCApplication.getContext())) {
            Subscription subscription = memberApi.selectMemberInfo(new Object())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SelectMemberInfoBean>() {
                        @Override
                        public void onNext(SelectMemberInfoBean selectMemberInfoBean) {
                            handleMemberInfo(selectMemberInfoBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            //下拉刷新控件，隐藏刷新动作
                            srlMyData.setRefreshing(false);
                            ThrowableUtil.showSnackBar(e, tlTitle);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        public void handleMemberInfo(SelectMemberInfoBean selectMemberInfoBean) {
                            //下拉刷新控件，隐藏刷新动作
                            srlMyData.setRefreshing(false);
                            // Only "00" fills the views. Any other code except "91" leaves the
                            // previous display unchanged.
                            if ("00".equals(selectMemberInfoBean.getResultCd())) {

                                //头像URL更新
                                memberId = selectMemberInfoBean.getMemberInfo().getMemberId();
                                // The Glide call below reads the server value directly, not
                                // memberImageId, so an empty id still goes to Glide with the
                                // suffix appended.
                                if (!TextUtils.isEmpty(selectMemberInfoBean.getMemberInfo().getMemberImageId()))
                                    memberImageId = selectMemberInfoBean.getMemberInfo().getMemberImageId();

                                RequestOptions requestOptions = new RequestOptions();
                                requestOptions.placeholder(R.drawable.default_user_head)
                                        .dontAnimate();
                                // A fixed resize query suffix is appended to the image URL. The
                                // default head drawable shows while the image loads.
                                Glide.with(LCApplication.getContext()).load(selectMemberInfoBean.getMemberInfo().getMemberImageId() + "?x-oss-process=image/resize,w_160").apply(requestOptions).into(civMyDataIcon);
                                tvMyDataId.setText(selectMemberInfoBean.getMemberInfo().getClanId());
                                tvMyDataAccount.setText(selectMemberInfoBean.getMemberInfo().getLoginPhone());
                                tvMyDataNickname.setText(selectMemberInfoBean.getMemberInfo().getMemberName());
                                // Example: sex "0" shows 男 and sets genderIndex to 0; "1" shows 女
                                // and sets it to 1. An empty value leaves both the text and the
                                // index unchanged.
                                if (!TextUtils.isEmpty(selectMemberInfoBean.getMemberInfo().getSex())) {
                                    tvMyDataGender.setText(selectMemberInfoBean.getMemberInfo().getSex().equals("0") ? "男" : "女");
                                    genderIndex = selectMemberInfoBean.getMemberInfo().getSex().equals("0") ? 0 : 1;
                                }
                                // Empty server values are skipped, so the view keeps whatever text
                                // it showed before.
                                if (!TextUtils.isEmpty(selectMemberInfoBean.getMemberInfo().getMemberNation())) {
                                    tvMyNation.setText(selectMemberInfoBean.getMemberInfo().getMemberNation());
                                }
                                if (!TextUtils.isEmpty(selectMemberInfoBean.getMemberInfo().getEducation())) {
                                    tvMyEducationBackground.setText(selectMemberInfoBean.getMemberInfo().getEducation());
                                }
                                if (!TextUtils.isEmpty(selectMemberInfoBean.getMemberInfo().getBirthday())) {
                                    // The birthday arrives as a millisecond count in string form.
                                    // It is parsed with Long.parseLong and then formatted for
                                    // display.
                                    tvMyDataBirthday.setText(TimeUtil.getShortTime(Long.parseLong(selectMemberInfoBean.getMemberInfo().getBirthday())));
                                }

                            } else if ("91".equals(selectMemberInfoBean.getResultCd())) {
                                ReLoginUtil.reLogin();
                            }
                        }
                    });

            subscriptions.add(subscription);
        } else {
            ToastUtil.showShortToast("哎呀！网络出了点问题");
            srlMyData.setRefreshing(false);
        }
    }

    /**
     * 修改头像
     */
    @OnClick(R2.id.rl_my_data_icon)
    void rlMyDataIconOnclick() {

        // Bottom sheet with a camera option and a gallery option. Each option closes the sheet
        // after starting its action.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.dialog_pick_photo, null);
        dialog.setContentView(view);

        TextView tvCamera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tvPickPhoto = (TextView) view.findViewById(R.id.tv_pick_photo);

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cameraTask may only ask for permissions instead of opening the camera. The sheet
                // is dismissed in both cases.
                cameraTask();
                dialog.dismiss();
            }
        });

        tvPickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 50 is the gallery branch in onActivityResult.
                startActivityForResult(intent, 50);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 修改昵称
     */
    @OnClick(R2.id.rl_my_data_nickname)
    void rlMyDataNicknameOnclick() {

        // Input must be 1 to 12 characters, and empty input is not allowed. The current nickname
        // is used as both the hint and the prefilled text.
        new MaterialDialog.Builder(this)
                .title("修改昵称")
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .inputRange(1, 12)
                .negativeText("取消修改")
                .positiveText("确认修改")
                .input(tvMyDataNickname.getText().toString(), tvMyDataNickname.getText().toString(), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                        // Only the name and member id are set on the entity. After a "00" reply
                        // the fresh profile is reloaded.
                        UpdateMemberInfoForPersonEntity memberInfoForPersonEntity = new UpdateMemberInfoForPersonEntity();
                        memberInfoForPersonEntity.setMemberName(input.toString());
                        memberInfoForPersonEntity.setMemberId(memberId);
                        updateMemberInfo(memberInfoForPersonEntity);

                    }
                }).show();
    }

    /**
     * 修改性别
     */
    @OnClick(R2.id.rl_my_data_gender)
    void rlMyDataGenderOnclick() {

        // Items come from the sex array resource, with genderIndex preselected.
        new MaterialDialog.Builder(this)
                .title("性别")
                .items(R.array.sex)
                .itemsCallbackSingleChoice(genderIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                        UpdateMemberInfoForPersonEntity memberInfoForPersonEntity = new UpdateMemberInfoForPersonEntity();
                        // The row index is sent as text. For example, the second row sends "1",
                        // which loadMemberInfo later shows as 女.
                        memberInfoForPersonEntity.setSex(which+"");
                        memberInfoForPersonEntity.setMemberId(memberId);
                        updateMemberInfo(memberInfoForPersonEntity);

                        // Returning true accepts the chosen row as the dialog's selection.
                        return true;
                    }
                })
                .positiveText("确定")
                .negativeText("取消")
                .show();

    }

    /**
     * 修改民族
     */
    @OnClick(R2.id.rl_my_nation)
    void rlMyNationOnclick() {
        //重置民族索引
        for (int i = 0; i < ethnicNames.length; i++) {
            // There is no break, so the last match wins. The names are distinct, so at most one
            // can match.
            if (tvMyNation.getText().toString().equals(ethnicNames[i])) {
                nationIndex = i;
            }
        }

        /*条件选择器初始化*/
        OptionsPickerView nationPickerView = new OptionsPickerBuilder(PersonalInformationActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // The text changes before the server answers. A failed request leaves the new name
                // shown until the next reload.
                tvMyNation.setText(ethnicList.get(options1));
                UpdateMemberInfoForPersonEntity memberInfoForPersonEntity = new UpdateMemberInfoForPersonEntity();
                memberInfoForPersonEntity.setMemberNation(ethnicList.get(options1));
                updateMemberInfo(memberInfoForPersonEntity);

            }
        })

                .setSelectOptions(nationIndex)

                .setOutSideCancelable(false)
                .build();
        // A single list gives one column, so options1 is an index straight into ethnicList.
        nationPickerView.setPicker(ethnicList);
        nationPickerView.show();

    }

    /**
     * 修改学历
     */
    @OnClick(R2.id.rl_my_education_background)
    void rlMyEducationBackgroundOnclick() { showEducationPicker(); }

    private void showEducationPicker() {

        // Rebuilt on each open and declared final so the selection listener can read it.
        final ArrayList<String> educationList = new ArrayList<>();
        educationList.add("初中");
        educationList.add("高中");
        educationList.add("大专");
        educationList.add("本科及本科以上");

        //重置条件索引
        for (int i = 0; i < educationList.size(); i++) {
            // Stops at the first match. Example: a view showing 大专 sets educationIndex to 2.
            if (tvMyEducationBackground.getText().toString().equals(educationList.get(i))) {
                educationIndex = i;
                break;
            }
        }

        //弹出选择器
        OptionsPickerView educationView = new OptionsPickerBuilder(PersonalInformationActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // The text changes optimistically, the same way as in the ethnicity picker.
                tvMyEducationBackground.setText(educationList.get(options1));
                UpdateMemberInfoForPersonEntity memberInfoForPersonEntity = new UpdateMemberInfoForPersonEntity();
                memberInfoForPersonEntity.setEducation(educationList.get(options1));
                updateMemberInfo(memberInfoForPersonEntity);

            }
        })

                .setSelectOptions(educationIndex)

                .setOutSideCancelable(false)
                .build();
        // One column, so options1 indexes educationList.
        educationView.setPicker(educationList);
        educationView.show();
    }

    /**
     * 修改生日弹窗
     */
    @OnClick(R2.id.rl_my_data_birthday)
    void rlMyDataBirthdayOnclick() { birthdayDialog.show(); }

    /**
     * 调用相机
     */
    @AfterPermissionGranted(100)
    public void cameraTask() {
        // Both permissions are needed: the camera writes its photo to photoPath on external
        // storage.
        String perms[] = {android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // From Android N onward, a file Uri given to another app throws, so a FileProvider
            // content Uri with the fixed authority is used. Older versions pass a plain file Uri.
            Uri fileUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(LCApplication.getContext(), "com.yh.learningclan.economiccity.fileProvider", new File(photoPath)) :
                    Uri.fromFile(new File(photoPath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // Request code 51 is the camera branch in onActivityResult.
            startActivityForResult(intent, 51);

        } else {
            // Uses the same request code, 100, as the annotation, so EasyPermissions calls
            // cameraTask again once both permissions are granted.
            EasyPermissions.requestPermissions(this, "请允许调用相机，写入SD卡权限", 100, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to EasyPermissions, which dispatches them to the callbacks below
        // and to the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) { }

    /**
     * Empty, so a denial leaves the avatar unchanged with no message.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) { }

    /**
     * Handles two stages: results from gallery or camera start a crop, and the crop result starts
     * the upload. Any result that is not OK, except a crop error, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String filePath = "";
        String IMAGE_PATH = "file://";

        //第一段代码是裁切图片，也就是头像选择
        //第二段代码是将选择的头像上传到服务器，数据存储
        Uri toUri = Uri.fromFile(new File(PersonalInformationActivity.this.getCacheDir(), "SampleCropImage.jpg"));
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(true);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorAccent));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimaryDark));
        options.setActiveWidgetColor(ActivityCompat.getColor(this, R.color.colorAccent));
        // Quality 100 keeps the crop lossless-ish; size is reduced later by
        // ImageUtil.compressImage before upload.
        options.setCompressionQuality(100);

        //裁切图片
        if (resultCode == RESULT_OK && requestCode != UCrop.REQUEST_CROP) {

            switch (requestCode) {
                case 50://选择照片

                    try {
                        Uri originalUri = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor c = getContentResolver().query(originalUri, filePathColumn, null, null, null);
                        if (c != null) {
                            c.moveToFirst();  //移动到此Cursor的第一行，就是到第一行
                            filePath = IMAGE_PATH + c.getString(c.getColumnIndex(filePathColumn[0]));
                            c.close();
                        } else if (originalUri.toString().contains("file://")) {
                            filePath = IMAGE_PATH + originalUri.toString().replace("file://", "");
                        }
                        // An empty path starts no crop. Any exception, including a null data
                        // Intent, is printed and swallowed.
                        if (!TextUtils.isEmpty(filePath)) {
                            UCrop.of(Uri.parse(filePath), toUri)
                                    .withOptions(options)
                                    .withAspectRatio(1, 1)    //设置比例
                                    .start(PersonalInformationActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case 51://拍照返回
                    // photoPath is absolute, so adding the prefix gives a three-slash file Uri, as
                    // in the gallery case.
                    filePath = IMAGE_PATH + photoPath;

                    UCrop.of(Uri.parse(filePath), toUri)
                            .withOptions(options)
                            .withAspectRatio(1, 1)    //设置比例
                            .start(PersonalInformationActivity.this);

                    break;

            }

        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // UCrop.getOutput returns the destination Uri, so getPath gives the cached crop file
            // path.
            final Uri resultUri = UCrop.getOutput(data);

            uploadHeadImage(resultUri.getPath());//上传头像

        } else if (resultCode == UCrop.RESULT_ERROR) {
            // The error is fetched but not used or shown.
            UCrop.getError(data);
        }
    }

    private void uploadHeadImage(final String filePath) {
        // Compression and building the request body run on a new thread. The upload itself still
        // runs on io, and its callbacks run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cropped image is compressed into a new File before it is added to the form.
                File file = ImageUtil.compressImage(filePath, 200, 200, 200);
                MultipartBody body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("objectName", "29")
                        .addFormDataPart("upload", "personHead.jpg",
                                RequestBody.create(MediaType.parse("image/jpeg"), file))
                        .build();

                Subscription uploadFileSubscription = memberApi.uploadFileLocal(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UploadFileLocalBean>() {
                            @Override
                            public void onNext(UploadFileLocalBean uploadFileLocalBean) {
                                handleUploadResult(uploadFileLocalBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Upload errors only show a toast. The progress dialog plays no
                                // part in this path.
                                ToastUtil.showShortToast("上传头像出错啦，请稍后重试！");
                            }

                            @Override
                            public void onCompleted() {
                            }

                            public void handleUploadResult(UploadFileLocalBean uploadFileLocalBean){
                                    // On "00", the returned URL is stored and then saved to the
                                    // profile. On "91" the user is sent to log in again. Other
                                    // codes are dropped.
                                    if ("00".equals(uploadFileLocalBean.getResultCd())) {

                                        uploadedImageUrl = uploadFileLocalBean.getUrl();
                                        submitHeadImageId();

                                    } else {
                                        if ("91".equals(uploadFileLocalBean.getResultCd())) {
                                            ReLoginUtil.reLogin();
                                        }
                                    }
                            }
                        });

                subscriptions.add(uploadFileSubscription);
            }
        }).start();
    }

    /**
     * 提交被上传头像的URL到业务端，进行存储
     */
    private void submitHeadImageId() {
        // Links the uploaded URL to the member through the image update request.
        UpdateMemberInfoForPersonImgEntity memberInfoForPersonImgEntity = new UpdateMemberInfoForPersonImgEntity();
        memberInfoForPersonImgEntity.setMemberId(memberId);
        memberInfoForPersonImgEntity.setMemberImageId(uploadedImageUrl);
        // memberImageId is set before the server confirms, because the success handler below loads
        // the avatar from this field.
        memberImageId = uploadedImageUrl;

        updateMemberImage(memberInfoForPersonImgEntity);
    }

    /**
     * 请求更新会员头像
     *
     */
    private void updateMemberImage(UpdateMemberInfoForPersonImgEntity memberInfoForPersonImgEntity) {

        Subscription requestSubscription = memberApi.updateMemberInfoForPersonImg(
                memberInfoForPersonImgEntity
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onNext(ResultBean resultBean) {
                        handleImageUpdateResult(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Also dismissed here, matching the text update path.
                        progressDialog.dismiss();
                        ThrowableUtil.showSnackBar(e, tlTitle);
                    }

                    @Override
                    public void onCompleted() { }

                    public void handleImageUpdateResult(ResultBean resultBean){
                        // On "00", the avatar view is reloaded from the new URL with the same
                        // resize suffix. No profile reload happens on this path.
                        if ("00".equals(resultBean.getResultCd())) {
                            progressDialog.dismiss();
                            SnackBarUtil.show(srlMyData, "头像上传成功！", R.color.colorAccent);

                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions.placeholder(R.drawable.default_user_head)
                                    .dontAnimate();

                            Glide.with(LCApplication.getContext()).load(memberImageId + "?x-oss-process=image/resize,w_160").apply(requestOptions).into(civMyDataIcon);
                            // The new URL is also saved in preferences under the "USERIMG" key.
                            PreferencesUtils.putString(LCApplication.getContext(), "USERIMG", memberImageId);
                        } else if ("91".equals(resultBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });

        subscriptions.add(requestSubscription);
    }

    /**
     * 配置生日选择器
     */
    private void setupBirthdayPicker() {
        // The dialog opens on today's date.
        Calendar calendar = Calendar.getInstance();
        birthdayDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // Hour, minute and second keep the current time of day; only year, month and day
                // are replaced. DatePicker months are 0-based, like Calendar.MONTH, so picking 1
                // March passes month 2.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                tvMyDataBirthday.setText(TimeUtil.getShortTime(cal.getTimeInMillis()));//显示选择的日期

                UpdateMemberInfoForPersonEntity memberInfoForPersonEntity = new UpdateMemberInfoForPersonEntity();
                // The same formatted text that is displayed is what gets sent as the birthday.
                memberInfoForPersonEntity.setBirthday(TimeUtil.getShortTime(cal.getTimeInMillis()));
                memberInfoForPersonEntity.setMemberId(memberId);
                updateMemberInfo(memberInfoForPersonEntity);

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

    }
}
