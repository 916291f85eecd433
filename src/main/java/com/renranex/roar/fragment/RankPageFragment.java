package com.renranex.roar.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lianlwl.erpang.R;
import com.renranex.roar.entity.RankData;
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment;
import com.renranex.roar.ui.viewmodule.RankViewModule;
import com.renranex.roar.utils.AudioRoomNavigator;
import com.renranex.roar.utils.ImageLoader2;
import com.renranex.roar.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * One leaderboard page: the first three on a podium, the rest in a list. A tap on an entry enters
 * the room the user is live in, or else opens the user's page.
 */
public abstract class RankPageFragment extends BaseViewModelFragment<RankViewModule> {

    private final RankListAdapter mAdater = new RankListAdapter();

    public RankListAdapter getMAdater() {
        return mAdater;
    }

    /** "GOT" or "SEND". */
    protected abstract String rankType();

    /** "DAY", "WEEK" or "MONTH". */
    protected abstract String cycle();

    /** The page's entries in the view model, null before they were loaded. */
    protected abstract List<RankData> datas();

    /** Sets the click listeners of the three podium places. */
    protected abstract void bindPodium(View first, View second, View third);

    /** Registers the page's observer of the load result. */
    protected abstract void observeLoad();

    @Override
    public int getLayoutId() {
        return R.layout.rank_page_fragment;
    }

    @Override
    public Class<RankViewModule> providerVMClass() {
        return RankViewModule.class;
    }

    @Override
    public void initView() {
        View root = requireView();
        RecyclerView list = root.findViewById(R.id.rankList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdater.bindToRecyclerView(list);
        bindPodium(root.findViewById(R.id.podium1), root.findViewById(R.id.podium2), root.findViewById(R.id.podium3));
    }

    @Override
    public void initData() {
        observeLoad();
        getViewModel().loadRank(rankType(), cycle());
    }

    /** Shows the loaded entries: places 1-3 on the podium, from place 4 on in the list. */
    public void fillDataToView() {
        List<RankData> all = datas() == null ? new ArrayList<RankData>() : datas();
        int[][] podium = {{R.id.podiumAvatar1, R.id.podiumName1}, {R.id.podiumAvatar2, R.id.podiumName2},
                {R.id.podiumAvatar3, R.id.podiumName3}};
        for (int i = 0; i < 3; i++) {
            TextView name = requireView().findViewById(podium[i][1]);
            ImageView avatar = requireView().findViewById(podium[i][0]);
            if (i < all.size()) {
                name.setText(all.get(i).getNickname());
                ImageLoader2.INSTANCE.requestImage(avatar, all.get(i).getAvatar(), R.drawable.default_user_bg);
            } else {
                name.setText("");
                avatar.setImageResource(R.drawable.default_user_bg);
            }
        }
        mAdater.setNewData(all.size() > 3 ? new ArrayList<>(all.subList(3, all.size())) : new ArrayList<RankData>());
    }

    public void gotoRoomOrMainPage(RankData data) {
        if (data.getRoom_id() > 0) {
            AudioRoomNavigator.enterAudioRoom(String.valueOf(data.getRoom_id()), "", getActivity(), "排行榜");
        } else {
            UserSession.enterUserPage(getActivity(), data.getUser_id(), "排行榜");
        }
    }

    /** The rows from place 4 on: place, avatar, nickname and score. */
    public static class RankListAdapter extends BaseQuickAdapter<RankData, BaseViewHolder> {
        public RankListAdapter() {
            super(R.layout.rank_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, RankData item) {
            helper.setText(R.id.tvRankIndex, String.valueOf(getData().indexOf(item) + 4));
            helper.setText(R.id.tvRankName, item.getNickname());
            helper.setText(R.id.tvRankScore, String.valueOf(item.getScore()));
            ImageLoader2.INSTANCE.requestImage((ImageView) helper.getView(R.id.ivRankAvatar), item.getAvatar(), R.drawable.default_user_bg);
        }
    }

    /** A podium place without a listener of its own. */
    static class PodiumClickListener implements View.OnClickListener {
        private final RankPageFragment fragment;
        private final int index;

        PodiumClickListener(RankPageFragment fragment, int index) {
            this.fragment = fragment;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            List<RankData> all = fragment.datas();
            if (all != null && all.size() > index) {
                fragment.gotoRoomOrMainPage(all.get(index));
            }
        }
    }

    /** The load result of a page without an observer of its own. */
    static class RankLoadObserver implements Observer<Boolean> {
        private final RankPageFragment fragment;

        RankLoadObserver(RankPageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged(Boolean loaded) {
            if (Boolean.TRUE.equals(loaded)) {
                fragment.fillDataToView();
            }
        }
    }

    /** A list row of a page without a row listener of its own. */
    static class RankItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        private final RankPageFragment fragment;

        RankItemClickListener(RankPageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (position >= 0 && position < fragment.getMAdater().getData().size()) {
                fragment.gotoRoomOrMainPage(fragment.getMAdater().getData().get(position));
            }
        }
    }
}
