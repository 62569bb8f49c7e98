/*
 * Sets up a test screen: it fills an emoji picker with five pages, then fills three text views
 * with strings in which each bracketed image URL is shown as an inline picture instead of text.
 * onCreate must look up the image view before any setRichText call, because setRichText hands that
 * field to every URLImageParser it creates.
 */
package com.ok100.okreader.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ok100.okreader.R;
import com.ok100.okreader.utils.URLImageParser;

import io.github.rockerhieu.emojicon.EmojiconPage;
import io.github.rockerhieu.emojicon.EmojiconsView;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TestActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate and read by setRichText, so it stays null until onCreate has found it.
     */
    ImageView imageview;
    private String imageUrl = "http://cdn.example/images/2021/06/01/1622512042565_W0m2Wz.gif";
    private String imageUrl1 = "https://cdn.example/images/2021/03/23/1616478582417_SLs588.png";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        EmojiconsView emojiconsView = findViewById(R.id.emojicons_view);
        // Each page gets a sequential id from 1 to 5 and its own tab icon drawable, and all pages
        // share the same null and false arguments.
        emojiconsView.setPages(Arrays.asList(
                new EmojiconPage(1,null,false,R.drawable.ic_emoji_people_light),
                new EmojiconPage(2,null,false,R.drawable.ic_emoji_nature_light),
                new EmojiconPage(3,null,false,R.drawable.ic_emoji_objects_light),
                new EmojiconPage(4,null,false,R.drawable.ic_emoji_places_light),
                new EmojiconPage(5,null,false,R.drawable.ic_emoji_symbols_light)
        ));

        TextView textView=findViewById(R.id.textview1);
        TextView textView2=findViewById(R.id.textview2);
        TextView textView3=findViewById(R.id.textview3);
         // This must run before the setRichText calls below, or each parser would be handed a null
         // image view.
         imageview=findViewById(R.id.imageview);
        // The regex finds two tags here, one per URL, and both contain "http", so each bracketed
        // URL (brackets included) is covered by an image while "hhhh333333hhh", the 2s and
        // "333333" stay as text.
        setRichText(this,textView,"hhhh333333hhh["+imageUrl+"]22222222222222222222222["+imageUrl1+"]333333");
        setRichText(this,textView2,"hhhh333ewhhhh333333444hhh["+imageUrl+"]22222222222222222222222["+imageUrl1+"]333333");
        setRichText(this,textView3,"hhhh333ewhhhh3333336666666hhh["+imageUrl1+"]22222222222222222222222["+imageUrl+"]333333");
    }

    public  void setRichText(Context mContext,TextView mTextView,String text) {
        // getTextSize is in pixels; it is cast to int and passed to each parser.
        final float textsize = mTextView.getTextSize();
        SpannableString spannableString = new SpannableString(text);
        // Matches '[' followed by one or more characters that are not ']', then ']'; "[]" does not
        // match, and "[a[b]" matches from the first '['.
        String regexStr = "\\[[^\\]]+\\]";//匹配[]
        Matcher matcher = Pattern.compile(regexStr).matcher(text);
        while (matcher.find()) {
            String tag = matcher.group();
            // The check is case-sensitive and looks anywhere in the tag, so a tag without "http"
            // stays as plain text.
            if (tag.contains("http")) {
                String src = tag.substring(1,tag.length() - 1);
                // A new parser is built for every tag, each bound to the same text view, context,
                // size and image view.
                URLImageParser  urlImageParser = new URLImageParser(mTextView,mContext,(int)textsize);
                urlImageParser.setImage(imageview);
                Drawable drawable = urlImageParser.getDrawable(src);
                // The span covers start to end exclusive, so the whole tag, brackets included, is
                // replaced by the drawable. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
                // outside the span.
                spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
                        matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        // Set only once, after every tag has its span, so the view gets the finished text in one
        // update.
        mTextView.setText(spannableString);
    }
}
