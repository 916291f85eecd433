/*
 * Builds and updates the mic-seat area of a live voice room. It picks a container layout from the
 * room's mode, play mode and room type, then inflates one seat layout per HOST or DEFAULT entry
 * and keeps a holder of that seat's views in mUserViewList, keyed by a UI index that starts at 1.
 * Room-info snapshots pass through updateListSeatView to setSeatWithUser, which branches on each
 * holder's getType code to draw empty, locked or occupied seats with their mute masks, head
 * frames, hats and magic effects. ObserverCenter events and view-model LiveData drive speaking
 * waves, emoji, magic and join-mic effects, team-fight updates, guide bubbles, and relayouts when
 * a game starts or ends. A rocket panel beside the seats shows a water-wave level, an image per
 * level and a countdown driven by one-second handler ticks; setRoomViewType must build the holders
 * before any snapshot can be drawn.
 */
package com.renranex.roar.ui.live.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.lianlwl.erpang.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;
import com.renranex.mvvmlibrary.base.BaseFragment;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.IssueObserver;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.Message;
import com.renranex.roar.entity.RocketInfo;
import com.renranex.roar.result.LiveRoomInfoResult;
import com.renranex.roar.result.SimpleUserResult;
import com.renranex.roar.ui.dialog.DialogResourceHelper;
import com.renranex.roar.ui.dialog.GuideBubbleDialog;
import com.renranex.roar.ui.views.SpyGameItemView;
import com.renranex.roar.utils.AgoraEngineManager;
import com.renranex.roar.utils.AudioPlayerHolder;
import com.renranex.roar.utils.AudioRoomConfig;
import com.renranex.roar.utils.DensityUtils;
import com.renranex.roar.utils.GroupBattleDialogHelper;
import com.renranex.roar.utils.HeadFrameUtils;
import com.renranex.roar.utils.ImageLoader2;
import com.renranex.roar.utils.LevelIconHelper;
import com.renranex.roar.utils.LogUtils;
import com.renranex.roar.utils.MagicEffectHelper;
import com.renranex.roar.utils.PkDataHelper;
import com.renranex.roar.utils.ResourceUtils;
import com.renranex.roar.utils.RoomInfoLoader;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.utils.SpyGameManager;
import com.renranex.roar.utils.StringUtils;
import com.renranex.roar.utils.SvgaParserHolder;
import com.renranex.roar.utils.TrackEvents;
import com.renranex.roar.utils.UserSession;
import com.renranex.roar.utils.VibrateUtils;
import com.renranex.roar.widget.LianmaiJiaoyouOnlineUsersView;
import com.renranex.roar.widget.RoundImageView;
import com.renranex.roar.widget.roundview.RoundTextView;
import com.renranex.roar.widget.waterwave.WaterWaveHelper;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.droidsonroids.gif.GifImageView;

import unnamed.LiveRoomMicSeatListFragmentV2Binding;

/**
 * Each BaseSeatHolder subclass below reports a fixed type code through getType, and the seat
 * methods in this class branch on that code before casting, so a new holder kind needs a new code
 * and a branch in each of those methods. As an IssueObserver the fragment receives the keys
 * registered in initData through onDataChanged.
 */
public class LiveRoomMicSeatListFragmentV2 extends BaseFragment<LiveRoomMicSeatListFragmentV2Binding, LiveRoomMicSeatListViewModel> implements IssueObserver {
    public static final String TAG = LiveRoomMicSeatListFragmentV2.class.getCanonicalName();

    /**
     * Minimal seat contract: itemView is what initMicSeatList assigns from the inflater, and
     * getType returns 1 for UserSeatHolder, 2 HosterSeatHolder, 3 MicSeat38Holder, 4
     * GuestSeat85Holder, 5 RadioSeatHolder and 6 TeamFightSeatHolder. View fields are filled by
     * findViewById, so any of them is null when a layout lacks that id.
     */
    public abstract static class BaseSeatHolder {
        View itemView;

        public abstract int getType();
    }

    // 普通mic座位
    public static class UserSeatHolder extends BaseSeatHolder {
        /**
         * Holder for the ordinary seat inflated from user_mic_seat; the trailing comments name the
         * layout ids the fields are bound from. TeamFightSeatHolder extends it, so code that casts
         * a type 1 or type 6 holder to this class works for both.
         */
        ImageView ownMuteImg;               // user_own_mute
        TextView nicknameTv;                // seat_nickname
        public TextView coinsTv;            // user_coins
        RoundImageView seatImgMask;         // seat_img_mask
        RoundImageView seatImg;             // seat_img

        SVGAImageView seatWaveSvga;         // svga_seat_img
        SVGAImageView emojiSvga;            // svgaEmoji
        SVGAImageView headFrameSvga;        // svga_head_frame
        AnimView headFrameMp4;              // mp4_head_frame
        GifImageView emojiGif;              // gifEmoji
        RoundTextView operBtn;              // jiaoyou_oper_btn
        ImageView hatImg;                   // hat_img
        ImageView pkHatImg;                 // pk_hat_img
        SVGAImageView magicSvga;            // magic effect svga
        SVGAImageView joinMicSvga;          // join mic effect svga

        /**
         * getType reads this field for plain user seats; the subclass overrides getType, so this
         * value stays 1 inside a TeamFightSeatHolder and cannot tell the two apart.
         */
        int seatType = 1;
        @Override
        public int getType() {
            return seatType;
        }
    }

    // 组团座位
    public static class TeamFightSeatHolder extends UserSeatHolder {
        /**
         * Team-fight views bound in initMicSeatList from user_mic_seat_70dp: the MVP badge, two
         * team SVGA views, a countdown text and the seat number label that updateTeamFightSeat
         * colours by team. The whole holder is also handed to
         * AudioPlayerHolder.addChatInfoSeatView.
         */
        public ImageView mvpImg;            // mvp img
        public SVGAImageView teamFightSvga; // team_fight_svga Anim
        public SVGAImageView teamSvga;      // team_svga Anim
        public TextView downTimeTv;         // down_time
        public TextView micIndexTv;         // mic index
        public int teamFightValue;
        /**
         * getType returns 6 from this separate field. Checks that want every user-style seat
         * therefore test for 1 or 6, and a test for 1 alone skips team-fight seats.
         */
        int seatType2 = 6;

        @Override
        public int getType() {
            return seatType2;
        }
    }

    /**
     * Holder for the 85dp guest seat (type 4). initMicSeatList uses it for DEFAULT seats of
     * DIAN_TAI rooms outside SPY and PK, and for UI index 9 of DEFAULT-mode room type 1 when the
     * play mode is not DATING. It has idTypeTv but no coins view.
     */
    public static class GuestSeat85Holder extends BaseSeatHolder {
        ImageView ownMuteImg;               // guest_seat mute
        TextView nicknameTv;                // nickname
        TextView idTypeTv;                  // userIDSType
        RoundImageView seatImg;
        RoundImageView seatImgMask;
        SVGAImageView seatWaveSvga;         // svga icon
        SVGAImageView emojiSvga;            // emoji svga
        SVGAImageView headFrameSvga;        // headframe svga
        AnimView headFrameMp4;
        GifImageView emojiGif;              // emoji gif
        RoundTextView operBtn;              // jiaoyou_oper_btn
        ImageView hatImg;                   // hat
        ImageView pkHatImg;                 // pkhat
        SVGAImageView magicSvga;            // magic effect svga
        SVGAImageView joinMicSvga;          // join mic effect svga

        int seatType = 4;
        @Override
        public int getType() {
            return seatType;
        }
    }

    /**
     * Holder for the 38dp seat used whenever the play mode is SPY or PK (type 3). The emoji and
     * magic handlers overwrite emojiSvga, emojiGif and magicSvga with views from the seated user's
     * PK face view or SPY game item. After any such event these fields no longer point into this
     * seat's own layout.
     */
    public static class MicSeat38Holder extends BaseSeatHolder {
        ImageView ownMuteImg;               // own_mute
        RoundImageView seatImgMask;
        RoundImageView seatImg;
        RelativeLayout micSeatLayout;       // mic_seat
        SVGAImageView seatWaveSvga;         // svga_seat_img
        SVGAImageView emojiSvga;            // emoji svga
        GifImageView emojiGif;              // emoji gif
        ImageView gameStateTag;             // gamestate tag
        SVGAImageView magicSvga;            // magic effect svga

        int seatType = 3;
        @Override
        public int getType() {
            return seatType;
        }
    }

    /**
     * Holder for UI index 1 outside DIAN_TAI and outside SPY or PK (type 2). It is built from
     * hoster_mic_seat, or from hoster_mic_seat_group_pk in TEAM_FIGHT, and it is the only holder
     * whose coin total is written directly as text.
     */
    public static class HosterSeatHolder extends BaseSeatHolder {
        RoundImageView seatImg;
        RoundImageView seatImgMask;

        SVGAImageView seatWaveSvga;         // svga_hoster_seat_img
        SVGAImageView headFrameSvga;        // svga_hoster_head_frame
        AnimView headFrameMp4;              // mp4_hoster_head_frame
        ImageView pkHatImg;                 // hoster_pk_hat_img
        TextView coinsTv;                   // hoster_coins
        ImageView ownMuteImg;               // own mute
        TextView nicknameTv;                // hoster_nickname
        SVGAImageView emojiSvga;            // svgaEmoji1
        GifImageView emojiGif;              // gifEmoji1
        SVGAImageView magicSvga;            // svga_magic: receive magic effect
        SVGAImageView joinMicSvga;          // svga_join_mic: join mic effect

        int seatType = 2;
        @Override
        public int getType() {
            return seatType;
        }
    }

    /**
     * Holder for UI index 1 in DIAN_TAI rooms that are not in SPY or PK (type 5), built from
     * hoster_radio_station_mic_seat. It binds the same hoster ids as HosterSeatHolder but has
     * idTypeTv instead of a coins view.
     */
    public static class RadioSeatHolder extends BaseSeatHolder {
        RoundImageView seatImg;
        RoundImageView seatImgMask;
        SVGAImageView seatWaveSvga;         // svga_hoster_seat_img
        SVGAImageView headFrameSvga;        // svga_hoster_head_frame
        AnimView headFrameMp4;              // mp4_hoster_head_frame
        ImageView pkHatImg;                 // hoster_pk_hat_img
        TextView idTypeTv;                  // userIDSType
        ImageView ownMuteImg;               // own mute
        TextView nicknameTv;                // hoster_nickname
        SVGAImageView emojiSvga;            // svgaEmoji1
        GifImageView emojiGif;              // gifEmoji1
        SVGAImageView magicSvga;            // svga_magic: receive magic effect
        SVGAImageView joinMicSvga;          // svga_join_mic: join mic effect

        int seatType = 5;
        @Override
        public int getType() {
            return seatType;
        }
    }

    /**
     * Maps UI index to holder. initMicSeatList fills it with HOST at 1 and DEFAULT seats numbered
     * after it in list order, clearing and rebuilding it on every layout pass. An index with no
     * entry is a seat whose container was missing, and every seat method treats that as nothing to
     * draw.
     */
    private Map<Integer, BaseSeatHolder> mUserViewList = new HashMap<>();
    private Map<String, Integer> mHatLevelImg = new HashMap<>();
                                                                // key -> 性别+等级
                                                                // value -> 帽子图片资源ID
    private WaterWaveHelper mWaveHelper;// 水波纹控制
    /**
     * Finger time of the last applied room info. 0 means nothing has been applied to the
     * current layout yet, so its first snapshot is always drawn.
     */
    private long tempFingerTime = 0;
    /**
     * showMode sets this from ISSUE_KEY_ROOM_DISP_MODE and ignores values other than 1 and 2. It
     * only controls whether setSeatWithUser makes the hoster coins visible; the coins text is
     * written either way.
     */
    int displayMode = 1;// 为2时不显示房主金币
    /**
     * Seconds left in the rocket reward period, copied from getRewardPeriodCd on each
     * setRocketInfo call; translateTime formats the same unit as mm:ss.
     */
    long time=0;
    /**
     * What-code of the one-second delayed message on mHandler. Every path that stops the countdown
     * removes messages with this code, and setRocketInfo removes it again before reposting, so at
     * most one tick is queued.
     */
    int MSG_TAG_TIMER=0;
    /**
     * setRocketInfo posts a tick only while this is false. Every stop or reset path (no rocket
     * data, reward period over, onStop, onSkipRoom, initView) sets it back to false, so the next
     * reward-period update restarts the countdown.
     */
    boolean isDownTime=false;
    // 座位布局是否已加载
    private boolean layoutSuccFlag = false;
    /**
     * Counts setRoomViewType calls since initView reset it to 0. The call that brings it to 2
     * returns before doing anything, so initView's own pass counts as 1, the very next call is
     * dropped, and the third and later calls rebuild as usual.
     */
    private long layoutIndex = 0;
    /**
     * Only the room-type-0 layout sets this, to its audience list view; every other layout branch
     * sets it to null.
     */
    LianmaiJiaoyouOnlineUsersView onlineUsersView;

    /**
     * Keys are a sex digit followed by a level digit, for example "23" for sex 2 at level 3. Sex 2
     * selects the female drawables, matching the sex 2 check in setJiaoyouStyle.
     */
    private void initHatLevelList() {
        mHatLevelImg.put("21", R.drawable.jiaoyou_hat_level_female);
        mHatLevelImg.put("22", R.drawable.jiaoyou_hat_level2_female);
        mHatLevelImg.put("23", R.drawable.jiaoyou_hat_level3_female);
        mHatLevelImg.put("11", R.drawable.jiaoyou_hat_level_male);
        mHatLevelImg.put("12", R.drawable.jiaoyou_hat_level2_male);
        mHatLevelImg.put("13", R.drawable.jiaoyou_hat_level3_male);
    }
    /**
     * 用户礼物总和发生变化
     */
    final void updateUserTotalChanage(int userIndx, int coins) {
        BaseSeatHolder view = mUserViewList.get(userIndx);
        if (view != null) {
            // UI index 1 is the host seat, and only a type-2 holder there shows coins, so a radio
            // holder at index 1 ignores the change.
            if (userIndx == 1) {
                if (view.getType() == 2) {
                    HosterSeatHolder hosterSeatHolder = (HosterSeatHolder) view;
                    if (hosterSeatHolder.coinsTv != null) {
                        hosterSeatHolder.coinsTv.setText(String.valueOf(coins));
                    }
                }
            } else {
                if (view.getType() == 1) {
                    UserSeatHolder usHolder = (UserSeatHolder) view;
                    if (usHolder.coinsTv != null) {
                        // The coinsTv null check guards the call, even though setFightValue
                        // receives the holder and not the text view.
                        AudioPlayerHolder.instance.setFightValue(view, coins);
                    }
                }
            }
        }
    }

    /**
     * 座位上用户说话时播放声波动画
     * @param seatNo
     */

    final void onUserSpeaking(int seatNo)
    {
        // seatNo is a server mic number. RoomManager turns it into the UI index used as the key of
        // mUserViewList, so a speaker whose seat is not in the current layout is ignored.
        int micIndex = RoomManager.instance.getUIIndexFromMicSvrNo(seatNo);
        BaseSeatHolder holder = mUserViewList.get(micIndex);
        if (holder != null) {
            if (holder.getType() == 2) {
                HosterSeatHolder hosterSeatHolder = (HosterSeatHolder) holder;
                final SVGAImageView imageView = hosterSeatHolder.seatWaveSvga;
                // The tag marks a wave view whose asset decode has already started. The first
                // speaking event decodes svga/seat_audio_wave.svga and leaves playback to the
                // callback; later events only make the view visible and replay the loaded
                // animation once. The same pattern repeats below for each holder type.
                if (imageView.getTag() == null) {
                    imageView.setTag(true);
                    SvgaParserHolder.getParser().decodeFromAssets("svga/seat_audio_wave.svga", new HosterSpeakingWaveCallback(this, imageView));
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setLoops(1);
                    imageView.startAnimation();
                }
            } else if (holder.getType() == 5) {
                RadioSeatHolder radioSeatHolder = (RadioSeatHolder) holder;
                final SVGAImageView imageView = radioSeatHolder.seatWaveSvga;
                if (imageView.getTag() == null) {
                    imageView.setTag(true);
                    SvgaParserHolder.getParser().decodeFromAssets("svga/seat_audio_wave.svga", new RadioSpeakingWaveCallback(this, imageView));
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setLoops(1);
                    imageView.startAnimation();
                }
            } else if (holder.getType() == 1 || holder.getType() == 6) {
                // A type-6 holder is a TeamFightSeatHolder, a subclass, so the cast to
                // UserSeatHolder is valid for both codes.
                UserSeatHolder userSeatHolder = (UserSeatHolder) holder;
                final SVGAImageView imageView = userSeatHolder.seatWaveSvga;
                if (imageView.getTag() == null) {
                    imageView.setTag(true);
                    SvgaParserHolder.getParser().decodeFromAssets("svga/seat_audio_wave.svga", new UserSpeakingWaveCallback(this, imageView));
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setLoops(1);
                    imageView.startAnimation();
                }
            } else if (holder.getType() == 4) {
                GuestSeat85Holder guestSeat85Holder = (GuestSeat85Holder) holder;
                final SVGAImageView imageView = guestSeat85Holder.seatWaveSvga;
                if (imageView.getTag() == null) {
                    imageView.setTag(true);
                    SvgaParserHolder.getParser().decodeFromAssets("svga/seat_audio_wave.svga", new GuestSpeakingWaveCallback(this, imageView));
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setLoops(1);
                    imageView.startAnimation();
                }
            } else if (holder.getType() == 3) {
                MicSeat38Holder micSeat38Holder = (MicSeat38Holder) holder;
                final SVGAImageView imageView = micSeat38Holder.seatWaveSvga;
                if (imageView.getTag() == null) {
                    imageView.setTag(true);
                    SvgaParserHolder.getParser().decodeFromAssets("svga/seat_audio_wave.svga", new MicSeatSpeakingWaveCallback(this, imageView));
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setLoops(1);
                    imageView.startAnimation();
                }
            }
        }
    }

    /**
     * 显示表情内容
     *
     * @param seatNo
     * @param emoji_name
     * @param gift_id
     */
    final void onRoomSeatEmojiFace(int seatNo, final String emoji_name, final int gift_id) {

        // Converts the server seat number to a UI index. A result below 1 means the seat has no
        // place in the current layout, and nothing is shown.
        int micIndex = RoomManager.instance.getUIIndexFromMicSvrNo(seatNo);

        if (micIndex < 1) {
            return;
        }

        BaseSeatHolder view = mUserViewList.get(micIndex);
        if (view == null) {
            return;
        }
        // Hoster, radio, user-style and guest seats use their own fixed emoji views; only the 38dp
        // branch further down rebinds them first.
        if (view.getType() == 2) {
            HosterSeatHolder hosterSeatHolder = (HosterSeatHolder) view;

            // These four emoji names are animated SVGA emoji. For them emojiResMap holds a String
            // catalog name, and the asset name is that name plus the gift id: catalog "abc" with
            // gift_id 3 gives "abc_3.svga". Any other non-empty name maps to an Integer drawable
            // shown as a GIF.
            if ("猜拳".equals(emoji_name) || "摇骰子".equals(emoji_name) ||
                    "爆灯".equals(emoji_name) || "麦位机".equals(emoji_name)) {
                String emoji_catelog = (String) DialogResourceHelper.emojiResMap.get(emoji_name);
                if (StringUtils.isEmpty(emoji_catelog)) {
                    return;
                }
                String svga_name = String.format("%s_%d.svga", emoji_catelog, gift_id);
                SvgaParserHolder.getParser().
                        decodeFromAssets(svga_name, new HosterEmojiSvgaCallback(this, hosterSeatHolder));
            } else if (!StringUtils.isEmpty(emoji_name)) {
                Integer iconId = (Integer) DialogResourceHelper.emojiResMap.get(emoji_name);
                // A name with no drawable entry, or a layout without both emoji views, shows
                // nothing.
                if (hosterSeatHolder.emojiGif == null || hosterSeatHolder.emojiSvga == null || iconId == null) {
                    return;
                }
                hosterSeatHolder.emojiGif.setVisibility(View.VISIBLE);
                // Showing the GIF hides the SVGA view, so a GIF emoji replaces an SVGA one still
                // on screen.
                hosterSeatHolder.emojiSvga.setVisibility(View.GONE);
                hosterSeatHolder.emojiGif.setImageResource(iconId);
                // The view's tag holds the remover posted for the previous emoji. Cancelling it
                // before posting a new one gives the latest emoji its full 2400 ms, instead of
                // letting the older timer remove it early.
                Runnable runX = (Runnable) hosterSeatHolder.emojiGif.getTag();
                if (runX != null) {
                    hosterSeatHolder.emojiGif.removeCallbacks(runX);
                }
                runX = new HosterEmojiRemoveRunnable(this, hosterSeatHolder);
                hosterSeatHolder.emojiGif.setTag(runX);
                hosterSeatHolder.emojiGif.postDelayed(runX, 2400);
            }
        }
        // 电台座位表情显示
        else if (view.getType() == 5) {
            RadioSeatHolder holder = (RadioSeatHolder) view;
            if ("猜拳".equals(emoji_name) || "摇骰子".equals(emoji_name) ||
                    "爆灯".equals(emoji_name) || "麦位机".equals(emoji_name)) {
                String emoji_catelog = (String) DialogResourceHelper.emojiResMap.get(emoji_name);
                if (StringUtils.isEmpty(emoji_catelog)) {
                    return;
                }
                String svga_name = String.format("%s_%d.svga", emoji_catelog, gift_id);
                SvgaParserHolder.getParser().
                        decodeFromAssets(svga_name, new RadioEmojiSvgaCallback(this, holder));
            } else if (!StringUtils.isEmpty(emoji_name)) {
                Integer iconId = (Integer) DialogResourceHelper.emojiResMap.get(emoji_name);
                if (holder.emojiGif == null || holder.emojiSvga == null || iconId == null) {
                    return;
                }
                holder.emojiGif.setVisibility(View.VISIBLE);
                holder.emojiSvga.setVisibility(View.GONE);
                holder.emojiGif.setImageResource(iconId);
                Runnable runX = (Runnable) holder.emojiGif.getTag();
                if (runX != null) {
                    holder.emojiGif.removeCallbacks(runX);
                }
                runX = new RadioEmojiRemoveRunnable(this, holder);
                holder.emojiGif.setTag(runX);
                holder.emojiGif.postDelayed(runX, 2400);
            }
        }else {
            // Types 1 and 6 are handled in this if, and types 4 and 3 by the separate if below. A
            // holder has a single type, so at most one of the two runs.
            if (view.getType() == 1 || view.getType() == 6) {
                UserSeatHolder userSeatHolder = (UserSeatHolder) view;
                if ("猜拳".equals(emoji_name) || "摇骰子".equals(emoji_name) ||
                        "爆灯".equals(emoji_name) || "麦位机".equals(emoji_name)) {
                    String emoji_catelog = (String) DialogResourceHelper.emojiResMap.get(emoji_name);
                    if (StringUtils.isEmpty(emoji_catelog)) {
                        return;
                    }
                    String svga_name = String.format("%s_%d.svga", emoji_catelog, gift_id);
                    SvgaParserHolder.getParser().
                            decodeFromAssets(svga_name, new UserEmojiSvgaCallback(this, userSeatHolder));
                } else if (!StringUtils.isEmpty(emoji_name)) {
                    Integer iconId = (Integer) DialogResourceHelper.emojiResMap.get(emoji_name);
                    if (userSeatHolder.emojiGif == null || userSeatHolder.emojiSvga == null || iconId == null) {
                        return;
                    }
                    userSeatHolder.emojiGif.setVisibility(View.VISIBLE);
                    userSeatHolder.emojiSvga.setVisibility(View.GONE);
                    userSeatHolder.emojiGif.setImageResource(iconId);
                    Runnable runX = (Runnable) userSeatHolder.emojiGif.getTag();
                    if (runX != null) {
                        userSeatHolder.emojiGif.removeCallbacks(runX);
                    }
                    runX = new UserEmojiRemoveRunnable(this, userSeatHolder);
                    userSeatHolder.emojiGif.setTag(runX);
                    userSeatHolder.emojiGif.postDelayed(runX, 2400);
                }
            }
            if (view.getType() == 4) {
                GuestSeat85Holder guestSeat85Holder = (GuestSeat85Holder) view;
                if ("猜拳".equals(emoji_name) || "摇骰子".equals(emoji_name) ||
                        "爆灯".equals(emoji_name) || "麦位机".equals(emoji_name)) {
                    String emoji_catelog = (String) DialogResourceHelper.emojiResMap.get(emoji_name);
                    if (StringUtils.isEmpty(emoji_catelog)) {
                        return;
                    }
                    String svga_name = String.format("%s_%d.svga", emoji_catelog, gift_id);
                    SvgaParserHolder.getParser().
                            decodeFromAssets(svga_name, new GuestEmojiSvgaCallback(this, guestSeat85Holder));
                } else if (!StringUtils.isEmpty(emoji_name)) {
                    Integer iconId = (Integer) DialogResourceHelper.emojiResMap.get(emoji_name);
                    if (guestSeat85Holder.emojiGif == null || guestSeat85Holder.emojiSvga == null || iconId == null) {
                        return;
                    }
                    guestSeat85Holder.emojiGif.setVisibility(View.VISIBLE);
                    guestSeat85Holder.emojiSvga.setVisibility(View.GONE);
                    guestSeat85Holder.emojiGif.setImageResource(iconId);
                    Runnable runX = (Runnable) guestSeat85Holder.emojiGif.getTag();
                    if (runX != null) {
                        guestSeat85Holder.emojiGif.removeCallbacks(runX);
                    }
                    runX = new GuestEmojiRemoveRunnable(this, guestSeat85Holder);
                    guestSeat85Holder.emojiGif.setTag(runX);
                    guestSeat85Holder.emojiGif.postDelayed(runX, 2400);
                }
            } else if (view.getType() == 3) {
                MicSeat38Holder micSeat38Holder = (MicSeat38Holder) view;
                // The 38dp seat draws emoji on views the game owns for the seated user: the PK
                // face view in PK mode, the SPY game item in SPY mode. The fields are cleared
                // first so a view from an earlier user is not reused; with no user or neither mode
                // they stay null, and the GIF branch returns at its null check.
                micSeat38Holder.emojiSvga = null;
                micSeat38Holder.emojiGif = null;
                // findChatUserOnSeat is given the server seatNo, not the UI index micIndex.
                LiveRoomInfoResult.AdditionalProp.ChatInfo user = RoomManager.instance.findChatUserOnSeat(seatNo);
                if (user != null) {
                    final int userId = user.getUser_id();
                    if (RoomManager.instance.checkRoomPlayMode("PK")) {
                        // The PK face view is looked up again for each test and assignment. If it,
                        // or either of its face views, is missing, the call ends without showing
                        // anything.
                        if (PkDataHelper.instance.getPkFaceViewFromUserId(userId) == null ||
                                PkDataHelper.instance.getPkFaceViewFromUserId(userId).getMImgFace() == null ||
                                PkDataHelper.instance.getPkFaceViewFromUserId(userId).getMSvgaFace() == null) {
                            return;
                        }
                        micSeat38Holder.emojiSvga = PkDataHelper.instance.getPkFaceViewFromUserId(userId).getMSvgaFace();
                        micSeat38Holder.emojiGif = PkDataHelper.instance.getPkFaceViewFromUserId(userId).getMImgFace();

                    } else if (RoomManager.instance.checkRoomPlayMode("SPY")) {
                        SpyGameItemView mSpyGameItemView = SpyGameManager.instance.getGameItemViewFromUserID(userId);
                        if (mSpyGameItemView == null) {
                            return;
                        }
                        micSeat38Holder.emojiSvga = mSpyGameItemView.getSvgaEmojiView();
                        micSeat38Holder.emojiGif = mSpyGameItemView.getGifEmojiView();
                    }
                }

                // From here the 38dp branch matches the other holder types, but works on the views
                // just taken from the game.
                if ("猜拳".equals(emoji_name) || "摇骰子".equals(emoji_name) ||
                        "爆灯".equals(emoji_name) || "麦位机".equals(emoji_name)) {
                    String emoji_catelog = (String) DialogResourceHelper.emojiResMap.get(emoji_name);
                    if (StringUtils.isEmpty(emoji_catelog)) {
                        return;
                    }
                    String svga_name = String.format("%s_%d.svga", emoji_catelog, gift_id);
                    SvgaParserHolder.getParser().
                            decodeFromAssets(svga_name, new MicSeatEmojiSvgaCallback(this, micSeat38Holder));
                } else if (!StringUtils.isEmpty(emoji_name)) {
                    Integer iconId = (Integer) DialogResourceHelper.emojiResMap.get(emoji_name);
                    if (micSeat38Holder.emojiGif == null || micSeat38Holder.emojiSvga == null || iconId == null) {
                        return;
                    }
                    micSeat38Holder.emojiGif.setVisibility(View.VISIBLE);
                    micSeat38Holder.emojiSvga.setVisibility(View.GONE);
                    micSeat38Holder.emojiGif.setImageResource(iconId);
                    Runnable runX = (Runnable) micSeat38Holder.emojiGif.getTag();
                    if (runX != null) {
                        micSeat38Holder.emojiGif.removeCallbacks(runX);
                    }
                    runX = new MicSeatEmojiRemoveRunnable(this, micSeat38Holder);
                    micSeat38Holder.emojiGif.setTag(runX);
                    micSeat38Holder.emojiGif.postDelayed(runX, 2400);
                }
            }
        }
    }

    /**
     * 驱散座位上的魔法效果
     *
     * @param data
     */
    private void onRoomDespelMagicEffect(Message.UserDispelMagic data) {

        // Only a user currently on a mic has a seat whose effect can be cleared.
        if (!RoomManager.instance.isUserOnMic(data.getmData().getUser_id())) {
            return;
        }
        // The seat is found from the user id, since the dispel message names a user and not a seat
        // number.
        int micIndex = RoomManager.instance.getUIIndexFromUserId(data.getmData().getUser_id());
        if (micIndex >= 1) {
            if (mUserViewList.get(micIndex) == null) {
                return;
            }
            final BaseSeatHolder view = mUserViewList.get(micIndex);
            // 房主body
            if (view.getType() == 2) {
                HosterSeatHolder hosterSeatHolder = (HosterSeatHolder) mUserViewList.get(micIndex);
                // Each branch tags the magic view with R.id.magic_affect_svga_dispel set to true,
                // then hands the view and the message to MagicEffectHelper.stopMagicEffect. The
                // int overload stopMagicEffect passes null data and sets no tag.
                hosterSeatHolder.magicSvga.setTag(R.id.magic_affect_svga_dispel, true);
                MagicEffectHelper.instance.stopMagicEffect(hosterSeatHolder.magicSvga, data);
            }
            // 电台body
            else if (view.getType() == 5) {
                RadioSeatHolder radioSeatHolder = (RadioSeatHolder) mUserViewList.get(micIndex);
                radioSeatHolder.magicSvga.setTag(R.id.magic_affect_svga_dispel, true);
                MagicEffectHelper.instance.stopMagicEffect(radioSeatHolder.magicSvga, data);
            }
            // 普通用户
            else if (view.getType() == 1 || view.getType() == 6) {
                UserSeatHolder userSeatHolder = (UserSeatHolder) mUserViewList.get(micIndex);
                userSeatHolder.magicSvga.setTag(R.id.magic_affect_svga_dispel, true);
                MagicEffectHelper.instance.stopMagicEffect(userSeatHolder.magicSvga, data);
            }
            else if (view.getType() == 1) {
                UserSeatHolder userSeatHolder = (TeamFightSeatHolder) mUserViewList.get(micIndex);
                userSeatHolder.magicSvga.setTag(R.id.magic_affect_svga_dispel, true);
                MagicEffectHelper.instance.stopMagicEffect(userSeatHolder.magicSvga, data);
            }
            //轰趴堂小玩家
            else if (view.getType() == 4) {
                GuestSeat85Holder guestSeat85Holder = (GuestSeat85Holder) mUserViewList.get(micIndex);
                guestSeat85Holder.magicSvga.setTag(R.id.magic_affect_svga_dispel, true);
                MagicEffectHelper.instance.stopMagicEffect(guestSeat85Holder.magicSvga, data);
            }
            // pk or wodi
            else if (view.getType() == 3) {
                MicSeat38Holder micSeat38Holder = (MicSeat38Holder) mUserViewList.get(micIndex);
                // The magic view of a 38dp seat is taken from this user's PK face view or SPY game
                // item. Outside those modes it stays null, and the check below ends the call.
                micSeat38Holder.magicSvga = null;
                int user_id = data.getmData().getUser_id();

                if (RoomManager.instance.checkRoomPlayMode("PK")) {
                    if (PkDataHelper.instance.getPkFaceViewFromUserId(user_id) == null ||
                            PkDataHelper.instance.getPkFaceViewFromUserId(user_id).getMSvgaMagic() == null) {
                        return;
                    }
                    micSeat38Holder.magicSvga = PkDataHelper.instance.getPkFaceViewFromUserId(user_id).getMSvgaMagic();
                } else if (RoomManager.instance.checkRoomPlayMode("SPY")) {
                    SpyGameItemView mSpyGameItemView = SpyGameManager.instance.getGameItemViewFromUserID(user_id);
                    if (mSpyGameItemView == null) {
                        return;
                    }
                    micSeat38Holder.magicSvga = mSpyGameItemView.getSvgaMagicView();
                }
                if (micSeat38Holder.magicSvga == null) {
                    return;
                }

                micSeat38Holder.magicSvga.setTag(R.id.magic_affect_svga_dispel, true);
                MagicEffectHelper.instance.stopMagicEffect(micSeat38Holder.magicSvga, data);
            }
        }
    }

    /**
     * 上麦时显示坐骑效果
     *
     * @param data
     */
    final void onRoomJoinMicEffect(Message.PlayMicSvg data) {
        // Plays svga_url once (loop count 1) on the joinMicSvga of each listed user who is on a
        // mic. 38dp seats have no join-mic view and get no branch.
        List<Integer> userIdList = data.getmData().getUserIds();
        if (userIdList == null || userIdList.isEmpty()) {
            return;
        }
        // Each listed id is checked separately, so a user who is off the mic is skipped without
        // stopping the loop.
        for (int i = 0; i < userIdList.size(); i++) {
            int userId = userIdList.get(i);
            if (!RoomManager.instance.isUserOnMic(userId)) {
                continue;
            }

            int micIndex = RoomManager.instance.getUIIndexFromUserId(userId);
            if (micIndex >= 1) {
                if (mUserViewList.get(micIndex) == null) {
                    return;
                }
                BaseSeatHolder view = mUserViewList.get(micIndex);
                // 室主
                if (view.getType() == 2) {
                    HosterSeatHolder hosterSeatHolder = (HosterSeatHolder) mUserViewList.get(micIndex);
                    MagicEffectHelper.instance.showSvga(hosterSeatHolder.joinMicSvga, data.getmData().getSvga_url(), 1);
                }
                // 电台老板
                else if (view.getType() == 5) {
                    RadioSeatHolder radioSeatHolder = (RadioSeatHolder) mUserViewList.get(micIndex);
                    MagicEffectHelper.instance.showSvga(radioSeatHolder.joinMicSvga, data.getmData().getSvga_url(), 1);
                }
                // 普通用户
                else if (view.getType() == 1 || view.getType() == 6) {
                    UserSeatHolder userSeatHolder = (UserSeatHolder) mUserViewList.get(micIndex);
                    MagicEffectHelper.instance.showSvga(userSeatHolder.joinMicSvga, data.getmData().getSvga_url(), 1);
                }
                // 轰趴堂小玩家
                else if (view.getType() == 4) {
                    GuestSeat85Holder guestSeat85Holder = (GuestSeat85Holder) mUserViewList.get(micIndex);
                    MagicEffectHelper.instance.showSvga(guestSeat85Holder.joinMicSvga, data.getmData().getSvga_url(), 1);
                }
            }
        }
    }

    /**
     * 显示使用魔法
     *
     * @param data
     */
    private void onRoomMagicEffect(Message.UserApplyMagic data) {

        // Only a user on a mic has a seat for the applied magic. The message itself goes to
        // MagicEffectHelper together with the seat's magic view.
        if (!RoomManager.instance.isUserOnMic(data.getmData().getUser_id())) {
            return;
        }

        int micIndex = RoomManager.instance.getUIIndexFromUserId(data.getmData().getUser_id());
        if (micIndex >= 1) {
            if (mUserViewList.get(micIndex) == null) {
                return;
            }
            BaseSeatHolder view = mUserViewList.get(micIndex);
            // 房主body
            if (view.getType() == 2) {
                HosterSeatHolder hosterSeatHolder = (HosterSeatHolder) mUserViewList.get(micIndex);
                MagicEffectHelper.instance.showMagicEffectSvga(data, hosterSeatHolder.magicSvga);
            }
            // 电台body
            else if (view.getType() == 5) {
                RadioSeatHolder radioSeatHolder = (RadioSeatHolder) mUserViewList.get(micIndex);
                MagicEffectHelper.instance.showMagicEffectSvga(data, radioSeatHolder.magicSvga);
            }
            // 普通用户
            else if (view.getType() == 1 || view.getType() == 6) {
                UserSeatHolder userSeatHolder = (UserSeatHolder) mUserViewList.get(micIndex);
                MagicEffectHelper.instance.showMagicEffectSvga(data, userSeatHolder.magicSvga);
            }
            // 轰趴堂小玩家
            else if (view.getType() == 4) {
                GuestSeat85Holder guestSeat85Holder = (GuestSeat85Holder) mUserViewList.get(micIndex);
                MagicEffectHelper.instance.showMagicEffectSvga(data, guestSeat85Holder.magicSvga);
            }
            // wodi 或者pk游戏关联item
            else if (view.getType() == 3) {
                MicSeat38Holder micSeat38Holder = (MicSeat38Holder) mUserViewList.get(micIndex);
                // As in the dispel path, the 38dp seat's magic view is rebound to this user's PK
                // face view or SPY game item before the effect is shown.
                micSeat38Holder.magicSvga = null;
                int user_id = data.getmData().getUser_id();

                if (RoomManager.instance.checkRoomPlayMode("PK")) {
                    if (PkDataHelper.instance.getPkFaceViewFromUserId(user_id) == null ||
                            PkDataHelper.instance.getPkFaceViewFromUserId(user_id).getMSvgaMagic() == null) {
                        return;
                    }
                    micSeat38Holder.magicSvga = PkDataHelper.instance.getPkFaceViewFromUserId(user_id).getMSvgaMagic();
                } else if (RoomManager.instance.checkRoomPlayMode("SPY")) {
                    SpyGameItemView mSpyGameItemView = SpyGameManager.instance.getGameItemViewFromUserID(user_id);
                    if (mSpyGameItemView == null) {
                        return;
                    }
                    micSeat38Holder.magicSvga = mSpyGameItemView.getSvgaMagicView();
                }

                MagicEffectHelper.instance.showMagicEffectSvga(data, micSeat38Holder.magicSvga);
            }
        }
    }

    final void setRocketInfo(RocketInfo rocketInfo) {
        // Room type 0 never shows the rocket panel, whatever the data.
        if (RoomManager.instance.checkRoomType(0)) {
            binding.rocketLayout.setVisibility(View.GONE);
            return;
        }
        if (rocketInfo == null || !rocketInfo.isRoomNeedShow()) {      // 无效数据或不需要显示
            // Clearing isDownTime lets the next valid reward-period update start the countdown
            // again.
            isDownTime=false;
            binding.rocketLayout.setVisibility(View.GONE);
            return;
        }

        // From here the panel stays visible unless the computed level turns out negative.
        binding.rocketLayout.setVisibility(View.VISIBLE);
        binding.rocketImg.getTag();
        // level_progress is the filled share of the current level, (total - still needed) / total;
        // total 1000 with 250 still needed gives 0.75. A zero total leaves it at 0, and a negative
        // result, when more is needed than the total, is clamped to 0.
        double level_progress = 0;
        // 当前等级进度
        if (rocketInfo.getLevelTotalAmount() > 0) {
            level_progress = (double) (rocketInfo.getLevelTotalAmount() - rocketInfo.getLevelUpgradeAmount())
                    / (double) rocketInfo.getLevelTotalAmount();
            if (level_progress < 0) {
                level_progress = 0;
            }
        }
        int level;
        // While the reward period is active, or its countdown is still positive, the panel shows
        // the reward-period level. It is drawn full (1.0) when the rocket has already climbed past
        // that level, and the countdown label shows the remaining seconds as mm:ss.
        if (rocketInfo.isRewarderiod() || rocketInfo.getRewardPeriodCd() > 0) {
            level = rocketInfo.getRewardPeriodLevel();
            if (rocketInfo.getRewardPeriodLevel() < rocketInfo.getLevel()) {
                level_progress = 1.0f;
            }
            binding.rocketTimeTv.setVisibility(View.VISIBLE);
            binding.rocketTimeTv.setText(translateTime(rocketInfo.getRewardPeriodCd()));

            // time is refreshed on every call, but a tick is posted only when isDownTime is false.
            // Removing queued ticks first keeps a single one-second chain.
            time = rocketInfo.getRewardPeriodCd();
            if(!isDownTime){
                mHandler.removeMessages(MSG_TAG_TIMER);
                mHandler.sendEmptyMessageDelayed(MSG_TAG_TIMER,1000);
            }
        } else {
            // Outside the reward period the countdown stops and its label hides, the current level
            // is used, and the rocket blink animation is ended.
            isDownTime=false;
            mHandler.removeMessages(MSG_TAG_TIMER);
            binding.rocketTimeTv.setVisibility(View.GONE);
            level = rocketInfo.getLevel();
            if (mRocketAnimationSet != null) {
                mRocketAnimationSet.end();
            }
        }

        // The water level uses the progress after the reward-period override, so a reward level
        // the rocket has passed shows full.
        binding.rocketWaterWave.setWaterLevelRatio((float) level_progress);
        // 升级剩余量为0且不在奖励期时，显示上一级
        if (rocketInfo.getLevelUpgradeAmount() == 0 && rocketInfo.getLevel() > 0 && !rocketInfo.isRewarderiod()) {
            // Example: level 3 with nothing left to upgrade, outside the reward period, is drawn
            // as index 2, which selects icon_rocket_level_3.
            level--;
        }
        // Indices 0 to 4 pick icon_rocket_level_1 to level_5, anything above 4 reuses level_5, and
        // a negative index hides the whole panel.
        if (level < 0) {
            binding.rocketLayout.setVisibility(View.GONE);
        } else if (level == 0) {
            binding.rocketImg.setImageResource(R.drawable.icon_rocket_level_1);
            binding.rocketAnimImg.setImageResource(R.drawable.icon_rocket_animate_level_1);
        } else if (level == 1) {
            binding.rocketImg.setImageResource(R.drawable.icon_rocket_level_2);
            binding.rocketAnimImg.setImageResource(R.drawable.icon_rocket_animate_level_2);
        } else if (level == 2) {
            binding.rocketImg.setImageResource(R.drawable.icon_rocket_level_3);
            binding.rocketAnimImg.setImageResource(R.drawable.icon_rocket_animate_level_3);
        } else if (level == 3) {
            binding.rocketImg.setImageResource(R.drawable.icon_rocket_level_4);
            binding.rocketAnimImg.setImageResource(R.drawable.icon_rocket_animate_level_4);
        } else if (level == 4) {
            binding.rocketImg.setImageResource(R.drawable.icon_rocket_level_5);
            binding.rocketAnimImg.setImageResource(R.drawable.icon_rocket_animate_level_5);
        } else {
            binding.rocketImg.setImageResource(R.drawable.icon_rocket_level_5);
            binding.rocketAnimImg.setImageResource(R.drawable.icon_rocket_animate_level_5);
        }
        // The drawn index is stored as the rocket image's tag.
        binding.rocketImg.setTag(level);

        // The water-wave helper is created and started once per fragment instance; onDestroyView
        // cancels it.
        if (mWaveHelper == null) {
            mWaveHelper = new WaterWaveHelper(binding.rocketWaterWave);
            mWaveHelper.start();
        }

        if (binding.rocketTailView != null) {
            // The rocket tail asset is decoded on every call that reaches this line, and
            // SvgaCompleteCallback receives the result.
            SvgaParserHolder.getParser().decodeFromAssets("svga/svga_rocket_tail.svga", new SvgaCompleteCallback(LiveRoomMicSeatListFragmentV2.this));
        }
    }

    AnimatorSet mRocketAnimationSet;

    /**
     * Runs only once UI index 1 has a holder. Each call adds a new alpha animator (0 to 1 to 0
     * over 2500 ms, repeating without end) to the shared AnimatorSet and starts it. setRocketInfo
     * ends the set outside the reward period, and onSkipRoom and onDestroyView cancel and drop it.
     */
    final void startRocketAnimation() {
        if (mUserViewList.containsKey(1) && binding.rocketAnimImg != null) {
            binding.rocketAnimImg.setVisibility(View.VISIBLE);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.rocketAnimImg, "alpha", 0f, 1f, 0f);
            alpha.setDuration(2500);
            alpha.setRepeatCount(-1);

            if (mRocketAnimationSet == null) {
                mRocketAnimationSet = new AnimatorSet();
            }
            mRocketAnimationSet.play(alpha);
            mRocketAnimationSet.start();
        }
    }

    final void updateListSeatView(LiveRoomInfoResult result) {

        if (result == null) {
            return;
        }

        // 座位布局未加载时先加载布局
        if (!layoutSuccFlag) {
            // The first snapshot builds the layout. initMicSeatList sets layoutSuccFlag once any
            // holder exists, and after that snapshots only redraw seats.
            setRoomViewType(result);
        }

        // Example: after a snapshot with finger time 42 is applied, another with 42 returns here,
        // while one with 43 is drawn and becomes the new mark.
        if (tempFingerTime != 0 && tempFingerTime == result.getFingerTime()) {
            return;
        }
        tempFingerTime = result.getFingerTime();

        List<LiveRoomInfoResult.AdditionalProp> seatInfoList = result.getSeat_list();
        if (seatInfoList != null) {
            // HOST and DEFAULT entries are matched to UI indices by position, starting at 1, as
            // initMicSeatList numbers them; other entries take no index. An index without a
            // holder is skipped but still counted, so later entries keep their positions.
            int seatIndex = 1;
            for (LiveRoomInfoResult.AdditionalProp seatInfo : seatInfoList) {
                if (!"HOST".equals(seatInfo.getType()) && !"DEFAULT".equals(seatInfo.getType())) {
                    continue;
                }
                if (mUserViewList.containsKey(seatIndex)) {
                    setSeatWithUser(seatIndex, seatInfo);
                }
                seatIndex += 1;
            }
        }
    }

    /**
     * 设置座位上人头像、昵称
     *
     * @param seatIndex
     * @param seatInfo
     */
    private void setSeatWithUser(int seatIndex, LiveRoomInfoResult.AdditionalProp seatInfo) {

        BaseSeatHolder view = mUserViewList.get(seatIndex);

        if (view == null) {
            return;
        }
        // NONE draws the vacant look with the seat's own mute image. LOCK draws it unmuted and
        // then swaps in the lock icon; the lock must come after setSeatEmptyStyle or the empty
        // image would cover it. OCCUPIED needs chat info and redraws the user's details.
        if ("NONE".equals(seatInfo.getStatus())) {
            setHiddenHeadFrame(seatIndex);
            setSeatEmptyStyle(seatIndex, seatInfo.getSetting().isMute());
            stopMagicEffect(seatIndex);
        } else if ("LOCK".equals(seatInfo.getStatus())) {
            setSeatEmptyStyle(seatIndex, false);
            stopMagicEffect(seatIndex);
            setHiddenHeadFrame(seatIndex);
            setLockStyle(seatIndex, true);
        } else if ("OCCUPIED".equals(seatInfo.getStatus())) {
            // An occupied seat without chat info keeps whatever it showed before.
            if (seatInfo.getChat_info() == null) {
                return;
            }
            // The vacant reset runs first, so views that are set only in some cases (hat, action
            // button, mask, PK hat) start hidden for this user. Head frame and magic effect are
            // then applied for the seat's user.
            setSeatEmptyStyle(seatIndex, seatInfo.getSetting().isMute());
            updateHeadFrame(seatIndex, seatInfo.getChat_info().getFrame_id());
            updateMagicEffect(seatIndex, seatInfo.getChat_info().getUser_id(), seatInfo.getMagic_affect_status());

            // Index-1 holders (types 2 and 5) pass app_logo as the image loader's fallback
            // drawable; the user-style and guest seats pass default_user_bg.
            if (view.getType() == 2) {
                HosterSeatHolder hosterSeatHolder = (HosterSeatHolder) view;
                ImageLoader2.requestImage(hosterSeatHolder.seatImg, seatInfo.getChat_info().getAvatar(),
                        DensityUtils.dp2px(48), DensityUtils.dp2px(48), R.drawable.app_logo);
                hosterSeatHolder.nicknameTv.setVisibility(View.VISIBLE);
                hosterSeatHolder.nicknameTv.setText(seatInfo.getChat_info().getNickname());
                // displayMode 2 leaves the hoster coins hidden, but the text is still written.
                if (displayMode != 2) {
                    hosterSeatHolder.coinsTv.setVisibility(View.VISIBLE);
                }
                hosterSeatHolder.coinsTv.setText(String.valueOf(seatInfo.getChat_info().getCoins()));
                setOwnMuteStyle(seatIndex, seatInfo.getChat_info().isOwn_mute());
                setPkHat(seatIndex, seatInfo.getPk_hat());
            } else if (view.getType() == 5) {
                RadioSeatHolder radioSeatHolder = (RadioSeatHolder) view;
                ImageLoader2.requestImage(radioSeatHolder.seatImg, seatInfo.getChat_info().getAvatar(),
                        DensityUtils.dp2px(48), DensityUtils.dp2px(48), R.drawable.app_logo);
                radioSeatHolder.nicknameTv.setVisibility(View.VISIBLE);
                radioSeatHolder.nicknameTv.setText(seatInfo.getChat_info().getNickname());
                setOwnMuteStyle(seatIndex, seatInfo.getChat_info().isOwn_mute());
                setPkHat(seatIndex, seatInfo.getPk_hat());
            } else if (view.getType() == 5) {
                RadioSeatHolder radioSeatHolder = (RadioSeatHolder) view;
                ImageLoader2.requestImage(radioSeatHolder.seatImg, seatInfo.getChat_info().getAvatar(),
                        DensityUtils.dp2px(48), DensityUtils.dp2px(48), R.drawable.app_logo);
                radioSeatHolder.nicknameTv.setText(seatInfo.getChat_info().getNickname());
                setOwnMuteStyle(seatIndex, seatInfo.getChat_info().isOwn_mute());
                setPkHat(seatIndex, seatInfo.getPk_hat());
            } else if (view.getType() == 1 || view.getType() == 6) {
                UserSeatHolder userSeatHolder = (UserSeatHolder) view;
                if (seatInfo.getChat_info() != null) {// 有可能出现空指针
                    ImageLoader2.requestImage(userSeatHolder.seatImg, seatInfo.getChat_info().getAvatar(),
                            DensityUtils.dp2px(48), DensityUtils.dp2px(48), R.drawable.default_user_bg);
                    userSeatHolder.nicknameTv.setVisibility(View.VISIBLE);
                    userSeatHolder.coinsTv.setVisibility(View.VISIBLE);

                    Message.GameData gameData = seatInfo.getChat_info().getGame_data();
                    // In DATING games the fight value is the game total, and LevelIconHelper draws
                    // the nickname with the UI index minus 1 as a string ("1" for index 2).
                    // Otherwise the fight value comes from chat info and the plain nickname is
                    // shown.
                    if(gameData!=null && gameData.getGame_type().equals("DATING")){
                        AudioPlayerHolder.instance.setFightValue(userSeatHolder, gameData.getData().getTotal());
                        LevelIconHelper.setJiaoyouNickname(userSeatHolder.nicknameTv, seatInfo.getChat_info().getNickname(),
                                seatInfo.getChat_info().getSex(),String.valueOf(seatIndex-1));
                    }else {
                        AudioPlayerHolder.instance.setFightValue(userSeatHolder, seatInfo.getChat_info());
                        userSeatHolder.nicknameTv.setText(seatInfo.getChat_info().getNickname());
                    }
                    setOwnMuteStyle(seatIndex, seatInfo.getChat_info().isOwn_mute());
                    setJiaoyouStyle(seatInfo, userSeatHolder);
                    setPkHat(seatIndex, seatInfo.getPk_hat());

                    // Team-fight seats also get their MVP badge, seat number and team colours.
                    if(view.getType() == 6) {
                        updateTeamFightSeat(seatInfo,view);
                        LogUtils.i(TAG,"updateTeamFightSeat()");
                    }

                }
            } else if (view.getType() == 4) {
                //轰趴堂消费座位视图
                GuestSeat85Holder guestSeat85Holder = (GuestSeat85Holder) view;
                // An occupied guest seat always shows its id-type label; it has no coins, hat or
                // action-button logic here.
                if (seatInfo.getChat_info() != null) {
                    ImageLoader2.requestImage(guestSeat85Holder.seatImg, seatInfo.getChat_info().getAvatar(),
                            DensityUtils.dp2px(48), DensityUtils.dp2px(48), R.drawable.default_user_bg);
                    guestSeat85Holder.nicknameTv.setVisibility(View.VISIBLE);
                    guestSeat85Holder.idTypeTv.setVisibility(View.VISIBLE);
                    Message.GameData gameData = seatInfo.getChat_info().getGame_data();
                    if(gameData!=null && gameData.getGame_type().equals("DATING")){
                        LevelIconHelper.setJiaoyouNickname(guestSeat85Holder.nicknameTv, seatInfo.getChat_info().getNickname(),seatInfo.getChat_info().getSex(),String.valueOf(seatIndex-1));
                    }else{
                        guestSeat85Holder.nicknameTv.setText(seatInfo.getChat_info().getNickname());
                    }
                    setOwnMuteStyle(seatIndex, seatInfo.getChat_info().isOwn_mute());

                    setPkHat(seatIndex, seatInfo.getPk_hat());
                }
            } else if (view.getType() == 3) {
                //ROOM_PK_MODE ROOM_WODI_GAME_MODE 的座位使用同一个LAYOUT
                MicSeat38Holder micSeat38Holder = (MicSeat38Holder) view;
                // The 38dp seat draws only the avatar and own-mute state from chat info.
                if (seatInfo.getChat_info() != null) {
                    ImageLoader2.requestImage(micSeat38Holder.seatImg, seatInfo.getChat_info().getAvatar(),
                            DensityUtils.dp2px(48), DensityUtils.dp2px(48), R.drawable.default_user_bg);

                    seatInfo.getChat_info().getGame_data();
                    setOwnMuteStyle(seatIndex, seatInfo.getChat_info().isOwn_mute());
                }

                // The game-state tag shows whenever the user has game data, but its image is
                // chosen only for SPY: the master icon for the game master, the ordinary icon
                // otherwise.
                if (seatInfo.getChat_info() != null &&
                        seatInfo.getChat_info().getGame_data() != null) {
                    micSeat38Holder.gameStateTag.setVisibility(View.VISIBLE);
                    // 显示当前游戏的标签
                    if ("SPY".equals(seatInfo.getChat_info().getGame_data().getGame_type())) {
                        if (seatInfo.getChat_info().getGame_data().getData().isGame_master()) {
                            micSeat38Holder.gameStateTag.setBackgroundResource(R.drawable.game_admin_shoubin_icon);
                        } else {
                            micSeat38Holder.gameStateTag.setBackgroundResource(R.drawable.game_shoubin_icon);
                        }
                    }
                }
            }
            // 设置座位闭麦样式
            setHosterMuteSeatStyle(seatIndex, seatInfo.getSetting().isMute());
        }
    }

    /**
     * 设置座位上用户自己闭麦的状态
     *
     * @param seatIndex
     * @param isOwnMute
     */
    private void setOwnMuteStyle(int seatIndex, boolean isOwnMute) {
        // Shows or hides the user's own-mute icon on each holder type. Then, if this seat is the
        // local user's current mic index, it syncs the engine and broadcasts the change.
        BaseSeatHolder view = mUserViewList.get(seatIndex);
        if (view == null) {
            return;
        }

        if (view.getType() == 2) {
            if (isOwnMute) {
                ((HosterSeatHolder) view).ownMuteImg.setVisibility(View.VISIBLE);
            } else {
                ((HosterSeatHolder) view).ownMuteImg.setVisibility(View.GONE);
            }
        }

        if (view.getType() == 5) {
            if (isOwnMute) {
                ((RadioSeatHolder) view).ownMuteImg.setVisibility(View.VISIBLE);
            } else {
                ((RadioSeatHolder) view).ownMuteImg.setVisibility(View.GONE);
            }
        }
        else if (view.getType() == 1 || view.getType() == 6) {
            if (isOwnMute){
                ((UserSeatHolder) view).ownMuteImg.setVisibility(View.VISIBLE);
            } else {
                ((UserSeatHolder) view).ownMuteImg.setVisibility(View.GONE);
            }
        } else if (view.getType() == 4) {
            if (isOwnMute){
                ((GuestSeat85Holder) view).ownMuteImg.setVisibility(View.VISIBLE);
            } else {
                ((GuestSeat85Holder) view).ownMuteImg.setVisibility(View.GONE);
            }
        } else if (view.getType() == 3) {
            if (isOwnMute){
                ((MicSeat38Holder) view).ownMuteImg.setVisibility(View.VISIBLE);
            } else {
                ((MicSeat38Holder) view).ownMuteImg.setVisibility(View.GONE);
            }
        }

        // For the local user's seat, AgoraEngineManager's own-mute flag follows the server state.
        // A room.own_mute or room.own_un_mute notify with the user id and current server seat
        // number goes out under ISSUE_KEY_GAME_OWN_MUTE_NOTIFY. This runs on every redraw of that
        // seat, not only when the state flips.
        if (isOwnMute) {
            if (viewModel.getCurrentMicIndex() == seatIndex) {
                AgoraEngineManager.instance.setAgroEngineOwnMute(true);
                Message.RoomOwnMuteNotify roomOwnMuteNotify = new Message.RoomOwnMuteNotify();
                roomOwnMuteNotify.setAction("room.own_mute");
                Message.RoomOwnMuteNotify.Data data = new Message.RoomOwnMuteNotify.Data();
                data.setUserid(UserSession.getUserId());
                data.setSeat_no(RoomManager.instance.getCurrentSeatNo());
                roomOwnMuteNotify.setmData(data);
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_GAME_OWN_MUTE_NOTIFY, roomOwnMuteNotify);
            }
        } else {
            if (viewModel.getCurrentMicIndex() == seatIndex) {
                AgoraEngineManager.instance.setAgroEngineOwnMute(false);
                Message.RoomOwnMuteNotify roomOwnMuteNotify = new Message.RoomOwnMuteNotify();
                roomOwnMuteNotify.setAction("room.own_un_mute");
                Message.RoomOwnMuteNotify.Data data = new Message.RoomOwnMuteNotify.Data();
                data.setUserid(UserSession.getUserId());
                data.setSeat_no(RoomManager.instance.getCurrentSeatNo());
                roomOwnMuteNotify.setmData(data);
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_GAME_OWN_MUTE_NOTIFY, roomOwnMuteNotify);
            }
        }
    }

    /**
     * The mask marks a seat muted by its seat setting, apart from the user's own mute. For the
     * local user's seat the same flag is mirrored into AgoraEngineManager's hoster-mute state on
     * every call.
     */
    private void setHosterMuteSeatStyle(int seatIndex, boolean isMute) {
        BaseSeatHolder view = mUserViewList.get(seatIndex);
        if (view == null) {
            return;
        }

        if (view.getType() == 2) {
            if (isMute) {
                ((HosterSeatHolder) view).seatImgMask.setVisibility(View.VISIBLE);
            } else {
                ((HosterSeatHolder) view).seatImgMask.setVisibility(View.GONE);
            }
        } else if (view.getType() == 5) {
            if (isMute) {
                ((RadioSeatHolder) view).seatImgMask.setVisibility(View.VISIBLE);
            } else {
                ((RadioSeatHolder) view).seatImgMask.setVisibility(View.GONE);
            }
        }
        else if (view.getType() == 1 || view.getType() == 6) {
            if (isMute) {
                ((UserSeatHolder) view).seatImgMask.setVisibility(View.VISIBLE);
            } else {
                ((UserSeatHolder) view).seatImgMask.setVisibility(View.GONE);
            }
        } else if (view.getType() == 4) {
            if (isMute) {
                ((GuestSeat85Holder) view).seatImgMask.setVisibility(View.VISIBLE);
            } else {
                ((GuestSeat85Holder) view).seatImgMask.setVisibility(View.GONE);
            }
        } else if (view.getType() == 3) {
            if (isMute) {
                ((MicSeat38Holder) view).seatImgMask.setVisibility(View.VISIBLE);
            } else {
                ((MicSeat38Holder) view).seatImgMask.setVisibility(View.GONE);
            }
        }
        if (isMute) {
            if (viewModel.getCurrentMicIndex() == seatIndex) {
                AgoraEngineManager.instance.setAgroEngineHosterMute(true);
            }
        } else {
            if (viewModel.getCurrentMicIndex() == seatIndex) {
                AgoraEngineManager.instance.setAgroEngineHosterMute(false);
            }
        }
    }

    /**
     * view is used without a null check, so callers must pass an index that has a holder, as
     * setSeatWithUser does.
     */
    private void setPkHat(int seatIndex, int pkHat) {
        BaseSeatHolder view = mUserViewList.get(seatIndex);
        ImageView pkHatView = null;

        // The index decides as well as the type: only a type-2 holder at index 1, or a type 1 or 6
        // holder elsewhere, gets a PK hat, and every other holder is left alone.
        if (seatIndex == 1) {
            if (view.getType() == 2) {
                pkHatView = ((HosterSeatHolder) view).pkHatImg;
            }
        } else {
            if (view.getType() == 1 || view.getType() == 6) {
                pkHatView = ((UserSeatHolder) view).pkHatImg;
            }
        }

        if (pkHatView != null) {
            // 0 hides the hat and clears its image, 1 shows the winner icon and 2 the loser icon;
            // any other value leaves the hat as it was.
            if (pkHat == 0) {
                pkHatView.setVisibility(View.GONE);
                pkHatView.setImageResource(R.drawable.transparent);
            } else if (1 == pkHat) {
                pkHatView.setVisibility(View.VISIBLE);
                pkHatView.setImageResource(R.drawable.pk_winner_seat_icon);
            } else if (2 == pkHat) {
                pkHatView.setVisibility(View.VISIBLE);
                pkHatView.setImageResource(R.drawable.pk_loser_seat_icon);
            }
        }
    }

    /**普通座位在交友模式下的样式和操作按钮状态**/
    public void setJiaoyouStyle(LiveRoomInfoResult.AdditionalProp seatInfo, UserSeatHolder userSeatHolder) {
        // Only DATING game data restyles the seat; other seats keep the border reset that
        // setSeatEmptyStyle applied. Sex 1 gets a 2px color_64AFFF border, any other value
        // color_ff84eb.
        Message.GameData gameData = seatInfo.getChat_info().getGame_data();
        if (gameData != null && gameData.getGame_type().equals("DATING")) {
            if (seatInfo.getChat_info().getSex() == 1) {
                userSeatHolder.seatImg.setBorderWidth(2);
                userSeatHolder.seatImg.setBorderColor(ColorStateList.valueOf(getResources().getColor(R.color.color_64AFFF)));
            } else {
                userSeatHolder.seatImg.setBorderWidth(2);
                userSeatHolder.seatImg.setBorderColor(ColorStateList.valueOf(getResources().getColor(R.color.color_ff84eb)));
            }

            // The hat shows only for a level above 0, with the man's icon unless sex is 2. It is
            // not hidden here, because the vacant reset earlier in setSeatWithUser already hid it.
            if (gameData.getData().getHat() != null && gameData.getData().getHat().getLevel() > 0) {
                userSeatHolder.hatImg.setVisibility(View.VISIBLE);
                String url1 = gameData.getData().getHat().getIconMan();
                if (seatInfo.getChat_info().getSex() == 2) {              // 女
                    url1 = gameData.getData().getHat().getIconWoman();
                }
                ImageLoader2.requestImage2(userSeatHolder.hatImg, url1,
                        DensityUtils.dp2px(60), DensityUtils.dp2px(50), R.drawable.hat_level1_female);
            }

            userSeatHolder.coinsTv.setVisibility(View.VISIBLE);
            AudioPlayerHolder.instance.setFightValue(userSeatHolder, gameData.getData().getTotal());
            userSeatHolder.operBtn.setText("");
            // The button's tag holds the seat user's id.
            userSeatHolder.operBtn.setTag(seatInfo.getChat_info().getUser_id());

            // Stage 2 matters only while the local user is on a mic. The local hoster sees a
            // filled label on seats whose choose_ok is set; any other local user sees an outlined
            // button on every seat but their own.
            if (gameData.getData().getStage_2_data() != null) {
                if (UserSession.micState.isOnMic(UserSession.getUserId())) {
                    if (UserSession.micState.isHoster(UserSession.getUserId())) {
                        if(gameData.getData().getStage_2_data().isChoose_ok())
                        {
                            userSeatHolder.operBtn.setVisibility(View.VISIBLE);
                            userSeatHolder.operBtn.setText("已选");
                            // Button colours follow the seat user's sex: sex 1 uses color_64AFFF,
                            // any other value color_F992f1, here and in the styles below.
                            if (seatInfo.getChat_info().getSex() == 1) {
                                userSeatHolder.operBtn.setStrokeColor(getResources().getColor(R.color.color_64AFFF));
                                userSeatHolder.operBtn.setTextColor(getResources().getColor(R.color.white));
                                userSeatHolder.operBtn.setBackgroundColor(getResources().getColor(R.color.color_64AFFF));
                            } else {
                                userSeatHolder.operBtn.setStrokeColor(getResources().getColor(R.color.color_F992f1));
                                userSeatHolder.operBtn.setTextColor(getResources().getColor(R.color.white));
                                userSeatHolder.operBtn.setBackgroundColor(getResources().getColor(R.color.color_F992f1));
                            }
                        }
                    } else if (seatInfo.getChat_info().getUser_id() != UserSession.getUserId()) {
                        userSeatHolder.operBtn.setVisibility(View.VISIBLE);
                        userSeatHolder.operBtn.setText("选择");
                        userSeatHolder.operBtn.setStrokeWidth(1);
                        if (seatInfo.getChat_info().getSex() == 1) {
                            userSeatHolder.operBtn.setStrokeColor(getResources().getColor(R.color.color_64AFFF));
                            userSeatHolder.operBtn.setTextColor(getResources().getColor(R.color.color_64AFFF));
                            userSeatHolder.operBtn.setBackgroundColor(getResources().getColor(R.color.white));
                        } else {
                            userSeatHolder.operBtn.setStrokeColor(getResources().getColor(R.color.color_F992f1));
                            userSeatHolder.operBtn.setTextColor(getResources().getColor(R.color.color_F992f1));
                            userSeatHolder.operBtn.setBackgroundColor(getResources().getColor(R.color.white));
                        }

                        // The seat whose user id equals the user from viewModel.getLoverUser(2)
                        // switches from the outlined style to the filled one.
                        SimpleUserResult loverObj = viewModel.getLoverUser(2);
                        if (loverObj != null && seatInfo.getChat_info().getUser_id() == loverObj.getId()) {
                            userSeatHolder.operBtn.setText("已选");
                            if (seatInfo.getChat_info().getSex() == 1) {
                                userSeatHolder.operBtn.setStrokeColor(getResources().getColor(R.color.color_64AFFF));
                                userSeatHolder.operBtn.setTextColor(getResources().getColor(R.color.white));
                                userSeatHolder.operBtn.setBackgroundColor(getResources().getColor(R.color.color_64AFFF));
                            } else {
                                userSeatHolder.operBtn.setStrokeColor(getResources().getColor(R.color.color_F992f1));
                                userSeatHolder.operBtn.setTextColor(getResources().getColor(R.color.white));
                                userSeatHolder.operBtn.setBackgroundColor(getResources().getColor(R.color.color_F992f1));
                            }
                        }
                    }
                }
            } else if (gameData.getData().getStage_3_data() != null) {
                // For the local hoster the button always shows in stage 3, as a publish button
                // until publish_ok. The result then reads grey when nobody was chosen and is
                // hidden when the choice sits on server seat 1 or 2. Otherwise it shows that seat
                // number minus 2, so seat 5 gives 3.
                if (UserSession.micState.isHoster(UserSession.getUserId())) {
                    userSeatHolder.operBtn.setVisibility(View.VISIBLE);
                    if (!gameData.getData().getStage_3_data().isPublish_ok()) {
                        userSeatHolder.operBtn.setText("公布");
                        userSeatHolder.operBtn.setStrokeColor(getResources().getColor(R.color.color_FF53A6));
                        userSeatHolder.operBtn.setTextColor(getResources().getColor(R.color.white));
                        userSeatHolder.operBtn.setBackgroundColor(getResources().getColor(R.color.color_FF53A6));
                    } else {
                        if (gameData.getData().getStage_3_data().getChoose_user() == null) {
                            userSeatHolder.operBtn.setText("未选");
                            userSeatHolder.operBtn.setStrokeColor(getResources().getColor(R.color.color_eeeeee));
                            userSeatHolder.operBtn.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));
                            userSeatHolder.operBtn.setTextColor(getResources().getColor(R.color.color_8A8A8A));
                        } else {
                            // 选择的是前两个座位时不显示
                            if (LiveRoomMicSeatListViewModel.getSeatNo(gameData.getData().getStage_3_data().getChoose_user().getId()) <= 2) {
                                userSeatHolder.operBtn.setVisibility(View.GONE);
                            } else {
                                String text = String.format("选%d", LiveRoomMicSeatListViewModel.getSeatNo(gameData.getData().getStage_3_data().getChoose_user().getId()) - 2);
                                LogUtils.i("cccxxx", "current userid=" + seatInfo.getChat_info().getUser_id() +
                                        ",selected=" + gameData.getData().getStage_3_data().getChoose_user().getId() +
                                        "");
                                userSeatHolder.operBtn.setText(text);
                                if (seatInfo.getChat_info().getSex() == 1) {
                                    userSeatHolder.operBtn.setStrokeColor(getResources().getColor(R.color.color_64AFFF));
                                    userSeatHolder.operBtn.setTextColor(getResources().getColor(R.color.white));
                                    userSeatHolder.operBtn.setBackgroundColor(getResources().getColor(R.color.color_64AFFF));
                                } else {
                                    userSeatHolder.operBtn.setStrokeColor(getResources().getColor(R.color.color_F992f1));
                                    userSeatHolder.operBtn.setTextColor(getResources().getColor(R.color.white));
                                    userSeatHolder.operBtn.setBackgroundColor(getResources().getColor(R.color.color_F992f1));
                                }
                            }
                        }
                    }
                } else {
                    // Non-hosters see nothing in stage 3 until publish_ok is set, then the same
                    // result display as the hoster.
                    if (gameData.getData().getStage_3_data().isPublish_ok()) {
                        userSeatHolder.operBtn.setVisibility(View.VISIBLE);
                        if (gameData.getData().getStage_3_data().getChoose_user() == null) {
                            userSeatHolder.operBtn.setText("未选");
                            userSeatHolder.operBtn.setStrokeColor(getResources().getColor(R.color.color_eeeeee));
                            userSeatHolder.operBtn.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));
                            userSeatHolder.operBtn.setTextColor(getResources().getColor(R.color.color_8A8A8A));
                        } else {
                            // 选择的是前两个座位时不显示
                            if (LiveRoomMicSeatListViewModel.getSeatNo(gameData.getData().getStage_3_data().getChoose_user().getId()) <= 2) {
                                userSeatHolder.operBtn.setVisibility(View.GONE);
                            } else {
                                String text = String.format("选%d", LiveRoomMicSeatListViewModel.getSeatNo(gameData.getData().getStage_3_data().getChoose_user().getId()) - 2);
                                LogUtils.i("cccxxx", "current userid=" + seatInfo.getChat_info().getUser_id() +
                                        ",selected=" + gameData.getData().getStage_3_data().getChoose_user().getId() +
                                        "");
                                userSeatHolder.operBtn.setText(text);
                                if (seatInfo.getChat_info().getSex() == 1) {
                                    userSeatHolder.operBtn.setStrokeColor(getResources().getColor(R.color.color_64AFFF));
                                    userSeatHolder.operBtn.setTextColor(getResources().getColor(R.color.white));
                                    userSeatHolder.operBtn.setBackgroundColor(getResources().getColor(R.color.color_64AFFF));
                                } else {
                                    userSeatHolder.operBtn.setStrokeColor(getResources().getColor(R.color.color_F992f1));
                                    userSeatHolder.operBtn.setTextColor(getResources().getColor(R.color.white));
                                    userSeatHolder.operBtn.setBackgroundColor(getResources().getColor(R.color.color_F992f1));
                                }
                            }
                        }
                    }
                }
            }

            // A new click listener is set on every DATING redraw, replacing the previous one.
            userSeatHolder.operBtn.setOnClickListener(new MicSeatOperClickListener(this));
        }
    }

    /**
     * Resets a seat to the vacant look: nickname, coins, mute icon, mask, PK hat, wave, hat and
     * action button are hidden. The avatar shows seat_mute when the seat is muted and the empty
     * image otherwise. setSeatWithUser uses it both for empty seats and as a reset before drawing
     * an occupied one.
     */
    private void setSeatEmptyStyle(int seatIndex, boolean isMute) {

        BaseSeatHolder view = mUserViewList.get(seatIndex);
        if (view == null) {
            return;
        }
        if (view.getType() == 2) {
            HosterSeatHolder hosterSeatHolder = (HosterSeatHolder) view;

            // The hoster's mute icon and coins become INVISIBLE rather than GONE, so they keep
            // their layout space.
            hosterSeatHolder.ownMuteImg.setVisibility(View.INVISIBLE);

            hosterSeatHolder.nicknameTv.setVisibility(View.GONE);
            hosterSeatHolder.coinsTv.setVisibility(View.INVISIBLE);
            hosterSeatHolder.seatImg.setVisibility(View.VISIBLE);
            hosterSeatHolder.seatImgMask.setVisibility(View.GONE);
            hosterSeatHolder.pkHatImg.setVisibility(View.GONE);
            if (isMute) {
                hosterSeatHolder.seatImg.setImageResource(R.drawable.seat_mute);
            } else {
                hosterSeatHolder.seatImg.setImageResource(R.drawable.seat_empty_img);
            }
            // The speaking wave is hidden, so an emptied seat does not keep its last user's wave.
            hosterSeatHolder.seatWaveSvga.setVisibility(View.INVISIBLE);
        } else if (view.getType() == 5) {
            // The radio seat does not touch its nickname here; setSeatWithUser makes it visible
            // when the seat is occupied.
            RadioSeatHolder radioSeatHolder = (RadioSeatHolder) view;

            radioSeatHolder.ownMuteImg.setVisibility(View.INVISIBLE);

            radioSeatHolder.seatImg.setVisibility(View.VISIBLE);
            radioSeatHolder.seatImgMask.setVisibility(View.GONE);
            radioSeatHolder.pkHatImg.setVisibility(View.GONE);
            if (isMute) {
                radioSeatHolder.seatImg.setImageResource(R.drawable.seat_mute);
            } else {
                radioSeatHolder.seatImg.setImageResource(R.drawable.seat_empty_img);
            }
            radioSeatHolder.seatWaveSvga.setVisibility(View.INVISIBLE);
        } else if (view.getType() == 1 || view.getType() == 6) {
            UserSeatHolder userSeatHolder = (UserSeatHolder) view;

            {
                userSeatHolder.coinsTv.setText("");
                userSeatHolder.coinsTv.setVisibility(View.GONE);
                userSeatHolder.ownMuteImg.setVisibility(View.GONE);
                userSeatHolder.seatImgMask.setVisibility(View.GONE);
                userSeatHolder.coinsTv.setVisibility(View.GONE);
                userSeatHolder.nicknameTv.setVisibility(View.GONE);
                userSeatHolder.seatImg.setVisibility(View.VISIBLE);
                if (userSeatHolder.pkHatImg != null) {
                    userSeatHolder.pkHatImg.setVisibility(View.GONE);
                }
                // Muted empty seats show seat_mute and the others seat_empty_img. The border width
                // reset below removes any DATING border.
                if (isMute) {
                    userSeatHolder.seatImg.setImageResource(R.drawable.seat_mute);
                } else {
                    userSeatHolder.seatImg.setImageResource(R.drawable.seat_empty_img);
                }
                userSeatHolder.seatWaveSvga.setVisibility(View.INVISIBLE);

                userSeatHolder.hatImg.setVisibility(View.GONE);
                userSeatHolder.operBtn.setVisibility(View.GONE);
                userSeatHolder.seatImg.setBorderWidth(0);
            }

            // 组团座位
            if (view.getType() == 6) {
                // Team-fight seats also hide the MVP badge and the seat number.
                TeamFightSeatHolder fightSeatHolder = (TeamFightSeatHolder) view;
                fightSeatHolder.mvpImg.setVisibility(View.GONE);
                fightSeatHolder.micIndexTv.setVisibility(View.GONE);
            }
        } else if (view.getType() == 4) {
            // The guest seat keeps its nickname view and puts the join prompt in it instead, and
            // uses the golden empty image.
            GuestSeat85Holder guestSeat85Holder = (GuestSeat85Holder) view;
            guestSeat85Holder.ownMuteImg.setVisibility(View.GONE);
            guestSeat85Holder.seatImgMask.setVisibility(View.GONE);
            guestSeat85Holder.nicknameTv.setText("点击上座");

            guestSeat85Holder.seatImg.setVisibility(View.VISIBLE);
            if (guestSeat85Holder.pkHatImg != null) {
                guestSeat85Holder.pkHatImg.setVisibility(View.GONE);
            }
            if (isMute) {
                guestSeat85Holder.seatImg.setImageResource(R.drawable.seat_mute);
            } else {
                guestSeat85Holder.seatImg.setImageResource(R.drawable.golden_seat_empty_img);
            }
            guestSeat85Holder.seatWaveSvga.setVisibility(View.INVISIBLE);

            guestSeat85Holder.hatImg.setVisibility(View.GONE);
            guestSeat85Holder.operBtn.setVisibility(View.GONE);
            guestSeat85Holder.seatImg.setBorderWidth(0);
        } else if (view.getType() == 3) {
            // The 38dp seat hides its game-state tag; it has no nickname, coins or hat.
            MicSeat38Holder micSeat38Holder = (MicSeat38Holder) view;
            micSeat38Holder.ownMuteImg.setVisibility(View.GONE);
            micSeat38Holder.seatImgMask.setVisibility(View.GONE);
            micSeat38Holder.seatImg.setVisibility(View.VISIBLE);
            micSeat38Holder.gameStateTag.setVisibility(View.GONE);

            if (isMute) {
                micSeat38Holder.seatImg.setImageResource(R.drawable.seat_mute);
            } else {
                micSeat38Holder.seatImg.setImageResource(R.drawable.seat_empty_img);
            }
            micSeat38Holder.seatWaveSvga.setVisibility(View.INVISIBLE);

            micSeat38Holder.seatImg.setBorderWidth(0);
        }
    }

    /**
     * 设置座位锁定样式
     *
     * @param userIndx
     * @param lock
     */
    private void setLockStyle(int userIndx, boolean lock) {
        // Only called with lock set to true here; false would restore each type's empty image.
        BaseSeatHolder view = mUserViewList.get(userIndx);
        if (view == null) {
            return;
        }
        if (view.getType() == 2) {
            if (lock) {
                ((HosterSeatHolder) view).seatImg.setImageResource(R.drawable.seat_lock_icon);
            } else {
                ((HosterSeatHolder) view).seatImg.setImageResource(R.drawable.seat_empty_img);
            }
        } else if (view.getType() == 5) {
            if (lock) {
                ((RadioSeatHolder) view).seatImg.setImageResource(R.drawable.seat_lock_icon);
            } else {
                ((RadioSeatHolder) view).seatImg.setImageResource(R.drawable.seat_empty_img);
            }
        } else if (view.getType() == 1 || view.getType() == 6) {
            if (lock) {
                ((UserSeatHolder) view).seatImg.setImageResource(R.drawable.seat_lock_icon);
            } else {
                ((UserSeatHolder) view).seatImg.setImageResource(R.drawable.seat_empty_img);
            }
        } else if (view.getType() == 4) {
            if (lock) {
                ((GuestSeat85Holder) view).seatImg.setImageResource(R.drawable.seat_lock_icon);
            } else {
                ((GuestSeat85Holder) view).seatImg.setImageResource(R.drawable.golden_seat_empty_img);
            }
        } else if (view.getType() == 3) {
            if (lock) {
                ((MicSeat38Holder) view).seatImg.setImageResource(R.drawable.seat_lock_icon);
            } else {
                ((MicSeat38Holder) view).seatImg.setImageResource(R.drawable.seat_empty_img);
            }
        }
    }

    /**
     * 设置空席位
     */
    private void setAllSeatEmptyStyle() {
        // onViewCreated runs this right after initView, so every built seat starts vacant and
        // unmuted until the first snapshot arrives.
        Set<Integer> keys = mUserViewList.keySet();
        if (keys != null) {
            for (Integer i : keys) {
                setSeatEmptyStyle(i, false);
            }
        }
    }

    final void setRoomViewType(LiveRoomInfoResult result) {

        // The count goes up before the activity check, so a call made without an activity still
        // uses up its turn.
        layoutIndex += 1;
        if (layoutIndex == 2) {
            return;
        }

        // Inflation needs the activity. Without one no layout is built and loadSeatInfo is not
        // called.
        if (getActivity() == null) {
            return;
        }

        LogUtils.i("xxxx", "setRoomViewType() ");

        // ISSUE_KEY_UPDATE_JOIN_MIC_BTN is sent before any rebuild, including when no layout
        // branch matches.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_UPDATE_JOIN_MIC_BTN);
        // 默认模式
        if (RoomManager.instance.checkRoomMode("DEFAULT")) {
            // wodi模式
            if (RoomManager.instance.checkRoomPlayMode("SPY") ||
                    RoomManager.instance.checkRoomPlayMode("PK") ) {
                // Play-mode checks come before room-type checks, so SPY or PK overrides the room
                // type. Each branch clears seatContainer, inflates one container layout into it,
                // builds holders with initMicSeatList and sends
                // ISSUE_KEY_ROOM_SPY_TOGGLE_MIC_SEAT_EXPAND with true.
                LogUtils.i("xxxx", "setRoomViewType() WODI_GAME_MODE, ROOM_PK_MODE");
                if (binding.seatContainer.getChildCount() > 0) {
                    binding.seatContainer.removeAllViews();
                }
                onlineUsersView = null;

                // With a non-null root, inflate attaches the layout to seatContainer and returns
                // seatContainer itself. A returned view used below is therefore the container, not
                // the new layout's top view.
                View view = LayoutInflater.from(getActivity()).inflate(
                        R.layout.layout_wodi_game_seat_type, binding.seatContainer);
                initMicSeatList(result);
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_SPY_TOGGLE_MIC_SEAT_EXPAND, true);
                // The cast and listener need expandBtn to exist in layout_wodi_game_seat_type.
                CheckBox checkBox = (CheckBox) binding.seatContainer.findViewById(R.id.expandBtn);
                checkBox.setOnCheckedChangeListener(new GameExpandCheckListener(this));
            }
            // 轰趴堂类型
            else if (RoomManager.instance.checkRoomPlayMode("TEAM_FIGHT")) {
                LogUtils.i("xxxx", "setRoomViewType() ROOM_GONGHUI_MANY_PEOPLE_TYPE");
                if (binding.seatContainer.getChildCount() > 0) {
                    binding.seatContainer.removeAllViews();
                }
                onlineUsersView = null;

                View view = LayoutInflater.from(getActivity()).inflate(
                        R.layout.layout_group_pk_seat_type, binding.seatContainer);
                // AudioPlayerHolder receives the container that inflate returned.
                AudioPlayerHolder.instance.setView(view);
                initMicSeatList(result);
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_SPY_TOGGLE_MIC_SEAT_EXPAND, true);
            }
            // 交友模式
            else if(RoomManager.instance.checkRoomType(0)) {
                LogUtils.i("xxxx", "setRoomViewType() ROOM_LIANMAI_JIAOYOU_TYPE");
                binding.seatContainer.removeAllViews();
                if (binding.seatContainer.getChildCount() > 0) {
                    binding.seatContainer.removeAllViews();
                }
                View view = LayoutInflater.from(getActivity()).inflate(
                        R.layout.layout_lianmai_jiaoyou_seat_type, binding.seatContainer);
                // The audience list is found inside the container and refreshed as soon as the
                // layout exists.
                onlineUsersView = view.findViewById(R.id.audienceListLayout);
                onlineUsersView.refreshAudiences();
                initMicSeatList(result);
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_SPY_TOGGLE_MIC_SEAT_EXPAND, true);
            }

            else if(RoomManager.instance.checkRoomType(1)) {
                // Room types 1 and 2 share layout_comm_seat_type. They differ later, in
                // initMicSeatList, where type 1 outside DATING puts a guest seat at index 9.
                LogUtils.i("xxxx", "setRoomViewType() ROOM_GONGHUI_MANY_PEOPLE_TYPE");
                if (binding.seatContainer.getChildCount() > 0) {
                    binding.seatContainer.removeAllViews();
                }
                onlineUsersView = null;

                LayoutInflater.from(getActivity()).inflate(
                        R.layout.layout_comm_seat_type, binding.seatContainer);
                initMicSeatList(result);
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_SPY_TOGGLE_MIC_SEAT_EXPAND, true);
            }
            else if (RoomManager.instance.checkRoomType(2)) {
                LogUtils.i("xxxx", "setRoomViewType() ROOM_GONGHUI_SINGLE_PEOPLE_TYPE");
                if (binding.seatContainer.getChildCount() > 0) {
                    binding.seatContainer.removeAllViews();
                }
                onlineUsersView = null;

                LayoutInflater.from(getActivity()).inflate(
                        R.layout.layout_comm_seat_type, binding.seatContainer);
                initMicSeatList(result);
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_SPY_TOGGLE_MIC_SEAT_EXPAND, true);
            }
            else {
                // When no branch matches, the old container and holders remain as they were.
                LogUtils.i("xxxx", "setRoomViewType() 没有找到类型");
            }
        }
        else if (RoomManager.instance.checkRoomMode("DIAN_TAI")) {
            // In DIAN_TAI mode, SPY and PK use the same wodi layout as default mode, with
            // RadioGameExpandCheckListener on its expand button; every other DIAN_TAI room uses
            // the radio station layout.
            if (RoomManager.instance.checkRoomPlayMode("SPY") ||
                    RoomManager.instance.checkRoomPlayMode("PK")) {
                LogUtils.i("xxxx", "setRoomViewType() WODI_GAME_MODE, ROOM_PK_MODE");
                if (binding.seatContainer.getChildCount() > 0) {
                    binding.seatContainer.removeAllViews();
                }
                onlineUsersView = null;

                LayoutInflater.from(getActivity()).inflate(
                        R.layout.layout_wodi_game_seat_type, binding.seatContainer);
                initMicSeatList(result);
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_SPY_TOGGLE_MIC_SEAT_EXPAND, true);
                CheckBox checkBox = (CheckBox) binding.seatContainer.findViewById(R.id.expandBtn);
                checkBox.setOnCheckedChangeListener(new RadioGameExpandCheckListener(this));
            } else {
                LogUtils.i("xxxx", "setRoomViewType() ROOM_RADIO_STATION_TYPE");
                if (binding.seatContainer.getChildCount() > 0) {
                    binding.seatContainer.removeAllViews();
                }
                onlineUsersView = null;

                LayoutInflater.from(getActivity()).inflate(
                        R.layout.layout_radio_station_seat_type, binding.seatContainer);
                initMicSeatList(result);
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_SPY_TOGGLE_MIC_SEAT_EXPAND, true);
            }
        }
        // Seat data is requested after every pass that gets past the two early returns, even when
        // no layout matched.
        viewModel.loadSeatInfo();
    }

    // 按房间模式为每个座位加载布局并创建ViewHolder
    private void initMicSeatList(LiveRoomInfoResult result) {
        if (result == null) {
            return;
        }
        // Old holders are dropped; their views left with the container that setRoomViewType
        // cleared.
        mUserViewList.clear();
        // The new holders are blank, so the next snapshot is applied even if its finger time is
        // the last one's.
        tempFingerTime = 0;

        // Without a seat list the map stays empty and no seat can be drawn.
        List<LiveRoomInfoResult.AdditionalProp> seatInfoList = result.getSeat_list();
        if (result == null || seatInfoList == null) {
            return;
        }
        String mic_seat_id = null;
        // UI indices start at 1 for the first HOST or DEFAULT entry.
        int seatIndex = 1;
        for (LiveRoomInfoResult.AdditionalProp seatInfo : seatInfoList) {
            // 房主
            if ("HOST".equals(seatInfo.getType())) {

                if (mUserViewList.containsKey(seatIndex)) {
                    continue;
                }

                // seat_id 格式为mic_seat_序号
                mic_seat_id = String.format("mic_seat_%d", seatIndex);

                // HOST seat layout: SPY or PK use the 38dp seat, TEAM_FIGHT the group PK hoster
                // seat, DIAN_TAI the radio hoster seat, and everything else the plain hoster seat.
                if (RoomManager.instance.checkRoomPlayMode("SPY") ||
                        RoomManager.instance.checkRoomPlayMode("PK")) {
                    // The container id is resolved by name, so index 3 looks up mic_seat_3.
                    // Because inflate gets this root, itemView becomes the container itself, and
                    // its tag holds the UI index that micSingleClick and micDoubleClick read from
                    // a clicked view.
                    ViewGroup root = (ViewGroup) getView().findViewById(
                            ResourceUtils.getId(getActivity(), mic_seat_id));

                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.user_mic_seat_38dp, root);
                    MicSeat38Holder holder = new MicSeat38Holder();
                    holder.itemView = view;

                    // Records the server seat number (getNo) against the UI index in RoomManager's
                    // map. Entries are only put here, so a rebuild overwrites each seat's entry.
                    RoomManager.instance.getMicIndixNoMap().put(seatInfo.getNo(),
                            seatIndex);

                    holder.seatImg = (RoundImageView) holder.itemView.findViewById(R.id.seat_img);
                    holder.seatImgMask = (RoundImageView) holder.itemView.findViewById(R.id.seat_img_mask);
                    holder.ownMuteImg = (ImageView) holder.itemView.findViewById(R.id.user_own_mute);
                    holder.micSeatLayout = (RelativeLayout) holder.itemView.findViewById(R.id.mic_seat);
                    holder.seatWaveSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_seat_img);
                    holder.emojiSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_emoji);
                    holder.emojiGif = (GifImageView) holder.itemView.findViewById(R.id.gifEmoji);
                    holder.gameStateTag = (ImageView) holder.itemView.findViewById(R.id.gameStateTag);
                    holder.magicSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_magic);

                    mUserViewList.put(seatIndex, holder);
                    holder.itemView.setTag(seatIndex);
                    holder.itemView.setOnClickListener(new MicSeat38ClickListener(this));

                    // Any created holder marks the layout as built, which stops updateListSeatView
                    // from calling setRoomViewType again.
                    layoutSuccFlag = true;
                } else if (RoomManager.instance.checkRoomPlayMode("TEAM_FIGHT")) {
                    // The TEAM_FIGHT hoster seat uses a HosterSeatHolder like the plain one, but a
                    // different layout and HosterPkSeatClickListener.
                    ViewGroup root = (ViewGroup) getView().findViewById(
                            ResourceUtils.getId(getActivity(), mic_seat_id));

                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.hoster_mic_seat_group_pk, root);
                    HosterSeatHolder holder = new HosterSeatHolder();
                    holder.itemView = view;
                    RoomManager.instance.getMicIndixNoMap().put(seatInfo.getNo(), seatIndex);
                    holder.coinsTv = (TextView) holder.itemView.findViewById(R.id.hoster_coins);
                    holder.nicknameTv = (TextView) holder.itemView.findViewById(R.id.hoster_nickname);
                    holder.ownMuteImg = (ImageView) holder.itemView.findViewById(R.id.hoster_own_mute);
                    holder.seatImg = (RoundImageView) holder.itemView.findViewById(R.id.hoster_seat_img);
                    holder.seatImgMask = (RoundImageView) holder.itemView.findViewById(R.id.hoster_img_mask);
                    holder.seatWaveSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_hoster_seat_img);
                    holder.emojiSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svgaEmoji1);
                    holder.emojiGif = (GifImageView) holder.itemView.findViewById(R.id.gifEmoji1);
                    holder.magicSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_magic);
                    holder.joinMicSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_join_mic);
                    holder.headFrameSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_hoster_head_frame);
                    holder.headFrameMp4 = (AnimView) holder.itemView.findViewById(R.id.mp4_hoster_head_frame);
                    holder.pkHatImg = (ImageView) holder.itemView.findViewById(R.id.hoster_pk_hat_img);

                    mUserViewList.put(seatIndex, holder);
                    holder.itemView.setTag(seatIndex);
                    holder.itemView.setOnClickListener(new HosterPkSeatClickListener(this));

                    layoutSuccFlag = true;
                }
                else if (RoomManager.instance.checkRoomMode("DIAN_TAI")) {
                    ViewGroup root = (ViewGroup) getView().findViewById(
                            ResourceUtils.getId(getActivity(), mic_seat_id));
                    // A missing container leaves this index without a holder; the index still
                    // advances at the end of the loop.
                    if (root != null) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.hoster_radio_station_mic_seat, root);

                        RadioSeatHolder holder = new RadioSeatHolder();
                        holder.itemView = view;
                        RoomManager.instance.getMicIndixNoMap().put(seatInfo.getNo(), seatIndex);

                        holder.idTypeTv = (TextView) holder.itemView.findViewById(R.id.userIDSType);
                        holder.nicknameTv = (TextView) holder.itemView.findViewById(R.id.hoster_nickname);
                        holder.ownMuteImg = (ImageView) holder.itemView.findViewById(R.id.hoster_own_mute);
                        holder.seatImg = (RoundImageView) holder.itemView.findViewById(R.id.hoster_seat_img);
                        holder.seatImgMask = (RoundImageView) holder.itemView.findViewById(R.id.hoster_img_mask);
                        holder.seatWaveSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_hoster_seat_img);
                        holder.emojiSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svgaEmoji1);
                        holder.emojiGif = (GifImageView) holder.itemView.findViewById(R.id.gifEmoji1);
                        holder.headFrameSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_hoster_head_frame);
                        holder.headFrameMp4 = (AnimView) holder.itemView.findViewById(R.id.mp4_hoster_head_frame);
                        holder.pkHatImg = (ImageView) holder.itemView.findViewById(R.id.hoster_pk_hat_img);
                        holder.magicSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_magic);
                        holder.joinMicSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_join_mic);

                        mUserViewList.put(seatIndex, holder);
                        holder.itemView.setTag(seatIndex);
                        holder.itemView.setOnClickListener(new RadioSeatClickListener(this));

                        layoutSuccFlag = true;
                    }
                } else {
                    ViewGroup root = (ViewGroup) getView().findViewById(
                            ResourceUtils.getId(getActivity(), mic_seat_id));

                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.hoster_mic_seat, root);
                    HosterSeatHolder holder = new HosterSeatHolder();
                    holder.itemView = view;
                    RoomManager.instance.getMicIndixNoMap().put(seatInfo.getNo(), seatIndex);
                    holder.coinsTv = (TextView) holder.itemView.findViewById(R.id.hoster_coins);
                    holder.nicknameTv = (TextView) holder.itemView.findViewById(R.id.hoster_nickname);
                    holder.ownMuteImg = (ImageView) holder.itemView.findViewById(R.id.hoster_own_mute);
                    holder.seatImg = (RoundImageView) holder.itemView.findViewById(R.id.hoster_seat_img);
                    holder.seatImgMask = (RoundImageView) holder.itemView.findViewById(R.id.hoster_img_mask);
                    holder.seatWaveSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_hoster_seat_img);
                    holder.emojiSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svgaEmoji1);
                    holder.emojiGif = (GifImageView) holder.itemView.findViewById(R.id.gifEmoji1);
                    holder.magicSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_magic);
                    holder.joinMicSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_join_mic);
                    holder.headFrameSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_hoster_head_frame);
                    holder.headFrameMp4 = (AnimView) holder.itemView.findViewById(R.id.mp4_hoster_head_frame);
                    holder.pkHatImg = (ImageView) holder.itemView.findViewById(R.id.hoster_pk_hat_img);

                    mUserViewList.put(seatIndex, holder);
                    holder.itemView.setTag(seatIndex);
                    holder.itemView.setOnClickListener(new HosterSeatClickListener(this));

                    layoutSuccFlag = true;
                }
            }
            // 一般用户
            else if ("DEFAULT".equals(seatInfo.getType())) {

                if (mUserViewList.containsKey(seatIndex)) {
                    continue;
                }
                // seat_id 格式为mic_seat_序号
                mic_seat_id = String.format("mic_seat_%d", seatIndex);

                // DEFAULT seat layout: SPY or PK use the 38dp seat, TEAM_FIGHT the 70dp team-fight
                // seat, DIAN_TAI the 85dp guest seat, and DEFAULT-mode room type 1 outside DATING
                // the guest seat at index 9 only. All other seats use the plain user seat.
                if (RoomManager.instance.checkRoomPlayMode("SPY") ||
                        RoomManager.instance.checkRoomPlayMode("PK")) {

                    ViewGroup root = (ViewGroup) getView().findViewById(
                            ResourceUtils.getId(getActivity(), mic_seat_id));

                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.user_mic_seat_38dp, root);
                    MicSeat38Holder holder = new MicSeat38Holder();
                    holder.itemView = view;
                    RoomManager.instance.getMicIndixNoMap().put(seatInfo.getNo(), seatIndex);

                    holder.seatImg = (RoundImageView) holder.itemView.findViewById(R.id.seat_img);
                    holder.seatImgMask = (RoundImageView) holder.itemView.findViewById(R.id.seat_img_mask);
                    holder.ownMuteImg = (ImageView) holder.itemView.findViewById(R.id.user_own_mute);
                    holder.micSeatLayout = (RelativeLayout) holder.itemView.findViewById(R.id.mic_seat);
                    holder.seatWaveSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_seat_img);
                    holder.emojiSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_emoji);
                    holder.emojiGif = (GifImageView) holder.itemView.findViewById(R.id.gifEmoji);
                    holder.gameStateTag = (ImageView) holder.itemView.findViewById(R.id.gameStateTag);
                    holder.magicSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_magic);

                    mUserViewList.put(seatIndex, holder);
                    holder.itemView.setTag(seatIndex);
                    holder.itemView.setOnClickListener(new UserMicSeat38ClickListener(this));

                    layoutSuccFlag = true;
                }// 组团显示UI
                else if(RoomManager.instance.checkRoomPlayMode("TEAM_FIGHT")) {
                    ViewGroup root = (ViewGroup) getView().findViewById(
                            ResourceUtils.getId(getActivity(), mic_seat_id));
                    // Team-fight seats use the 70dp layout and bind the five team-fight views on
                    // top of the user-seat ones.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.user_mic_seat_70dp, root);
                    TeamFightSeatHolder holder = new TeamFightSeatHolder();
                    holder.itemView = view;

                    RoomManager.instance.getMicIndixNoMap().put(seatInfo.getNo(),
                            seatIndex);

                    holder.nicknameTv = (TextView) holder.itemView.findViewById(R.id.seat_nickname);
                    holder.seatImg = (RoundImageView) holder.itemView.findViewById(R.id.seat_img);
                    holder.seatImgMask = (RoundImageView) holder.itemView.findViewById(R.id.seat_img_mask);
                    holder.coinsTv = (TextView) holder.itemView.findViewById(R.id.user_coins);
                    holder.ownMuteImg = (ImageView) holder.itemView.findViewById(R.id.user_own_mute);
                    holder.seatWaveSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_seat_img);
                    holder.emojiSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svgaEmoji);
                    holder.emojiGif = (GifImageView) holder.itemView.findViewById(R.id.gifEmoji);
                    holder.headFrameSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_head_frame);
                    holder.headFrameMp4 = (AnimView) holder.itemView.findViewById(R.id.mp4_head_frame);
                    holder.operBtn = (RoundTextView) holder.itemView.findViewById(R.id.jiaoyou_oper_btn);
                    holder.hatImg = (ImageView) holder.itemView.findViewById(R.id.hat_img);
                    holder.pkHatImg = (ImageView) holder.itemView.findViewById(R.id.pk_hat_img);
                    holder.magicSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_magic);
                    holder.joinMicSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_join_mic);

                    holder.mvpImg = (ImageView) holder.itemView.findViewById(R.id.team_pk_mvp_img);
                    holder.teamFightSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svgaTeamFight);
                    holder.teamSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svgaTream);
                    holder.downTimeTv = (TextView) holder.itemView.findViewById(R.id.downTime);
                    holder.micIndexTv = (TextView) holder.itemView.findViewById(R.id.micIndex);

                    mUserViewList.put(seatIndex, holder);
                    holder.itemView.setTag(seatIndex);

                    //将座位传入工具类
                    AudioPlayerHolder.instance.addChatInfoSeatView(holder);

                    holder.itemView.setOnClickListener(new TeamFightSeatClickListener(this));
                    // Team-fight seats are the only ones given a long-click listener.
                    holder.itemView.setOnLongClickListener(new TeamFightSeatLongClickListener(this));

                    layoutSuccFlag = true;

                } else if (RoomManager.instance.checkRoomMode("DIAN_TAI")) {
                    ViewGroup root = (ViewGroup) getView().findViewById(
                            ResourceUtils.getId(getActivity(), mic_seat_id));
                    // continue would skip the increment at the loop end, so the index is advanced
                    // here to keep later seats on their own containers.
                    if (root == null) {
                        seatIndex += 1;
                        continue;
                    }
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.guest_mic_seat_85dp, root);
                    GuestSeat85Holder holder = new GuestSeat85Holder();
                    holder.itemView = view;
                    RoomManager.instance.getMicIndixNoMap().put(seatInfo.getNo(), seatIndex);

                    holder.nicknameTv = (TextView) holder.itemView.findViewById(R.id.seat_nickname);
                    holder.seatImg = (RoundImageView) holder.itemView.findViewById(R.id.seat_img);
                    holder.seatImgMask = (RoundImageView) holder.itemView.findViewById(R.id.seat_img_mask);
                    holder.idTypeTv = (TextView) holder.itemView.findViewById(R.id.userIDSType);
                    holder.ownMuteImg = (ImageView) holder.itemView.findViewById(R.id.user_own_mute);
                    holder.seatWaveSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_seat_img);
                    holder.emojiSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svgaEmoji);
                    holder.emojiGif = (GifImageView) holder.itemView.findViewById(R.id.gifEmoji);
                    holder.headFrameSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_head_frame);
                    holder.headFrameMp4 = (AnimView) holder.itemView.findViewById(R.id.mp4_head_frame);
                    holder.operBtn = (RoundTextView) holder.itemView.findViewById(R.id.jiaoyou_oper_btn);
                    holder.hatImg = (ImageView) holder.itemView.findViewById(R.id.hat_img);
                    holder.pkHatImg = (ImageView) holder.itemView.findViewById(R.id.pk_hat_img);
                    holder.magicSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_magic);
                    holder.joinMicSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_join_mic);

                    mUserViewList.put(seatIndex, holder);
                    holder.itemView.setTag(seatIndex);

                    holder.itemView.setOnClickListener(new RadioGuestSeatClickListener(this));

                    layoutSuccFlag = true;
                }
                // 默认模式多人房的第9个座位使用85dp布局
                else if(RoomManager.instance.checkRoomMode("DEFAULT") && RoomManager.instance.checkRoomType(1)
                        && !RoomManager.instance.checkRoomPlayMode("DATING") && seatIndex == 9){
                    // The index-9 guest seat binds the same views as the DIAN_TAI guest seat but
                    // gets GuestSeat85ClickListener.
                    ViewGroup root = (ViewGroup) getView().findViewById(
                            ResourceUtils.getId(getActivity(), mic_seat_id));
                    if (root == null) {
                        seatIndex += 1;
                        continue;
                    }
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.guest_mic_seat_85dp, root);
                    GuestSeat85Holder holder = new GuestSeat85Holder();
                    holder.itemView = view;
                    RoomManager.instance.getMicIndixNoMap().put(seatInfo.getNo(), seatIndex);

                    holder.nicknameTv = (TextView) holder.itemView.findViewById(R.id.seat_nickname);
                    holder.seatImg = (RoundImageView) holder.itemView.findViewById(R.id.seat_img);
                    holder.seatImgMask = (RoundImageView) holder.itemView.findViewById(R.id.seat_img_mask);
                    holder.idTypeTv = (TextView) holder.itemView.findViewById(R.id.userIDSType);
                    holder.ownMuteImg = (ImageView) holder.itemView.findViewById(R.id.user_own_mute);
                    holder.seatWaveSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_seat_img);
                    holder.emojiSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svgaEmoji);
                    holder.emojiGif = (GifImageView) holder.itemView.findViewById(R.id.gifEmoji);
                    holder.headFrameSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_head_frame);
                    holder.headFrameMp4 = (AnimView) holder.itemView.findViewById(R.id.mp4_head_frame);
                    holder.operBtn = (RoundTextView) holder.itemView.findViewById(R.id.jiaoyou_oper_btn);
                    holder.hatImg = (ImageView) holder.itemView.findViewById(R.id.hat_img);
                    holder.pkHatImg = (ImageView) holder.itemView.findViewById(R.id.pk_hat_img);
                    holder.magicSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_magic);
                    holder.joinMicSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_join_mic);

                    mUserViewList.put(seatIndex, holder);
                    holder.itemView.setTag(seatIndex);

                    holder.itemView.setOnClickListener(new GuestSeat85ClickListener(this));

                    layoutSuccFlag = true;
                }
                else {
                    ViewGroup root = (ViewGroup) getView().findViewById(
                            ResourceUtils.getId(getActivity(), mic_seat_id));
                    // The plain user seat binds the same views as the guest seat, minus idTypeTv
                    // and plus coinsTv.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.user_mic_seat, root);
                    UserSeatHolder holder = new UserSeatHolder();
                    holder.itemView = view;
                    RoomManager.instance.getMicIndixNoMap().put(seatInfo.getNo(), seatIndex);

                    holder.nicknameTv = (TextView) holder.itemView.findViewById(R.id.seat_nickname);
                    holder.seatImg = (RoundImageView) holder.itemView.findViewById(R.id.seat_img);
                    holder.seatImgMask = (RoundImageView) holder.itemView.findViewById(R.id.seat_img_mask);
                    holder.coinsTv = (TextView) holder.itemView.findViewById(R.id.user_coins);
                    holder.ownMuteImg = (ImageView) holder.itemView.findViewById(R.id.user_own_mute);
                    holder.seatWaveSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_seat_img);
                    holder.emojiSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svgaEmoji);
                    holder.emojiGif = (GifImageView) holder.itemView.findViewById(R.id.gifEmoji);
                    holder.headFrameSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_head_frame);
                    holder.headFrameMp4 = (AnimView) holder.itemView.findViewById(R.id.mp4_head_frame);
                    holder.operBtn = (RoundTextView) holder.itemView.findViewById(R.id.jiaoyou_oper_btn);
                    holder.hatImg = (ImageView) holder.itemView.findViewById(R.id.hat_img);
                    holder.pkHatImg = (ImageView) holder.itemView.findViewById(R.id.pk_hat_img);
                    holder.magicSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_magic);
                    holder.joinMicSvga = (SVGAImageView) holder.itemView.findViewById(R.id.svga_join_mic);

                    mUserViewList.put(seatIndex, holder);
                    holder.itemView.setTag(seatIndex);

                    holder.itemView.setOnClickListener(new MicSeatItemClickListener(this));

                    layoutSuccFlag = true;
                }
            } else {
                // 其他类型的座位不占用序号
                continue;
            }

            // Only HOST and DEFAULT entries reach this increment, so they get consecutive indices
            // in list order: HOST, another type, DEFAULT, DEFAULT get 1, none, 2, 3.
            seatIndex += 1;
        }
    }

    /**
     * 双击座位：向座位上的用户发送彩蛋
     */
    final void micDoubleClick(View view) {
        // The clicked view's tag is the UI index from initMicSeatList, mapped back to the server
        // seat number. Only if a user sits there is an easter egg sent to them (empty second
        // argument), the device vibrated and the double click tracked. Integer.parseInt throws if
        // the seat number is not numeric.
        if (view != null) {
            if (view.getTag() instanceof Integer) {
                int index = (int) view.getTag();
                if (index <= 0) {
                    return;
                }
                String micSvrNo = RoomManager.instance.getServerMicNoFromUIIndex(index);
                if (micSvrNo != null) {
                    int micIndex = Integer.parseInt(micSvrNo);
                    // A seat number of 0 or less is ignored; the seated user is looked up twice
                    // from the server number.
                    if (micIndex > 0 && RoomManager.instance.findChatUserOnSeat(micIndex) != null) {
                        int userId = RoomManager.instance.findChatUserOnSeat(micIndex).getUser_id();
                        viewModel.sendEasterEgg(String.valueOf(userId), "");
                        VibrateUtils.instance.virbate(getView());
                        AbstractGrowingIO.getInstance().track(TrackEvents.getD_DoubleClickHead());
                    }
                }
            }
        }
    }

    final void micSingleClick(View view) {
        if (view == null) {
            return;
        }
        if (view.getTag() instanceof Integer) {
            int index = (int) view.getTag();

            if (index <= 0) {
                return;
            }
            // The view model receives the server seat number, not the UI index.
            String micSvrNo = RoomManager.instance.getServerMicNoFromUIIndex(index);
            if (micSvrNo != null) {
                viewModel.click(Integer.valueOf(micSvrNo));
            }
        }
    }

    /**
     * 组团模式下（非邀请）处理上麦：1号座位直接上麦，其他座位弹出申请上麦对话框
     */
    final boolean checkGroupBattle(int micIndex) {
        // Returns true when it handled the click: RoomManager's cached result has TEAM_FIGHT game
        // data and no invite is pending. micIndex 1 joins directly and any other value opens the
        // apply dialog; false leaves the caller to its normal path.
        if (RoomManager.instance.getMResult() != null
                && RoomManager.instance.getMResult().getRoomGameData() != null
                && "TEAM_FIGHT".equals(RoomManager.instance.getMResult().getRoomGameData().getGame_type())
                && !RoomManager.instance.isInviteFlag()) {
            if (micIndex == 1) {
                viewModel.joinRoom(micIndex);
            } else {
                GroupBattleDialogHelper.instance.showApplyMicDialog(getContext(), micIndex);
            }
            return true;
        }
        return false;
    }

    private void showMode(int nIndex) {
        // Values other than 1 and 2 leave displayMode unchanged.
        if (nIndex == 1) {
            displayMode = 1;
        } else if (nIndex == 2) {
            displayMode = 2;
        }
    }

    public String translateTime(long time) {
        // Example: 125 gives minute 2 and second 5, so "02:05", and 754 gives "12:34". Minutes are
        // not wrapped into hours, so 3600 gives "60:00".
        long minute = time / 60;
        long second = time % 60;
        String result = "";
        if (minute < 10) {
            result = "0" + minute;
        } else {
            result = "" + minute;
        }
        result = result + ":";
        if (second < 10) {
            result += "0" + second;
        } else {
            result += second;
        }
        return result;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public int initContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return R.layout.live_room_mic_seat_list_fragment_v2;
    }

    @Override
    public void initData() {
        super.initData();

        // Registers this fragment under the keys that onDataChanged dispatches on; onDestroyView
        // calls removeObserver(this). initHatLevelList runs last.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_DISP_MODE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_VIP_CARD_ENTRY_DISP, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROCKET_DETONATE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROCKET_REWARD_END, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROCKET_REWARD_START, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROCKET_UPDATE_PROGRESS, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROCKET_INFO_UPDATE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_SPY_GAME_ON, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_SPY_GAME_OFF, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_CLOSE_NOTIFY, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_LIVE_NOTIFY, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PK_OPEN_NOTIFY, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PK_END_NOTIFY, this);

        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_START, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_PUNISHMENT_OVER, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PK_FINISH_OPER, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PK_CANCEL_NOTIFY, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_SPY_EXPAND_MIC_SEAT_LIST, this);

        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_SHOW_LOVE_MATCH_GUID,this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_USER_DOWN_MIC_NOTIFY,this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_UPDATE_WODI_MICSEAT_FACE_VIEW,this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_CHANGE_NOTIFY, this);

        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ENTER_BY_FIND_USER, this);

        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_USER_APPLY_MAGIC, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_USER_DISPEL_MAGIC, this);

        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_USER_PLAY_MIC_SVGA, this);

        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_SHOW_GROUP_BATTLE_APPLY_MIC_DLG, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_APPLY_JOIN_MIC_FROM_FORESERVICE, this);

        //team_fight
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_GAMEOVER, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_MVP_UPDATE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_GET_MVP_LOCATION, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_ATTACK_USER_IDS, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_TREAMENT_USER_IDS, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_TRANSFER_USER_IDS, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_USER_KILLED, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_TEAM_USER_NEW_SCORE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_SERVICE_TEAM_FIGHT_UPDATA, this);
        initHatLevelList();
    }

    @Override
    public void initViewObservable() {
        // Every LiveData is observed with this fragment as lifecycle owner. RoomAdminStateRunnable
        // runs once, 1000 ms later, on the root view's message queue.
        super.initViewObservable();
        viewModel.getmLiveRoomFlag().observe(this, new LiveRoomFlagObserver(this));
        binding.rootView.postDelayed(new RoomAdminStateRunnable(this), 1000);

        viewModel.getUserTotalChanage().observe(this, new GiftUserTotalObserver(this));
        viewModel.getmJoinRoomFlag().observe(this, new MicUpSeatObserver(this));

        viewModel.getmLiveRoomInfoResult().observe(this, new LiveRoomInfoObserver(this));

        viewModel.getmDownMicFlag().observe(this, new DownMicObserver(this));
        viewModel.getmUserSpeakingEnvent().observe(this, new UserSpeakingObserver(this));

        viewModel.getmChatRoomSeatFaceEvent().observe(this, new SeatEmojiFaceObserver(this));
        viewModel.getClickJoinRoom().observe(this, new JoinRoomObserver(this));

        // 注册hint定时器
        viewModel.getTimerHint().observe(this, new AudienceRefreshObserver(this));
    }

    private void reUpdateLayoutFromRoomInfo() {
        // The SPY and PK handlers in onDataChanged write a game type into this same cached result
        // before rebuilding; this clears it, tells other components to update their layout, then
        // rebuilds from the result.
        RoomManager.instance.getMResult().setRoomGameData(null);
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_UPDATE_LAYOUT);
        setRoomViewType(RoomManager.instance.getMResult());
    }

    /**
     * Receives the MSG_TAG_TIMER ticks; onDestroyView sets it to null after removing them.
     */
    private Handler mHandler = new RocketCountdownHandler(this);

    @Override
    public void onDataChanged(IssueKey key, Object value) {
        // One chain of equality checks, so each key reaches exactly one branch; values are cast to
        // the type each branch expects.
        if (IssueKey.ISSUE_KEY_ROOM_DISP_MODE.equals(key)) {
            showMode((Integer) value);
        } else if (key.equals(IssueKey.ISSUE_KEY_ROCKET_INFO_UPDATE)) {
            RocketInfo rocketInfo = (RocketInfo) value;
            // Rocket info for another room id is ignored.
            if (rocketInfo != null && viewModel.getRoomId() == rocketInfo.getRoomId()) {
                setRocketInfo(rocketInfo);
            }
        } else if (IssueKey.ISSUE_KEY_ROOM_SPY_GAME_ON.equals(key)) {
            // Game start writes a fresh SPY game data into RoomManager's cached result, notifies
            // ISSUE_KEY_UPDATE_LAYOUT, then rebuilds from that same result.
            LiveRoomInfoResult.RoomGameData roomGameData = new LiveRoomInfoResult.RoomGameData();
            roomGameData.setGame_type("SPY");
            RoomManager.instance.getMResult().setRoomGameData(roomGameData);
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_UPDATE_LAYOUT);
            setRoomViewType(RoomManager.instance.getMResult());
        } else if (IssueKey.ISSUE_KEY_PK_OPEN_NOTIFY.equals(key)) {
            // PK open follows the same three steps with PK as the game type.
            LiveRoomInfoResult.RoomGameData roomGameData = new LiveRoomInfoResult.RoomGameData();
            roomGameData.setGame_type("PK");
            RoomManager.instance.getMResult().setRoomGameData(roomGameData);
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_UPDATE_LAYOUT);
            setRoomViewType(RoomManager.instance.getMResult());
        } else if (IssueKey.ISSUE_KEY_SERVICE_TEAM_FIGHT_UPDATA.equals(key)) {
            // A team-fight update rebuilds from the cached result without changing its game data.
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_UPDATE_LAYOUT);
            setRoomViewType(RoomManager.instance.getMResult());
        }else if (IssueKey.ISSUE_KEY_ROOM_CHANGE_NOTIFY.equals(key)) {
            // A room change reloads the current room's info with its password;
            // RoomInfoLoadCallback receives the result.
            String currRoomId = String.valueOf(RoomManager.instance.getCurrRoomID());
            RoomInfoLoader.instance.getCurrentRoomInfo(currRoomId, RoomManager.instance.getRoomPass(),
                    new RoomInfoLoadCallback(this));
        }
        else if (IssueKey.ISSUE_KEY_ROOM_SPY_GAME_OFF.equals(key) ||
                IssueKey.ISSUE_KEY_PK_CANCEL_NOTIFY.equals(key) ||
                IssueKey.ISSUE_KEY_PK_FINISH_OPER.equals(key)
        ) {
            reUpdateLayoutFromRoomInfo();
        }
        //PK结束后，重新布局
        else if (IssueKey.ISSUE_KEY_PK_END_NOTIFY.equals(key)) {
            Message.RoomPKEndMsg roomPKEndMsg = (Message.RoomPKEndMsg) value;
            // A null message is ignored.
            if (roomPKEndMsg != null) {
                // 双方数值相同且时间为0时，按房间信息刷新布局
                if (roomPKEndMsg.getmData().getLeft().getNum() == roomPKEndMsg.getmData().getRight().getNum() &&
                        roomPKEndMsg.getmData().getTime() == 0) {
                    reUpdateLayoutFromRoomInfo();
                } else {
                    // 否则通知PK信息更新
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_PK_INFO_UPDATE, new Message.RoomPKEndMsg());
                }
            }
        } else if (IssueKey.ISSUE_KEY_ROOM_CLOSE_NOTIFY.equals(key)) {
            // Closing the room clears the game data and rebuilds, the same steps as
            // reUpdateLayoutFromRoomInfo.
            RoomManager.instance.getMResult().setRoomGameData(null);
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_UPDATE_LAYOUT);

            setRoomViewType(RoomManager.instance.getMResult());
        } else if (IssueKey.ISSUE_KEY_ROOM_LIVE_NOTIFY.equals(key)) {
            final String currRoomId = String.valueOf(RoomManager.instance.getCurrRoomID());
            // The room id is captured now and passed to the runnable, which runs 2000 ms later on
            // the looper of the calling thread.
            new Handler().postDelayed(new RoomLiveNotifyRunnable(this, currRoomId), 2000);
        } else if (IssueKey.ISSUE_KEY_ROOM_SPY_EXPAND_MIC_SEAT_LIST.equals(key)) {
            // The value is the Boolean check state. null is ignored, and a layout without
            // expandBtn is left alone.
            if (value == null) {
                return;
            }
            View view = binding.seatContainer.findViewById(R.id.expandBtn);
            if (view != null) {
                CheckBox expandBtn = (CheckBox) view;
                expandBtn.setChecked((Boolean) value);
            }
        } else if (key.equals(IssueKey.ISSUE_KEY_SHOW_LOVE_MATCH_GUID)) {
            // value is the target user id; the easter egg name comes from RoomManager.
            showGuideDlgBubble(GuideBubbleDialog.getLOVE_MATCH_BUBBLE(), (int) value, RoomManager.instance.getEasterEgg());
        } else if (IssueKey.ISSUE_KEY_USER_DOWN_MIC_NOTIFY.equals(key)) {
            // The guide bubble closes when any user leaves a mic.
            if (bubbleDlg != null && bubbleDlg.isShowing()) {
                bubbleDlg.dismiss();
            }
        }
        else if(IssueKey.ISSUE_KEY_UPDATE_WODI_MICSEAT_FACE_VIEW.equals(key)){
            SpyGameItemView mSpyGameItemView = (SpyGameItemView)value;
            updateWodiMicSeatFaceView(mSpyGameItemView);
        }
        // 快乐邂逅气泡提示
        else if (IssueKey.ISSUE_KEY_ENTER_BY_FIND_USER.equals(key)) {
            Message.EnterRoomByFindUser enterRoomByFindUser = (Message.EnterRoomByFindUser) value;
            // The same-city bubble shows only if the user named in the message is on a mic.
            if (enterRoomByFindUser != null && RoomManager.instance.isUserOnMic(enterRoomByFindUser.getmData().getFrom().getId())) {
                showGuideDlgBubble(GuideBubbleDialog.getSAME_CITY_ENTER_ROOM(), enterRoomByFindUser.getmData().getFrom().getId(),
                        enterRoomByFindUser.getmData().getEaster_egg_name());
            }
        } else if (IssueKey.ISSUE_KEY_USER_APPLY_MAGIC.equals(key)) {
            onRoomMagicEffect((Message.UserApplyMagic) value);
        } else if (IssueKey.ISSUE_KEY_USER_DISPEL_MAGIC.equals(key)) {
            onRoomDespelMagicEffect((Message.UserDispelMagic) value);
        }
        // 上麦坐骑效果展示
        else if (IssueKey.ISSUE_USER_PLAY_MIC_SVGA.equals(key)) {
            Message.PlayMicSvg mPlayMicSvg = (Message.PlayMicSvg) value;
            if (mPlayMicSvg != null) {
                // 延时播放
                new Handler().postDelayed(new PlayMicSvgRunnable(this, mPlayMicSvg), 800);
            }
        } else if (IssueKey.ISSUE_KEY_SHOW_GROUP_BATTLE_APPLY_MIC_DLG.equals(key)) {
            // A value that is not an int makes the cast throw, the exception is swallowed, and no
            // dialog is shown.
            try {
                int micIndex = (int) value;
                GroupBattleDialogHelper.instance.showApplyMicDialog(getContext(), micIndex);
            } catch (Exception e) {

            }
        } else if (IssueKey.ISSUE_KEY_APPLY_JOIN_MIC_FROM_FORESERVICE.equals(key)) {
            // joinRoom gets 0 here, while checkGroupBattle passes the clicked index.
            viewModel.joinRoom(0);
        }
        //team_game_over 通知
        else if(IssueKey.ISSUE_KEY_TEAM_FIGHT_GAMEOVER.equals(key)) {
            try{
                // A wrong value type or a failing dialog is swallowed the same way.
                Message.TeamFightGameOver fightGameOver = (Message.TeamFightGameOver)value;
                GroupBattleDialogHelper.instance.showGroupBattleOverDialog(getContext(),fightGameOver);
            }catch(Exception e) {

            }
        }
        // 更改MVP标签
        else if(IssueKey.ISSUE_KEY_TEAM_FIGHT_MVP_UPDATE.equals(key)) {
            // An MVP change reloads the room info; MvpRoomInfoCallback receives it.
            String currRoomId = String.valueOf(RoomManager.instance.getCurrRoomID());
            RoomInfoLoader.instance.getCurrentRoomInfo(currRoomId, RoomManager.instance.getRoomPass(),
                    new MvpRoomInfoCallback(this));
        }
        // 获取MVP标签位置
        else if(IssueKey.ISSUE_KEY_GET_MVP_LOCATION.equals(key)) {
            getSeatViewLocation();
        }
        // 攻击事件
        else if(IssueKey.ISSUE_KEY_TEAM_FIGHT_ATTACK_USER_IDS.equals(key)) {
            // Attack, kill, treatment, transfer and new-score events pass the message and the
            // whole holder map to AudioPlayerHolder.
            if(mUserViewList!=null){
                AudioPlayerHolder.instance.onTeamFightAttack((Message.TeamFightScoreChange)value,mUserViewList);
            }
        }
        // 用户被击败事件
        else if(IssueKey.ISSUE_KEY_TEAM_FIGHT_USER_KILLED.equals(key)) {
            if(mUserViewList!=null){
                AudioPlayerHolder.instance.onTeamFightDead((Message.TeamFightUserKilled)value,mUserViewList);
            }
        }
        // 治疗事件
        else if(IssueKey.ISSUE_KEY_TEAM_FIGHT_TREAMENT_USER_IDS.equals(key)) {
            if(mUserViewList!=null){
                AudioPlayerHolder.instance.onTeamFightTreament((Message.TeamFightScoreChange)value,mUserViewList);
            }
        }
        //队伍之间传递事件
        else if(IssueKey.ISSUE_KEY_TEAM_FIGHT_TRANSFER_USER_IDS.equals(key)) {
            if(mUserViewList!=null){
                AudioPlayerHolder.instance.onTeamFightTransfer((Message.TeamFightScoreChange)value,mUserViewList);
            }
        }
        // 队伍新分数事件
        else if(IssueKey.ISSUE_KEY_TEAM_FIGHT_TEAM_USER_NEW_SCORE.equals(key)){
            if(mUserViewList!=null){
                AudioPlayerHolder.instance.onTeamFightUserNewScore((Message.TeamFightScoreChange)value,mUserViewList);
            }
        }
    }

    private void showGuideDlgBubble(int bubbleType, int userId, String eatser_egg_name) {
        // Needs a live activity, a positive user id, a seat index of at least 1 and a holder at
        // that index; any failed check shows nothing.
        if (getActivity() == null || userId <= 0) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The bubble anchors on the seat of this user, found by user id.
        int micIndex = RoomManager.instance.getUIIndexFromUserId(userId);
        if (micIndex < 1) {
            return;
        }

        BaseSeatHolder baseSeatHolder = mUserViewList.get(micIndex);
        if(baseSeatHolder==null){
            return;
        }

        BubbleLayout bubbleLayout = new BubbleLayout(getActivity());
        bubbleLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Bubble frame: color_59DDD9 fill, transparent shadow, a 12dp long and 20dp wide pointer,
        // and 8dp corners.
        bubbleLayout.setBubbleColor(getResources().getColor(R.color.color_59DDD9));
        bubbleLayout.setShadowColor(getResources().getColor(R.color.transparent));
        bubbleLayout.setLookLength(DensityUtils.dp2px(12));
        bubbleLayout.setLookWidth(DensityUtils.dp2px(20));
        bubbleLayout.setPadding(4, 4, 4, 4);
        bubbleLayout.setBubbleRadius(DensityUtils.dp2px(8));

        // The content is inflated without a parent; it becomes the dialog's content only when the
        // dialog is created below.
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.love_match_guid_dlg, null);
        RoundTextView roundTextView = view.findViewById(R.id.esterEggBtn);
        roundTextView.setText(eatser_egg_name);

        // LOVE_MATCH uses a fixed tip. SAME_CITY_ENTER_ROOM builds its tip with a pronoun from the
        // user's sex: sex 1 gives the male form, and anything else, or missing chat info, the
        // female form. Any other bubbleType shows nothing.
        if(bubbleType == GuideBubbleDialog.getLOVE_MATCH_BUBBLE()) {
            TextView tipsTextView = view.findViewById(R.id.guidTips);
            tipsTextView.setText("您刚刚恋爱匹配成功的对象，打个招呼吧");
        }
        else if(bubbleType == GuideBubbleDialog.getSAME_CITY_ENTER_ROOM()) {
            TextView tipsTextView = view.findViewById(R.id.guidTips);
            String sex = "她";
            LiveRoomInfoResult.AdditionalProp.ChatInfo mChatInfo = RoomManager.instance.getChatInfoFromUserid(userId);
            if(mChatInfo!=null){
                if(mChatInfo.getSex() == 1){
                    sex = "他";
                }
            }
            String tips = String.format("你刚刚踩%s进了房，打个招呼吧",sex);
            tipsTextView.setText(tips);
        }
        else {
            return;
        }

        // The dialog is built, shown, tracked and given its dismiss listener only when none
        // exists. The click listeners below are set on this call's inflated view either way.
        if (bubbleDlg == null) {
            bubbleDlg = new GuideBubbleDialog(getActivity());
            bubbleDlg.addContentView(view);
            // TeamFightSeatHolder extends UserSeatHolder, so team-fight seats match the second
            // test. A holder of no listed class returns without showing a dialog.
            if(baseSeatHolder instanceof HosterSeatHolder) {
                bubbleDlg.setClickedView(((HosterSeatHolder) baseSeatHolder).itemView);
            }
            else if(baseSeatHolder instanceof UserSeatHolder) {
                bubbleDlg.setClickedView(((UserSeatHolder) baseSeatHolder).itemView);
            }
            else if(baseSeatHolder instanceof MicSeat38Holder) {
                bubbleDlg.setClickedView(((MicSeat38Holder) baseSeatHolder).itemView);
            }
            else if(baseSeatHolder instanceof RadioSeatHolder) {
                bubbleDlg.setClickedView(((RadioSeatHolder) baseSeatHolder).itemView);
            }
            else if(baseSeatHolder instanceof GuestSeat85Holder) {
                bubbleDlg.setClickedView(((GuestSeat85Holder) baseSeatHolder).itemView);
            }
            else {
                return;
            }
            // Placed at BubbleDialog.Position.TOP of the seat with a 6dp Y offset, wrap-content
            // wide and 80dp high, on a transparent background.
            bubbleDlg.setPosition(BubbleDialog.Position.TOP);
            bubbleDlg.setOffsetY(DensityUtils.dp2px(6));
            bubbleDlg.setBubbleLayout(bubbleLayout);
            bubbleDlg.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(80), Gravity.NO_GRAVITY);
            bubbleDlg.setTransParentBackground();
            bubbleDlg.show();

            if (bubbleType == GuideBubbleDialog.getLOVE_MATCH_BUBBLE()) {
                AbstractGrowingIO.getInstance().track(TrackEvents.getD_ShowLightInteraction());
            } else if (bubbleType == GuideBubbleDialog.getSAME_CITY_ENTER_ROOM()) {
                AbstractGrowingIO.getInstance().track(TrackEvents.getD_SameCityShowLightInteraction());
            }


            bubbleDlg.setOnDismissListener(new BubbleDismissListener(this));
        }

        View easterEggBtnView = view.findViewById(R.id.esterEggBtn);
        easterEggBtnView.setOnClickListener(new EasterEggClickListener(this, eatser_egg_name, userId, bubbleType));

        View closeBtn = view.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new CloseBubbleClickListener(this));
    }

    BubbleDialog bubbleDlg = null;
    /**
     * 房间切换
     */
    public void onSkipRoom() {
        // Resets for the next room. The view model switches first so initView loads the new room's
        // seats; then the rocket animation and countdown stop and the animated rocket image hides.
        // Without a view model only the bubble is closed.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (viewModel != null) {
            viewModel.onSkipRoom();
            this.initView();
            if (mRocketAnimationSet != null) {
                mRocketAnimationSet.cancel();
                mRocketAnimationSet = null;
            }
            isDownTime=false;
            mHandler.removeMessages(MSG_TAG_TIMER);
            binding.rocketAnimImg.setVisibility(View.GONE);
        }

        if (bubbleDlg != null && bubbleDlg.isShowing()) {
            bubbleDlg.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown order: detach the room-info listener, leave ObserverCenter, stop the water
        // wave, drop queued countdown ticks and then the handler, and cancel the rocket animation.
        if (viewModel != null) {
            viewModel.setOnRoomInfoChangeListener(null);
        }
        ObserverCenter.getInstance().removeObserver(this);
        if (mWaveHelper != null) {
            mWaveHelper.cancel();
        }
        // 取消定时器
        mHandler.removeMessages(MSG_TAG_TIMER);
        mHandler=null;
        if(mRocketAnimationSet != null) {
            mRocketAnimationSet.cancel();
            mRocketAnimationSet = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView builds the layout from RoomManager's cached room result, and then every holder
        // is reset to vacant.
        super.onViewCreated(view, savedInstanceState);

        initView();
        setAllSeatEmptyStyle();
    }

    /***
     * 停止倒计时
     */
    @Override
    public void onStop() {
        // The next reward-period setRocketInfo restarts the countdown, since isDownTime is false
        // again.
        super.onStop();
        isDownTime=false;
        mHandler.removeMessages(MSG_TAG_TIMER);
    }

    private void initView() {
        // The view model is pointed at RoomManager's current room and starts loading seat data
        // before the layout is built from the cached result. Resetting layoutSuccFlag and
        // layoutIndex makes the setRoomViewType call below count as the first.
        viewModel.setRoomID(RoomManager.instance.getCurrRoomID());
        viewModel.loadSeatInfo();

        isDownTime=false;
        layoutSuccFlag = false;
        layoutIndex = 0;
        setRoomViewType(RoomManager.instance.getMResult());

        // When AudioRoomConfig reports that this is not the same room, the previous audio room is
        // left.
        if(!AudioRoomConfig.config.isSameRoom()){
            AudioRoomConfig.config.leaveRoom();
        }
    }

    /**
     * 停止座位上的魔法效果
     * @param uiIndx
     */
    private void stopMagicEffect(int uiIndx) {
        // Clears a seat's magic effect with null message data; setSeatWithUser calls it when a
        // seat becomes empty or locked. A 38dp seat passes whatever magic view its last rebinding
        // left, which may be a game view or null.
        BaseSeatHolder view = mUserViewList.get(uiIndx);
        if (view == null) {
            return;
        }
        if (view.getType() == 2) {
            HosterSeatHolder hosterSeatHolder = (HosterSeatHolder) view;
            MagicEffectHelper.instance.stopMagicEffect(hosterSeatHolder.magicSvga, null);
        } else if (view.getType() == 5) {
            RadioSeatHolder radioSeatHolder = (RadioSeatHolder) view;
            MagicEffectHelper.instance.stopMagicEffect(radioSeatHolder.magicSvga, null);
        } else if (view.getType() == 1 || view.getType() == 6) {
            UserSeatHolder userSeatHolder = (UserSeatHolder) view;
            MagicEffectHelper.instance.stopMagicEffect(userSeatHolder.magicSvga, null);
        } else if (view.getType() == 4) {
            GuestSeat85Holder guestSeat85Holder = (GuestSeat85Holder) view;
            MagicEffectHelper.instance.stopMagicEffect(guestSeat85Holder.magicSvga, null);
        } else if (view.getType() == 3) {
            MicSeat38Holder micSeat38Holder = (MicSeat38Holder) view;
            MagicEffectHelper.instance.stopMagicEffect(micSeat38Holder.magicSvga, null);
        }
    }

    /**
     * 显示座位上的魔法效果
     * @param uiIndx
     * @param userId
     * @param status
     */
    private void updateMagicEffect(int uiIndx, int userId, LiveRoomInfoResult.AdditionalProp.MagicAffectStatus status) {
        // Indices below 1, a null status or a missing holder show nothing.
        if (uiIndx < 1) {
            return;
        }

        if (status == null || mUserViewList.get(uiIndx) == null) {
            return;
        }

        BaseSeatHolder view = mUserViewList.get(uiIndx);
        if (view == null) {
            return;
        }

        if (view.getType() == 2) {
            HosterSeatHolder hosterSeatHolder = (HosterSeatHolder) mUserViewList.get(uiIndx);
            // Each branch starts the effect from the status URL and sets its timer from the status
            // duration, passing false as the third argument.
            MagicEffectHelper.instance.showEffect(hosterSeatHolder.magicSvga, status.getMagic_affect_url());
            MagicEffectHelper.instance.updateMagicTimer(hosterSeatHolder.magicSvga, status.getDuration(), false);
        } else if (view.getType() == 5) {
            RadioSeatHolder radioSeatHolder = (RadioSeatHolder) mUserViewList.get(uiIndx);
            MagicEffectHelper.instance.showEffect(radioSeatHolder.magicSvga, status.getMagic_affect_url());
            MagicEffectHelper.instance.updateMagicTimer(radioSeatHolder.magicSvga, status.getDuration(), false);
        } else if (view.getType() == 1 || view.getType() == 6) {
            UserSeatHolder userSeatHolder = (UserSeatHolder) mUserViewList.get(uiIndx);
            MagicEffectHelper.instance.showEffect(userSeatHolder.magicSvga, status.getMagic_affect_url());
            MagicEffectHelper.instance.updateMagicTimer(userSeatHolder.magicSvga, status.getDuration(), false);
        } else if (view.getType() == 4) {
            GuestSeat85Holder guestSeat85Holder = (GuestSeat85Holder) mUserViewList.get(uiIndx);
            MagicEffectHelper.instance.showEffect(guestSeat85Holder.magicSvga, status.getMagic_affect_url());
            MagicEffectHelper.instance.updateMagicTimer(guestSeat85Holder.magicSvga,
                    status.getDuration(), false);
        } else if (view.getType() == 3) {
            // As in onRoomMagicEffect, a 38dp seat takes its magic view from the user's PK face
            // view or SPY game item.
            MicSeat38Holder micSeat38Holder = (MicSeat38Holder) mUserViewList.get(uiIndx);
            micSeat38Holder.magicSvga = null;
            if (RoomManager.instance.checkRoomPlayMode("PK")) {
                if (PkDataHelper.instance.getPkFaceViewFromUserId(userId) == null ||
                        PkDataHelper.instance.getPkFaceViewFromUserId(userId).getMSvgaMagic() == null) {
                    return;
                }
                micSeat38Holder.magicSvga = PkDataHelper.instance.getPkFaceViewFromUserId(userId).getMSvgaMagic();
            } else if (RoomManager.instance.checkRoomPlayMode("SPY")) {
                SpyGameItemView mSpyGameItemView = SpyGameManager.instance.getGameItemViewFromUserID(userId);
                if (mSpyGameItemView == null) {
                    return;
                }
                micSeat38Holder.magicSvga = mSpyGameItemView.getSvgaMagicView();
            }

            MagicEffectHelper.instance.showEffect(micSeat38Holder.magicSvga, status.getMagic_affect_url());
            MagicEffectHelper.instance.updateMagicTimer(micSeat38Holder.magicSvga, status.getDuration(), false);
        }
    }

    /**
     * Seat 1 may hold any of types 2, 5, 1, 6 or 4. Other seats take frame views from type 1, 6
     * and 4 holders, and any other holder passes null views to HeadFrameUtils.
     */
    private void updateHeadFrame(int uiIndex, int frame_id) {
        BaseSeatHolder baseSeatHolder = mUserViewList.get(uiIndex);
        if(baseSeatHolder==null){
            return;
        }

        AnimView mp4ImageView = null;
        SVGAImageView svgaImageView = null;

        if (uiIndex == 1) {
            if (baseSeatHolder.getType() == 2) {
                svgaImageView = ((HosterSeatHolder) baseSeatHolder).headFrameSvga;
                mp4ImageView = ((HosterSeatHolder) baseSeatHolder).headFrameMp4;
            }
            // These are separate ifs, but only the branch for the holder's own type assigns views.
            if (baseSeatHolder.getType() == 5) {
                svgaImageView = ((RadioSeatHolder) baseSeatHolder).headFrameSvga;
                mp4ImageView = ((RadioSeatHolder) baseSeatHolder).headFrameMp4;
            }
            if (baseSeatHolder.getType() == 1 || baseSeatHolder.getType() == 6) {
                svgaImageView = ((UserSeatHolder) baseSeatHolder).headFrameSvga;
                mp4ImageView = ((UserSeatHolder) baseSeatHolder).headFrameMp4;
            } if (baseSeatHolder.getType() == 4) {
                svgaImageView = ((GuestSeat85Holder) baseSeatHolder).headFrameSvga;
                mp4ImageView = ((GuestSeat85Holder) baseSeatHolder).headFrameMp4;
            }
        } else {
            if (baseSeatHolder.getType() == 1 || baseSeatHolder.getType() == 6) {
                svgaImageView = ((UserSeatHolder) baseSeatHolder).headFrameSvga;
                mp4ImageView = ((UserSeatHolder) baseSeatHolder).headFrameMp4;
            } else if (baseSeatHolder.getType() == 4) {
                svgaImageView = ((GuestSeat85Holder) baseSeatHolder).headFrameSvga;
                mp4ImageView = ((GuestSeat85Holder) baseSeatHolder).headFrameMp4;
            }
        }

        HeadFrameUtils.updateVapHeadFrameImageView(svgaImageView, mp4ImageView, frame_id);
    }

    /**
     * 隐藏掉房主和玩家的头像框
     * @param uiIndx
     */

    private void setHiddenHeadFrame(int uiIndx) {
        // Stops and hides both frame players and clears the MP4 view's tag; 38dp seats have no
        // frame views and are skipped.
        BaseSeatHolder view = mUserViewList.get(uiIndx);
        if (view == null) {
            return;
        }

        if (view.getType() == 2) {
            HosterSeatHolder hosterSeatHolder = (HosterSeatHolder) view;
            hosterSeatHolder.headFrameMp4.setVisibility(View.INVISIBLE);
            hosterSeatHolder.headFrameSvga.setVisibility(View.INVISIBLE);
            hosterSeatHolder.headFrameMp4.stopPlay();
            hosterSeatHolder.headFrameMp4.setTag(null);
            hosterSeatHolder.headFrameSvga.stopAnimation();
        } else if (view.getType() == 5) {
            RadioSeatHolder radioSeatHolder = (RadioSeatHolder) view;
            radioSeatHolder.headFrameMp4.setVisibility(View.INVISIBLE);
            radioSeatHolder.headFrameSvga.setVisibility(View.INVISIBLE);
            radioSeatHolder.headFrameMp4.stopPlay();
            radioSeatHolder.headFrameMp4.setTag(null);
            radioSeatHolder.headFrameSvga.stopAnimation();
        } else if (view.getType() == 1 || view.getType() == 6) {
            UserSeatHolder userSeatHolder = (UserSeatHolder) view;
            userSeatHolder.headFrameMp4.setVisibility(View.INVISIBLE);
            userSeatHolder.headFrameSvga.setVisibility(View.INVISIBLE);
            userSeatHolder.headFrameMp4.stopPlay();
            userSeatHolder.headFrameMp4.setTag(null);
            userSeatHolder.headFrameSvga.stopAnimation();
        } else if (view.getType() == 4) {
            GuestSeat85Holder guestSeat85Holder = (GuestSeat85Holder) view;
            guestSeat85Holder.headFrameMp4.setVisibility(View.INVISIBLE);
            guestSeat85Holder.headFrameSvga.setVisibility(View.INVISIBLE);
            guestSeat85Holder.headFrameMp4.stopPlay();
            guestSeat85Holder.headFrameMp4.setTag(null);
            guestSeat85Holder.headFrameSvga.stopAnimation();
        }
    }

    public LiveRoomMicSeatListViewModel getViewModel() {
        return viewModel;
    }

    /**
     * 区分单击和双击的点击监听
     */
    public abstract class DoubleTapClickListener implements View.OnClickListener {
        /**
         * Each tap increments clickCount and posts DoubleTapRunnable with this listener and the
         * view 300 ms later; subclasses supply onSingleClick and onDoubleClick. The Handler uses
         * the looper of the thread that builds the listener.
         */
        int clickCount = 0;
        Handler handler = new Handler();

        protected DoubleTapClickListener() {
        }

        public abstract void onSingleClick(View v);

        public abstract void onDoubleClick(View v);

        @Override
        public void onClick(View v) {
            clickCount++;
            handler.postDelayed(new DoubleTapRunnable(this, v), 300);
        }
    }

    /**
     * 更新组团座位：MVP标签、座位号和队伍颜色
     * @param mUserSeatInfo 座位信息
     */
    public void updateTeamFightSeat(LiveRoomInfoResult.AdditionalProp mUserSeatInfo, BaseSeatHolder mUserHolder) {
        // The MVP badge follows isMvp. With game data, the seat-number label shows
        // team_fight_seat_no, and border and label take color_DD4872/color_CE3467 when
        // AudioPlayerHolder reports RED for that number, otherwise color_41BDE6/color_2390B4,
        // before attackView runs. Any exception, such as a null activity, is swallowed and may
        // leave the seat partly updated.
        try {
            if (getActivity().isFinishing()) {
                return;
            }

            TeamFightSeatHolder mTeamFightSeatHolder = (TeamFightSeatHolder)mUserHolder;
            // 用户是否为MVP
            if (mUserSeatInfo.getChat_info().getGame_data() != null &&
                    mUserSeatInfo.getChat_info().getGame_data().getData() != null &&
                    mUserSeatInfo.getChat_info().getGame_data().getData().isMvp()) {
                mTeamFightSeatHolder.mvpImg.setVisibility(View.VISIBLE);
            } else {
                mTeamFightSeatHolder.mvpImg.setVisibility(View.GONE);
            }

            // 座位位置是否显示
            if(mUserSeatInfo.getChat_info().getGame_data() != null &&
                    mUserSeatInfo.getChat_info().getGame_data().getData() != null ) {
                mTeamFightSeatHolder.micIndexTv.setVisibility(View.VISIBLE);
                mTeamFightSeatHolder.micIndexTv.setText(""+mUserSeatInfo.getChat_info().getGame_data().getData().getTeam_fight_seat_no());
                // 根据红队/蓝队设置底色
                if("RED".equals(AudioPlayerHolder.instance.isVsWithSeatNo(mUserSeatInfo.getChat_info().getGame_data().getData().getTeam_fight_seat_no()))) {
                    mTeamFightSeatHolder.seatImg.setBorderWidth(1);
                    mTeamFightSeatHolder.seatImg.setBorderColor(ColorStateList.valueOf(getResources().getColor(R.color.color_DD4872)));
                    mTeamFightSeatHolder.micIndexTv.setBackgroundColor(getActivity().getResources().getColor(R.color.color_CE3467));
                }
                else {
                    mTeamFightSeatHolder.seatImg.setBorderWidth(1);
                    mTeamFightSeatHolder.seatImg.setBorderColor(ColorStateList.valueOf(getResources().getColor(R.color.color_41BDE6)));
                    mTeamFightSeatHolder.micIndexTv.setBackgroundColor(getActivity().getResources().getColor(R.color.color_2390B4));
                }


                AudioPlayerHolder.instance.attackView(mTeamFightSeatHolder,mUserSeatInfo);

            }
        } catch (Exception e) {
        }
    }

    private void updateWodiMicSeatFaceView(SpyGameItemView view) {
    }

    /**
     * 获取MVP标签在屏幕上的坐标
     */
    public void getSeatViewLocation() {
        try {
            // Writes the MVP badge's screen point into MagicEffectHelper's two-element list,
            // offset by a third of the badge size: a badge at (100, 400) sized 30 by 30 gives
            // (110, 410). An exception anywhere writes (-1, -1); an MVP user with no chat info or
            // no badge leaves the list unchanged.
            LiveRoomInfoResult.Mvp mvp = RoomManager.instance.getMResult().getRoomGameData().getData().getMvp();
            if (RoomManager.instance.getChatInfoFromUserid(mvp.getUserId()) != null) {
                int userIndex = RoomManager.instance.getUIIndexFromUserId(mvp.getUserId());
                // The cast expects the MVP's seat to be a team-fight seat; any other holder throws
                // ClassCastException, and the catch writes (-1, -1).
                TeamFightSeatHolder userSeatHolder = (TeamFightSeatHolder) mUserViewList.get(userIndex);
                if (userSeatHolder != null && userSeatHolder.mvpImg != null) {
                    // 获取座位上mvp标签坐标
                    int[] location = new int[2];
                    userSeatHolder.mvpImg.getLocationOnScreen(location);
                    int halo_width = userSeatHolder.mvpImg.getWidth();
                    int halo_height = userSeatHolder.mvpImg.getHeight();
                    // 获取MVP灯效辅助标签坐标
                    List<Integer> seatLocation = MagicEffectHelper.instance.getMvpSeatLocation();
                    seatLocation.set(0, location[0] + halo_width / 3);
                    seatLocation.set(1, location[1] + halo_height / 3);
                }
            }
        }catch(Exception e){
            List<Integer> seatLocation = MagicEffectHelper.instance.getMvpSeatLocation();
            seatLocation.set(0, -1);
            seatLocation.set(1, -1);
        }
    }

    /**
     * 兼容Android 6.0之后的权限管理
     * @param permission
     * @param requestCode
     * @return
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        // Returns true when the permission is already granted. Otherwise it requests it from the
        // activity with requestCode and returns false, so the result arrives later in the
        // activity's permission callback.
        if(ContextCompat.checkSelfPermission(getActivity(), permission)!= PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{permission},
                    requestCode);
            return false;
        }else {
            return true;
        }
    }
}
