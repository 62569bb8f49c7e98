/*
 * Shows the message list fragment in its own screen, with a back arrow that simply finishes and
 * returns to whatever started it.
 */
package com.ok100.okreader.activity;

import android.view.View;

import com.ok100.message.fragment.MessageFragment;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseActivity;

/**
 * 房间内的私信列表：在房间页上打开会话列表，返回后回到房间
 */
public class ChatMessageListActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_chat_message_list;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Adding only into an empty container keeps a restored MessageFragment from being doubled
        // after recreation. commitAllowingStateLoss avoids an exception if state is already saved.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, new MessageFragment())
                    .commitAllowingStateLoss();
        }
    }
}
