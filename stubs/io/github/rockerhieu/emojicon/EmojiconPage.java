// Stand-in for emojicon: io.github.rockerhieu.emojicon.EmojiconPage (one tab of an
// EmojiconsView: its type, its emoji, and its tab icon). A people page without its own emoji
// shows People.DATA.
package io.github.rockerhieu.emojicon;

import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.github.rockerhieu.emojicon.emoji.People;

public class EmojiconPage {
    private static final int TYPE_PEOPLE = 1;
    private final int type;
    private final Emojicon[] emojicons;
    private final int icon;

    public EmojiconPage(int type, Emojicon[] emojicons, boolean useSystemDefaults, int icon) {
        this.type = type;
        this.emojicons = emojicons;
        this.icon = icon;
    }

    Emojicon[] getEmojicons() {
        if (emojicons != null) return emojicons;
        return type == TYPE_PEOPLE ? People.DATA : new Emojicon[0];
    }

    int getIcon() {
        return icon;
    }
}
