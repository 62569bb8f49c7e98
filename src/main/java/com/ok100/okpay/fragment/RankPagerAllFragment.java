/*
 * Hosts two RankChildAllFragment pages in the content frame and switches between them with a radio
 * group. The first page gets type and the second gets type + 1, and both get the same homeid. Each
 * page's user-id callback is passed on to this fragment's own listener. init shows the first page
 * with an explicit transaction; after that, each check change replaces the content with the page
 * that matches the checked button.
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

public class RankPagerAllFragment extends com.ok100.okreader.base.BaseFragment {
    /**
     * Both pages are created once in init and reused on every switch.
     */
    private RankChildAllFragment rank_fragment1, rank_fragment2;
    private FragmentManager supportFragmentManager;
    @BindView(com.ok100.okreader.R.id.rg)
    public RadioGroup rg;
    @BindView(com.ok100.okreader.R.id.r0)
    public RadioButton r0;
    @BindView(R.id.content)
    public FrameLayout fl;
    String homeid = "-1";
    int type = 0;
    private DialogDismissListener dismissListener;

    public RankPagerAllFragment() {
    }

    public RankPagerAllFragment(String homeid, int t, DialogDismissListener dismissListener) {
        this.homeid = homeid;
        this.type = t;
        this.dismissListener = dismissListener;
    }

    @Override
    protected void init(Bundle bundle, View view) {
        // Forwards the page's user id straight to the listener given to this fragment.
        rank_fragment1 = new RankChildAllFragment(homeid, type, new RankChildAllFragment.DialogDismissListener() {
            @Override
            public void disMissMine(String userid) {
                dismissListener.disMissMine(userid);
            }
        });
        // The second page differs from the first only by the next type value.
        rank_fragment2 = new RankChildAllFragment(homeid, type + 1, new RankChildAllFragment.DialogDismissListener() {
            @Override
            public void disMissMine(String userid) {
                dismissListener.disMissMine(userid);
            }
        });
        supportFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // replace removes whichever page is in the frame and adds this one.
        fragmentTransaction.replace(R.id.content, rank_fragment1);
        fragmentTransaction.commit();
        // Checked before the listener is attached, so this does not start a second transaction for
        // the first page.
        r0.setChecked(true);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // r0 selects the first page; any other checked id selects the second.
                if (checkedId == com.ok100.okreader.R.id.r0) {
                    FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content, rank_fragment1);
                    fragmentTransaction.commit();

                } else {
                    FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content, rank_fragment2);
                    fragmentTransaction.commit();
                }
            }
        });

    }

    public interface DialogDismissListener {
        void disMissMine(String userid);
    }

    @Override
    protected int getLayoutID() {
        return com.ok100.okreader.R.layout.fragment_rank_pager;
    }
}
