/*
 * Shows one of two child ranking lists in the content frame and lets a radio group switch between
 * them. init reads homeid and type from the arguments and builds both children up front, the
 * second with type plus one. It commits the first child, checks r0, and only then installs the
 * check listener, which replaces the frame content on every later change. Dismiss events from
 * either child go through this fragment's dismissListener when one is set.
 */
package com.ok100.okpay.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.airbnb.lottie.R;

public class RankPagerAllZongFragment extends com.ok100.okreader.base.BaseFragment {
    @BindView(R.id.content)
    public FrameLayout fl;
    private FragmentManager supportFragmentManager;
    private RankChildAllZongFragment rank_fragment1;
    private RankChildAllZongFragment rank_fragment2;
    @BindView(com.ok100.okreader.R.id.r0)
    public RadioButton r0;
    @BindView(com.ok100.okreader.R.id.rg)
    public RadioGroup rg;

    /**
     * These defaults stay only when there is no arguments bundle, as with the no-argument
     * constructor; otherwise init overwrites them.
     */
    String homeid = "-1";
    int type = 0;
    private DialogDismissListener dismissListener;

    public interface DialogDismissListener {
        void disMissMine(String xz);
    }

    public RankPagerAllZongFragment() {
    }

    /**
     * homeid and type are also kept in the arguments, which init reads back. The listener is kept
     * only in its field, so a fragment re-created by the framework has no dismissListener, and both
     * child callbacks then do nothing.
     */
    public RankPagerAllZongFragment(String homeid, int t, DialogDismissListener dismissListener) {
        this.homeid = homeid;
        this.type = t;
        this.dismissListener = dismissListener;
        Bundle bundle = new Bundle();
        bundle.putString("homeid", homeid);
        bundle.putInt("type", t);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutID() {
        return com.ok100.okreader.R.layout.fragment_rank_pager;
    }


    @Override
    protected void init(Bundle savedInstanceState, View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            homeid = bundle.getString("homeid");
            type = bundle.getInt("type");
        }
        // Both children are created on every init call and kept in fields, so switching tabs
        // reuses the same two instances instead of building new ones.
        rank_fragment1 = new RankChildAllZongFragment(homeid, type, new RankChildAllZongFragment.DialogDismissListener() {
            @Override
            public void disMissMine(String no) {
                if (dismissListener != null)
                    dismissListener.disMissMine(no);
            }
        });
        // The second list differs only by type: for type 0 the children get 0 and 1, for type 2
        // they get 2 and 3.
        rank_fragment2 = new RankChildAllZongFragment(homeid, type + 1, new RankChildAllZongFragment.DialogDismissListener() {
            @Override
            public void disMissMine(String no) {
                if (dismissListener != null)
                    dismissListener.disMissMine(no);
            }
        });
        // The child manager ties both children to this fragment's lifecycle rather than to the
        // host activity.
        supportFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content, rank_fragment1);
        fragmentTransaction.commit();
        // This runs before the listener is registered, so checking r0 here does not trigger a
        // second replace of the first child.
        r0.setChecked(true);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than r0 selects the second child, and replace detaches
                // whichever child was showing, so only one is attached at a time.
                if (checkedId == com.ok100.okreader.R.id.r0) {
                    FragmentTransaction ft = supportFragmentManager.beginTransaction();
                    ft.replace(R.id.content, rank_fragment1);
                    ft.commit();
                } else {
                    FragmentTransaction ft = supportFragmentManager.beginTransaction();
                    ft.replace(R.id.content, rank_fragment2);
                    ft.commit();
                }
            }
        });
    }
}
