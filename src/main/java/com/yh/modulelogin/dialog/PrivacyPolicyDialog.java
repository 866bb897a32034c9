/*
 * Shows a privacy-consent dialog whose body links to two policy pages and whose agree and disagree
 * buttons run caller-supplied listeners. The constructor inflates the layout and sizes the window,
 * but the body stays unset until setupClickableText() is called. The dialog never dismisses
 * itself.
 */
package com.yh.modulelogin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.yh.extra.util.NoDoubleClickUtils;
import com.yh.extra.util.SizeUtil;
import com.yh.modulelogin.R;
import com.yh.modulelogin.activity.PrivacyPolicyActivity;

public class PrivacyPolicyDialog extends Dialog {

    TextView tvContent;
    TextView tvDisagree;
    TextView tvAgree;
    /**
     * Offsets 29 to 35 span the trailing 《隐私政策》 and end at this string's length, so editing the
     * text means recomputing them.
     */
    private String privacyPolicyText = "尊敬的用户，欢迎使用“示例产业园”。\n在您使用前请仔细阅读《隐私政策》";
    /**
     * Offsets 1 to 9 cover the leading 《用户使用协议》; the titles repeated later in the text carry no
     * span and are not clickable.
     */
    private String userAgreementText = "和《用户使用协议》,示例平台将严格遵守您同意的各项条款使用您的信息，以便为您提供更好的服务。\n点击“同意”意味着您自愿遵守《隐私政策》和《用户使用协议》。";

    /**
     * initView() runs inside the constructor, so the views exist and the listener setters can be
     * called right after construction.
     */
    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.DialogStyle);
        initView();
    }

    public void initView() {
        setContentView(R.layout.dialog_privacy_policy);
        tvContent = findViewById(R.id.tv_content);
        tvDisagree = findViewById(R.id.tv_disagree);
        tvAgree = findViewById(R.id.tv_agree);
        setDialogWidth(50);
    }

    /**
     * setText replaces earlier content, so calling this again does not duplicate the body.
     */
    public void setupClickableText() {
        SpannableStringBuilder builder1 = new SpannableStringBuilder(privacyPolicyText);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!NoDoubleClickUtils.isIntervalClick()) {
                    Intent intent=new Intent(getContext(), PrivacyPolicyActivity.class);
                    // The title extra is all that separates this link's intent from the
                    // user-agreement one.
                    intent.putExtra("title", "隐私政策");
                    getContext().startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //链接文字的颜色
                ds.setColor(Color.parseColor("#1EAB3B"));
                //不显示下划线
                ds.setUnderlineText(false);
            }
        };
        //《隐私政策》可点击
        builder1.setSpan(clickableSpan1, 29, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder(userAgreementText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!NoDoubleClickUtils.isIntervalClick()) {
                    Intent intent=new Intent(getContext(), PrivacyPolicyActivity.class);
                    intent.putExtra("title", "用户使用协议");
                    getContext().startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //链接文字的颜色
                ds.setColor(Color.parseColor("#1EAB3B"));
                //不显示下划线
                ds.setUnderlineText(false);
            }
        };
        //《用户使用协议》可点击
        builder.setSpan(clickableSpan, 1, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so
        // neither link would respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(builder1);
        // The privacy span ends exactly where this text joins, and SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // it from growing over the appended part.
        tvContent.append(builder);
        // A transparent highlight hides the box drawn behind a pressed link.
        tvContent.setHighlightColor(Color.parseColor("#00000000"));
    }

    public void setDisagreeListener(View.OnClickListener listener) {
        tvDisagree.setOnClickListener(listener);
    }

    public void setAgreeListener(View.OnClickListener listener) {
        tvAgree.setOnClickListener(listener);
    }

    protected void setDialogWidth(int marginHorizontal){
        // 宽度为屏宽减去边距
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The whole margin is subtracted once: if dp2px(50) returns 150 on a 1080-pixel display,
        // the width is 930 pixels.
        lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() - SizeUtil.dp2px(marginHorizontal);
        window.setAttributes(lp);
        window.setBackgroundDrawable(null);
    }
}
