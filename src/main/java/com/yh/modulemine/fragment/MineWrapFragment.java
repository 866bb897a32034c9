package com.yh.modulemine.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yh.modulemine.R;
import com.yh.modulemine.R2;

/**
 * Container that hosts a single MineFragment inside id_course_content.
 */
@Route(path = "/mine/MineWrapFragment")
public class MineWrapFragment extends Fragment {

    @BindView(R2.id.id_course_content)
    FrameLayout idCourseContent;

    private MineFragment mineFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_wrap, container, false);
        ButterKnife.bind(this,view);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // MineFragment is created and added only when the child manager holds none yet, so a child
        // restored with this fragment's state is reused. Later calls reuse the same instance.
        if (mineFragment == null) {
            mineFragment = (MineFragment) getChildFragmentManager().findFragmentById(R.id.id_course_content);
        }
        if (mineFragment == null) {
            mineFragment = new MineFragment();
            transaction.add(R.id.id_course_content, mineFragment);
        }
        transaction.show(mineFragment);
        transaction.commit();
        return view;
    }
}
