// Stand-in for the share.sss.com.emoji module: share.sss.com.emoji.lib.EmojiUtils (turns each
// "[name]" tag of a registered face into an image span of that face, sized to the text view's
// font; other text and unknown tags stay as they are).
package share.sss.com.emoji.lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtils {
    private static final Pattern TAG = Pattern.compile("\\[[^\\[\\]]+\\]");

    public static SpannableString getEmotionContent(Context context, TextView tv, String source) {
        SpannableString spannable = new SpannableString(source == null ? "" : source);
        int size = Math.round(tv.getTextSize() * 1.3f);
        Matcher matcher = TAG.matcher(spannable);
        while (matcher.find()) {
            Integer resId = FaceManager.getInstance().getmFaceMap().get(matcher.group());
            if (resId == null) continue;
            Drawable drawable = context.getResources().getDrawable(resId, context.getTheme()).mutate();
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
