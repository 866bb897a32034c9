/*
 * Connects PersonalInformationActivity's view fields to the views in its layout and sends clicks
 * on six rows to the activity's handlers. The constructor looks up each view by id in source and
 * assigns it to the matching field of target. For each of the six RelativeLayout rows, it also
 * installs a click listener that calls that row's handler on target and keeps the row view in a
 * private field. unbind() undoes this and works only once: it nulls the activity's fields,
 * detaches the six listeners and drops its own references.
 */
package com.yh.modulemine.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.modulemine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); null here means the binding has already been
     * cleared.
     */
    private PersonalInformationActivity target;

    /**
     * Only the six rows that get click listeners are kept here, so that unbind() can remove those
     * listeners.
     */
    private View rlMyDataIconView;
    private View rlMyDataNicknameView;
    private View rlMyDataGenderView;
    private View rlMyNationView;
    private View rlMyEducationBackgroundView;
    private View rlMyDataBirthdayView;

    public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws an exception naming the field if the id is
        // missing from source or the view is not of the given class, so a layout mismatch shows up
        // here and not later as a null field.
        target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
        target.srlMyData = Utils.findRequiredViewAsType(source, R.id.srl_my_data, "field 'srlMyData'", SwipeRefreshLayout.class);
        target.tvMyDataIconArrow = Utils.findRequiredViewAsType(source, R.id.tv_my_data_icon_arrow, "field 'tvMyDataIconArrow'", TextView.class);
        target.civMyDataIcon = Utils.findRequiredViewAsType(source, R.id.civ_my_data_icon, "field 'civMyDataIcon'", CircleImageView.class);
        View view;
        // A clickable row is looked up once as a plain View and then cast for the field, and that
        // same object gets the listener. The description names both the field and the handler, so
        // a missing id reports both.
        view = Utils.findRequiredView(source, R.id.rl_my_data_icon, "field 'rlMyDataIcon' and method 'rlMyDataIconOnclick'");
        target.rlMyDataIcon = Utils.castView(view, R.id.rl_my_data_icon, "field 'rlMyDataIcon'", RelativeLayout.class);
        // Kept so that unbind() can still reach this view after target.rlMyDataIcon has been set
        // to null.
        rlMyDataIconView = view;
        // The anonymous listener captures target, so the view holds a reference to the activity
        // until unbind() removes the listener. DebouncingOnClickListener filters rapid repeat
        // clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rlMyDataIconOnclick();
            }
        });


        target.tvMyDataId = Utils.findRequiredViewAsType(source, R.id.tv_my_data_id, "field 'tvMyDataId'", TextView.class);
        target.tvMyDataAccount = Utils.findRequiredViewAsType(source, R.id.tv_my_data_account, "field 'tvMyDataAccount'", TextView.class);
        target.tvMyDataNicknameArrow = Utils.findRequiredViewAsType(source, R.id.tv_my_data_nickname_arrow, "field 'tvMyDataNicknameArrow'", TextView.class);
        target.tvMyDataNickname = Utils.findRequiredViewAsType(source, R.id.tv_my_data_nickname, "field 'tvMyDataNickname'", TextView.class);
        // The same lookup, cast, store and listen sequence as the icon row, repeated for the
        // gender, nation, education background and birthday rows. Each row's View field must be
        // assigned here because unbind() calls setOnClickListener on all six without null checks.
        view = Utils.findRequiredView(source, R.id.rl_my_data_nickname, "field 'rlMyDataNickname' and method 'rlMyDataNicknameOnclick'");
        target.rlMyDataNickname = Utils.castView(view, R.id.rl_my_data_nickname, "field 'rlMyDataNickname'", RelativeLayout.class);
        rlMyDataNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rlMyDataNicknameOnclick();
            }
        });

        target.tvMyDataGenderArrow = Utils.findRequiredViewAsType(source, R.id.tv_my_data_gender_arrow, "field 'tvMyDataGenderArrow'", TextView.class);
        target.tvMyDataGender = Utils.findRequiredViewAsType(source, R.id.tv_my_data_gender, "field 'tvMyDataGender'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_my_data_gender, "field 'rlMyDataGender' and method 'rlMyDataGenderOnclick'");
        target.rlMyDataGender = Utils.castView(view, R.id.rl_my_data_gender, "field 'rlMyDataGender'", RelativeLayout.class);
        rlMyDataGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rlMyDataGenderOnclick();
            }
        });
        target.tvMyNationArrow = Utils.findRequiredViewAsType(source, R.id.tv_my_nation_arrow, "field 'tvMyNationArrow'", TextView.class);
        target.tvMyNation = Utils.findRequiredViewAsType(source, R.id.tv_my_nation, "field 'tvMyNation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_my_nation, "field 'rlMyNation' and method 'rlMyNationOnclick'");
        target.rlMyNation = Utils.castView(view, R.id.rl_my_nation, "field 'rlMyNation'", RelativeLayout.class);
        rlMyNationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rlMyNationOnclick();
            }
        });
        target.tvMyEducationBackgroundArrow = Utils.findRequiredViewAsType(source, R.id.tv_my_education_background_arrow, "field 'tvMyEducationBackgroundArrow'", TextView.class);
        target.tvMyEducationBackground = Utils.findRequiredViewAsType(source, R.id.tv_my_education_background, "field 'tvMyEducationBackground'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_my_education_background, "field 'rlMyEducationBackground' and method 'rlMyEducationBackgroundOnclick'");
        target.rlMyEducationBackground = Utils.castView(view, R.id.rl_my_education_background, "field 'rlMyEducationBackground'", RelativeLayout.class);
        rlMyEducationBackgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rlMyEducationBackgroundOnclick();
            }
        });
        target.tvMyDataBirthdayArrow = Utils.findRequiredViewAsType(source, R.id.tv_my_data_birthday_arrow, "field 'tvMyDataBirthdayArrow'", TextView.class);
        target.tvMyDataBirthday = Utils.findRequiredViewAsType(source, R.id.tv_my_data_birthday, "field 'tvMyDataBirthday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_my_data_birthday, "field 'rlMyDataBirthday' and method 'rlMyDataBirthdayOnclick'");
        target.rlMyDataBirthday = Utils.castView(view, R.id.rl_my_data_birthday, "field 'rlMyDataBirthday'", RelativeLayout.class);
        rlMyDataBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rlMyDataBirthdayOnclick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local first so that this.target can be cleared before the fields are nulled;
        // a second call then fails at the check below.
        PersonalInformationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        // Nulling these releases the activity's references to its views; any later read through
        // the activity returns null.
        target.tlTitle = null;
        target.srlMyData = null;
        target.tvMyDataIconArrow = null;
        target.civMyDataIcon = null;
        target.rlMyDataIcon = null;
        target.tvMyDataId = null;
        target.tvMyDataAccount = null;
        target.tvMyDataNicknameArrow = null;
        target.tvMyDataNickname = null;
        target.rlMyDataNickname = null;
        target.tvMyDataGenderArrow = null;
        target.tvMyDataGender = null;
        target.rlMyDataGender = null;
        target.tvMyNationArrow = null;
        target.tvMyNation = null;
        target.rlMyNation = null;
        target.tvMyEducationBackgroundArrow = null;
        target.tvMyEducationBackground = null;
        target.rlMyEducationBackground = null;
        target.tvMyDataBirthdayArrow = null;
        target.tvMyDataBirthday = null;
        target.rlMyDataBirthday = null;

        // Removing each listener drops the reference to the activity held inside it. The View
        // field is nulled only afterwards, because it is this binding's only handle to that row
        // once the activity fields are null.
        rlMyDataIconView.setOnClickListener(null);
        rlMyDataIconView = null;
        rlMyDataNicknameView.setOnClickListener(null);
        rlMyDataNicknameView = null;
        rlMyDataGenderView.setOnClickListener(null);
        rlMyDataGenderView = null;
        rlMyNationView.setOnClickListener(null);
        rlMyNationView = null;
        rlMyEducationBackgroundView.setOnClickListener(null);
        rlMyEducationBackgroundView = null;
        rlMyDataBirthdayView.setOnClickListener(null);
        rlMyDataBirthdayView = null;
    }
}
