/*
 * Binds the four views SearchChatroomActivity's layout needs, a text input, a cancel label, a list
 * and its refresh container, into the activity's fields. It attaches no listeners. unbind nulls
 * those fields and may run only once.
 */
package com.ok100.okreader.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ok100.okreader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchChatroomActivity_ViewBinding implements Unbinder {
  private SearchChatroomActivity target;

  @UiThread
  public SearchChatroomActivity_ViewBinding(SearchChatroomActivity target) {
    // Looks up ids across the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchChatroomActivity_ViewBinding(SearchChatroomActivity target, View source) {
    this.target = target;

    // Each lookup both finds and casts, and it throws if the id is absent or the type differs.
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields makes a repeated unbind throw rather than pass
    // silently.
    SearchChatroomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittext = null;
    target.tvCancle = null;
    target.recycleview = null;
    target.refreshLayout = null;
  }
}
