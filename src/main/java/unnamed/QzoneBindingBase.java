/*
 * Holds typed references to the views of the user home page layout, plus the view model variable,
 * for a data-binding implementation to fill. A subclass passes each view into the constructor. The
 * constructor hands the binding component, root and local field count to ViewDataBinding, then
 * stores every view in a final public field, so screen code reaches views through fields rather
 * than lookups. The view model is written only through the abstract setViewModel, which the
 * subclass supplies, and is read back through getViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.renranex.roar.ui.viewmodule.MyQzoneViewModel;
import com.renranex.roar.ui.views.JudgeNestedScrollView;
import com.renranex.roar.ui.views.MsgLinearLayout;
import com.renranex.roar.widget.QZoneViewPager;
import com.renranex.roar.widget.roundview.RoundRelativeLayout;
import com.renranex.roar.widget.roundview.RoundTextView;
import com.youth.banner.Banner;

/**
 * The abstract binding of the user home page layout (activity_my_qzone), in the form data binding
 * generates; MyQzoneBinding is its implementation. Each field is the view of the layout id named
 * in its comment, the views the QZone screen reads under the names its listeners use.
 */
public abstract class QzoneBindingBase extends ViewDataBinding {

    /** R.id.acceptApprentices */
    public final RoundRelativeLayout acceptApprentices;

    /** R.id.addFollow */
    public final RoundRelativeLayout followView;

    /** R.id.arrow */
    public final TextView arrow;

    /** R.id.audioCommunication */
    public final RoundRelativeLayout audioCommunication;

    /** R.id.audioLayout */
    public final LinearLayout voiceLayout;

    /** R.id.audioTitle */
    public final TextView audioTitle;

    /** R.id.auioPlayViewLayout */
    public final RoundRelativeLayout auioPlayViewLayout;

    /** R.id.backLayout */
    public final RelativeLayout backLayout;

    /** R.id.banner */
    public final Banner banner;

    /** R.id.chatBtn */
    public final RoundRelativeLayout chatBtn;

    /** R.id.chatBtnBig */
    public final RoundRelativeLayout chatBtnBig;

    /** R.id.contentLayout */
    public final LinearLayout contentLayout;

    /** R.id.durations */
    public final TextView voiceLengthText;

    /** R.id.edit */
    public final EditText edit;

    /** R.id.editData */
    public final RoundRelativeLayout editData;

    /** R.id.escortBtn */
    public final RoundRelativeLayout escortBtn;

    /** R.id.escortTips */
    public final LinearLayout escortTips;

    /** R.id.fansCount */
    public final TextView fansCount;

    /** R.id.findHerBtn */
    public final LinearLayout findHerBtn;

    /** R.id.floatingSvga */
    public final SVGAImageView homeFloatView;

    /** R.id.follows */
    public final TextView follows;

    /** R.id.followsLayout */
    public final LinearLayout followsLayout;

    /** R.id.idLayout */
    public final RelativeLayout idLayout;

    /** R.id.ivAcceptApprentices */
    public final ImageView ivAcceptApprentices;

    /** R.id.ivAddFollow */
    public final ImageView ivAddFollow;

    /** R.id.ivAudioCommunication */
    public final ImageView ivAudioCommunication;

    /** R.id.ivAudioStop */
    public final View ivAudioStop;

    /** R.id.ivBlackBack */
    public final ImageView ivBlackBack;

    /** R.id.ivBlackShare */
    public final ImageView ivBlackShare;

    /** R.id.ivEdit */
    public final ImageView ivEdit;

    /** R.id.ivEscort */
    public final SVGAImageView ivEscort;

    /** R.id.ivMessage */
    public final ImageView ivMessage;

    /** R.id.ivMore */
    public final ImageView ivMore;

    /** R.id.ivMsg */
    public final ImageView ivMsg;

    /** R.id.ivOper */
    public final ImageView ivOper;

    /** R.id.ivPublicEdit */
    public final ImageView ivPublicEdit;

    /** R.id.ivWhiteBack */
    public final ImageView ivWhiteBack;

    /** R.id.ivWhiteShare */
    public final ImageView ivWhiteShare;

    /** R.id.layoutOtherOper */
    public final LinearLayout layoutOtherOper;

    /** R.id.llBottom */
    public final LinearLayout llBottom;

    /** R.id.llBottomLayout */
    public final RelativeLayout llBottomLayout;

    /** R.id.llFragmentLayout */
    public final LinearLayout llFragmentLayout;

    /** R.id.llInput */
    public final MsgLinearLayout llInput;

    /** R.id.llOnlineStatus */
    public final LinearLayout onlineStatusView;

    /** R.id.ll_qinmidu */
    public final LinearLayout intimacyLayout;

    /** R.id.llTopLayout */
    public final LinearLayout llTopLayout;

    /** R.id.location */
    public final RoundTextView location;

    /** R.id.mSuspensionTabLayout */
    public final SlidingTabLayout mSuspensionTabLayout;

    /** R.id.mTabLayout */
    public final SlidingTabLayout tabLayout;

    /** R.id.mViewPager */
    public final QZoneViewPager mViewPager;

    /** R.id.nobilityIcon */
    public final ImageView nobilityIcon;

    /** R.id.officialIcon */
    public final ImageView officialIcon;

    /** R.id.onlineIcon */
    public final ImageView onlineIcon;

    /** R.id.onlineStatus */
    public final TextView onlineStatus;

    /** R.id.otherOperLayout */
    public final LinearLayout otherOperLayout;

    /** R.id.personIntroduce */
    public final TextView signText;

    /** R.id.playAudioAnim */
    public final SVGAImageView playAudioAnim;

    /** R.id.prettyLayout */
    public final RelativeLayout prettyLayout;

    /** R.id.publicData */
    public final RoundRelativeLayout publicData;

    /** R.id.qrcodeLayout */
    public final LinearLayout qrcodeLayout;

    /** R.id.realPersonIcon */
    public final ImageView realPersonIcon;

    /** R.id.rvPicList */
    public final RecyclerView rvPicList;

    /** R.id.sayHiLayout */
    public final LinearLayout chatUpLayout;

    /** R.id.scrollView */
    public final JudgeNestedScrollView scrollView;

    /** R.id.shareLayout */
    public final RelativeLayout shareLayout;

    /** R.id.snd_msg */
    public final TextView sndMsg;

    /** R.id.srfRefresh */
    public final SwipeRefreshLayout refreshLayout;

    /** R.id.statusBarView */
    public final View statusBarView;

    /** R.id.toolbar */
    public final LinearLayout toolbar;

    /** R.id.toolbarView */
    public final View toolbarView;

    /** R.id.tvAcceptApprentices */
    public final TextView tvAcceptApprentices;

    /** R.id.tvAddFollow */
    public final TextView followText;

    /** R.id.tvFindHer */
    public final TextView findFriendAudioText;

    /** R.id.tvFindHerRight */
    public final TextView tvFindHerRight;

    /** R.id.tv_horn_count */
    public final TextView tvHornCount;

    /** R.id.tv_horn_index */
    public final TextView tvHornIndex;

    /** R.id.tvId */
    public final TextView tvId;

    /** R.id.tvIdL */
    public final TextView tvIdL;

    /** R.id.tvPrettyNum */
    public final TextView tvPrettyNum;

    /** R.id.tvPrettyNumL */
    public final TextView tvPrettyNumL;

    /** R.id.tv_qinmidu */
    public final TextView intimacyText;

    /** R.id.tvTitle */
    public final TextView tvTitle;

    /** R.id.tvTitle2 */
    public final TextView tvTitle2;

    /** R.id.userLevel */
    public final TextView userLevel;

    /** R.id.view_input_space */
    public final View viewInputSpace;

    /** R.id.weekCard */
    public final ImageView weekCard;

    /** R.id.year */
    public final RoundTextView year;


    /**
     * Starts as null and nothing in this class assigns it. It holds only what a subclass's
     * setViewModel stores, so reads before that call see null.
     */
    protected MyQzoneViewModel mViewModel;

    /**
     * The view parameters follow the field declarations one for one. Many share a type (TextView,
     * ImageView, LinearLayout, RoundRelativeLayout), so a call with two of them swapped still
     * compiles and silently binds views to the wrong fields. A view added to the layout needs a
     * field, a parameter and an assignment, all at the same position. No argument is checked, so a
     * null passed for a view stays null in its final field for the life of the binding.
     */
    protected QzoneBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            RoundRelativeLayout acceptApprentices,
            RoundRelativeLayout followView,
            TextView arrow,
            RoundRelativeLayout audioCommunication,
            LinearLayout voiceLayout,
            TextView audioTitle,
            RoundRelativeLayout auioPlayViewLayout,
            RelativeLayout backLayout,
            Banner banner,
            RoundRelativeLayout chatBtn,
            RoundRelativeLayout chatBtnBig,
            LinearLayout contentLayout,
            TextView voiceLengthText,
            EditText edit,
            RoundRelativeLayout editData,
            RoundRelativeLayout escortBtn,
            LinearLayout escortTips,
            TextView fansCount,
            LinearLayout findHerBtn,
            SVGAImageView homeFloatView,
            TextView follows,
            LinearLayout followsLayout,
            RelativeLayout idLayout,
            ImageView ivAcceptApprentices,
            ImageView ivAddFollow,
            ImageView ivAudioCommunication,
            View ivAudioStop,
            ImageView ivBlackBack,
            ImageView ivBlackShare,
            ImageView ivEdit,
            SVGAImageView ivEscort,
            ImageView ivMessage,
            ImageView ivMore,
            ImageView ivMsg,
            ImageView ivOper,
            ImageView ivPublicEdit,
            ImageView ivWhiteBack,
            ImageView ivWhiteShare,
            LinearLayout layoutOtherOper,
            LinearLayout llBottom,
            RelativeLayout llBottomLayout,
            LinearLayout llFragmentLayout,
            MsgLinearLayout llInput,
            LinearLayout onlineStatusView,
            LinearLayout intimacyLayout,
            LinearLayout llTopLayout,
            RoundTextView location,
            SlidingTabLayout mSuspensionTabLayout,
            SlidingTabLayout tabLayout,
            QZoneViewPager mViewPager,
            ImageView nobilityIcon,
            ImageView officialIcon,
            ImageView onlineIcon,
            TextView onlineStatus,
            LinearLayout otherOperLayout,
            TextView signText,
            SVGAImageView playAudioAnim,
            RelativeLayout prettyLayout,
            RoundRelativeLayout publicData,
            LinearLayout qrcodeLayout,
            ImageView realPersonIcon,
            RecyclerView rvPicList,
            LinearLayout chatUpLayout,
            JudgeNestedScrollView scrollView,
            RelativeLayout shareLayout,
            TextView sndMsg,
            SwipeRefreshLayout refreshLayout,
            View statusBarView,
            LinearLayout toolbar,
            View toolbarView,
            TextView tvAcceptApprentices,
            TextView followText,
            TextView findFriendAudioText,
            TextView tvFindHerRight,
            TextView tvHornCount,
            TextView tvHornIndex,
            TextView tvId,
            TextView tvIdL,
            TextView tvPrettyNum,
            TextView tvPrettyNumL,
            TextView intimacyText,
            TextView tvTitle,
            TextView tvTitle2,
            TextView userLevel,
            View viewInputSpace,
            ImageView weekCard,
            RoundTextView year) {
        // The three data-binding arguments go to ViewDataBinding unchanged, and _localFieldCount
        // is the number of observable fields it will track. The view fields are assigned only
        // after this call returns, so any use of them during the superclass constructor would find
        // them still null.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies a reference only. The views stay in the tree under the root, and
        // because the fields are final, a binding never points at other views; new views need a
        // new binding.
        this.acceptApprentices = acceptApprentices;
        // Assignment is by position, not by name. Several fields are named unlike their ids:
        // followView, voiceLayout, voiceLengthText, homeFloatView, onlineStatusView,
        // intimacyLayout, tabLayout, signText, chatUpLayout, refreshLayout, followText,
        // findFriendAudioText and intimacyText. A caller must therefore pass the view whose id is
        // listed on the field, not one chosen by matching the field name.
        this.followView = followView;
        this.arrow = arrow;
        this.audioCommunication = audioCommunication;
        this.voiceLayout = voiceLayout;
        this.audioTitle = audioTitle;
        this.auioPlayViewLayout = auioPlayViewLayout;
        this.backLayout = backLayout;
        this.banner = banner;
        // chatBtn and chatBtnBig are adjacent RoundRelativeLayout parameters. If their arguments
        // are exchanged, each button's field points at the other button with no error.
        this.chatBtn = chatBtn;
        this.chatBtnBig = chatBtnBig;
        this.contentLayout = contentLayout;
        this.voiceLengthText = voiceLengthText;
        this.edit = edit;
        this.editData = editData;
        this.escortBtn = escortBtn;
        this.escortTips = escortTips;
        this.fansCount = fansCount;
        this.findHerBtn = findHerBtn;
        this.homeFloatView = homeFloatView;
        this.follows = follows;
        this.followsLayout = followsLayout;
        this.idLayout = idLayout;
        this.ivAcceptApprentices = ivAcceptApprentices;
        this.ivAddFollow = ivAddFollow;
        this.ivAudioCommunication = ivAudioCommunication;
        this.ivAudioStop = ivAudioStop;
        // The back and share icons come in black and white pairs (ivBlackBack, ivBlackShare,
        // ivWhiteBack, ivWhiteShare), each pair adjacent and all typed ImageView. The order of the
        // arguments alone decides which icon lands in which field.
        this.ivBlackBack = ivBlackBack;
        this.ivBlackShare = ivBlackShare;
        this.ivEdit = ivEdit;
        // ivEscort, homeFloatView and playAudioAnim are the three SVGAImageView fields. They are
        // declared with that type, so callers can use SVGA playback calls on them without a cast.
        this.ivEscort = ivEscort;
        this.ivMessage = ivMessage;
        this.ivMore = ivMore;
        this.ivMsg = ivMsg;
        this.ivOper = ivOper;
        this.ivPublicEdit = ivPublicEdit;
        this.ivWhiteBack = ivWhiteBack;
        this.ivWhiteShare = ivWhiteShare;
        this.layoutOtherOper = layoutOtherOper;
        this.llBottom = llBottom;
        this.llBottomLayout = llBottomLayout;
        this.llFragmentLayout = llFragmentLayout;
        // llInput is typed as the custom MsgLinearLayout rather than LinearLayout, so the caller
        // must pass that class or a subclass of it.
        this.llInput = llInput;
        this.onlineStatusView = onlineStatusView;
        this.intimacyLayout = intimacyLayout;
        this.llTopLayout = llTopLayout;
        this.location = location;
        // mSuspensionTabLayout and tabLayout are both SlidingTabLayout and sit next to each other.
        // Keeping their order matters, because nothing but position tells the two tab bars apart.
        this.mSuspensionTabLayout = mSuspensionTabLayout;
        this.tabLayout = tabLayout;
        // mViewPager is the custom QZoneViewPager. Any tab layout setup that needs it reads this
        // field, so the field must be the pager from the layout rather than a fresh instance.
        this.mViewPager = mViewPager;
        this.nobilityIcon = nobilityIcon;
        this.officialIcon = officialIcon;
        this.onlineIcon = onlineIcon;
        this.onlineStatus = onlineStatus;
        this.otherOperLayout = otherOperLayout;
        this.signText = signText;
        this.playAudioAnim = playAudioAnim;
        this.prettyLayout = prettyLayout;
        this.publicData = publicData;
        this.qrcodeLayout = qrcodeLayout;
        this.realPersonIcon = realPersonIcon;
        this.rvPicList = rvPicList;
        this.chatUpLayout = chatUpLayout;
        // scrollView is typed as JudgeNestedScrollView, so members specific to that class are
        // reachable from the binding without a cast.
        this.scrollView = scrollView;
        this.shareLayout = shareLayout;
        this.sndMsg = sndMsg;
        // refreshLayout holds the SwipeRefreshLayout of the srfRefresh id. Its refresh state is
        // driven by whoever holds the binding; this class only keeps the reference.
        this.refreshLayout = refreshLayout;
        this.statusBarView = statusBarView;
        this.toolbar = toolbar;
        this.toolbarView = toolbarView;
        this.tvAcceptApprentices = tvAcceptApprentices;
        this.followText = followText;
        this.findFriendAudioText = findFriendAudioText;
        this.tvFindHerRight = tvFindHerRight;
        this.tvHornCount = tvHornCount;
        this.tvHornIndex = tvHornIndex;
        // tvId and tvIdL, then tvPrettyNum and tvPrettyNumL, are four TextView parameters in a
        // row. A shift by one place would put every label in the wrong field without any compile
        // error.
        this.tvId = tvId;
        this.tvIdL = tvIdL;
        this.tvPrettyNum = tvPrettyNum;
        this.tvPrettyNumL = tvPrettyNumL;
        this.intimacyText = intimacyText;
        // tvTitle and tvTitle2 are adjacent TextViews, under the same order rule as the other
        // same-typed pairs.
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
        this.userLevel = userLevel;
        this.viewInputSpace = viewInputSpace;
        this.weekCard = weekCard;
        this.year = year;
    }


    /**
     * Declared without a body, so storing the model in mViewModel, and any rebinding of
     * expressions that follows, is left to the implementation. getViewModel reflects only what
     * that implementation stores.
     */
    public abstract void setViewModel(MyQzoneViewModel viewModel);

    /**
     * Returns the field as it stands, with no copy. The result is null until a setViewModel
     * implementation has stored a model.
     */
    public MyQzoneViewModel getViewModel() {
        return mViewModel;
    }
}
