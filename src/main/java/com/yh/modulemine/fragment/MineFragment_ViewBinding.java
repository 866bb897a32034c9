/*
 * Connects a MineFragment to its inflated layout. Each annotated field is found by id in the
 * source view. The eight clickable views also get listeners that call the matching fragment
 * method, and unbind() undoes both. The clickable views are kept in private fields so that
 * unbind() can remove their listeners. If an id is missing, or its view has another type, the
 * lookup raises an error naming the field, and also the method where a listener is attached.
 */
package com.yh.modulemine.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.modulemine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). Its null state is what makes a second unbind()
     * fail.
     */
    private MineFragment target;

    private View ivSettingView;
    private View civHeadView;
    private View rlPersonalInformationView;
    private View rlEnterpriseInformationView;
    private View rlMessageCenterView;
    private View rlMyCommentView;
    private View rlMyReleaseView;
    private View cvQrCodeView;

    /**
     * target is final because each anonymous listener below captures it and calls its handler on
     * click.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // Found once as a plain View and then cast, so the same instance can serve the field, the
        // listener and ivSettingView.
        view = Utils.findRequiredView(source,
                R.id.iv_setting, "field 'ivSetting' and method 'onIvSettingClicked'");
        // castView checks the type; this id must be an ImageView.
        target.ivSetting = Utils.castView(view,
                R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        ivSettingView = view;
        // DebouncingOnClickListener ignores taps on any debounced view until the main thread has
        // moved past the first tap. So a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvSettingClicked();
            }
        });
        // Same find, cast, keep and listen sequence as the settings icon, here leading to
        // onCivHeadClicked().
        view = Utils.findRequiredView(source,
                R.id.civ_head, "field 'civHead' and method 'onCivHeadClicked'");
        target.civHead = Utils.castView(view,
                R.id.civ_head, "field 'civHead'", CircleImageView.class);
        civHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCivHeadClicked();
            }
        });
        // Views without a click method are looked up and type-checked in one call. They are not
        // kept here, since unbind() only needs to null their fields.
        target.tvName = Utils.findRequiredViewAsType(source,
                R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPersonalInformation = Utils.findRequiredViewAsType(source,
                R.id.tv_personal_information, "field 'tvPersonalInformation'", TextView.class);
        view = Utils.findRequiredView(source,
                R.id.rl_personal_information, "field 'rlPersonalInformation' and method 'onRlPersonalInformationClicked'");
        target.rlPersonalInformation = Utils.castView(view,
                R.id.rl_personal_information, "field 'rlPersonalInformation'", RelativeLayout.class);
        rlPersonalInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRlPersonalInformationClicked();
            }
        });
        // A plain View field needs no cast, so findRequiredView alone is enough.
        target.viewOne = Utils.findRequiredView(source,
                R.id.view_one, "field 'viewOne'");
        target.tvEnterpriseInformation = Utils.findRequiredViewAsType(source,
                R.id.tv_enterprise_information, "field 'tvEnterpriseInformation'", TextView.class);
        target.tvEnterpriseRight = Utils.findRequiredViewAsType(source,
                R.id.tv_enterprise_right, "field 'tvEnterpriseRight'", ImageView.class);
        // This row's handler branches on the text of tvEnterpriseInformation, which is bound two
        // lookups earlier.
        view = Utils.findRequiredView(source,
                R.id.rl_enterprise_information, "field 'rlEnterpriseInformation' and method 'onRlEnterpriseInformationClicked'");
        target.rlEnterpriseInformation = Utils.castView(view,
                R.id.rl_enterprise_information, "field 'rlEnterpriseInformation'", RelativeLayout.class);
        rlEnterpriseInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRlEnterpriseInformationClicked();
            }
        });
        target.cvInformation = Utils.findRequiredViewAsType(source,
                R.id.cv_information, "field 'cvInformation'", CardView.class);
        target.tvMessageNumber = Utils.findRequiredViewAsType(source,
                R.id.tv_message_number, "field 'tvMessageNumber'", TextView.class);
        target.tvMessageRight = Utils.findRequiredViewAsType(source,
                R.id.tv_message_right, "field 'tvMessageRight'", ImageView.class);
        view = Utils.findRequiredView(source,
                R.id.rl_message_center, "field 'rlMessageCenter' and method 'onRlMessageCenterClicked'");
        target.rlMessageCenter = Utils.castView(view,
                R.id.rl_message_center, "field 'rlMessageCenter'", RelativeLayout.class);
        rlMessageCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRlMessageCenterClicked();
            }
        });
        target.viewTwo = Utils.findRequiredView(source,
                R.id.view_two, "field 'viewTwo'");
        target.tvCommentNumber = Utils.findRequiredViewAsType(source,
                R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
        target.tvCommentRight = Utils.findRequiredViewAsType(source,
                R.id.tv_comment_right, "field 'tvCommentRight'", ImageView.class);
        view = Utils.findRequiredView(source,
                R.id.rl_my_comment, "field 'rlMyComment' and method 'onRlMyCommentClicked'");
        target.rlMyComment = Utils.castView(view,
                R.id.rl_my_comment, "field 'rlMyComment'", RelativeLayout.class);
        rlMyCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRlMyCommentClicked();
            }
        });
        target.viewThree = Utils.findRequiredView(source,
                R.id.view_three, "field 'viewThree'");
        target.tvReleaseNumber = Utils.findRequiredViewAsType(source,
                R.id.tv_release_number, "field 'tvReleaseNumber'", TextView.class);
        target.tvReleaseRight = Utils.findRequiredViewAsType(source,
                R.id.tv_release_right, "field 'tvReleaseRight'", ImageView.class);
        view = Utils.findRequiredView(source,
                R.id.rl_my_release, "field 'rlMyRelease' and method 'onRlMyReleaseClicked'");
        target.rlMyRelease = Utils.castView(view,
                R.id.rl_my_release, "field 'rlMyRelease'", RelativeLayout.class);
        rlMyReleaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRlMyReleaseClicked();
            }
        });
        target.cvMessage = Utils.findRequiredViewAsType(source,
                R.id.cv_message, "field 'cvMessage'", CardView.class);
        // The QR card is both a bound CardView field and a click target, so it follows the
        // keep-and-listen sequence.
        view = Utils.findRequiredView(source,
                R.id.cv_qr_code, "field 'cvQrCode' and method 'onCvQrCodeClicked'");
        target.cvQrCode = Utils.castView(view,
                R.id.cv_qr_code, "field 'cvQrCode'", CardView.class);
        cvQrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCvQrCodeClicked();
            }
        });
    }

    /**
     * Clears the fragment's fields first, then detaches the eight listeners. It may run at most
     * once per binding.
     */
    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so any repeat call fails at the check above.
        this.target = null;

        // From here on, the fragment's view fields stay null until a new binding is made.
        target.ivSetting = null;
        target.civHead = null;
        target.tvName = null;
        target.tvPersonalInformation = null;
        target.rlPersonalInformation = null;
        target.viewOne = null;
        target.tvEnterpriseInformation = null;
        target.tvEnterpriseRight = null;
        target.rlEnterpriseInformation = null;
        target.cvInformation = null;
        target.tvMessageNumber = null;
        target.tvMessageRight = null;
        target.rlMessageCenter = null;
        target.viewTwo = null;
        target.tvCommentNumber = null;
        target.tvCommentRight = null;
        target.rlMyComment = null;
        target.viewThree = null;
        target.tvReleaseNumber = null;
        target.tvReleaseRight = null;
        target.rlMyRelease = null;
        target.cvMessage = null;
        target.cvQrCode = null;

        // Removing each listener releases the anonymous listener and the fragment it captured.
        // Nulling the field keeps this binding from holding the view.
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
        civHeadView.setOnClickListener(null);
        civHeadView = null;
        rlPersonalInformationView.setOnClickListener(null);
        rlPersonalInformationView = null;
        rlEnterpriseInformationView.setOnClickListener(null);
        rlEnterpriseInformationView = null;
        rlMessageCenterView.setOnClickListener(null);
        rlMessageCenterView = null;
        rlMyCommentView.setOnClickListener(null);
        rlMyCommentView = null;
        rlMyReleaseView.setOnClickListener(null);
        rlMyReleaseView = null;
        cvQrCodeView.setOnClickListener(null);
        cvQrCodeView = null;
    }
}
