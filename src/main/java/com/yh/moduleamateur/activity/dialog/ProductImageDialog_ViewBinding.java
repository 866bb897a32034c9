/*
 * Assigns ProductImageDialog's annotated fields from views found by id under a source view, and
 * routes clicks on the save view to onTvSaveClicked through a ButterKnife listener that drops
 * repeated taps in quick succession. The save view is kept so unbind can detach its listener.
 */
package com.yh.moduleamateur.activity.dialog;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.moduleamateur.R;

public class ProductImageDialog_ViewBinding implements Unbinder {
    private ProductImageDialog target;

    private View saveButtonView;

    public ProductImageDialog_ViewBinding(final ProductImageDialog target, View source) {
        this.target = target;

        target.vpPhotoView = Utils.findRequiredViewAsType(source, R.id.vp_photo_view, "field 'vpPhotoView'", ViewPager.class);
        target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'",
                TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onTvSaveClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save,
                "field 'tvSave'", TextView.class);
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvSaveClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ProductImageDialog target = this.target;
        // A cleared target means unbind already ran; a second call throws rather than touching
        // fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vpPhotoView = null;
        target.tvPage = null;
        target.tvSave = null;

        // Removing the listener drops its reference to the dialog; the saved view reference is
        // then cleared too.
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
