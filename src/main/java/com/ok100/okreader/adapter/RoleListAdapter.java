/*
 * Shows a role as its name with a colon, its sex as 男 or 女, and its brief, and also offers a
 * static full-width to half-width converter.
 */
package com.ok100.okreader.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.SelectRolesBean;

public class RoleListAdapter extends BaseQuickAdapter<SelectRolesBean.DataBeanX.ListBean, BaseViewHolder> {
    private Context mContext;

    public RoleListAdapter(Context context) {
        super(R.layout.role_list_adapter);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectRolesBean.DataBeanX.ListBean item) {
        helper.setText(R.id.tv_role, item.getRoleName() + ":");
        // Only the exact string "1" gives 男. Every other value gives 女, and a null sex throws
        // because equals is called on it.
        if (item.getRoleSex().equals("1")) {
            helper.setText(R.id.tv_sex, "男");
        } else {
            helper.setText(R.id.tv_sex, "女");
        }
        helper.setText(R.id.tv_content, item.getRoleBrief());
    }

    // Converts full-width characters to their half-width forms
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The full-width space (12288) becomes an ASCII space (32).
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Characters 65281 to 65374 shift down by 65248 onto 33 to 126. For example,
            // full-width A (65313) becomes 65.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
}
