/*
 * Holds the moments feed for a screen. loadDatas and loadMore request pages of PAGE_SIZE and pass
 * each answer to DynamicListCallback, then getDynamicTopList merges the pinned posts into a first
 * page and posts it to dynamicListLiveData. nextPage is reset by loadDatas and read by loadMore.
 * like and chatUp report their answers through likeFlag and chatUpResult.
 */
package com.renranex.roar.ui.viewmodule;

import androidx.lifecycle.MutableLiveData;

import com.renranex.roar.entity.ChatUpResult;
import com.renranex.roar.entity.DynamicData;
import com.renranex.roar.entity.DynamicListResult;
import com.renranex.roar.network.repository.UserRepository;
import com.renranex.roar.result.BaseResult;
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel;
import com.renranex.roar.utils.RetrofitClient;
import com.renranex.roar.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.SocialApiRepository;
import unnamed.UserApi;

/**
 * The moments feed (动态广场): the pinned posts above the first page, further pages of 20, likes,
 * chat-ups and read reports.
 */
public class DynamicModule extends KotlinBaseViewModel {

    static final int PAGE_SIZE = 20;

    private final SocialApiRepository userRep =
            SocialApiRepository.getInstance(RetrofitClient.getInstance().create(UserApi.class));

    private final MutableLiveData<DynamicListResult> dynamicListLiveData = new MutableLiveData<>();
    private final MutableLiveData<DynamicListResult> moreDynamicListLiveData = new MutableLiveData<>();
    private final MutableLiveData<TrendItemBean> likeFlag = new MutableLiveData<>();
    private final MutableLiveData<ChatUpResult> chatUpResult = new MutableLiveData<>();

    private int nextPage = 1;

    public MutableLiveData<DynamicListResult> getDynamicListLiveData() {
        return dynamicListLiveData;
    }

    public MutableLiveData<DynamicListResult> getMoreDynamicListLiveData() {
        return moreDynamicListLiveData;
    }

    public MutableLiveData<TrendItemBean> getLikeFlag() {
        return likeFlag;
    }

    public MutableLiveData<ChatUpResult> getChatUpResult() {
        return chatUpResult;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    /** Page 1 again; DynamicListCallback then asks for the pinned posts. */
    public void loadDatas() {
        // Reset first, so later paging starts over even if this request fails.
        nextPage = 1;
        userRep.getDynamicList(1, PAGE_SIZE, UserSession.getAccessToken()).enqueue(new DynamicListCallback(this, 1));
    }

    public void loadMore() {
        // Passes 2, not 1, to DynamicListCallback and leaves nextPage as it is.
        userRep.getDynamicList(nextPage, PAGE_SIZE, UserSession.getAccessToken()).enqueue(new DynamicListCallback(this, 2));
    }

    /**
     * Puts the pinned posts before the first page (dropping their copies from it) and publishes the
     * list; without pinned posts the page is published as it is.
     */
    public void getDynamicTopList(DynamicListResult page) {
        userRep.getDynamicTopList(UserSession.getAccessToken()).enqueue(new ApiCallback<DynamicListResult>() {
            @Override
            public void onSuccess(DynamicListResult top) {
                // Pinned posts come first, and a null item list counts as empty; the copy keeps
                // the server's list unchanged when page items are appended.
                List<DynamicData> items = new ArrayList<>(top.getItems() == null ? new ArrayList<>() : top.getItems());
                // Ids of the pinned posts, used to drop their duplicates from the page: pinned a,b
                // and page b,c,d give a,b,c,d.
                List<String> topIds = new ArrayList<>();
                for (DynamicData item : items) {
                    topIds.add(item.getId());
                }
                // A page with no item list yields only the pinned posts.
                if (page.getItems() != null) {
                    for (DynamicData item : page.getItems()) {
                        if (!topIds.contains(item.getId())) items.add(item);
                    }
                }
                // Page number and totals come from the page, not the pinned list, so the paging
                // counts stay those of the feed.
                dynamicListLiveData.setValue(new DynamicListResult(items, page.getPage(), page.getTotal(), page.getTotalPage()));
            }

            @Override
            public void onFail(int code) {
                // When this failure hook runs, the page is still posted unmerged, without pinned
                // posts.
                dynamicListLiveData.setValue(page);
            }
        });
    }

    public void like(boolean isLike, String trendId) {
        userRep.trendLike(trendId, isLike, UserSession.getAccessToken()).enqueue(new ApiCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                // Posted only on success, with the post id and the requested state, so the screen
                // updates that item.
                likeFlag.setValue(new TrendItemBean(trendId, isLike));
            }
        });
    }

    public void chatUp(int userId) {
        // Answers, refusals and network failures all reach chatUpResult, tagged with userId when
        // the answer has none.
        UserRepository.INSTANCE.getEscortAccost(userId, false).enqueue(new ChatUpCallback(chatUpResult, userId));
    }

    /** ids: the ids of the posts seen, joined by commas. */
    public void dynamicInfoReportRead(String ids) {
        // The empty ApiCallback overrides nothing, so the answer is not used here.
        userRep.dynamicInfoReportRead(ids, UserSession.getAccessToken()).enqueue(new ApiCallback<BaseResult>() {
        });
    }
}
