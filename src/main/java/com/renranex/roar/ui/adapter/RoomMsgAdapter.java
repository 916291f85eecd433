/*
 * Renders a room's chat feed in a RecyclerView, choosing one of nine view holders per message from
 * the message's display type. getItemViewType returns getDisType, onCreateViewHolder inflates the
 * matching layout and onBindViewHolder casts the holder back to the same class, so these three
 * must agree; any type they do not name falls to the received-message holder. Holders build
 * spannable text whose clickable spans and buttons post events through the ObserverCenter
 * singleton, keyed by IssueKey, instead of acting directly. The list is supplied by setDatas and
 * read in place by the count, type and bind calls.
 */
package com.renranex.roar.ui.adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lianlwl.erpang.R;
import com.renranex.roar.utils.AppConfig;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.ChatAtYouBean;
import com.renranex.roar.entity.Message;
import com.renranex.roar.entity.MessageTemplate;
import com.renranex.roar.entity.MyToolItem;
import com.renranex.roar.entity.RoomFeedMsg;
import com.renranex.roar.entity.SimpleUser;
import com.renranex.roar.result.RelationshipResult;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.utils.BitmapLruCache;
import com.renranex.roar.utils.DensityUtils;
import com.renranex.roar.utils.EmoticonUtils;
import com.renranex.roar.utils.ImageLoader2;
import com.renranex.roar.utils.LevelIconHelper;
import com.renranex.roar.utils.MessageSpanUtils;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.utils.TimerHelper;
import com.renranex.roar.utils.UserSession;
import com.renranex.roar.widget.RoundImageView;
import com.renranex.roar.widget.roundview.RoundTextView;
import com.yuyakaido.android.cardstackview.internal.DisplayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Feed entries in display order. getItemCount treats null as empty, and onBindViewHolder reads
     * the list without a null check, which holds because a count of zero means no bind calls are
     * made.
     */
    private List<RoomFeedMsg.BaseRoomMsg> datas;
    private Context context;
    private java.util.List<java.lang.String> names = new ArrayList();

    /**
     * Holder for the follow-prompt message (display type 4): sender avatar, nickname with level
     * tag, and a prompt line that ends in a tappable follow image unless the message already
     * carries its follow flag.
     */
    public static class AddFollowViewHolder extends RecyclerView.ViewHolder {
        public RoundTextView addFollowButton;
        public TextView contentView;
        public RoundImageView headImage;
        public ImageView levelImage;
        public TextView levelIconView;
        public LinearLayout nickTitleLayout;
        public TextView nicknameView;

        public AddFollowViewHolder(View itemView) {
            super(itemView);
            this.addFollowButton = (RoundTextView) itemView.findViewById(R.id.addFollowBtn);
            this.nickTitleLayout = (LinearLayout) itemView.findViewById(R.id.nick_title_layout);
            this.headImage = (RoundImageView) itemView.findViewById(R.id.user_head);
            this.nicknameView = (TextView) itemView.findViewById(R.id.nickname);
            this.levelIconView = (TextView) itemView.findViewById(R.id.level_icon_content);
            this.contentView = (TextView) itemView.findViewById(io.rong.imkit.R.id.content);
            this.levelImage = (ImageView) itemView.findViewById(R.id.userLevel);
        }

        /**
         * Posts ISSUE_KEY_SHOW_USER_DATA_CARD with the boxed user id; observers registered for
         * that key receive the id, and the holder does nothing else.
         */
        final void goUserDataCard(int userId) {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD, Integer.valueOf(userId));
        }

        /**
         * Does nothing unless the message is an AddFollowRoomMsg. The avatar is requested at 31dp
         * square with default_user_bg as placeholder, and the level tag and nickname styling come
         * from LevelIconHelper using the sender.
         */
        public void setViewData(RoomFeedMsg.BaseRoomMsg roomMsg) {
            if (roomMsg instanceof Message.AddFollowRoomMsg) {
                Message.AddFollowRoomMsg addFollowRoomMsg = (Message.AddFollowRoomMsg) roomMsg;
                this.nicknameView.setText(addFollowRoomMsg.getData().getFrom().getNickname());
                ImageLoader2.requestImage(this.headImage, addFollowRoomMsg.getData().getFrom().getAvatar(), DensityUtils.dp2px(31), DensityUtils.dp2px(31), R.drawable.default_user_bg);
                LevelIconHelper.setLevelTagNoCuteWeekCard(this.levelIconView, addFollowRoomMsg.getData().getFrom(), 9, DensityUtils.dp2px(12));
                LevelIconHelper.setUserLevelMsg(this.nicknameView, addFollowRoomMsg.getData().getFrom());
                // LevelIconHelper may leave the tag empty; an empty tag is hidden and a non-empty
                // one shown again (8 is View.GONE, 0 is View.VISIBLE). This matters because a
                // recycled holder carries the previous row's state. Each visibility change is also
                // reported to VdsAgent.
                if (this.levelIconView.getText().toString().length() < 1) {
                    TextView textView = this.levelIconView;
                    textView.setVisibility(8);
                    VdsAgent.onSetViewVisibility(textView, 8);
                } else {
                    TextView textView2 = this.levelIconView;
                    textView2.setVisibility(0);
                    VdsAgent.onSetViewVisibility(textView2, 0);
                }
                // Avatar, nickname and level tag each get a new listener built from this holder
                // and the message, replacing any listener left from a previous bind.
                this.headImage.setOnClickListener(new AddFollowHeadClickListener(this, roomMsg));
                this.nicknameView.setOnClickListener(new AddFollowNicknameClickListener(this, roomMsg));
                this.levelIconView.setOnClickListener(new AddFollowLevelClickListener(this, roomMsg));
                // Already-followed messages get the plain prompt with no tappable word and return
                // early.
                if (addFollowRoomMsg.isFollowFlag()) {
                    this.contentView.setText("记得关注一下, 下次我开播就可以通知你咯");
                    return;
                }
                // LinkMovementMethod is what routes taps to the ClickableSpan set below; without
                // it the follow word would not react. A highlight color of 0 is transparent, so no
                // colored box flashes on press.
                this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                this.contentView.setHighlightColor(0);
                String string = String.format("记得关注一下, 下次我开播就可以通知你咯 %s", "关注");
                SpannableString spannableString = new SpannableString(string);
                Object sayHiTextImageSpan = LevelIconHelper.getSayHiTextImageSpan(this.contentView.getContext(), "关注", 11, DensityUtils.dp2px(16));
                // The follow word also occurs inside the prompt itself, so its position is taken
                // with lastIndexOf to reach the appended copy. The word is two characters long,
                // hence end = start + 2.
                int indexOf = string.toString().lastIndexOf("关注");
                int length = indexOf + 2;
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE for the image span; flag 18 is
                // SPAN_INCLUSIVE_INCLUSIVE for the FollowClickSpan. Both cover the same two
                // characters.
                spannableString.setSpan(sayHiTextImageSpan, indexOf, length, 33);
                spannableString.setSpan(new FollowClickSpan(this, addFollowRoomMsg), indexOf, length, 18);
                this.contentView.setText(spannableString);
            }
        }

        /**
         * When follow is false the button takes the followed style: no icon, 14dp left padding,
         * disabled, not clickable, with its own background and text colors. When true it shows
         * add_follow_icon on the left with 11dp padding and is enabled again. Both branches set
         * every property, so either state fully overwrites the other on a reused button.
         */
        private void setFollowBtnStyle(RoundTextView button, boolean follow) {
            if (!follow) {
                button.setBackgroundColor(button.getResources().getColor(io.rong.imkit.R.color.color_EC265F_50p));
                button.setTextColor(button.getResources().getColor(R.color.color_white_60p));
                button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                button.setPadding(DensityUtils.dp2px(14), 0, 0, 0);
                button.setEnabled(false);
                button.setClickable(false);
                button.setText("已关注");
                return;
            }
            Drawable drawable = ContextCompat.getDrawable(button.getContext(), R.drawable.add_follow_icon);
            button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            button.setBackgroundColor(button.getResources().getColor(io.rong.imkit.R.color.color_EC265F));
            button.setTextColor(button.getResources().getColor(io.rong.imkit.R.color.white));
            button.setPadding(DensityUtils.dp2px(11), 0, 0, 0);
            button.setEnabled(true);
            button.setClickable(true);
            button.setText("关注");
        }
    }

    /**
     * Holder for display type 6; it binds nothing, so the inflated empty_msg layout is shown as
     * is.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for display type 8: a one-line greeting naming the user who found the viewer, ending
     * in a tappable easter-egg word.
     */
    public static class EnterRoomByFindUserViewHolder extends RecyclerView.ViewHolder {
        public TextView helloText;

        public EnterRoomByFindUserViewHolder(View itemView) {
            super(itemView);
            this.helloText = (TextView) itemView.findViewById(R.id.helloTv);
        }

        public void setViewData(RoomFeedMsg.BaseRoomMsg roomMsg) {
            if (roomMsg instanceof Message.EnterRoomByFindUser) {
                this.helloText.setMovementMethod(LinkMovementMethod.getInstance());
                this.helloText.setHighlightColor(0);
                Message.EnterRoomByFindUser welcomeMsg = (Message.EnterRoomByFindUser) roomMsg;
                StringBuilder fromNickname = new StringBuilder();
                fromNickname.append("@");
                fromNickname.append(welcomeMsg.getmData().getFrom().getNickname());
                String content = welcomeMsg.getmData().getEaster_egg_name();
                String realInfo = String.format("你刚刚踩她进了房 %s, 打个招呼吧 %s ", fromNickname, content);
                SpannableString spannableString = new SpannableString(realInfo);
                // Offset 9 is the length of the fixed lead-in before the first %s (eight
                // characters plus a space), so the blue span covers exactly the @nickname. For
                // nickname Amy the range is 9 to 13.
                spannableString.setSpan(new ForegroundColorSpan(this.helloText.getResources().getColor(R.color.color_90CEFF)), 9, fromNickname.length() + 9, 18);
                Object drawable = LevelIconHelper.getSayHiTextImageSpan(this.helloText.getContext(), content, 11, DensityUtils.dp2px(16));
                // The easter-egg word is located with indexOf, its first occurrence in the text,
                // and gets both an image span and a FindUserSayHiSpan over the same range.
                spannableString.setSpan(drawable, spannableString.toString().indexOf(content), spannableString.toString().indexOf(content) + content.length(), 33);
                spannableString.setSpan(new FindUserSayHiSpan(this, welcomeMsg), spannableString.toString().indexOf(content), spannableString.toString().indexOf(content) + content.length(), 18);
                this.helloText.setText(spannableString);
            }
        }
    }

    public static class EnterRoomByYouViewHolder extends RecyclerView.ViewHolder {
        public TextView sayHiText;

        public EnterRoomByYouViewHolder(View itemView) {
            super(itemView);
            this.sayHiText = (TextView) itemView.findViewById(R.id.sayHI);
        }

        public void setViewData(RoomFeedMsg.BaseRoomMsg roomMsg) {
            if (roomMsg instanceof Message.EnterRoomByYou) {
                Message.EnterRoomByYou welcomeMsg = (Message.EnterRoomByYou) roomMsg;
                this.sayHiText.setMovementMethod(LinkMovementMethod.getInstance());
                this.sayHiText.setHighlightColor(0);
                StringBuilder toNickName = new StringBuilder();
                toNickName.append("@");
                toNickName.append(welcomeMsg.getmData().getTo().getNickname());
                String text = welcomeMsg.getmData().getText();
                String content = welcomeMsg.getmData().getEaster_egg_name();
                String realInfo = String.format("%s %s %s ", toNickName, text, content);
                SpannableString spannableString = new SpannableString(realInfo);
                // The format yields "@nick text word ", so the nickname leads the string and its
                // blue span simply runs from 0 to the builder's length.
                spannableString.setSpan(new ForegroundColorSpan(this.sayHiText.getResources().getColor(R.color.color_90CEFF)), 0, toNickName.length(), 18);
                Object drawable = LevelIconHelper.getSayHiTextImageSpan(this.sayHiText.getContext(), content, 11, DensityUtils.dp2px(16));
                // lastIndexOf picks the trailing easter-egg word, so an identical word earlier in
                // the nickname or text is not turned into the button. The image span and the
                // EnterByYouSayHiSpan share this range.
                int start = spannableString.toString().lastIndexOf(content);
                int end = start + content.length();
                spannableString.setSpan(drawable, start, end, 33);
                spannableString.setSpan(new EnterByYouSayHiSpan(this, roomMsg), start, end, 18);
                this.sayHiText.setText(spannableString);
            }
        }
    }

    /**
     * Holder for display type 3: two avatars and nicknames side by side, with an optional remote
     * background image on the first layout.
     */
    public static class HandSuccessViewHolder extends RecyclerView.ViewHolder {
        public View firstLayout;
        public RoundImageView userPic1;
        public RoundImageView userPic2;
        public TextView userNick1;
        public TextView userNick2;

        public HandSuccessViewHolder(View itemView) {
            super(itemView);
            this.userPic1 = (RoundImageView) itemView.findViewById(R.id.userPic1);
            this.userPic2 = (RoundImageView) itemView.findViewById(R.id.userPic2);
            this.userNick1 = (TextView) itemView.findViewById(R.id.userNick1);
            this.userNick2 = (TextView) itemView.findViewById(R.id.userNick2);
            this.firstLayout = itemView.findViewById(R.id.first_layout);
        }

        private void goUserDataCard(int userId) {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD, Integer.valueOf(userId));
        }

        /**
         * Both avatars are requested at 48dp square with the default placeholder; the whole first
         * layout gets one click listener built from the message.
         */
        public void setViewData(RoomFeedMsg.BaseRoomMsg roomMsg) {
            if (roomMsg instanceof Message.HandSuccessMsg) {
                Message.HandSuccessMsg handSuccessMsg = (Message.HandSuccessMsg) roomMsg;
                ImageLoader2.requestImage(this.userPic1, handSuccessMsg.getData().getUserInfo1().getAvatar(), DensityUtils.dp2px(48), DensityUtils.dp2px(48), R.drawable.default_user_bg);
                ImageLoader2.requestImage(this.userPic2, handSuccessMsg.getData().getUserInfo2().getAvatar(), DensityUtils.dp2px(48), DensityUtils.dp2px(48), R.drawable.default_user_bg);
                this.userNick1.setText(handSuccessMsg.getData().getUserInfo1().getNickname());
                this.userNick2.setText(handSuccessMsg.getData().getUserInfo2().getNickname());
                this.firstLayout.setOnClickListener(new HandSuccessClickListener(this, roomMsg));
                // The background is only replaced when the message carries an effect with a
                // background URL, with match_success_bg passed to the loader as fallback;
                // otherwise the layout's current background stays.
                if (handSuccessMsg.getData() != null && handSuccessMsg.getData().getEffect() != null && handSuccessMsg.getData().getEffect().getMsgBgUrl() != null) {
                    ImageLoader2.requestBg(this.firstLayout, handSuccessMsg.getData().getEffect().getMsgBgUrl(), R.drawable.match_success_bg);
                }
            }
        }
    }

    /**
     * Holder for display type 5, the love-match notice; the text and the button word depend on
     * whether the viewer started the match.
     */
    public static class LoveMatchViewHolder extends RecyclerView.ViewHolder {
        TextView messageText;

        public LoveMatchViewHolder(View itemView) {
            super(itemView);
            this.messageText = (TextView) itemView.findViewById(R.id.msgTv);
        }

        public void setViewData(RoomFeedMsg.BaseRoomMsg roomMsg) {
            String tipword;
            String button;
            String realInfo;
            if (roomMsg instanceof Message.LoveMatchResult) {
                Message.LoveMatchResult loveMatchResult = (Message.LoveMatchResult) roomMsg;
                // When the match came from someone else, the text names the sender and ends in the
                // word Hi. When the viewer is the sender, it names the matched user and ends in a
                // profile word chosen by sex: 1 selects 他的主页, any other value 她的主页.
                if (loveMatchResult.getmData().getFrom().getUserId() != UserSession.getUserId()) {
                    StringBuilder fromNickname = new StringBuilder();
                    fromNickname.append("@");
                    fromNickname.append(loveMatchResult.getmData().getFrom().getNickname());
                    tipword = fromNickname.toString();
                    button = "Hi";
                    realInfo = tipword + " 通过恋爱匹配找到了你，回个招呼吧 Hi";
                } else {
                    StringBuilder toNickName = new StringBuilder();
                    toNickName.append("@");
                    toNickName.append(loveMatchResult.getmData().getTo().getNickname());
                    tipword = toNickName.toString();
                    button = loveMatchResult.getmData().getTo().getSex() == 1 ? "他的主页" : "她的主页";
                    realInfo = "您刚刚通过恋爱匹配找到了" + tipword + button;
                }
                this.messageText.setMovementMethod(LinkMovementMethod.getInstance());
                this.messageText.setHighlightColor(0);
                SpannableString spannableString = new SpannableString(realInfo);
                // tipword is the @nickname. indexOf finds its first place in the text and the blue
                // span covers its length, e.g. 6 characters for @Alice.
                spannableString.setSpan(new ForegroundColorSpan(this.messageText.getResources().getColor(R.color.color_90CEFF)), realInfo.indexOf(tipword), realInfo.indexOf(tipword) + tipword.length(), 18);
                Object drawable = LevelIconHelper.getSayHiTextImageSpan(this.messageText.getContext(), button, 11, DensityUtils.dp2px(16));
                // The button word is always appended last in both branches, so lastIndexOf finds
                // it. It gets an image span and a LoveMatchClickSpan carrying the message and the
                // @nickname.
                int start = spannableString.toString().lastIndexOf(button);
                int end = start + button.length();
                spannableString.setSpan(drawable, start, end, 33);
                spannableString.setSpan(new LoveMatchClickSpan(this, loveMatchResult, tipword), start, end, 18);
                this.messageText.setText(spannableString);
            }
        }
    }

    /**
     * Holder for ordinary chat messages and the fallback for every unlisted display type: avatar,
     * nickname, level tag, message body with mention highlighting and emoticons, and an optional
     * speech-bubble background.
     */
    public static class ReceiveMsgViewHolder extends RecyclerView.ViewHolder {
        /**
         * Per-holder bitmap cache for bubble nine-patch images, keyed by file name. It stays null
         * if creating it throws, and bubbles are then decoded from disk on each bind.
         */
        private BitmapLruCache bitmapCache;
        public LinearLayout copyOperLayout;
        public RoundImageView headImage;
        public TextView levelIconView;
        public TextView contentView;
        public LinearLayout nickTitleLayout;
        public TextView nicknameView;
        public TextView systemContentView;

        public ReceiveMsgViewHolder(View itemView) {
            super(itemView);
            this.nickTitleLayout = (LinearLayout) itemView.findViewById(R.id.nick_title_layout);
            this.headImage = (RoundImageView) itemView.findViewById(R.id.user_head);
            this.nicknameView = (TextView) itemView.findViewById(R.id.nickname);
            this.levelIconView = (TextView) itemView.findViewById(R.id.level_icon_content);
            this.contentView = (TextView) itemView.findViewById(io.rong.imkit.R.id.content);
            this.systemContentView = (TextView) itemView.findViewById(R.id.system_content);
            this.copyOperLayout = (LinearLayout) itemView.findViewById(R.id.copyOperLayout);
            try {
                // The field is always null at this point in the constructor, so each holder builds
                // its own cache; any exception is swallowed and leaves it null.
                if (this.bitmapCache == null) {
                    ActivityManager manager = (ActivityManager) itemView.getContext().getSystemService("activity");
                    // Sized from the app's memory class in megabytes: 192 / 12 = 16, and 16 * 1024
                    // * 1024 gives a 16 MiB cache. Integer division makes any class under 12 give
                    // 0. "activity" is the value of Context.ACTIVITY_SERVICE.
                    int memory = manager.getMemoryClass() / 12;
                    this.bitmapCache = new BitmapLruCache(memory * 1024 * 1024);
                }
            } catch (Exception e2) {
            }
        }

        /**
         * Same event as the other holders' helpers: ISSUE_KEY_SHOW_USER_DATA_CARD with the boxed
         * id.
         */
        final void goUserDataCard(int userId) {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD, Integer.valueOf(userId));
        }

        /**
         * Ignores anything but ReceiveMsg. Several steps below write back into the message data
         * (content and span end), so the text is already rewritten when the same message is bound
         * again.
         */
        public void setViewData(RoomFeedMsg.BaseRoomMsg roomMsg) {
            if (roomMsg instanceof RoomFeedMsg.ReceiveMsg) {
                RoomFeedMsg.ReceiveMsg receiveMsg = (RoomFeedMsg.ReceiveMsg) roomMsg;
                // System messages show only systemContentView with the raw content. They hide the
                // nickname row and the normal body, and return before any listener or background
                // is set.
                if (receiveMsg.getAction().equals("room.msg.system")) {
                    LinearLayout linearLayout = this.nickTitleLayout;
                    linearLayout.setVisibility(8);
                    VdsAgent.onSetViewVisibility(linearLayout, 8);
                    this.systemContentView.setText(receiveMsg.getData().getContent());
                    TextView textView = this.systemContentView;
                    textView.setVisibility(0);
                    VdsAgent.onSetViewVisibility(textView, 0);
                    TextView textView2 = this.contentView;
                    textView2.setVisibility(8);
                    VdsAgent.onSetViewVisibility(textView2, 8);
                    return;
                }
                // Normal messages restore the three visibilities that a system message may have
                // changed on this recycled holder.
                LinearLayout linearLayout2 = this.nickTitleLayout;
                linearLayout2.setVisibility(0);
                VdsAgent.onSetViewVisibility(linearLayout2, 0);
                TextView textView3 = this.contentView;
                textView3.setVisibility(0);
                VdsAgent.onSetViewVisibility(textView3, 0);
                TextView textView4 = this.systemContentView;
                textView4.setVisibility(8);
                VdsAgent.onSetViewVisibility(textView4, 8);
                this.nicknameView.setText(receiveMsg.getData().getFrom().getNickname());
                ImageLoader2.requestImage(this.headImage, receiveMsg.getData().getFrom().getAvatar(), DensityUtils.dp2px(31), DensityUtils.dp2px(31), R.drawable.default_user_bg);
                // A non-empty contentColor from the message is parsed as a color string, otherwise
                // white is used. Later steps may still override it for rank 1 senders and for
                // bubble text colors.
                if (!TextUtils.isEmpty(receiveMsg.getData().getContentColor())) {
                    this.contentView.setTextColor(Color.parseColor(receiveMsg.getData().getContentColor()));
                } else {
                    TextView textView5 = this.contentView;
                    textView5.setTextColor(textView5.getResources().getColor(io.rong.imkit.R.color.white));
                }
                // A mention aimed at the viewer is rewritten from @ plus the viewer's own nickname
                // to "@你 " with a trailing space, and saved into the message, so later binds see
                // the rewritten text.
                if (receiveMsg.getData().getContent().startsWith("@") && receiveMsg.getData().getTo() != null && receiveMsg.getData().getTo().getUserId() == UserSession.getUserId()) {
                    String content = receiveMsg.getData().getContent().replace("@" + UserSession.getUserInfo().getNickname(), "@你 ");
                    receiveMsg.getData().setContent(content);
                }
                try {
                    // For multi-user mentions (more than one entry in all_at_users), every space
                    // in the content is removed. One space is then put back after each mention,
                    // and the summed mention lengths are stored as spanEnd. Because spaces are
                    // stripped first, binding the same message again yields the same text and
                    // length.
                    if (receiveMsg.getData().getContent() != null && receiveMsg.getData().getTo() != null && receiveMsg.getData().getTo().getAll_at_users() != null && receiveMsg.getData().getTo().getAll_at_users().size() > 1) {
                        int len = 0;
                        List<RoomFeedMsg.UserInfo> all_at_users = receiveMsg.getData().getTo().getAll_at_users();
                        receiveMsg.getData().setContent(receiveMsg.getData().getContent().replaceAll(" ", ""));
                        for (RoomFeedMsg.UserInfo item : all_at_users) {
                            if (item.id == UserSession.getUserId()) {
                                // For the viewer's own entry, an existing @你 just gets its space
                                // back; otherwise @ plus the viewer's nickname is replaced. Either
                                // way it adds 3, the length of "@你 ".
                                String content2 = receiveMsg.getData().getContent().contains("@你") ? receiveMsg.getData().getContent().replace("@你", "@你 ") : receiveMsg.getData().getContent().replace("@" + UserSession.getUserInfo().getNickname(), "@你 ");
                                len += "@你 ".length();
                                receiveMsg.getData().setContent(content2);
                            } else {
                                // Other users gain a trailing space after @nickname, adding
                                // nickname length plus two. For Amy that is 5, so all_at_users of
                                // [viewer, Amy] gives spanEnd 3 + 5 = 8.
                                String content3 = receiveMsg.getData().getContent().replace("@" + item.nickname, "@" + item.nickname + " ");
                                len += ("@" + item.nickname + " ").length();
                                receiveMsg.getData().setContent(content3);
                            }
                        }
                        // The yellow span below always starts at index 0, so spanEnd colors the
                        // mentions only when they sit together at the start of the text.
                        receiveMsg.getData().setSpanEnd(len);
                    }
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(receiveMsg.getData().getContent());
                    // A body starting with @你 colors just those two characters yellow.
                    if (receiveMsg.getData().getContent().startsWith("@你")) {
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(this.contentView.getResources().getColor(R.color.color_FFDA1F)), 0, 2, 33);
                    } else if (receiveMsg.getData().getTo() != null && receiveMsg.getData().getTo().getUserId() != 0 && receiveMsg.getData().getTo().getNickname() != null && receiveMsg.getData().getContent().contains(receiveMsg.getData().getTo().getNickname())) {
                        int clickIndex = receiveMsg.getData().getContent().indexOf("@" + receiveMsg.getData().getTo().getNickname());
                        int clickTextLen = ("@" + receiveMsg.getData().getTo().getNickname()).length() + clickIndex;
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(this.contentView.getResources().getColor(R.color.color_90CEFF)), clickIndex, clickTextLen, 33);
                        spannableStringBuilder.setSpan(new UserClickSpan(receiveMsg.getData().getTo().getUserId()), clickIndex, clickTextLen, 33);
                        this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                        this.contentView.setText(spannableStringBuilder);
                    }
                    // With a positive spanEnd the whole leading mention block turns yellow.
                    if (receiveMsg.getData() != null && receiveMsg.getData().getSpanEnd() > 0) {
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(this.contentView.getResources().getColor(R.color.color_FFDA1F)), 0, receiveMsg.getData().getSpanEnd(), 33);
                        if (receiveMsg.getData().getTo() != null && receiveMsg.getData().getTo().getAll_at_users() != null) {
                            // Each mentioned user other than the viewer gets a UserClickSpan over
                            // "@nickname " including the trailing space added above. The viewer's
                            // own mention stays untappable.
                            for (RoomFeedMsg.UserInfo item2 : receiveMsg.getData().getTo().getAll_at_users()) {
                                if (item2.id != UserSession.getUserId()) {
                                    int clickIndex2 = receiveMsg.getData().getContent().indexOf("@" + item2.nickname + " ");
                                    int clickTextLen2 = ("@" + item2.nickname + " ").length() + clickIndex2;
                                    spannableStringBuilder.setSpan(new UserClickSpan(item2.id), clickIndex2, clickTextLen2, 33);
                                }
                            }
                            this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                    // EmoticonUtils works over the whole builder, from 0 to its length, with the
                    // all_expression array before the text is set. Any exception in this block is
                    // swallowed, and binding goes on with the level tag.
                    EmoticonUtils.loadEmoticon(this.contentView.getContext(), this.contentView, spannableStringBuilder, 0, spannableStringBuilder.length(), this.contentView.getResources().getColor(io.rong.imkit.R.color.white), R.array.all_expression, false);
                    this.contentView.setText(spannableStringBuilder);
                } catch (Exception e2) {
                }
                // Same level-tag handling as the follow holder: filled from the sender, then
                // hidden when the tag is empty.
                LevelIconHelper.setLevelTagNoCuteWeekCard(this.levelIconView, receiveMsg.getData().getFrom(), 9, DensityUtils.dp2px(12));
                LevelIconHelper.setUserLevelMsg(this.nicknameView, receiveMsg.getData().getFrom());
                if (this.levelIconView.getText().toString().length() < 1) {
                    TextView textView6 = this.levelIconView;
                    textView6.setVisibility(8);
                    VdsAgent.onSetViewVisibility(textView6, 8);
                } else {
                    TextView textView7 = this.levelIconView;
                    textView7.setVisibility(0);
                    VdsAgent.onSetViewVisibility(textView7, 0);
                }
                // Rank 1 senders get yellow text, overriding contentColor; a bubble text color set
                // later can still override this.
                if (receiveMsg.getData().getFrom().getRank() == 1) {
                    TextView textView8 = this.contentView;
                    textView8.setTextColor(textView8.getResources().getColor(R.color.color_FFDA1F));
                }
                // Tap listeners on avatar, nickname and level tag, and a long-press listener on
                // the body, are rebuilt on each bind from this holder and the message.
                this.headImage.setOnClickListener(new ReceiveMsgHeadClickListener(this, roomMsg));
                this.nicknameView.setOnClickListener(new ReceiveMsgNicknameClickListener(this, roomMsg));
                this.levelIconView.setOnClickListener(new ReceiveMsgLevelClickListener(this, roomMsg));
                this.contentView.setOnLongClickListener(new ReceiveMsgLongClickListener(this, receiveMsg));
                // Bubble id 0 means the default rounded background with 12dp side padding and 10dp
                // top and bottom padding, then return.
                if (receiveMsg.getData().getFrom().getBubbleId() == 0) {
                    this.contentView.setBackgroundResource(R.drawable.room_msg_item_circle_bg_1);
                    TextView textView9 = this.contentView;
                    textView9.setPadding(DisplayUtil.dpToPx(textView9.getContext(), 12.0f), DisplayUtil.dpToPx(this.contentView.getContext(), 10.0f), DisplayUtil.dpToPx(this.contentView.getContext(), 12.0f), DisplayUtil.dpToPx(this.contentView.getContext(), 10.0f));
                    return;
                }
                try {
                    // Non-zero bubble ids are looked up among the cached ROOM_SPEECH_BUBBLE tools.
                    // A null or empty list leaves myToolItem null.
                    List<MyToolItem> roomSpeechList = CacheStore.getAllToolListByType("ROOM_SPEECH_BUBBLE");
                    MyToolItem myToolItem = null;
                    if (roomSpeechList != null && roomSpeechList.size() > 0) {
                        myToolItem = CacheStore.findToolItemById(receiveMsg.getData().getFrom().getBubbleId(), roomSpeechList);
                    }
                    if (myToolItem != null) {
                        // speech bubble nine-patch, taken from the memory cache or the image cache folder
                        String name = "icon_bubble_bg_" + myToolItem.getId() + ".9.png";
                        Bitmap bitmap = null;
                        // Memory cache first, then the file on disk. Only a successful decode is
                        // cached, so a missing file is checked again on the next bind.
                        if (this.bitmapCache != null) {
                            bitmap = this.bitmapCache.get(name);
                            if (bitmap == null) {
                                File file = new File(AppConfig.getImageCacheFolderPath(), name);
                                if (file.exists()) {
                                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                    if (bitmap != null) {
                                        this.bitmapCache.put(name, bitmap);
                                    }
                                }
                            }
                        } else {
                            // Without a cache the file is decoded on each bind with no existence
                            // check; BitmapFactory.decodeFile yields null when it cannot decode
                            // the path.
                            File f2 = new File(AppConfig.getImageCacheFolderPath(), name);
                            bitmap = BitmapFactory.decodeFile(f2.getAbsolutePath());
                        }
                        if (bitmap != null) {
                            // Only a bitmap carrying a valid nine-patch chunk becomes the
                            // background, as a NinePatchDrawable with an empty padding rect, plus
                            // 12/14/33/14 dp padding. A bitmap without a chunk leaves the
                            // background as it was but still applies the text color.
                            byte[] ninepatchChunk = bitmap.getNinePatchChunk();
                            if (NinePatch.isNinePatchChunk(ninepatchChunk)) {
                                NinePatchDrawable drawable = new NinePatchDrawable(bitmap, ninepatchChunk, new Rect(), null);
                                this.contentView.setBackground(drawable);
                                TextView textView10 = this.contentView;
                                textView10.setPadding(DisplayUtil.dpToPx(textView10.getContext(), 12.0f), DisplayUtil.dpToPx(this.contentView.getContext(), 14.0f), DisplayUtil.dpToPx(this.contentView.getContext(), 33.0f), DisplayUtil.dpToPx(this.contentView.getContext(), 14.0f));
                            }
                            // The bubble's text color may come with or without a leading #; e.g.
                            // FFFFFF becomes #FFFFFF before Color.parseColor.
                            String textColor = myToolItem.getText_color();
                            if (textColor != null && !TextUtils.isEmpty(textColor)) {
                                if (textColor.contains("#")) {
                                    this.contentView.setTextColor(Color.parseColor(textColor));
                                    return;
                                } else {
                                    this.contentView.setTextColor(Color.parseColor("#" + textColor));
                                    return;
                                }
                            }
                            return;
                        }
                        // A known bubble whose image could not be loaded falls back to the default
                        // background and padding.
                        this.contentView.setBackgroundResource(R.drawable.room_msg_item_circle_bg_1);
                        TextView textView11 = this.contentView;
                        textView11.setPadding(DisplayUtil.dpToPx(textView11.getContext(), 12.0f), DisplayUtil.dpToPx(this.contentView.getContext(), 10.0f), DisplayUtil.dpToPx(this.contentView.getContext(), 12.0f), DisplayUtil.dpToPx(this.contentView.getContext(), 10.0f));
                        return;
                    }
                    // No matching tool item: returns without touching the background or padding.
                    return;
                } catch (Exception e3) {
                    // Any failure in the lookup, decoding or color parsing also falls back to the
                    // default background and padding.
                    this.contentView.setBackgroundResource(R.drawable.room_msg_item_circle_bg_1);
                    TextView textView12 = this.contentView;
                    textView12.setPadding(DisplayUtil.dpToPx(textView12.getContext(), 12.0f), DisplayUtil.dpToPx(this.contentView.getContext(), 10.0f), DisplayUtil.dpToPx(this.contentView.getContext(), 12.0f), DisplayUtil.dpToPx(this.contentView.getContext(), 10.0f));
                    return;
                }
            }
        }
    }

    /**
     * Holder for display type 7: a congratulation line for a new relationship between a sender and
     * a receiver, with clickable names and, for onlookers, a congratulate button.
     */
    public static class RelationInviteViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;

        public RelationInviteViewHolder(View itemView) {
            super(itemView);
            this.contentText = (TextView) itemView.findViewById(R.id.tvContent);
        }

        public void setViewData(RoomFeedMsg.BaseRoomMsg roomMsg) {
            if (roomMsg instanceof Message.RelationInvite) {
                Message.RelationInvite relationInvite = (Message.RelationInvite) roomMsg;
                // Nothing is bound unless both users are present. The viewer's own name is shown
                // as 你 in either position.
                if (relationInvite.getData().getReceiveUser() != null && relationInvite.getData().getInviteUser() != null) {
                    this.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                    this.contentText.setHighlightColor(0);
                    RelationshipResult relationShipData = relationInvite.getData();
                    SimpleUser receiver = relationInvite.getData().getReceiveUser();
                    SimpleUser sender = relationInvite.getData().getInviteUser();
                    String sendNickName = sender.getNickname();
                    if (sender.getId() == UserSession.getUserId()) {
                        sendNickName = "你";
                    }
                    String receiveNickName = receiver.getNickname();
                    if (receiver.getId() == UserSession.getUserId()) {
                        receiveNickName = "你";
                    }
                    // MIYOU maps to 密友; every other relation type, including null, shows as CP.
                    String relationShipName = "MIYOU".equals(relationShipData.getRelationType()) ? "密友" : "CP";
                    String realInfo = "恭喜 " + sendNickName + " 送给 " + receiveNickName + " " + relationShipData.getGiftName() + " 结为" + relationShipName;
                    // The trailing congratulate word is appended only when the viewer is neither
                    // the sender nor the receiver.
                    if (UserSession.getUserId() != sender.getId() && UserSession.getUserId() != receiver.getId()) {
                        realInfo = realInfo + " 恭喜他们";
                    }
                    SpannableString spannableString = new SpannableString(realInfo);
                    try {
                        // Fixed offsets follow the text layout. The three-character lead-in "恭喜 "
                        // puts the sender at 3, and the four-character " 送给 " puts the receiver at
                        // sender length + 7. For sender Amy that is 3 to 6, then the receiver
                        // starts at 10.
                        spannableString.setSpan(new UserClickSpan(sender.getId()), 3, sendNickName.length() + 3, 18);
                        spannableString.setSpan(new UserClickSpan(receiver.getId()), sendNickName.length() + 3 + 4, sendNickName.length() + 3 + 4 + receiveNickName.length(), 18);
                        // 32 is the space character. The button word is four characters long,
                        // hence +4. It gets an image span and a CongratulateClickSpan unless the
                        // relation is already marked congratulated. Any exception here is
                        // swallowed, and the text is still set below.
                        if (realInfo.lastIndexOf(32) > 0 && !relationShipData.isHasCongratulated()) {
                            Object drawable = LevelIconHelper.getSayHiTextImageSpan(this.contentText.getContext(), "恭喜他们", 11, DensityUtils.dp2px(16));
                            int end = spannableString.toString().indexOf("恭喜他们") + 4;
                            spannableString.setSpan(drawable, spannableString.toString().indexOf("恭喜他们"), end, 33);
                            spannableString.setSpan(new CongratulateClickSpan(this, sender, receiver, relationShipData, relationShipName), spannableString.toString().indexOf("恭喜他们"), end, 18);
                            this.contentText.setTag(relationShipData);
                        }
                    } catch (Exception e2) {
                    }
                    this.contentText.setText(spannableString);
                }
            }
        }
    }

    /**
     * Holder for display type 1, server-templated messages. The text comes from MessageSpanUtils,
     * the row may open an href, and some template sources show a timed action button.
     */
    public static class TemplateViewHolder extends RecyclerView.ViewHolder {
        public RoundTextView gongxiButton;
        public TextView contentView;
        public LinearLayout firstLayout;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            this.contentView = (TextView) itemView.findViewById(io.rong.imkit.R.id.content);
            this.firstLayout = (LinearLayout) itemView.findViewById(R.id.first_layout);
            this.gongxiButton = (RoundTextView) itemView.findViewById(R.id.gongxiBtn);
        }

        /**
         * Posts ISSUE_KEY_GONGXI_TA with the bean; the holder does not act on it itself.
         */
        final void doActionGongxi(final ChatAtYouBean bean) {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_GONGXI_TA, bean);
        }

        /**
         * Chooses the row's click listener from the href. #user# and #room# are both six
         * characters, so substring(6) drops the marker when it leads the string; e.g. #user#123
         * gives 123. Any other href goes to the generic listener.
         */
        private void handleHrefAction(MessageTemplate messageTemplate) {
            String href = messageTemplate.getHref();
            if (href.contains("#user#")) {
                String userId = href.substring(6);
                this.firstLayout.setOnClickListener(new UserHrefClickListener(this, userId));
            } else if (href.contains("#room#")) {
                String roomId = href.substring(6);
                this.firstLayout.setOnClickListener(new RoomHrefClickListener(this, roomId));
            } else {
                this.firstLayout.setOnClickListener(new HrefClickListener(this, href));
            }
        }

        /**
         * The button is hidden first, so a recycled holder never keeps a button from another
         * template. Each source branch below turns it back on only when its own conditions hold.
         */
        public void setViewData(RoomFeedMsg.BaseRoomMsg roomMsg) {
            TextView textView = this.gongxiButton;
            textView.setVisibility(8);
            VdsAgent.onSetViewVisibility(textView, 8);
            if (roomMsg instanceof MessageTemplate) {
                MessageTemplate messageTemplate = (MessageTemplate) roomMsg;
                this.firstLayout.setBackgroundResource(R.drawable.room_msg_item_circle_bg);
                MessageSpanUtils.setMessageTemplate(this.contentView, messageTemplate);
                // Rows without an href clear the row listener, removing one left by an earlier
                // bind.
                if (!TextUtils.isEmpty(messageTemplate.getHref())) {
                    handleHrefAction(messageTemplate);
                } else {
                    this.firstLayout.setOnClickListener(null);
                }
                // LEVEL_UP extras are JSON with user_id, nickname and level. Level is read and
                // discarded, and a missing key among the three throws JSONException, which is
                // caught and leaves the button hidden. Only other users' level-ups get the 恭喜他
                // button.
                if ("LEVEL_UP".equals(messageTemplate.getSource())) {
                    try {
                        JSONObject jObject = new JSONObject(messageTemplate.getExtras());
                        int userId = jObject.getInt("user_id");
                        String nickname = jObject.getString("nickname");
                        jObject.getInt("level");
                        if (UserSession.getUserId() != userId) {
                            TextView textView2 = this.gongxiButton;
                            textView2.setVisibility(0);
                            VdsAgent.onSetViewVisibility(textView2, 0);
                            this.gongxiButton.setText("恭喜他");
                            this.gongxiButton.setOnClickListener(new LevelUpGongxiClickListener(this, messageTemplate, nickname, userId));
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                } else if (messageTemplate != null && "ENTER_ROOM".equals(messageTemplate.getSource())) {
                    // ENTER_ROOM takes the entering user's id from the href with #user# removed.
                    // The welcome button, labelled with the remaining time, shows only when the
                    // viewer is on a mic, the entrant is not the viewer and the template's gongxi
                    // flag is clear.
                    String extra = messageTemplate.getHref();
                    if (extra != null && extra.contains("#user#")) {
                        String data = extra.replace("#user#", "");
                        if (data != null && !TextUtils.isEmpty(data)) {
                            if (!RoomManager.INSTANCE.isUserOnMic(UserSession.getUserId()) || data.equals(String.valueOf(UserSession.getUserId())) || messageTemplate.isGongxiFlag()) {
                                TextView textView3 = this.gongxiButton;
                                textView3.setVisibility(8);
                                VdsAgent.onSetViewVisibility(textView3, 8);
                            } else {
                                RoundTextView roundTextView = this.gongxiButton;
                                roundTextView.setText("欢迎(" + messageTemplate.getRemainTime() + ")");
                                TextView textView4 = this.gongxiButton;
                                textView4.setVisibility(0);
                                VdsAgent.onSetViewVisibility(textView4, 0);
                                // The shared TimerHelper timer is started on each bind that shows
                                // a countdown button, here and in the two branches below.
                                TimerHelper timerHelper = TimerHelper.INSTANCE;
                                timerHelper.startTimer();
                                this.gongxiButton.setOnClickListener(new WelcomeClickListener(this, messageTemplate, data));
                            }
                        }
                    }
                } else if (messageTemplate != null && "RELATION_GIFT_RED_PACKET".equals(messageTemplate.getSource()) && messageTemplate.getExtras() != null) {
                    // Red-packet templates parse gift_red_packet_id and user_ids from the extras.
                    // If the viewer's id is in user_ids the method returns with the button hidden;
                    // otherwise a claim button with the seconds left shows until the gongxi flag
                    // is set.
                    try {
                        JSONObject jObject2 = new JSONObject(messageTemplate.getExtras());
                        final String id = jObject2.getString("gift_red_packet_id");
                        JSONArray jArray = jObject2.getJSONArray("user_ids");
                        if (jArray != null && jArray.length() > 0) {
                            for (int i = 0; i < jArray.length(); i++) {
                                if (jArray.getInt(i) == UserSession.getUserId()) {
                                    return;
                                }
                            }
                        }
                        if (id != null) {
                            if (!messageTemplate.isGongxiFlag()) {
                                RoundTextView roundTextView2 = this.gongxiButton;
                                roundTextView2.setText("收下(" + messageTemplate.getRemainTime() + "s)");
                                TextView textView5 = this.gongxiButton;
                                textView5.setVisibility(0);
                                VdsAgent.onSetViewVisibility(textView5, 0);
                                TimerHelper timerHelper2 = TimerHelper.INSTANCE;
                                timerHelper2.startTimer();
                                this.gongxiButton.setOnClickListener(new RedPacketClickListener(this, messageTemplate, id));
                            } else {
                                TextView textView6 = this.gongxiButton;
                                textView6.setVisibility(8);
                                VdsAgent.onSetViewVisibility(textView6, 8);
                            }
                        }
                    } catch (JSONException ex2) {
                        ex2.printStackTrace();
                    }
                } else if (messageTemplate != null && "GIFT".equals(messageTemplate.getSource()) && messageTemplate.getReceiverId() == UserSession.getUserId()) {
                    // Gift templates only reach here when the viewer is the receiver. With both
                    // ids positive, a thank-you countdown button shows until the gongxi flag is
                    // set.
                    try {
                        if (messageTemplate.getReceiverId() > 0 && messageTemplate.getSenderId() > 0) {
                            if (!messageTemplate.isGongxiFlag()) {
                                RoundTextView roundTextView3 = this.gongxiButton;
                                roundTextView3.setText("感谢(" + messageTemplate.getRemainTime() + "s)");
                                TextView textView7 = this.gongxiButton;
                                textView7.setVisibility(0);
                                VdsAgent.onSetViewVisibility(textView7, 0);
                                TimerHelper timerHelper3 = TimerHelper.INSTANCE;
                                timerHelper3.startTimer();
                                this.gongxiButton.setOnClickListener(new GiftThanksClickListener(this, messageTemplate));
                            } else {
                                TextView textView8 = this.gongxiButton;
                                textView8.setVisibility(8);
                                VdsAgent.onSetViewVisibility(textView8, 8);
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Clickable span for a user name. It draws in #90CEFF at 13dp with no underline, and a tap
     * posts ISSUE_KEY_SHOW_USER_DATA_CARD with the stored id.
     */
    public static class UserClickSpan extends ClickableSpan {
        private int userId = 0;

        public UserClickSpan(int userId) {
            this.userId = userId;
        }

        /**
         * Sets the paint's size as well as its color, so the span renders at 13dp whatever the
         * TextView's own text size.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#90CEFF"));
            ds.setTextSize(DensityUtils.dp2px(13));
            ds.setUnderlineText(false);
        }

        @Override
        @Instrumented
        public void onClick(View widget) {
            VdsAgent.onClick(this, widget);
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD, Integer.valueOf(this.userId));
        }
    }

    /**
     * Starts with no data; getItemCount reports 0 until setDatas supplies a list.
     */
    public RoomMsgAdapter(Context context) {
        this.context = context;
    }

    /**
     * Static helper posting ISSUE_KEY_WELCOME_TA with the bean through ObserverCenter.
     */
    public static void doActionWelcome(final ChatAtYouBean bean) {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_WELCOME_TA, bean);
    }

    /**
     * Returns the adapter's own list, not a copy; changes to it show up on the next count or bind.
     */
    public List<RoomFeedMsg.BaseRoomMsg> getDatas() {
        return this.datas;
    }

    @Override
    public int getItemCount() {
        List<RoomFeedMsg.BaseRoomMsg> list = this.datas;
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        List<RoomFeedMsg.BaseRoomMsg> list = this.datas;
        // A null list or a null element falls back to the base adapter's type, 0, which
        // onCreateViewHolder maps to the received-message layout.
        RoomFeedMsg.BaseRoomMsg DATA = list != null ? list.get(position) : null;
        return DATA != null ? DATA.getDisType() : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the same getDisType value that getItemViewType returned, so each cast
        // matches the holder onCreateViewHolder built. Type 6 binds nothing, and unlisted types
        // such as 2 use ReceiveMsgViewHolder.
        RoomFeedMsg.BaseRoomMsg roomMsg = this.datas.get(position);
        if (roomMsg.getDisType() == 1) {
            ((TemplateViewHolder) holder).setViewData(roomMsg);
        } else if (roomMsg.getDisType() == 3) {
            ((HandSuccessViewHolder) holder).setViewData(roomMsg);
        } else if (roomMsg.getDisType() == 4) {
            ((AddFollowViewHolder) holder).setViewData(roomMsg);
        } else if (roomMsg.getDisType() == 5) {
            ((LoveMatchViewHolder) holder).setViewData(roomMsg);
        } else if (roomMsg.getDisType() == 8) {
            ((EnterRoomByFindUserViewHolder) holder).setViewData(roomMsg);
        } else if (roomMsg.getDisType() == 9) {
            ((EnterRoomByYouViewHolder) holder).setViewData(roomMsg);
        } else if (roomMsg.getDisType() == 6) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
        } else if (roomMsg.getDisType() == 7) {
            ((RelationInviteViewHolder) holder).setViewData(roomMsg);
        } else {
            ((ReceiveMsgViewHolder) holder).setViewData(roomMsg);
        }
        // The whole row gets a fresh item click listener tied to this adapter on each bind, after
        // the holder-specific binding.
        holder.itemView.setOnClickListener(new RoomMsgItemClickListener(this));
    }

    /**
     * Inflates one layout per display type without attaching it to the parent. Unmatched types
     * inflate room_msg_list_item_2 for the received-message holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_msg_list_item_1, parent, false);
            return new TemplateViewHolder(view);
        }
        if (viewType == 3) {
            View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_msg_list_item_3, parent, false);
            return new HandSuccessViewHolder(view2);
        }
        if (viewType == 4) {
            View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msg_add_follow_room, parent, false);
            return new AddFollowViewHolder(view3);
        }
        if (viewType == 5) {
            View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.love_match_msg, parent, false);
            return new LoveMatchViewHolder(view4);
        }
        if (viewType == 7) {
            View view5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_msg_list_item_cp, parent, false);
            return new RelationInviteViewHolder(view5);
        }
        if (viewType == 6) {
            View view6 = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_msg, parent, false);
            return new EmptyViewHolder(view6);
        }
        if (viewType == 8) {
            View view7 = LayoutInflater.from(parent.getContext()).inflate(R.layout.enter_room_by_find_user_msg, parent, false);
            return new EnterRoomByFindUserViewHolder(view7);
        }
        if (viewType == 9) {
            View view8 = LayoutInflater.from(parent.getContext()).inflate(R.layout.enter_room_by_you_msg, parent, false);
            return new EnterRoomByYouViewHolder(view8);
        }
        View view9 = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_msg_list_item_2, parent, false);
        return new ReceiveMsgViewHolder(view9);
    }

    /**
     * Replaces the list reference without copying it or calling any notify method, so the caller
     * must refresh the RecyclerView afterwards.
     */
    public void setDatas(List<RoomFeedMsg.BaseRoomMsg> datas) {
        this.datas = datas;
    }
}
