/*
 * Shows a panel of fixed condition buttons and reports the one tapped, identified by its label.
 * onCreateView inflates the layout and registers the fragment as click listener on eight buttons.
 * onClick passes the button text to the host, which onAttach takes as the callback only if it
 * implements SearchConditionCallback. Without such a host, clicks are ignored.
 */
package com.welvonor.catering.order.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welvonor.catering.R;
import com.welvonor.catering.base.fragment.BaseFragment;

/**
 * Activities that contain this fragment may implement the
 * {@link SearchConditionCallback} interface
 * to receive the selected condition.
 */
public class SearchConditionFragment extends BaseFragment implements View.OnClickListener {

    private SearchConditionCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_search_condition, container, false);
        // Each of the eight ids must exist in this layout, because the result of findViewById is
        // used directly.
        bindClickListeners(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SearchConditionCallback) {
            callback = (SearchConditionCallback) context;
        }
    }

    private void bindClickListeners(View view) {
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
        view.findViewById(R.id.btn_check).setOnClickListener(this);
        view.findViewById(R.id.btn_send).setOnClickListener(this);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        view.findViewById(R.id.btn_unpay).setOnClickListener(this);
        view.findViewById(R.id.btn_complete).setOnClickListener(this);
        view.findViewById(R.id.btn_type_store).setOnClickListener(this);
        view.findViewById(R.id.btn_type_door).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The button's visible label is the value passed on, so changing a label's text changes
        // what the host receives. Views that are not Buttons send nothing.
        if (v instanceof Button){
            Button button = (Button) v;
            if (callback != null){
                callback.onConditionSelected(button.getText().toString());
            }
        }
    }

    /**
     * Receives the text of the condition button that was clicked.
     */
    public interface SearchConditionCallback {
        void onConditionSelected(String value);
    }
}
