package com.renranex.roar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lianlwl.erpang.R;
import com.renranex.roar.ui.viewmodule.UserGuideViewModel;

/**
 * The novice guide over the room screen. On a first entry (NEW_USER_GUIDS_TIPS) its bubbles show
 * one after another, two seconds each: joining the mic, sending a gift, the public screen and
 * sending a message. Then, and alone on the first entry of a day, the day's task progress is asked
 * for and shown as a tip (NEW_USER_ACTIONS_TIPS until the answer comes). Java, as its observers
 * look its views up through _$_findCachedViewById, which the Kotlin Android Extensions would
 * generate themselves.
 */
public class UserGuideFragment extends Fragment {

    private static final String NEW_USER_GUIDS_TIPS = "new_user_guids_tips";

    private static final String NEW_USER_ACTIONS_TIPS = "new_user_actions_tips";

    /** How long each bubble shows. */
    private static final long GUIDE_STEP = 2000;

    private UserGuideViewModel viewModel;

    public static String getNEW_USER_GUIDS_TIPS() {
        return NEW_USER_GUIDS_TIPS;
    }

    public static String getNEW_USER_ACTIONS_TIPS() {
        return NEW_USER_ACTIONS_TIPS;
    }

    public UserGuideViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_guide_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(UserGuideViewModel.class);
        viewModel.isGuideJoinMic.observe(getViewLifecycleOwner(), new GuideJoinMicObserver<Object>(this));
        viewModel.isGuideSndGift.observe(getViewLifecycleOwner(), new SndGiftGuideObserver(this));
        viewModel.isGuideSndMsg.observe(getViewLifecycleOwner(), new UserGuideFlagObserver<Object>(this));
        viewModel.isShowNewUserTips.observe(getViewLifecycleOwner(), new NewUserTipsObserver(this));
        viewModel.taskProgress.observe(getViewLifecycleOwner(), new UserTaskProgressObserver(this));
        Bundle args = getArguments();
        if (args != null) {
            ((TextView) view.findViewById(R.id.newUserThinsTips)).setText(args.getString(NEW_USER_ACTIONS_TIPS));
        }
        if (args != null && args.getBoolean(NEW_USER_GUIDS_TIPS)) {
            viewModel.isGuideJoinMic.setValue(true);
            view.postDelayed(() -> viewModel.isGuideSndGift.setValue(true), GUIDE_STEP);
            view.postDelayed(this::showPublicTips, GUIDE_STEP * 2);
            view.postDelayed(() -> viewModel.isGuideSndMsg.setValue(true), GUIDE_STEP * 3);
            view.postDelayed(() -> viewModel.isShowNewUserTips.setValue(true), GUIDE_STEP * 4);
        } else {
            viewModel.isShowNewUserTips.setValue(true);
        }
    }

    private void showPublicTips() {
        View tips = _$_findCachedViewById(R.id.guidePublicTips);
        if (tips != null) {
            tips.setVisibility(View.VISIBLE);
            tips.postDelayed(new GuideTipsHideRunnable(new GuideTipsHolder(this)), GUIDE_STEP);
        }
    }

    public View _$_findCachedViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }
}
