/*
 * Placeholder pager page that shows its own position. newInstance stores the position in the
 * argument bundle, and onCreateView inflates the order-confirm layout and writes a line of text
 * containing that position. The fragment must be created through newInstance, because onCreateView
 * reads the position from getArguments().
 */
package com.welvonor.catering.order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvonor.catering.R;

public class PagerPageFragment extends Fragment {
    public PagerPageFragment() {
    }

    public static PagerPageFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);

        PagerPageFragment fragment = new PagerPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_confirm, container, false);
        ((TextView) view.findViewById(R.id.text)).setText("这是第" +
                getArguments().getInt("position") + "个fragment");
        return view;
    }
}
