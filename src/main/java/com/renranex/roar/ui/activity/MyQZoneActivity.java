package com.renranex.roar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lianlwl.erpang.R;
import com.renranex.mvvmlibrary.base.BaseActivity;
import com.renranex.roar.fragment.HomepageAboutFragment;
import com.renranex.roar.fragment.HomepageTrendsFragment;
import com.renranex.roar.entity.ChatUpResult;
import com.renranex.roar.result.UserPageResult;
import com.renranex.roar.ui.viewmodule.MyQzoneViewModel;
import com.renranex.roar.utils.AudioRoomNavigator;
import com.renranex.roar.utils.ChatUpHelper;
import com.renranex.roar.utils.ImageLoader2;
import com.renranex.roar.utils.UserSession;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

import unnamed.QzoneBindingBase;

/**
 * The home page ("QZone") of one user: header badges, photo banner and wall, signature, voice
 * intro, intimacy row, the profile/moments tabs and the follow, chat-up and chat buttons. Opened
 * through UserSession.enterUserPage/enterUserPageFromLive with the extras EXTRA_USER_ID and
 * EXTRA_SOURCE. The page is loaded by MyQzoneViewModel and shown by UserPageObserver; a follow
 * change (FollowStateObserver) and a pull to refresh reload it.
 */
public class MyQZoneActivity extends BaseActivity<QzoneBindingBase, MyQzoneViewModel> {

    /**
     * int: the id of the user whose page is shown.
     */
    public static final String EXTRA_USER_ID = "user_id";

    /**
     * String: where the page was opened from (e.g. "搜索"), sent with the G_HomePage event.
     */
    public static final String EXTRA_SOURCE = "source";

    /**
     * Variable id of viewModel in the generated bindings (BR.viewModel).
     */
    private static final int VIEW_MODEL_VARIABLE_ID = 3;

    int userId;

    /**
     * The latest page result, null until the first one arrives.
     */
    UserPageResult userPageResult;

    String nickname;

    /**
     * True until the G_HomePage event has been sent for this visit.
     */
    boolean homePageTrackPending = true;

    String homePageSource;

    QzonePhotoWall photoWallView;

    private TabAdapter tabAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_qzone;
    }

    @Override
    public int initVariableId() {
        return VIEW_MODEL_VARIABLE_ID;
    }

    @Override
    public void initParam() {
        userId = getIntent().getIntExtra(EXTRA_USER_ID, 0);
        homePageSource = getIntent().getStringExtra(EXTRA_SOURCE);
        if (homePageSource == null) {
            homePageSource = "";
        }
    }

    @Override
    public void initData() {
        photoWallView = new QzonePhotoWall(binding.rvPicList);
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        binding.mViewPager.setAdapter(tabAdapter);
        binding.tabLayout.setViewPager(binding.mViewPager);
        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        binding.followView.setOnClickListener(new FollowButtonClickListener(this));
        binding.chatUpLayout.setOnClickListener(new ChatUpClickListener(this));
        binding.findHerBtn.setOnClickListener(new FindHimClickListener(this));
        binding.chatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                UserSession.enterChat(MyQZoneActivity.this, String.valueOf(userId), nickname);
            }
        });
        // 编辑资料 opens the profile editor, the publish button the moment publisher.
        View.OnClickListener ownPageListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startActivity(new Intent(MyQZoneActivity.this,
                        v == binding.editData ? ModifyUserInfoActivity.class : PublishDynamicActivity.class));
            }
        };
        binding.editData.setOnClickListener(ownPageListener);
        binding.publicData.setOnClickListener(ownPageListener);
        binding.refreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    public void initViewObservable() {
        viewModel.getUserPage().observe(this, new UserPageObserver(this));
        viewModel.getFollowState().observe(this, new FollowStateObserver(this));
        viewModel.getFollowed().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean followed) {
                setFollowView(followed);
            }
        });
        viewModel.getChatUpResult().observe(this, new Observer<ChatUpResult>() {
            @Override
            public void onChanged(ChatUpResult result) {
                // A chat-up that did not go through gives the row back, so it can be tried again.
                if (result != null && !ChatUpHelper.handleChatUp(result, MyQZoneActivity.this)) {
                    setVisible(binding.chatUpLayout, true);
                }
            }
        });
    }

    /**
     * Reloads the page of userId.
     */
    void refresh() {
        viewModel.loadUserPage(userId);
    }

    private boolean isOwnPage() {
        return userId == UserSession.getUserId();
    }

    private static void setVisible(View view, boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        view.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(view, visibility);
    }

    void setWeekCardFlag(boolean ownWeekCard) {
        setVisible(binding.weekCard, ownWeekCard);
    }

    /**
     * The name, id and sex of the header.
     */
    void setUserInfoView(UserPageResult result) {
        binding.tvTitle.setText(result.getNickname());
        binding.tvTitle2.setText(result.getNickname());
        binding.tvId.setText(String.valueOf(result.getId()));
        binding.year.setText(result.getSex() == 1 ? "男" : "女");
    }

    /**
     * The bottom buttons: your own page offers editing, another user's follow, chat-up and chat.
     */
    void refreshBtnLayout(UserPageResult result) {
        boolean own = isOwnPage();
        setVisible(binding.editData, own);
        setVisible(binding.publicData, own);
        setVisible(binding.followView, !own);
        setVisible(binding.chatBtn, !own);
        setVisible(binding.chatUpLayout, !own);
        // 找他 shows while the user is in a room; FindHimClickListener enters it from the tag.
        binding.findHerBtn.setTag(result.getRoomId());
        setVisible(binding.findHerBtn, !own && result.getRoomId() > 0);
    }

    void setBannerView(List<String> photos) {
        binding.banner.setImageLoader(new PhotoLoader()).setImages(photos).start();
    }

    /**
     * Shows the number of moments in the moments tab's title.
     */
    void setTabDynamicTotal(int total) {
        tabAdapter.dynamicTotal = total;
        tabAdapter.notifyDataSetChanged();
        binding.tabLayout.notifyDataSetChanged();
    }

    /**
     * Enters the live room roomId, where the user is.
     */
    void skipChatRoomWithID(int roomId) {
        AudioRoomNavigator.enterAudioRoom(String.valueOf(roomId), "", this, "个人主页");
    }

    /**
     * followed true shows the button as "已关注" (FollowButtonClickListener then unfollows),
     * otherwise as "关注".
     */
    void setFollowView(Boolean followed) {
        binding.followText.setText(Boolean.TRUE.equals(followed) ? "已关注" : "关注");
    }

    private static class PhotoLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader2.requestImage(imageView, String.valueOf(path), R.drawable.default_photo_img);
        }
    }

    /**
     * The two tabs: profile (0, HomepageAboutFragment: the gift wall) and moments (1,
     * HomepageTrendsFragment).
     */
    private class TabAdapter extends FragmentPagerAdapter {
        int dynamicTotal;

        TabAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "资料";
            }
            return dynamicTotal > 0 ? "动态 " + dynamicTotal : "动态";
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return HomepageAboutFragment.newInstance(userId);
            }
            return HomepageTrendsFragment.newInstance(userId);
        }
    }
}
