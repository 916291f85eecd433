/*
 * Bottom sheet, 60% of the real screen height, holding a ViewPager of an online-users page and
 * rank pages. Pages are built in initView once the view exists: the online list and the power rank
 * always, and the meili rank only when RoomManager.checkRoomType(1) holds. Titles come by position
 * from a fixed three-entry array. The starting page is initialTab, unless an earlier close through
 * ISSUE_KEY_CLOSE_ROOM_RANK_DLG stored static savedTab and savedSubPosition, which outlive any one
 * instance. ObserverCenter messages close it.
 */
package com.renranex.roar.ui.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lianlwl.erpang.R;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.IssueObserver;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.fragment.RankFragment;
import com.renranex.roar.ui.live.activity.LiveRoomAudioViewModel;
import com.renranex.roar.ui.live.fragment.CurrentRoomOnlineFragment;
import com.renranex.roar.utils.DensityUtils;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class RoomRankDlg extends DialogFragment implements IssueObserver, View.OnClickListener {
    private View mView;
    private RoundImageView headPic;
    private ViewPager viewPager;
    private RoomRankPagerAdapter pagerAdapter;
    /**
     * List order is the page index: 0 online users, 1 power rank, 2 meili rank when it is present.
     */
    List<androidx.fragment.app.Fragment> fragments = new ArrayList<>();
    /**
     * Indexed in step with fragments. With only two pages getCount is 2, so the third title is
     * never requested.
     */
    String[] titles = new String[] {"在线用户","实力榜","魅力榜"};
    private SlidingScaleTabLayout tabLayout;
    private LiveRoomAudioViewModel viewModel;
    private int dialogHeight;
    /**
     * The default of 1 opens the power rank page.
     */
    private int initialTab = 1;
    public static int savedTab = -1;
    public static int savedSubPosition = -1;
    /**
     * These statics are shared by every instance for the life of the process. Nothing here sets
     * hasSavedTab back to false, so once it is true every later dialog opens on savedTab and
     * initialTab is ignored.
     */
    public static boolean hasSavedTab = false;

    private RankFragment powerRankFragment;
    private RankFragment meiliRankFragment;

    public RoomRankDlg() {
    }

    private void initDataView() {
        pagerAdapter = new RoomRankPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // A limit of 3 keeps every page (at most three) alive, so switching tabs does not recreate
        // them.
        viewPager.setOffscreenPageLimit(3);
        if(hasSavedTab){
            viewPager.setCurrentItem(savedTab);
        }else{
            viewPager.setCurrentItem(initialTab);
        }
        viewPager.addOnPageChangeListener(new RoomRankPageChangeListener(this));
    }

    private void initView() {
        // Registered when the view is created and removed in onDestroyView, so events arrive only
        // while the pager and its fragments exist.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_OPEN_MSG_OPER_PANEL, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_CLOSE_ROOM_RANK_DLG, this);

        headPic = (RoundImageView) mView.findViewById(R.id.head_pic);
        viewPager = (ViewPager) mView.findViewById(R.id.mViewPager);
        tabLayout = (SlidingScaleTabLayout) mView.findViewById(R.id.mTabLayout);
        viewModel = ViewModelProviders.of(getActivity()).get(LiveRoomAudioViewModel.class);
        // The room id is read once at view creation; a room change while the dialog is open is not
        // picked up.
        fragments.add(CurrentRoomOnlineFragment.getInstance(RoomManager.INSTANCE.getCurrRoomID()));
        powerRankFragment = RankFragment.Companion.getInstance("power_category", RoomManager.INSTANCE.getCurrRoomID());
        fragments.add(powerRankFragment);
        if(RoomManager.INSTANCE.checkRoomType(1)) {
            meiliRankFragment = RankFragment.Companion.getInstance("meili_category", RoomManager.INSTANCE.getCurrRoomID());
            fragments.add(meiliRankFragment);
        }

        initDataView();
    }

    public static void showDialog(FragmentManager fragmentManager, int initialTab) {
        RoomRankDlg roomPropDlg = new RoomRankDlg();
        // initialTab is set on the field, not in the arguments, so a recreated instance falls back
        // to 1.
        roomPropDlg.initialTab = initialTab;
        roomPropDlg.show(fragmentManager, "RoomRankDlg");
        VdsAgent.showDialogFragment(roomPropDlg, fragmentManager, "RoomRankDlg");
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.room_rank_dlg, container, false);
        // Computed here and applied in onStart; for example, a real height of 2400 px gives 1440
        // px.
        dialogHeight = (int) (DensityUtils.getScreenRealHeight()* 0.6);

        return mView;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    @Override
    public void onDataChanged(IssueKey key, Object content) {
        if (IssueKey.ISSUE_KEY_OPEN_MSG_OPER_PANEL == key) {
            // Closing because the message panel opened stores no tab, so the previous saved
            // position stays in effect.
            dismiss();
        } else if (IssueKey.ISSUE_KEY_CLOSE_ROOM_RANK_DLG.equals(key)){
            hasSavedTab = true;
            // Worked example: closing while on the power rank's second inner page gives savedTab 1
            // and savedSubPosition 1; closing on the online tab gives 0 for the inner position.
            savedTab = viewPager.getCurrentItem();
            // 1 实力榜 2 魅力榜
            if(savedTab == 1){
                savedSubPosition = powerRankFragment.getCheckoutViewPagerCurrentItem();
            }else if (savedTab == 2){
                savedSubPosition = meiliRankFragment.getCheckoutViewPagerCurrentItem();
            }else{
                savedSubPosition = 0;
            }
            dismiss();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView.
        ObserverCenter.getInstance().removeObserver(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Unlike RoomLockDlg, this sheet closes on a touch outside it.
        getDialog().setCanceledOnTouchOutside(true);

        if (window != null) {
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() == null)
                return;
            WindowManager wm = getActivity().getWindowManager();
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams lp = window.getAttributes();
                // Anchored to the bottom at full width, with the height from onCreateView and a
                // light 0.3 dim behind it.
                lp.gravity = Gravity.BOTTOM;
                lp.dimAmount = 0.3F;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = dialogHeight;
                window.setAttributes(lp);
                //设置dialog进入退出动画
                window.setWindowAnimations(R.style.mobileGiftDialogWindowAnim);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    public class RoomRankPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public RoomRankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            // Returns the instances built in initView. FragmentPagerAdapter calls this only when
            // the child manager holds no fragment for the position yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
