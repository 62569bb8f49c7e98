/*
 * Shows the layout_pay_bind2 screen and, when its next view is tapped, calls doComplete on the
 * fragment listener if one is set; init does nothing.
 */
package com.ok100.okpay.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ok100.okreader.R;

public class AccountBind1Fragment extends BaseFragment {


    @BindView(R.id.next)
    TextView next;

    @Override
    protected int getLayoutID() {
        return R.layout.layout_pay_bind2;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {

    }


    @OnClick(R.id.next)
    public void onViewClicked(View view) {
        int id = view.getId();
        // The click binding covers only next, so this check passes on every call here.
        if (id == R.id.next) {
            if(getListener()!=null){
                getListener().doComplete();
            }
        }
    }


}
