/*
 * Binds LoginFragment's fields to views from its layout and routes clicks on five of those views
 * to onViewClicked. The constructor looks up each view by id and writes it into the fragment's
 * field. It also keeps the clickable views in its own fields, so that unbind can later remove
 * their listeners and clear every reference. unbind may run only once, because it clears target
 * first.
 */
package com.ok100.okreader.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a second call.
     */
    private LoginFragment target;
    private View viewQuestion;
    private View viewSendCode;
    private View viewWx;
    private View viewQq;
    private View viewLogin;

    @UiThread
    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the layout lacks the id
        // or the view has another type, so the layout and the fields must stay in step.
        target.btPhone = Utils.findRequiredViewAsType(source, R.id.bt_phone, "field 'btPhone'", CheckBox.class);
        View view = Utils.findRequiredView(source, R.id.question, "field 'tvQuestion' and method 'onViewClicked'");
        target.tvQuestion = Utils.castView(view, R.id.question, "field 'tvQuestion'", TextView.class);
        viewQuestion = view;
        // DebouncingOnClickListener drops a click that comes right after another one, then passes
        // the view to onViewClicked, which chooses the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv86 = Utils.findRequiredViewAsType(source, R.id.id_frist, "field 'tv86'", TextView.class);
        target.tvQuestion_dec = Utils.findRequiredViewAsType(source, R.id.question_dec, "field 'tvQuestion_dec'", TextView.class);
        target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_vercode, "field 'etVerCode'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhone'", EditText.class);
        target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tv_send_code, "field 'tvSend'", TextView.class);
        viewSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lMsg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'lMsg'", LinearLayout.class);
        target.lVer = Utils.findRequiredViewAsType(source, R.id.ll_vercode, "field 'lVer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_wx, "field 'BtWx' and method 'onViewClicked'");
        target.BtWx = view;
        viewWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_qq, "field 'BtQQ' and method 'onViewClicked'");
        target.BtQQ = view;
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // bt_login has no field in the fragment; only its listener is bound, and viewLogin keeps
        // the view for unbind.
        view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind call throws instead of touching views that were already cleared.
        if (target==null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first marks the bindings as released before the fragment's fields are
        // nulled.
        this.target = null;
        target.btPhone = null;
        target.tvQuestion = null;
        target.tv86 = null;
        target.tvQuestion_dec = null;
        target.etVerCode = null;
        target.etPhone = null;
        target.etPhoneCode = null;
        target.tvSend = null;
        target.lMsg = null;
        target.lVer = null;
        target.BtWx = null;
        target.BtQQ = null;

        // Removing the listeners stops these views from calling back into the fragment after
        // unbind; each view field is then dropped.
        viewQuestion.setOnClickListener(null);
        viewQuestion = null;
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewWx.setOnClickListener(null);
        viewWx = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
    }
}
