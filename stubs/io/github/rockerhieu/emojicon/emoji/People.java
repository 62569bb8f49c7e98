// Stand-in for emojicon: io.github.rockerhieu.emojicon.emoji.People (the face emoji,
// U+1F600 to U+1F64F).
package io.github.rockerhieu.emojicon.emoji;

public class People {
    public static final Emojicon[] DATA = new Emojicon[0x1F64F - 0x1F600 + 1];

    static {
        for (int i = 0; i < DATA.length; i++) DATA[i] = Emojicon.fromCodePoint(0x1F600 + i);
    }
}
