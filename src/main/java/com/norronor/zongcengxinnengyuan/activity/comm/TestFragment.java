/*
 * Fragment whose only job is to inflate frag_test as its view; it keeps no state.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norronor.zongcengxinnengyuan.R;

public class TestFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout parameters of frag_test's root are not resolved against
        // container.
        View view = View.inflate(getActivity(), R.layout.frag_test, null);

        return view;
    }
}
