// Stand-in for emojicon: io.github.rockerhieu.emojicon.EmojiconsView (a row of page icons over
// a grid with the chosen page's emoji; tapping an icon shows that page).
package io.github.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.List;

public class EmojiconsView extends LinearLayout {
    private final LinearLayout tabs;
    private final GridLayout grid;

    public EmojiconsView(Context context) {
        this(context, null);
    }

    public EmojiconsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabs = new LinearLayout(context);
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(grid);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setPages(List<EmojiconPage> pages) {
        tabs.removeAllViews();
        for (EmojiconPage page : pages) {
            ImageView tab = new ImageView(getContext());
            tab.setImageResource(page.getIcon());
            tab.setOnClickListener(v -> showPage(page, v));
            tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (!pages.isEmpty()) showPage(pages.get(0), tabs.getChildAt(0));
    }

    private void showPage(EmojiconPage page, android.view.View tab) {
        for (int i = 0; i < tabs.getChildCount(); i++) tabs.getChildAt(i).setSelected(tabs.getChildAt(i) == tab);
        grid.removeAllViews();
        // No cell gets a click listener, so tapping an emoji does nothing in this stub, while the
        // library hands the tapped emoji to its click listener.
        for (Emojicon emojicon : page.getEmojicons()) {
            TextView cell = new TextView(getContext());
            cell.setText(emojicon.getEmoji());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(24);
            grid.addView(cell);
        }
    }
}
