/*
 * Two-tab screen for the user's questions and answers, built on BaseTabActivity. Title returns the
 * toolbar title and also adds a "我要提问" action that opens QuationSubmitActivity. getFragments and
 * getTitles return lists that are paired by index, so both must keep the same order and length.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norronor.zongcengxinnengyuan.activity.comm.BaseTabActivity;
import com.norronor.zongcengxinnengyuan.activity.comm.QuationSubmitActivity;
import com.norronor.zongcengxinnengyuan.fragment.UserQuestionAnswerFragment;
import com.norronor.zongcengxinnengyuan.fragment.UserQuestionFragment;

import java.util.ArrayList;

public class UserQuestionTabActivity extends BaseTabActivity {

    private Activity mContext;

    @Override
    protected String Title() {
        // Assigned here, before the listener is created, because the click handler reads it to
        // start the next screen.
        mContext = this;
        // 在标题栏添加一个 文本
        baseToolbar.addRightText("我要提问", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, QuationSubmitActivity.class));
            }
        });
        return "我的问答";
    }


    @Override
    protected ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new UserQuestionAnswerFragment());

        UserQuestionFragment answerFragment = new UserQuestionFragment();
        // Only the second tab's fragment is given question type 1; the first tab uses a different
        // fragment class with no type set.
        answerFragment.setQuestionType(1);
        fragments.add(answerFragment);

        return fragments;
    }

    @Override
    protected ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        // Index 0 labels UserQuestionAnswerFragment and index 1 labels the type-1
        // UserQuestionFragment, matching the order in getFragments.
        titles.add("我的问答");
        titles.add("我的提问");
        return titles;
    }

}
