/*
 * Lists a room's admins, each with an avatar, a nickname and a button to remove the role. The
 * adapter holds a RoomAdminsResult set through setDatas. Each bind attaches a
 * CancelAdminClickListener to the row's button, and that listener reads this adapter's context and
 * view model. The view model is taken in the constructor, unlike the other adapters, which fetch
 * theirs from the activity.
 */
package com.renranex.roar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lianlwl.erpang.R;
import com.renranex.roar.result.RoomAdminsResult;
import com.renranex.roar.ui.live.activity.SettingRoomAdminViewModel;
import com.renranex.roar.utils.DensityUtils;
import com.renranex.roar.utils.ImageLoader2;
import com.renranex.roar.widget.RoundImageView;
import com.renranex.roar.widget.roundview.RoundTextView;

public class RoomAdminAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-private because CancelAdminClickListener builds its dialog and resolves colours from
     * it.
     */
    Context context;
    /**
     * Package-private because the dialog's positive listener calls cancelAdmin on it.
     */
    SettingRoomAdminViewModel viewModel;
    private RoomAdminsResult adminsResult;

    public RoomAdminAdapter(Context mContext, SettingRoomAdminViewModel vm) {
        context = mContext;
        viewModel = vm;
    }

    @Override
    public int getItemCount() {
        RoomAdminsResult roomAdminsResult = adminsResult;
        // Returns zero when either the result or its items list is missing, so binding never runs
        // against absent data.
        if (roomAdminsResult == null || roomAdminsResult.getItems() == null) {
            return 0;
        }
        return adminsResult.getItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RoomAdminsResult.Items adminInfo = adminsResult.getItems().get(position);
        AdminViewHolder adminViewHolder = (AdminViewHolder) holder;
        adminViewHolder.setViewData(adminInfo);
        // A new listener is made on each bind and holds this row's item, so the dialog always
        // names the admin currently shown.
        adminViewHolder.cancelAdminBtn.setOnClickListener(new CancelAdminClickListener(this, adminInfo));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdminViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_room_admin_item, parent, false));
    }

    /**
     * Only swaps the data, so the caller has to notify the adapter after a change.
     */
    public void setDatas(RoomAdminsResult result) {
        adminsResult = result;
    }

    public static class AdminViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public RoundImageView headPic;
        public TextView nickName;
        public RoundTextView cancelAdminBtn;

        public AdminViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            headPic = itemView.findViewById(R.id.head_pic);
            nickName = itemView.findViewById(R.id.nick_name);
            cancelAdminBtn = itemView.findViewById(R.id.cancel_admin_btn);
        }

        public void setViewData(RoomAdminsResult.Items userInfo) {
            // Asks for a 40dp by 40dp image, converted to pixels, with the default background as
            // the placeholder.
            ImageLoader2.requestImage(headPic, userInfo.getAvatar(), DensityUtils.dp2px(40), DensityUtils.dp2px(40), R.drawable.default_user_bg);
            nickName.setText(userInfo.getNickname());
        }
    }
}
