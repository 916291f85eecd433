package com.renranex.roar.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.lianlwl.erpang.R;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.MyToolItem;
import com.renranex.roar.result.UserPageResult;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.ui.viewmodule.MyQzoneViewModel;
import com.renranex.roar.utils.TrackEvents;
import com.renranex.roar.utils.UserCardBinder;
import com.youth.banner.view.BannerViewPager;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.QzoneBindingBase;

/**
 * Applies each UserPageResult to the profile screen: header icons, sign, photo wall, voice, home
 * float animation, first tab, tracking and the intimacy row.
 */
class UserPageObserver implements Observer<UserPageResult> {
    final MyQZoneActivity activity;

    UserPageObserver(MyQZoneActivity myQZoneActivity) {
        this.activity = myQZoneActivity;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onChanged(UserPageResult result) {
        Class<?> cls;
        // The result is stored first so that click listeners reading activity.userPageResult, such
        // as the chat-up tracking, see the latest data.
        this.activity.userPageResult = result;
        ((QzoneBindingBase) this.activity.binding).refreshLayout.setRefreshing(false);
        // Other observers receive the raw result before any views are bound.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_USER_DATA_UPDATE, result);
        this.activity.setWeekCardFlag(result.isOwn_week_card());
        this.activity.nickname = result.getNickname();
        UserCardBinder.Companion.setOnlineStyle(result.getOnlineStatus(), result.getNobility(), result.getId(), ((QzoneBindingBase) this.activity.binding).onlineStatusView);
        UserCardBinder.Companion.setNobilityIcon(result.getNobility(), ((QzoneBindingBase) this.activity.binding).nobilityIcon);
        // Official users get the official icon. The real-person icon is set only for non-official
        // users.
        if (result.getOfficialUser()) {
            UserCardBinder.Companion.setOfficialIcon(result.getOfficialUser(), ((QzoneBindingBase) this.activity.binding).officialIcon);
        }
        else {
            UserCardBinder.Companion.setRealPersonIcon(result.isEscort(), ((QzoneBindingBase) this.activity.binding).realPersonIcon);
        }
        this.activity.setUserInfoView(result);
        this.activity.refreshBtnLayout(result);
        // Each setVisibility is followed by a VdsAgent call so the analytics hooks track the same
        // visibility change.
        if (TextUtils.isEmpty(result.getSign())) {
            TextView textView = ((QzoneBindingBase) this.activity.binding).signText;
            textView.setVisibility(8);
            VdsAgent.onSetViewVisibility(textView, 8);
        }
        else {
            TextView textView2 = ((QzoneBindingBase) this.activity.binding).signText;
            textView2.setVisibility(0);
            VdsAgent.onSetViewVisibility(textView2, 0);
            ((QzoneBindingBase) this.activity.binding).signText.setText(result.getSign());
        }
        // A null or empty photo wall leaves the banner and photo wall views as they were.
        if (result.getPhotoWallList() != null && !result.getPhotoWallList().isEmpty()) {
            this.activity.setBannerView(result.getPhotoWallList());
            // With more than one photo, the banner's viewPager field is read through reflection
            // and moved to item 2. Any reflection failure is only logged.
            if (result.getPhotoWallList().size() > 1) {
                cls = ((QzoneBindingBase) this.activity.binding).banner.getClass();
                try {
                    Field declaredField = cls.getDeclaredField("viewPager");
                    declaredField.setAccessible(true);
                    ((BannerViewPager) declaredField.get(((QzoneBindingBase) this.activity.binding).banner)).setCurrentItem(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.activity.photoWallView.setPicList(result.getPhotoWallList(), result.getFrame_id());
        }
        // The voice row shows only when there is a voice URL. The length gets an apostrophe
        // appended, so 12 becomes 12'.
        if (result == null || TextUtils.isEmpty(result.getVoice_url())) {
            LinearLayout linearLayout = ((QzoneBindingBase) this.activity.binding).voiceLayout;
            linearLayout.setVisibility(8);
            VdsAgent.onSetViewVisibility(linearLayout, 8);
        }
        else {
            ((QzoneBindingBase) this.activity.binding).voiceLengthText.setText(result.getVoiceLength() + "'");
            LinearLayout linearLayout2 = ((QzoneBindingBase) this.activity.binding).voiceLayout;
            linearLayout2.setVisibility(0);
            VdsAgent.onSetViewVisibility(linearLayout2, 0);
        }
        // Sex 1 puts 他 into the find-friend text; any other value puts 她.
        if (result.getSex() == 1) {
            ((QzoneBindingBase) this.activity.binding).findFriendAudioText.setText(this.activity.getString(R.string.string_find_friend_audio, new Object[]{"他"}));
        }
        else {
            ((QzoneBindingBase) this.activity.binding).findFriendAudioText.setText(this.activity.getString(R.string.string_find_friend_audio, new Object[]{"她"}));
        }
        // The home float loads only when the id is positive and matches a cached HOME_FLOAT tool.
        // The first match is loaded 500 ms later and later matches are ignored.
        if (result.getHomeFloatId() > 0) {
            List<MyToolItem> allToolListByType = CacheStore.getAllToolListByType("HOME_FLOAT");
            if (allToolListByType != null && allToolListByType.size() > 0) {
                for (int i = 0; i < allToolListByType.size(); i++) {
                    MyToolItem myToolItem = allToolListByType.get(i);
                    if (myToolItem != null && result.getHomeFloatId() == myToolItem.getId()) {
                        new Handler().postDelayed(new SvgaLoadTask(this, myToolItem), 500L);
                        break;
                    }
                }
            }
        }
        this.activity.setTabDynamicTotal(result.getDynamicInfoCnt());
        // The tab is chosen only on the first load, 200 ms later, so later refreshes keep whatever
        // tab the user is on.
        if (((MyQzoneViewModel) this.activity.viewModel).isFirstLoad()) {
            ((MyQzoneViewModel) this.activity.viewModel).setFirstLoad(false);
            new Handler().postDelayed(new FirstLoadTabRunnable(this, result), 200L);
        }
        // The home page event is sent once per pending flag. The flag is cleared before the event
        // is built, so a JSON error does not cause a retry.
        if (this.activity.homePageTrackPending && result != null) {
            this.activity.homePageTrackPending = false;
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("HomePageSource", this.activity.homePageSource);
                if (result.isEscort()) {
                    jSONObject.put("CertifiedCompany", "是");
                }
                else {
                    jSONObject.put("CertifiedCompany", "否");
                }
                AbstractGrowingIO.getInstance().track(TrackEvents.getG_HomePage(), jSONObject);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        try {
            // The intimacy row is hidden when the score is empty or "0". Any exception in this
            // block is swallowed, which leaves the row as it was.
            if (TextUtils.isEmpty(result.getFriendlinessScore()) || "0".equals(result.getFriendlinessScore())) {
                LinearLayout linearLayout3 = ((QzoneBindingBase) this.activity.binding).intimacyLayout;
                linearLayout3.setVisibility(8);
                VdsAgent.onSetViewVisibility(linearLayout3, 8);
                return;
            }
            LinearLayout linearLayout4 = ((QzoneBindingBase) this.activity.binding).intimacyLayout;
            linearLayout4.setVisibility(0);
            VdsAgent.onSetViewVisibility(linearLayout4, 0);
            ((QzoneBindingBase) this.activity.binding).intimacyText.setText("我们的亲密度：" + result.getFriendlinessScore());
            ((QzoneBindingBase) this.activity.binding).intimacyLayout.setOnClickListener(new IntimacyClickListener(this, result));
        } catch (Exception e3) {
        }
    }
}
