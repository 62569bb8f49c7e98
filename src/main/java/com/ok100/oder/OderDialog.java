/*
 * Dialog that shows three child fragments one at a time in the R.id.content container: a list of
 * people, a content page for the chosen person, and a user list. The host supplies the people and
 * the room id through setLianmaiCommitPeopleList. init passes the people to the first fragment and
 * wires each fragment's callback to replace the container with the next fragment, stamping homeid
 * onto any selected OderUserBean. Every swap goes through the child fragment manager, and dismiss
 * drops the three fragment references.
 */
package com.ok100.oder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ok100.oder.fragment.OderContentFragment;
import com.ok100.oder.fragment.OderListFragment;
import com.ok100.oder.fragment.OderUserListFragment;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.view.BaseDialog;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class OderDialog extends BaseDialog implements View.OnClickListener {

    public FrameLayout fl;

    private OderContentFragment oder_fragment2;
    private OderListFragment oder_fragment1;
    private OderUserListFragment oder_fragment3;
    private FragmentManager supportFragmentManager;
    private Context context;
    /**
     * Defaults to an empty string, so selected beans receive "" as their home id if the setter was
     * never called.
     */
    private String homeid = "";

    ArrayList<ApplyGetMicsBean.DataBean.ListBean> lianmaiCommitPeopleList = new ArrayList<>();

    public OderDialog(Context context) {
        this.context = context;
    }


    /**
     * Appends to the internal list rather than replacing it, so two calls keep both batches; init
     * is where the list is handed to the first fragment.
     */
    public void setLianmaiCommitPeopleList(ArrayList<ApplyGetMicsBean.DataBean.ListBean> lianmaiCommitPeopleList, String homeid) {
        this.homeid = homeid;
        for (ApplyGetMicsBean.DataBean.ListBean list : lianmaiCommitPeopleList) {
            this.lianmaiCommitPeopleList.add(list);
        }
    }

    @Override
    protected void init(Bundle savedinState, View view) {
        view.findViewById(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The empty listener makes the content area consume taps, so they are not passed to views
        // beneath it.
        view.findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // oder_fragment2 is assigned on the next statement, which works because this callback only
        // reads it when a person is picked, after init has finished.
        oder_fragment1 = new OderListFragment(new OderListFragment.FragmentListner() {
            @Override
            public void showContent(ApplyGetMicsBean.DataBean.ListBean list) {
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                oder_fragment2.setLianmaiCommitPeople(list);
                transaction.replace(R.id.content, oder_fragment2);
                transaction.commit();

            }
        });

        oder_fragment2 = new OderContentFragment(new OderContentFragment.FragmentListner() {
            @Override
            public void showContent(OderUserBean bean) {
                // A null bean skips the home id stamp but is still passed on to the user list
                // fragment.
                if (bean != null) {
                    bean.setHomeId(homeid);
                }
                oder_fragment3.setUserBean(bean);
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(R.id.content, oder_fragment3);
                transaction.commit();
            }

            @Override
            public void dismiss() {
                OderDialog.this.dismiss();
            }
        });
        oder_fragment3 = new OderUserListFragment(new OderUserListFragment.FragmentListner() {
            @Override
            public void showContent(OderUserBean bean) {
                if (bean != null) {
                    bean.setHomeId(homeid);
                }
                // Returning from the user list sends the chosen bean back to the content fragment,
                // so the content and user list fragments alternate in the container.
                oder_fragment2.setUserBean(bean);
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(R.id.content, oder_fragment2);
                transaction.commit();
            }
        });
        if (oder_fragment1 != null) {
            oder_fragment1.setLianmaiCommitPeopleList(lianmaiCommitPeopleList);
        }

        fl = view.findViewById(R.id.content);

        // The callbacks above read this field, so they depend on it being set here; the child
        // manager ties the fragments to this dialog.
        supportFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.content, oder_fragment1);
        transaction.commit();


    }

    @Override
    public void dismiss() {
        // Clears the fragment references before closing; only init creates them again.
        oder_fragment3 = null;
        oder_fragment1 = null;
        oder_fragment2 = null;
        super.dismiss();
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_oder_put;
    }

    @Override
    public void onClick(View v) {
    }
}
