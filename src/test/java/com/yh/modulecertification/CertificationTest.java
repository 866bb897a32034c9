/*
 * Covers enterprise certification: the choice screen shown after registration, the certification
 * form with its licence and letter sub-screens, licence photo picking, cropping and upload, and
 * the company screen for a certified member. Screens are started through ARouter paths or button
 * clicks and then rebuilt by open from the intent that was queued last. Results from sub-screens
 * are fed back with receiveResult as the form would get them, and success is judged from toasts,
 * finishing state, saved preferences and rows in the stub server state. One test clears the
 * RxAndroid hooks, so the After method restores AndroidSchedulers after every test.
 */
package com.yh.modulecertification;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yalantis.ucrop.UCrop;
import com.yh.extra.AppTestCase;
import com.yh.librarycommon.util.PreferencesUtils;
import com.yh.modulecertification.activity.BusinessLetterActivity;
import com.yh.modulecertification.activity.BusinessLicenseActivity;
import com.yh.modulecertification.activity.CertificationActivity;
import com.yh.modulecertification.activity.CertificationContentActivity;
import com.yh.modulecertification.activity.EnterpriseInformationActivity;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CertificationTest extends AppTestCase {
    /**
     * The Robolectric application whose shadow queues every activity these screens start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after each test so a scheduler reset made inside a test does not carry over into the
     * next one.
     */
    @After
    public void restoreMainThread() {
        AndroidSchedulers.reset();
    }

    /**
     * Pops the next started intent, fails if it targets another class, and builds and starts that
     * activity from it so its extras reach the screen.
     */
    private <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void afterRegisterSkipLogsInAndCertifyOpensForm() {
        ARouter.getInstance().build("/certification/CertificationActivity")
                .withString("username", "13800000002").withString("password", "654321").navigation();
        CertificationActivity activity = open(CertificationActivity.class);
        activity.findViewById(R.id.tv_skip).performClick();
        idle();
        assertEquals("李四", PreferencesUtils.getString(app, "USERNAME"));
        assertTrue(PreferencesUtils.getPermanentString(app, "UUSERNAME").contains("13800000002"));
        assertEquals("com.yh.modulemaincity.activity.MainActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_certification_enterprise).performClick();
        idle();
        open(CertificationContentActivity.class);
    }

    @Test
    public void failedLoginKeepsUserOnCertificationScreen() {
        Intent intent = new Intent(app, CertificationActivity.class).putExtra("username", "13800000002").putExtra("password", "wrong");
        Robolectric.buildActivity(CertificationActivity.class, intent).setup().get().findViewById(R.id.tv_certification_enterprise).performClick();
        idle();
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void formSendsRequestUnderReviewAndRefillsIt() {
        login("13800000002", "654321");
        ARouter.getInstance().build("/certification/CertificationContentActivity").withString("state", "state").navigation();
        CertificationContentActivity form = open(CertificationContentActivity.class);
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_unit_name)).setText("新星贸易有限公司");
        ((EditText) form.findViewById(R.id.et_legal_representative)).setText("李四");
        form.findViewById(R.id.tv_business_license).performClick();
        Intent license = shadowOf(app).getNextStartedActivity();
        assertEquals(BusinessLicenseActivity.class.getName(), license.getComponent().getClassName());
        shadowOf(form).receiveResult(license, Activity.RESULT_OK, new Intent().putExtra("licensePhoto", server.state.base + "/files/licence.png"));
        form.findViewById(R.id.tv_business_letter).performClick();
        Intent letter = shadowOf(app).getNextStartedActivity();
        assertEquals(BusinessLetterActivity.class.getName(), letter.getComponent().getClassName());
        shadowOf(form).receiveResult(letter, Activity.RESULT_OK, new Intent().putExtra("licenseLetter", server.state.base + "/files/letter.png"));
        assertEquals("企业公函：已上传", ((TextView) form.findViewById(R.id.tv_business_letter)).getText().toString());
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(form.isFinishing());
        Map<String, Object> request = server.state.find("unitRequests", "memberId", "2");
        assertEquals("1", request.get("status"));
        assertEquals("新星贸易有限公司", request.get("unitName"));
        CertificationContentActivity again = Robolectric.setupActivity(CertificationContentActivity.class);
        assertEquals("新星贸易有限公司", ((EditText) again.findViewById(R.id.et_unit_name)).getText().toString());
    }

    @Test
    public void licencePhotoIsPickedCroppedAndUploaded() throws Exception {
        login("13800000002", "654321");
        // Clears any registered RxAndroid hooks so main-thread work goes through the looper, which
        // is why the upload is later awaited by sleeping and idling.
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        Robolectric.setupActivity(CertificationContentActivity.class).findViewById(R.id.tv_business_license).performClick();
        BusinessLicenseActivity activity = open(BusinessLicenseActivity.class);
        activity.findViewById(R.id.tv_determine_upload).performClick();
        idle();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.iv_license_photo).performClick();
        idle();
        // ButterKnife re-enables clicks by a post to the main looper, hence idle() after each click
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_photo).performClick();
        // The first pick goes through a permission request; the test grants both permissions and
        // reports request code 100 with results 0, which equals PERMISSION_GRANTED.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(app).grantPermissions(perms);
        activity.onRequestPermissionsResult(100, perms, new int[]{0, 0});
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // Checks that exactly one picker was started once permission was granted.
        assertNull(shadowOf(app).getNextStartedActivity());
        String picked = app.getCacheDir() + "/picked.png";
        copySeedImage(picked);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(picked))));
        Intent crop = shadowOf(app).getNextStartedActivity();
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Writes the seed image to the crop output path so the cropped file exists, standing in
        // for the cropping screen's output.
        copySeedImage(cropped.getPath());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        activity.findViewById(R.id.tv_determine_upload).performClick();
        // An upload still in progress only shows a wait toast and sets no result.
        assertEquals("请等待图片加载", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getResultIntent());
        // Polls up to 100 times at 50 ms, about five seconds, until the load-success toast
        // appears.
        for (int i = 0; i < 100 && !"图片加载成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            idle();
        }
        activity.findViewById(R.id.tv_determine_upload).performClick();
        idle();
        // The returned result carries the local cropped path and a server URL under /files/, which
        // the test opens and reads at least one byte from.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(cropped.getPath(), result.getStringExtra("imgPath"));
        assertTrue(result.getStringExtra("licensePhoto").startsWith(server.state.base + "/files/"));
        try (InputStream in = new java.net.URL(result.getStringExtra("licensePhoto")).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void certifiedMemberSeesCompanyName() {
        ARouter.getInstance().build("/certification/EnterpriseInformationActivity").withString("unitName", "示例科技有限公司").navigation();
        EnterpriseInformationActivity activity = open(EnterpriseInformationActivity.class);
        assertEquals("示例科技有限公司", ((TextView) activity.findViewById(R.id.tv_unit_name)).getText().toString());
    }

    /**
     * Copies the classpath seed image to a path in 4096-byte chunks; read returns -1 at end of
     * stream, which ends the loop.
     */
    private void copySeedImage(String path) throws Exception {
        try (InputStream in = getClass().getResourceAsStream("/seed/files/licence.png"); FileOutputStream out = new FileOutputStream(path)) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
    }
}
