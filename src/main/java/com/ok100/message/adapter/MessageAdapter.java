/*
 * Renders a chat message list in a RecyclerView where each row wraps an RtmMessage whose text is a
 * JSON object carrying an integer "type". getItemViewType maps that type to a view type,
 * onCreateViewHolder inflates the matching layout, and setupView parses the JSON again on every
 * bind to fill the holder. Type 6 and type 7 cards carry buttons that open dialogs or call the
 * server, and on success they write the updated bean back into the RtmMessage text, so later
 * rebinds show the new state. Avatar URLs and screen size are held as shared adapter state.
 */
package com.ok100.message.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.ok100.message.MessageActivity;
import com.ok100.message.bean.MessageBean;
import com.ok100.newoder.localbean.TypeSevenBean;
import com.ok100.newoder.localbean.TypeSixBean;
import com.ok100.newoder.ui.dialog.OderEnvaluteDialog;
import com.ok100.newoder.ui.dialog.WheelPickerDialog;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.AppUtils;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.ToastUtils;
import com.ok100.okreader.view.BaseDialog;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

import io.agora.rtm.RtmMessage;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holder classes are chosen by view type, and setupView dispatches on the holder's class, so
 * getItemViewType, onCreateViewHolder and the holder branches in setupView must stay in step when
 * a new message type is added.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Screen size in pixels, read once in the constructor and used to cap the size of type-2
     * images.
     */
    int screenw;
    int screenh;
    /**
     * Screen width divided by screen height, e.g. 1080x2160 gives 0.5; type-2 images are compared
     * against it to pick which side to cap.
     */
    double jizhun;
    /**
     * The caller's list itself is held, not a copy, so the caller's additions become visible here
     * once it notifies the adapter.
     */
    private List<MessageBean> messageBeanList;
    private OnItemClickListener listener;
    private LayoutInflater inflater;
    /**
     * Avatar URL for the other side of the chat; it stays empty until setOtheriamge is called.
     */
    private String otheriamge="";
    /**
     * Own avatar URL, read once from preferences key "locationUserHead" with an empty default.
     */
    private String headurl;
    /**
     * Compared with a type-7 card's userId to hide its buttons, and sent as playerId in httpSend.
     */
    private String UserID;

    /**
     * The context must be an Activity for the inflater cast, and showDialogStateLoss later needs
     * it to be a FragmentActivity. Screen dimensions and the own avatar are captured here only, so
     * they do not change for the adapter's lifetime.
     */
    public MessageAdapter(Context mContext, List<MessageBean> data, @NonNull OnItemClickListener listener, String userid) {
        inflater = ((Activity) mContext).getLayoutInflater();
        messageBeanList = data;
        this.listener = listener;
        context = mContext;
        UserID = userid;
        screenw = AppUtils.getPhoneWidthPixels(context);
        screenh = AppUtils.getPhoneHeightPixels(context);
        jizhun = (screenw * 1.0) / (screenh * 1.0);
        headurl = (String) SharePreferencesUtil.get(App.getContext(), "locationUserHead", "");
    }

    /**
     * Only rows bound after this call load the new avatar; nothing here triggers a rebind of rows
     * already on screen.
     */
    public void setOtheriamge(String otheriamge) {
        this.otheriamge = otheriamge;
    }

    /**
     * viewType values come from getItemViewType: 1 is the gift row (message type 4), 10 the time
     * row, 6 and 7 the card rows, and every other value, including 0 from a parse failure, falls
     * to the plain text and image layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = inflater.inflate(R.layout.msg_item_gift_layout, parent, false);
            return new MyViewHolder1(view);
        }
        if (viewType == 10) {
            view = inflater.inflate(R.layout.msg_item_layout_time, parent, false);
            return new MyViewHolder2(view);
        }
        if (viewType == 6) {
            view = inflater.inflate(R.layout.msg_item_layout_six, parent, false);
            return new MyViewHolder6(view);
        }
        if (viewType == 7) {
            view = inflater.inflate(R.layout.msg_item_layout_seven, parent, false);
            return new MyViewHolder7(view);
        } else {
            view = inflater.inflate(R.layout.msg_item_layout, parent, false);
            return new MyViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        setupView(holder, position);

    }

    @Override
    public int getItemCount() {
        return messageBeanList.size();
    }

    /**
     * Parses the message JSON on every bind. The whole body sits inside one try, so a null
     * message, non-JSON text, a missing "type" (getInteger returns null and unboxing throws) or
     * any later error ends binding silently, and the holder keeps whatever it last showed.
     */
    private void setupView(RecyclerView.ViewHolder holder, int position) {
        try {
        MessageBean messageBean = messageBeanList.get(position);
        RtmMessage rtmMessage = messageBean.getMessage();
        JSONObject jsonObject = JSON.parseObject(rtmMessage.getText());
        int type = jsonObject.getInteger("type");

        // Rounded-corner options with a 90dp radius, applied only to the avatar images.
        RequestOptions options = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(context, 90), GlideRoundedCornersTransform.CornerType.ALL));
        // The default holder handles types 1, 2 and 5; any other type that maps to view type 0
        // gets only its avatars and side layout set here.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Listeners are set on every bind so they capture this position's messageBean rather
            // than the one the recycled holder showed before.
            myViewHolder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(messageBean);
                }
            });
            // Returning false reports the long press as not handled.
            myViewHolder.itemView.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onLongItmeClick(messageBean);
                }
                return false;
            });
            // Both avatars are loaded whatever the sender; the layoutRight/layoutLeft visibility
            // set at the end of this branch decides which one shows.
            Glide.with(context).load(headurl).apply(options).into(myViewHolder.textViewSelfName);
            Glide.with(context).load(otheriamge).apply(options).into(myViewHolder.textViewOtherName);

            // Plain text: the content goes to the sender's side, and both image views are hidden
            // so a recycled image row does not leave a picture behind.
            if (type == 1) {
                if (messageBean.isBeSelf()) {
                    myViewHolder.textViewSelfMsg.setVisibility(View.VISIBLE);
                    myViewHolder.textViewSelfMsg.setText(jsonObject.getString("content"));
                } else {
                    myViewHolder.textViewOtherMsg.setVisibility(View.VISIBLE);
                    myViewHolder.textViewOtherMsg.setText(jsonObject.getString("content"));
                }
                myViewHolder.imageViewSelfImg.setVisibility(View.GONE);
                myViewHolder.imageViewOtherImg.setVisibility(View.GONE);
            } else if (type == 2) {
                // imgHeight and imgWidth arrive as strings; if either is missing or not numeric,
                // this inner catch skips sizing and loading, but the two text views below are
                // still hidden.
                try {
                    double imgheight = Double.valueOf(jsonObject.getString("imgHeight"));
                    double imgwidth = Double.valueOf(jsonObject.getString("imgWidth"));
                    // tubi is the image's width-to-height ratio; comparing it with jizhun decides
                    // whether width or height is the limiting side.
                    double tubi = (imgwidth * 1.0) / (imgheight * 1.0);
                    ViewGroup.LayoutParams layoutParams;
                    if (messageBean.isBeSelf()) {
                        layoutParams = myViewHolder.imageViewSelfImg.getLayoutParams();
                        myViewHolder.imageViewSelfImg.setVisibility(View.VISIBLE);
                    } else {
                        layoutParams = myViewHolder.imageViewOtherImg.getLayoutParams();
                        myViewHolder.imageViewOtherImg.setVisibility(View.VISIBLE);
                    }
                    // Wider than the screen's shape, so width is capped at half the screen.
                    // Example on 1080x2160: a 1600x900 image has tubi about 1.78 > 0.5, 1600 >
                    // 540, so width 540 and height 1080/(2*1.78) = 303.
                    if (tubi > jizhun) {
                        if (imgwidth > screenw / 2) {
                            layoutParams.width = screenw * 1 / 2;
                            layoutParams.height = (int) (screenw / (2.0 * tubi));
                        } else {
                            // Images under the cap keep their pixel size from the message.
                            layoutParams.width = (Double.valueOf(imgwidth)).intValue();
                            layoutParams.height = (Double.valueOf(imgheight)).intValue();
                        }
                    } else {
                        // Taller than the screen's shape, so height is capped at a third of the
                        // screen. Example on 1080x2160: a 300x1200 image has tubi 0.25, 1200 >
                        // 720, so height 720 and width 720*0.25 = 180.
                        if (imgheight > screenh / 3) {
                            layoutParams.height = screenh * 1 / 3;
                            layoutParams.width = (int) (screenh * 1 / 3 * tubi);
                        } else {
                            layoutParams.width = (Double.valueOf(imgwidth)).intValue();
                            layoutParams.height = (Double.valueOf(imgheight)).intValue();
                        }
                    }
                    // For an image message, content holds the image URL, loaded into the sender's
                    // side.
                    if (messageBean.isBeSelf()) {
                        Glide.with(context).load(jsonObject.getString("content")).into(myViewHolder.imageViewSelfImg);
                    } else {
                        Glide.with(context).load(jsonObject.getString("content")).into(myViewHolder.imageViewOtherImg);
                    }
                    Log.e("===========", "===========" + screenw + "," + tubi + "," + screenw + "," + jizhun);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                myViewHolder.textViewOtherMsg.setVisibility(View.GONE);
                myViewHolder.textViewSelfMsg.setVisibility(View.GONE);
            } else if (type == 5) {
                // Three parts are joined and only the middle one is coloured. Example: "ab",
                // "cde", "f" gives "abcdef" with the span from index 2 to 5, covering "cde".
                String str1 = jsonObject.getString("contentOne");
                String str2 = jsonObject.getString("contentTow");
                String str3 = jsonObject.getString("contentThree");
                String newstr=str1+str2+str3;
                SpannableString styledText = new SpannableString(newstr);
                styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#108CFF")), str1.length(), (str1+str2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (messageBean.isBeSelf()) {
                    myViewHolder.textViewSelfMsg.setVisibility(View.VISIBLE);
                    myViewHolder.textViewSelfMsg.setText(styledText);
                } else {
                    myViewHolder.textViewOtherMsg.setVisibility(View.VISIBLE);
                    myViewHolder.textViewOtherMsg.setText(jsonObject.getString("content"));
                    myViewHolder.textViewOtherMsg.setText(styledText);
                }
                myViewHolder.imageViewSelfImg.setVisibility(View.GONE);
                myViewHolder.imageViewOtherImg.setVisibility(View.GONE);

            }
            // Exactly one side layout is shown per row, chosen by who sent the message; this holds
            // for every type in this branch.
            myViewHolder.layoutRight.setVisibility(messageBean.isBeSelf() ? View.VISIBLE : View.GONE);
            myViewHolder.layoutLeft.setVisibility(messageBean.isBeSelf() ? View.GONE : View.VISIBLE);

        } else if (holder instanceof MyViewHolder1) {
            MyViewHolder1 myViewHolder = (MyViewHolder1) holder;
            myViewHolder.itemView.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onLongItmeClick(messageBean);
                }
                return false;
            });
            Glide.with(context).load(headurl).apply(options).into(myViewHolder.textViewSelfName);
            Glide.with(context).load(otheriamge).apply(options).into(myViewHolder.textViewOtherName);

            myViewHolder.layoutRight.setVisibility(messageBean.isBeSelf() ? View.VISIBLE : View.GONE);
            myViewHolder.layoutLeft.setVisibility(messageBean.isBeSelf() ? View.GONE : View.VISIBLE);
            myViewHolder.textViewSelfName.setVisibility(messageBean.isBeSelf() ? View.VISIBLE : View.GONE);
            myViewHolder.textViewOtherName.setVisibility(messageBean.isBeSelf() ? View.GONE : View.VISIBLE);
            if (messageBean.isBeSelf()) {
                // giftUrl is the gift picture, and content is the text shown beside it on the
                // sender's side.
                Glide.with(context).load(jsonObject.getString("giftUrl")).into(myViewHolder.imageViewSelfImg);
                myViewHolder.textViewSelfGift.setText(jsonObject.getString("content"));
            } else {
                Glide.with(context).load(jsonObject.getString("giftUrl")).into(myViewHolder.imageViewOtherImg);
                myViewHolder.textViewOtherGift.setText(jsonObject.getString("content"));
            }

        } else if (holder instanceof MyViewHolder2) {
            // Time divider row: only the content text is shown.
            MyViewHolder2 myViewHolder = (MyViewHolder2) holder;
            myViewHolder.tvTime.setText(jsonObject.getString("content"));
        } else if (holder instanceof MyViewHolder6) {
            // The text is parsed again into TypeSixBean, so the typed getters below read the same
            // JSON as the type check.
            TypeSixBean jsonObject6 = JSON.parseObject(rtmMessage.getText(), TypeSixBean.class);
            // The rating button shows only when contentThree is 3 and contentSix is non-empty;
            // every other case hides it.
            if (jsonObject6.getContentThree() == 3) {
                if (TextUtils.isEmpty(jsonObject6.getContentSix())) {
                    ((MyViewHolder6)holder).ev.setVisibility(View.GONE);
                } else {
                    ((MyViewHolder6)holder).ev.setVisibility(View.VISIBLE);
                }
            } else {
                ((MyViewHolder6)holder).ev.setVisibility(View.GONE);
            }
            // contentSeven "0" means not yet rated and enables the button; any other value,
            // including null, shows the disabled rated state.
            if (TextUtils.equals("0",jsonObject6.getContentSeven())){
                ((MyViewHolder6)holder).ev.setBackgroundResource(R.drawable.shape_item_msg_evalutate_bg);
                ((MyViewHolder6)holder).ev.setText("评价");
                ((MyViewHolder6)holder).ev.setEnabled(true);
                ((MyViewHolder6)holder).ev.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The dialog gets contentFour, contentSix, contentFive and the id as a
                            // string. Its callback, on true, sets contentSeven to "1" and writes
                            // the bean back into the message text, so any later bind of this
                            // message takes the disabled branch.
                            OderEnvaluteDialog oderEnvaluteDialog = new OderEnvaluteDialog(jsonObject6.getContentFour(), jsonObject6.getContentSix(), jsonObject6.getContentFive(), jsonObject6.getId() + "", new Function1<Boolean, Unit>() {
                                @Override
                                public Unit invoke(Boolean aBoolean) {
                                    if (aBoolean) {
                                        jsonObject6.setContentSeven("1");
                                        rtmMessage.setText(JSON.toJSONString(jsonObject6));
                                        ((MyViewHolder6)holder).ev.setText("已评价");
                                        ((MyViewHolder6)holder).ev.setBackgroundResource(R.drawable.shape_item_msg_evalutate_bg_no);
                                        ((MyViewHolder6)holder).ev.setEnabled(false);
                                    }
                                    return null;
                                }
                            });
                            // Any exception while building or showing the dialog is swallowed,
                            // leaving the button as it was.
                            showDialogStateLoss(oderEnvaluteDialog, "oderDialog");
                        } catch (Exception e) {
                        }
                    }
                });
            }else {
                ((MyViewHolder6)holder).ev.setBackgroundResource(R.drawable.shape_item_msg_evalutate_bg_no);
                ((MyViewHolder6)holder).ev.setText("已评价");
                ((MyViewHolder6)holder).ev.setEnabled(false);
            }
            // The icon shows only for contentThree 4, independent of the rating-button rule above.
            if (jsonObject6.getContentThree() == 4){
                ((MyViewHolder6)holder).icon.setVisibility(View.VISIBLE);
            }else {
                ((MyViewHolder6)holder).icon.setVisibility(View.GONE);
            }
            ((MyViewHolder6) holder).title.setText(jsonObject6.getContentOne());
            ((MyViewHolder6) holder).content.setText(jsonObject6.getContentTow());
        } else if (holder instanceof MyViewHolder7) {
            // Type-7 card: the message text is parsed into TypeSevenBean, whose fields fill the
            // card and are edited in place by the buttons.
            TypeSevenBean jsonObject7 = JSON.parseObject(rtmMessage.getText(), TypeSevenBean.class);

            // userId is compared as a string with the adapter's UserID; a match hides the button
            // row and divider.
            if (TextUtils.equals(String.valueOf(jsonObject7.getUserId()), UserID)) {
                ((MyViewHolder7) holder).llbt.setVisibility(View.GONE);
                ((MyViewHolder7) holder).vline.setVisibility(View.GONE);
            } else {
                ((MyViewHolder7) holder).llbt.setVisibility(View.VISIBLE);
                ((MyViewHolder7) holder).vline.setVisibility(View.VISIBLE);
            }
            // isSend 1 locks the send button and hides edit. Any other value enables both and
            // forces the button row visible again, so an unsent card shows its buttons even when
            // the user ids matched above.
            if (jsonObject7.getIsSend() == 1) {
                ((MyViewHolder7) holder).fasong.setText("已发送");
                ((MyViewHolder7) holder).fasong.setBackgroundResource(R.drawable.shape_skill_oder_bt_gray);
                ((MyViewHolder7) holder).fasong.setEnabled(false);
                ((MyViewHolder7) holder).xiugai.setVisibility(View.GONE);
            } else {
                ((MyViewHolder7) holder).fasong.setText("发送");
                ((MyViewHolder7) holder).fasong.setBackgroundResource(R.drawable.shape_skill_oder_bt_green);
                ((MyViewHolder7) holder).fasong.setEnabled(true);
                ((MyViewHolder7) holder).xiugai.setVisibility(View.VISIBLE);
                ((MyViewHolder7) holder).llbt.setVisibility(View.VISIBLE);
                ((MyViewHolder7) holder).vline.setVisibility(View.VISIBLE);

                ((MyViewHolder7) holder).fasong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Send goes through httpSend, which changes the card only after the server
                        // answers with errno 0.
                        httpSend(jsonObject7, rtmMessage, (MyViewHolder7) holder);
                    }
                });
            }


            Glide.with(context).load(jsonObject7.getGameUrl()).into(((MyViewHolder7) holder).logo);
            ((MyViewHolder7) holder).name.setText(jsonObject7.getGameUserName());
            ((MyViewHolder7) holder).pt.setText(jsonObject7.getGamePlatform());
            ((MyViewHolder7) holder).dq.setText(jsonObject7.getGameArea());
            ((MyViewHolder7) holder).dw.setText(jsonObject7.getGameRank());

            ((MyViewHolder7) holder).xiugai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WheelPickerDialog.SelectListener selectListener = new WheelPickerDialog.SelectListener() {
                        @Override
                        public void setlect(String game_type, String game_name, String game_level, String game_id) {
                            jsonObject7.setGameArea(game_name);
                            jsonObject7.setGamePlatform(game_type);
                            jsonObject7.setGameRank(game_level);
                            jsonObject7.setGameUserName(game_id);
                            httpEdit(jsonObject7, rtmMessage, (MyViewHolder7) holder);
                        }
                    };

                    WheelPickerDialog wheelPickerDialog = new WheelPickerDialog(jsonObject7, selectListener);
                    showDialogStateLoss(wheelPickerDialog, "wheel");
                }
            });
            ((MyViewHolder7) holder).copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", jsonObject7.getGameUserName());
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.show("成功复制");
                }
            });
        }
        } catch (Exception e){
        }

    }

    /**
     * Message type 4 maps to view type 1, and types 10, 6 and 7 keep their own numbers. Every
     * other type, and any parse failure, gives 0, so a malformed message gets the default layout,
     * where setupView's own parse fails again and the row is left unbound.
     */
    @Override
    public int getItemViewType(int position) {
        try {
        JSONObject jsonObject = JSON.parseObject(messageBeanList.get(position).getMessage().getText());
        if (jsonObject.getInteger("type") == 4) {
            return 1;
        } else if (jsonObject.getInteger("type") == 10) {
            return 10;
        } else if (jsonObject.getInteger("type") == 6) {
            return 6;
        } else if (jsonObject.getInteger("type") == 7) {
            return 7;
        } else {
            return 0;
        }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Posts skillId, playerId (this adapter's UserID) and messageId as a JSON body, on an IO
     * thread with results delivered on the main thread.
     */
    private void httpSend(TypeSevenBean jsonObject7, RtmMessage rtmMessage, MyViewHolder7 holder) {
        JsonObject jsoObject = new JsonObject();
        jsoObject.addProperty("skillId", jsonObject7.getSkillId());
        jsoObject.addProperty("playerId", UserID);
        jsoObject.addProperty("messageId", jsonObject7.getId());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsoObject.toString());
        RemoteRepository.getInstance().getApi()
                .skillOderSend(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        // Only errno 0 counts as sent: isSend becomes 1 and the message text is
                        // rewritten so rebinds keep the locked state, then the holder's buttons
                        // are updated directly.
                        if (defultBean.getErrno() == 0) {
                            jsonObject7.setIsSend(1);
                            rtmMessage.setText(JSON.toJSONString(jsonObject7));
                            holder.fasong.setText("已发送");
                            holder.fasong.setBackgroundResource(R.drawable.shape_skill_oder_bt_gray);

                            holder.xiugai.setVisibility(View.GONE);
                            holder.fasong.setEnabled(false);
                        }
                    }

                    // Errors are ignored and the send button stays enabled, so the user can press
                    // it again.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Sends every editable field plus skillId and messageId; isSend is not sent or changed.
     */
    private void httpEdit(TypeSevenBean jsonObject7, RtmMessage rtmMessage, MyViewHolder7 holder) {
        JsonObject jsoObject = new JsonObject();
        jsoObject.addProperty("skillId", jsonObject7.getSkillId());
        jsoObject.addProperty("gameUserName", jsonObject7.getGameUserName());
        jsoObject.addProperty("gamePlatform", jsonObject7.getGamePlatform());
        jsoObject.addProperty("gameArea", jsonObject7.getGameArea());
        jsoObject.addProperty("messageId", jsonObject7.getId());
        jsoObject.addProperty("gameRank", jsonObject7.getGameRank());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsoObject.toString());
        RemoteRepository.getInstance().getApi()
                .skillOderUpdate(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        // On errno 0 the four text views are refreshed from the already-edited
                        // bean, and the message text is rewritten so the edit survives rebinding.
                        if (defultBean.getErrno() == 0) {
                            holder.pt.setText(jsonObject7.getGamePlatform());
                            holder.dq.setText(jsonObject7.getGameArea());
                            holder.dw.setText(jsonObject7.getGameRank());
                            holder.name.setText(jsonObject7.getGameUserName());
                            rtmMessage.setText(JSON.toJSONString(jsonObject7));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public void showDialogStateLoss(BaseDialog mDialog, String str) {
        // The context must be a FragmentActivity here (either chat screen), not just any Activity.
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, where commit would throw. The isAdded check stops the same instance from being
        // added twice.
        FragmentTransaction fragmentTransaction = ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        if (!mDialog.isAdded()) {
            fragmentTransaction.add(mDialog, str);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Implemented by the host screen. onItemClick fires from a default-row tap, onLongItmeClick
     * from default and gift rows, and onToUser from a tap on the other side's avatar.
     */
    public interface OnItemClickListener {
        void onItemClick(MessageBean messageBean);

        void onLongItmeClick(MessageBean messageBean);

        void onToUser();

        void onItemGame(String gameid);
    }

    /**
     * Holder for text and image rows; the "Name" fields are avatar ImageViews, and each side has
     * its own text and image views.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout layoutLeft, layoutRight;
        private ImageView textViewOtherName, imageViewOtherImg;
        private ImageView textViewSelfName, imageViewSelfImg;
        private TextView textViewSelfMsg, textViewOtherMsg;

        MyViewHolder(View itemView) {
            super(itemView);
            textViewOtherName = itemView.findViewById(R.id.item_name_l);
            textViewOtherMsg = itemView.findViewById(R.id.item_msg_l);
            imageViewOtherImg = itemView.findViewById(R.id.item_img_l);
            textViewSelfName = itemView.findViewById(R.id.item_name_r);
            textViewSelfMsg = itemView.findViewById(R.id.item_msg_r);
            imageViewSelfImg = itemView.findViewById(R.id.item_img_r);
            layoutLeft = itemView.findViewById(R.id.item_layout_l);
            layoutRight = itemView.findViewById(R.id.item_layout_r);

            // This listener does not depend on the bound item, so it is set once when the holder
            // is created.
            textViewOtherName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onToUser();
                    }
                }
            });


        }
    }

    /**
     * Holder for gift rows, with mirrored left and right ConstraintLayouts holding avatar, gift
     * image and text.
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {

        private ConstraintLayout layoutLeft, layoutRight;
        private ImageView textViewOtherName, imageViewOtherImg;
        private ImageView textViewSelfName, imageViewSelfImg;
        private TextView textViewSelfGift, textViewSelfGiftPrice;
        private TextView textViewOtherGift, textViewOtherGiftPrice;

        MyViewHolder1(View itemView) {
            super(itemView);
            textViewOtherName = itemView.findViewById(R.id.item_name_l);
            textViewSelfName = itemView.findViewById(R.id.item_name_r);
            layoutLeft = itemView.findViewById(R.id.cl_l);
            layoutRight = itemView.findViewById(R.id.cl_r);
            imageViewOtherImg = itemView.findViewById(R.id.iv_gift_l);
            imageViewSelfImg = itemView.findViewById(R.id.iv_gift_r);
            textViewOtherGift = itemView.findViewById(R.id.tv_l_gift);
            textViewOtherGiftPrice = itemView.findViewById(R.id.tv_l_gift_price);
            textViewSelfGift = itemView.findViewById(R.id.tv_r_gift);
            textViewSelfGiftPrice = itemView.findViewById(R.id.tv_r_gift_price);

            textViewOtherName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onToUser();
                    }
                }
            });


        }
    }

    /**
     * Holder for the time divider row.
     */
    class MyViewHolder2 extends RecyclerView.ViewHolder {

        private TextView tvTime;

        MyViewHolder2(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }

    /**
     * Holder for type-6 cards; ev is the button whose text, background and enabled state setupView
     * switches.
     */
    class MyViewHolder6 extends RecyclerView.ViewHolder {

        private View icon;
        private TextView ev;
        private TextView title;
        private TextView content;

        MyViewHolder6(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            ev = itemView.findViewById(R.id.ev);
        }
    }

    /**
     * Holder for type-7 cards: name, pt, dq and dw show the game user name, platform, area and
     * rank; xiugai, fasong and copy are the edit, send and copy buttons inside llbt.
     */
    class MyViewHolder7 extends RecyclerView.ViewHolder {

        private TextView name, pt, dq, dw, xiugai, fasong,copy;
        private ImageView logo;
        private View vline;
        private LinearLayout llbt;

        MyViewHolder7(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.game_name);
            logo = itemView.findViewById(R.id.iv_logo);
            pt = itemView.findViewById(R.id.game_type);
            dq = itemView.findViewById(R.id.game_sl);
            dw = itemView.findViewById(R.id.game_dw);
            xiugai = itemView.findViewById(R.id.bt_xg);
            fasong = itemView.findViewById(R.id.bt_fs);
            vline = itemView.findViewById(R.id.v_line);
            llbt = itemView.findViewById(R.id.ll_bt);
            copy=itemView.findViewById(R.id.copy);
        }
    }


}
