package com.yh.modulecertification.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.yh.modulecertification.ModuleResources;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  private View viewTvCertificationEnterprise;

  private View viewTvSkip;

  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    target.tlTitle = b_2.a(source, ModuleResources.id.tl_title, "field 'tlTitle'", Toolbar.class);
    view = b_2.a(source, ModuleResources.id.tv_certification_enterprise, "field 'tvCertificationEnterprise' and method 'onTvCertificationEnterpriseClicked'");
    target.tvCertificationEnterprise = b_2.b(view, ModuleResources.id.tv_certification_enterprise, "field 'tvCertificationEnterprise'", TextView.class);
    viewTvCertificationEnterprise = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onTvCertificationEnterpriseClicked();
      }
    });
    view = b_2.a(source, ModuleResources.id.tv_skip, "field 'tvSkip' and method 'onTvSkipClicked'");
    target.tvSkip = b_2.b(view, ModuleResources.id.tv_skip, "field 'tvSkip'", TextView.class);
    viewTvSkip = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onTvSkipClicked();
      }
    });
  }

  @Override
 public void unbind() {
    CertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.tvCertificationEnterprise = null;
    target.tvSkip = null;

    viewTvCertificationEnterprise.setOnClickListener(null);
    viewTvCertificationEnterprise = null;
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
  }
}
