/*
 * A RecyclerView subclass that adds no behavior; its three constructors forward to RecyclerView so
 * it can be built from code or inflated from XML, with or without a default style attribute.
 */
package com.ok100.okreader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MainInvitationRecycleView extends RecyclerView {
    public MainInvitationRecycleView(@NonNull Context context) {
        super(context);

    }

    public MainInvitationRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public MainInvitationRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

}
