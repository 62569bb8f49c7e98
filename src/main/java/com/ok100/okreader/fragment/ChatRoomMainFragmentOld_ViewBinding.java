/*
 * Butter Knife binding for ChatRoomMainFragmentOld: the constructor finds each of six views in the
 * source view by id, checks it against the declared type and assigns it to the matching fragment
 * field. unbind clears the target reference and sets those fields back to null. These lookups must
 * stay in step with the fragment's BindView fields.
 */
package com.ok100.okreader.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ok100.okreader.R;
import com.ok100.okreader.widget.ViewPagerForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ChatRoomMainFragmentOld_ViewBinding implements Unbinder {
  private ChatRoomMainFragmentOld target;

  @UiThread
  public ChatRoomMainFragmentOld_ViewBinding(ChatRoomMainFragmentOld target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPagerForScrollView.class);
    target.iv_zongbang = Utils.findRequiredViewAsType(source, R.id.iv_zongbang, "field 'iv_zongbang'", ImageView.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.homeRecy = Utils.findRequiredViewAsType(source, R.id.home_recy, "field 'homeRecy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomMainFragmentOld target = this.target;
    // A second unbind call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.iv_zongbang = null;
    target.homeBanner = null;
    target.homeRecy = null;
    target.refreshLayout = null;
    target.edittext = null;
  }
}
