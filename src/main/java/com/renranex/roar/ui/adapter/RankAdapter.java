/*
 * Shows a room's contribution ranking: each row has avatar, frame, nickname, the user's total, and
 * level and role badges. The adapter holds a RoomUserRankResult set through setDatas and binds
 * each RankUserInfo into a RankViewHolder. Room identity is mapped onto a RoomFeedMsg.From for
 * LevelIconHelper in the same way as the online-user list. A click on a row is handled by
 * RankItemClickListener, which is given only the row's position.
 */
package com.renranex.roar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.lianlwl.erpang.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.renranex.roar.entity.RankUserInfo;
import com.renranex.roar.entity.RoomFeedMsg;
import com.renranex.roar.result.RoomUserRankResult;
import com.renranex.roar.ui.live.activity.LiveAudioRoomActivity;
import com.renranex.roar.ui.live.activity.LiveRoomAudioViewModel;
import com.renranex.roar.utils.DensityUtils;
import com.renranex.roar.utils.HeadFrameUtils;
import com.renranex.roar.utils.ImageLoader2;
import com.renranex.roar.utils.LevelIconHelper;
import com.renranex.roar.widget.RoundImageView;

public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-private so RankItemClickListener can look up the clicked user's id at click time.
     */
    RoomUserRankResult rankResult;
    private Context context;

    public RankAdapter(Context mContext) {
        context = mContext;
    }

    @Override
    public int getItemCount() {
        RoomUserRankResult roomUserRankResult = rankResult;
        if (roomUserRankResult == null) {
            return 0;
        }
        // A non-null result must have a non-null list, because only the result itself is
        // null-checked.
        return roomUserRankResult.getList().size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RankUserInfo rankUserInfo = rankResult.getList().get(position);
        ((RankViewHolder) holder).setViewData(rankUserInfo, position);
        // Only the position is captured, so the id is resolved from whatever list is held when the
        // click happens.
        holder.itemView.setOnClickListener(new RankItemClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.room_rank_item, parent, false));
    }

    /**
     * Does not notify the adapter, so the caller has to trigger the redraw.
     */
    public void setDatas(RoomUserRankResult result) {
        rankResult = result;
    }

    public static class RankViewHolder extends RecyclerView.ViewHolder {
        public TextView sortRank;
        public RoundImageView headPic;
        public TextView levelIcon;
        public TextView roomLevelIcon;
        public TextView nickName;
        public TextView cost;
        public SVGAImageView headFrame;
        public LiveRoomAudioViewModel viewModel;

        public RankViewHolder(View itemView) {
            super(itemView);
            sortRank = itemView.findViewById(R.id.sort_rank);
            headPic = itemView.findViewById(R.id.head_pic);
            levelIcon = itemView.findViewById(R.id.level_icon);
            roomLevelIcon = itemView.findViewById(R.id.room_level_icon);
            nickName = itemView.findViewById(R.id.nick_name);
            cost = itemView.findViewById(R.id.cost);
            headFrame = itemView.findViewById(R.id.head_frame);
            // Requires the item view's context to be a LiveAudioRoomActivity, or the holder's
            // creation fails on the cast.
            viewModel = ViewModelProviders.of((LiveAudioRoomActivity) itemView.getContext()).get(LiveRoomAudioViewModel.class);
        }

        public void setViewData(RankUserInfo userInfo, final int pos) {
            if (userInfo != null) {
                nickName.setText(userInfo.getNickname());
                ImageLoader2.requestImage(headPic, userInfo.getAvatar(), R.drawable.default_user_bg);
                HeadFrameUtils.updateHeadFrameImageView(headFrame, userInfo.getFrame_id());
                // Shows the user's total as a plain number. Unlike the online list, this field
                // stays visible on every row.
                cost.setText(String.valueOf(userInfo.getTotal()));

                RoomFeedMsg.From from = new RoomFeedMsg.From();
                // Room info is dereferenced without a check here and below, so every ranked user
                // must carry it. "NONE" means neither role, "ADMIN" means admin, and any other
                // value, null included, means owner.
                if ("NONE".equals(userInfo.getRoomInfo().getIdentity())) {
                    from.setIs_admin(false);
                    from.setIs_owner(false);
                } else if ("ADMIN".equals(userInfo.getRoomInfo().getIdentity())) {
                    from.setIs_admin(true);
                    from.setIs_owner(false);
                } else {
                    from.setIs_admin(false);
                    from.setIs_owner(true);
                }
                from.setLevel(userInfo.getLevel().getLevel());
                from.setRoom_level(userInfo.getRoomInfo().getLevel().getLevel());
                from.setCuteId(userInfo.getPretty_no());
                from.setVip_card_id(userInfo.getRoomInfo().getVip_card_id());
                from.setOwn_week_card(userInfo.isOwn_week_card());
                from.setNobility_icon_url(userInfo.getNobility_icon_url());
                // The user level icon is drawn for every ranked user, because this list has no
                // shadow-user handling.
                LevelIconHelper.setUserLevelOther(levelIcon, from);
                LevelIconHelper.setLevelTag(roomLevelIcon, from, 9, DensityUtils.dp2px(12));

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
                        // A zero-based position becomes the displayed rank, so position 5 shows
                        // "6".
                        sortRank.setText(String.valueOf(pos + 1));

                }
            }
        }
    }
}
