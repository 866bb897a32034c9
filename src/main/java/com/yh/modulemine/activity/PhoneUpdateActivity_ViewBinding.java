/*
 * Connects PhoneUpdateActivity's six view fields to its layout and sends clicks on the code and
 * submit buttons to onTvGetCodesClicked and onTvSubmitClicked. The constructor binds the fields,
 * installs the two listeners and keeps each button view. unbind() nulls the activity's fields,
 * then uses the kept views to detach the listeners, and it throws if called a second time.
 */
package com.yh.modulemine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.modulemine.R;

public class PhoneUpdateActivity_ViewBinding implements Unbinder {
    private PhoneUpdateActivity target;

    private View tvGetCodesView;
    private View tvSubmitView;

    public PhoneUpdateActivity_ViewBinding(final PhoneUpdateActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from source or the view has a
        // different type.
        target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etNewMobile = Utils.findRequiredViewAsType(source, R.id.et_new_mobile, "field 'etNewMobile'", EditText.class);
        target.etCodes = Utils.findRequiredViewAsType(source, R.id.et_codes, "field 'etCodes'", EditText.class);
        View view;
        // Both buttons are found as View, cast for the activity field, and stored in
        // tvGetCodesView and tvSubmitView so that unbind() can still reach them after the fields
        // are nulled.
        view = Utils.findRequiredView(source, R.id.tv_get_codes, "field 'tvGetCodes' and method 'onTvGetCodesClicked'");
        target.tvGetCodes = Utils.castView(view, R.id.tv_get_codes, "field 'tvGetCodes'", TextView.class);
        tvGetCodesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvGetCodesClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onTvSubmitClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvSubmitClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PhoneUpdateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.tlTitle = null;
        target.etPassword = null;
        target.etNewMobile = null;
        target.etCodes = null;
        target.tvGetCodes = null;
        target.tvSubmit = null;

        // Detaching the listeners removes the views' references to the activity, which the
        // listeners hold through the captured target.
        tvGetCodesView.setOnClickListener(null);
        tvGetCodesView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
