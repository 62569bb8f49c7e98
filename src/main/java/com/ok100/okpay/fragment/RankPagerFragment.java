/*
 * Hosts two RankChildFragment lists in one content frame and swaps them when the radio group's
 * selection changes. init takes homeid and type from the arguments and creates both children, the
 * second with type plus one. It shows the first child, checks r0, and then registers the listener,
 * so each later change replaces the frame with the matching child. Either child's dismiss callback
 * is passed on to dismissListener only when that field is set.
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

public class RankPagerFragment extends com.ok100.okreader.base.BaseFragment {
    @BindView(R.id.content)
    public FrameLayout fl;
    private FragmentManager supportFragmentManager;
    private RankChildFragment rank_fragment1;
    private RankChildFragment rank_fragment2;
    @BindView(com.ok100.okreader.R.id.r0)
    public RadioButton r0;
    @BindView(com.ok100.okreader.R.id.rg)
    public RadioGroup rg;

    /**
     * The defaults survive only if getArguments returns null; the argument constructor always
     * stores both keys.
     */
    String homeid = "-1";
    int type = 0;
    private DialogDismissListener dismissListener;

    public interface DialogDismissListener {
        void disMissMine(String xz);
    }

    public RankPagerFragment() {
    }

    /**
     * homeid and type are also kept in the arguments, which init reads back. The listener is kept
     * only in its field, so a fragment re-created by the framework has no dismissListener, and both
     * child callbacks then do nothing.
     */
    public RankPagerFragment(String homeid, int t, DialogDismissListener dismissListener) {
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
        // The two children are built once per init and held in fields, so every tab switch
        // re-attaches one of these same instances.
        rank_fragment1 = new RankChildFragment(homeid, type, new RankChildFragment.DialogDismissListener() {
            @Override
            public void disMissMine(String no) {
                if (dismissListener != null)
                    dismissListener.disMissMine(no);
            }
        });
        // The second child gets the next type value, for example 4 and 5 when this fragment was
        // given 4.
        rank_fragment2 = new RankChildFragment(homeid, type + 1, new RankChildFragment.DialogDismissListener() {
            @Override
            public void disMissMine(String no) {
                if (dismissListener != null)
                    dismissListener.disMissMine(no);
            }
        });
        // Using the child manager keeps these transactions scoped to this fragment.
        supportFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content, rank_fragment1);
        fragmentTransaction.commit();
        // The listener is not yet attached here, so this check does not commit a duplicate
        // replace.
        r0.setChecked(true);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // r0 maps to the first child; every other checked id maps to the second, and
                // replace leaves only the chosen child in the frame.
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
