/*
 * Lists the users online in a live audio room, ranked by their position in the list. The adapter
 * holds a RoomUserOnlineResult set through setDatas and binds each entry into an
 * OnlineUserViewHolder. The holder fills in avatar, frame, nickname and badges, and hides identity
 * details for shadow users. It also maps the user's room identity onto a RoomFeedMsg.From so
 * LevelIconHelper can draw level and role tags. Each row gets an OnlineUserClickListener that
 * carries the user and the position.
 */
package com.renranex.roar.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lianlwl.erpang.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.renranex.roar.entity.OnlineUserInfo;
import com.renranex.roar.entity.RoomFeedMsg;
import com.renranex.roar.result.RoomUserOnlineResult;
import com.renranex.roar.ui.live.activity.LiveAudioRoomActivity;
import com.renranex.roar.ui.live.activity.LiveRoomAudioViewModel;
import com.renranex.roar.utils.DensityUtils;
import com.renranex.roar.utils.HeadFrameUtils;
import com.renranex.roar.utils.ImageLoader2;
import com.renranex.roar.utils.LevelIconHelper;
import com.renranex.roar.utils.UserSession;
import com.renranex.roar.widget.RoundImageView;

public class OnlineUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until setDatas is called, and the item count is zero while it is null.
     */
    RoomUserOnlineResult userOnlineResult;
    private Context context;

    public OnlineUserAdapter(Context mContext) {
        context = mContext;
    }

    @Override
    public int getItemCount() {
        RoomUserOnlineResult roomUserOnlineResult = userOnlineResult;
        if (roomUserOnlineResult == null) {
            return 0;
        }
        // Assumes a non-null result always has a non-null list.
        return roomUserOnlineResult.getList().size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Safe to index only because RecyclerView binds positions below getItemCount, and that
        // count is zero while the result is null.
        final OnlineUserInfo userInfo = userOnlineResult.getList().get(position);
        ((OnlineUserViewHolder) holder).setViewData(userInfo, position);
        // A new listener is made on each bind, so a recycled row always clicks through to the user
        // it currently shows.
        holder.itemView.setOnClickListener(new OnlineUserClickListener(this, userInfo, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OnlineUserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.room_user_online_item, parent, false));
    }

    /**
     * Only stores the result. The caller has to notify the adapter before the list redraws.
     */
    public void setDatas(RoomUserOnlineResult result) {
        userOnlineResult = result;
    }

    /**
     * Non-static, because setViewData reads the outer adapter's context for colours.
     */
    public class OnlineUserViewHolder extends RecyclerView.ViewHolder {
        public TextView sortRank;
        public RoundImageView headPic;
        public TextView levelIcon;
        public TextView roomLevelIcon;
        public TextView nickName;
        public TextView cost;
        public SVGAImageView headFrame;
        public LiveRoomAudioViewModel viewModel;
        public LinearLayout levelIconLayout;

        public OnlineUserViewHolder(View itemView) {
            super(itemView);
            sortRank = itemView.findViewById(R.id.sort_rank);
            headPic = itemView.findViewById(R.id.head_pic);
            levelIcon = itemView.findViewById(R.id.level_icon);
            roomLevelIcon = itemView.findViewById(R.id.room_level_icon);
            nickName = itemView.findViewById(R.id.nick_name);
            cost = itemView.findViewById(R.id.cost);
            headFrame = itemView.findViewById(R.id.head_frame);
            levelIconLayout = itemView.findViewById(R.id.levelIconLayout);
            // The item view's context must be a LiveAudioRoomActivity, or the cast fails when the
            // holder is created. The view model comes from that activity, so every holder shares
            // one instance.
            viewModel = ViewModelProviders.of((LiveAudioRoomActivity) itemView.getContext()).get(LiveRoomAudioViewModel.class);
        }

        public void setViewData(OnlineUserInfo userInfo, int pos) {
            if (userInfo != null) {
                nickName.setText(userInfo.getNickname());
                // Shadow users are shown anonymously to everyone but themselves
                if (userInfo.isShadow_user() && userInfo.getId() != UserSession.getUserId()) {
                    headPic.setImageResource(R.drawable.mystery_mask_icon);
                    headPic.setBorderWidth(1);
                    headPic.setBorderColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_FFE6A2)));
                    levelIconLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(levelIconLayout, View.GONE);
                    nickName.setTextColor(ContextCompat.getColor(context, R.color.color_FFE6A2));
                    nickName.setText("神秘人");
                    levelIcon.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(levelIcon, View.GONE);
                    // INVISIBLE, not GONE, so the frame still takes up its space and the layout
                    // does not shift.
                    headFrame.setVisibility(View.INVISIBLE);
                } else {
                    // Holders are recycled, so this branch has to undo everything the shadow
                    // branch changed: visibility, text colour and avatar border.
                    levelIcon.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(levelIcon, View.VISIBLE);
                    nickName.setTextColor(ContextCompat.getColor(context, R.color.color_E8E8E8));
                    levelIconLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(levelIconLayout, View.VISIBLE);
                    headPic.setBorderWidth(0);
                    headPic.setBorderColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.transparent)));
                    ImageLoader2.requestImage(headPic, userInfo.getAvatar(), R.drawable.default_user_bg);
                    HeadFrameUtils.updateHeadFrameImageView(headFrame, userInfo.getFrame_id());
                }
                // Reset to hidden on every bind so a recycled row does not keep the indicator. It
                // is shown again only when room info says the user is chatting.
                cost.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(cost, View.GONE);
                if (userInfo.getRoomInfo() != null && userInfo.getRoomInfo().isChating()) {
                    cost.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(cost, View.VISIBLE);
                }
                // Collects the fields LevelIconHelper reads from feed messages, so these rows use
                // the same badge rendering.
                RoomFeedMsg.From from = new RoomFeedMsg.From();
                // "NONE", or missing room info, maps to neither role and "ADMIN" to admin. Any
                // other identity, null included, is treated as owner.
                if (userInfo.getRoomInfo() == null || "NONE".equals(userInfo.getRoomInfo().getIdentity())) {
                    from.setIs_admin(false);
                    from.setIs_owner(false);
                } else if ("ADMIN".equals(userInfo.getRoomInfo().getIdentity())) {
                    from.setIs_admin(true);
                    from.setIs_owner(false);
                } else {
                    from.setIs_admin(false);
                    from.setIs_owner(true);
                }
                // getLevel() is dereferenced without a check, so each user must carry level data.
                from.setLevel(userInfo.getLevel().getLevel());
                if (userInfo.getRoomInfo() != null) {
                    // The room level, and the VIP card below, are set only when room info exists,
                    // and otherwise keep whatever defaults From has.
                    from.setRoom_level(userInfo.getRoomInfo().getLevel().getLevel());
                }
                from.setCuteId(userInfo.getPretty_no());
                if (userInfo.getRoomInfo() != null) {
                    from.setVip_card_id(userInfo.getRoomInfo().getVip_card_id());
                }
                from.setOwn_week_card(userInfo.isOwn_week_card());
                from.setNobility_icon_url(userInfo.getNobility_icon_url());

                // The user level icon is skipped for any shadow user, including the viewer's own
                // entry. The room level tag below is still drawn for everyone.
                if (!userInfo.isShadow_user()) {
                    LevelIconHelper.setUserLevelOther(levelIcon, from);
                }
                LevelIconHelper.setLevelTag(roomLevelIcon, from, 9, DensityUtils.dp2px(12));

                // Cleared first so a recycled row that once showed a number does not keep it on
                // the badge rows.
                sortRank.setText("");

                // The first three places get a badge, the rest show their number
                switch (pos) {
                    case 0:
                        sortRank.setText("");
                        sortRank.setBackgroundResource(R.drawable.room_rank_icon_1);
                        break;
                    case 1:
                        sortRank.setBackgroundResource(R.drawable.room_rank_icon_2);
                        break;
                    case 2:
                        sortRank.setBackgroundResource(R.drawable.room_rank_icon_3);
                        break;
                    default:
                        sortRank.setBackgroundResource(R.drawable.transparent);
                        // Positions are zero-based, so position 3 shows "4". The transparent
                        // background removes any badge left from a recycled row.
                        sortRank.setText(String.valueOf(pos + 1));

                }
            }
        }
    }
}
