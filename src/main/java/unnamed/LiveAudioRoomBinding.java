/*
 * Holds the room screen's views and the view model bound to them. A subclass constructor hands in
 * every view once, and each is kept in a final field. Three of the arguments are also stored in a
 * second field, so each of those pairs always points at one view. setViewModel is left to the
 * implementation, and getViewModel returns the protected field, which stays null until a subclass
 * assigns it.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.renranex.roar.ui.live.activity.LiveRoomAudioViewModel;
import com.renranex.roar.ui.views.MsgLinearLayout;
import com.renranex.roar.widget.LiveRoomVerticalScrollableViewGroup;
import com.renranex.roar.widget.roundview.RoundRelativeLayout;

/**
 * The abstract binding of the room layout (live_audio_room), in the form data binding generates;
 * LiveRoomAudioBinding is its implementation. Each field is the view of the layout id named in its
 * comment, under the name the room screen reads. The room's listeners read three of them under
 * other names: roomListView, lastRoomLayout and speakInputEdit are the same views.
 */
public abstract class LiveAudioRoomBinding extends ViewDataBinding {

    /** R.id.bottom_oper_layout */
    public final FrameLayout bottomLayout;

    /** R.id.btnBackLastRoom */
    public final RoundRelativeLayout backRoomLayout;

    /** R.id.btnBackLastRoom */
    public final RoundRelativeLayout lastRoomLayout;

    /** R.id.drawer */
    public final DrawerLayout drawerLayout;

    /** R.id.edit */
    public final EditText inputEdit;

    /** R.id.edit */
    public final EditText speakInputEdit;

    /** R.id.gift_layout */
    public final FrameLayout giftLayout;

    /** R.id.hand_success_layout */
    public final FrameLayout handSuccessLayout;

    /** R.id.horn_layout */
    public final RelativeLayout hornLayout;

    /** R.id.input_layout */
    public final MsgLinearLayout inputLayout;

    /** R.id.jiaoyou_effect_layout */
    public final FrameLayout jiaoyouEffectLayout;

    /** R.id.live_room_bg */
    public final ImageView roomBgIv;

    /** R.id.live_room_layout */
    public final LinearLayout liveRoomLayout;

    /** R.id.live_title */
    public final FrameLayout titleLayout;

    /** R.id.marqueue_layout */
    public final FrameLayout marqueueLayout;

    /** R.id.message_enter_room_effect */
    public final FrameLayout enterRoomEffectLayout;

    /** R.id.message_list_layout */
    public final FrameLayout msgListLayout;

    /** R.id.mic_list_layout */
    public final FrameLayout micListLayout;

    /** R.id.msg_horn_type */
    public final RadioGroup hornTypeGroup;

    /** R.id.pk_marqueue_layout */
    public final FrameLayout pkMarqueueLayout;

    /** R.id.reach_intimacy_layout */
    public final FrameLayout reachIntimacyLayout;

    /** R.id.roomPkLayout */
    public final FrameLayout roomPkLayout;

    /** R.id.root_view */
    public final LiveRoomVerticalScrollableViewGroup roomSlideLayout;

    /** R.id.root_view */
    public final LiveRoomVerticalScrollableViewGroup roomListView;

    /** The send button of the input bar. */
    public final TextView sendButton;

    /** R.id.svga_layout */
    public final FrameLayout svgaLayout;

    /** R.id.tv_horn_count: the character limit, "/30". */
    public final TextView inputMaxTv;

    /** R.id.tv_horn_index: the characters typed. */
    public final TextView inputCountTv;

    /** R.id.tv_input_discount_price: the horn's description. */
    public final TextView hornDescTv;

    /** R.id.tv_input_price: the horn's name and cost. */
    public final TextView hornTitleTv;

    /** R.id.user_guide_fragment */
    public final FrameLayout userGuideLayout;

    /** R.id.user_unmute_guide_fragment */
    public final FrameLayout unmuteGuideLayout;

    /** R.id.view_input_space: the line between the horn tabs and the edit box. */
    public final View hornDivider;

    /** R.id.wodiLayout */
    public final FrameLayout wodiLayout;

    /**
     * Null until assigned. This class never writes it, so getViewModel returns only what a
     * subclass stored.
     */
    protected LiveRoomAudioViewModel viewModel;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged. The views must arrive in exactly this
     * parameter order. Many parameters share a type, for example most are FrameLayout, so an
     * implementation that swaps two of them still compiles but binds the wrong views.
     */
    protected LiveAudioRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout bottomLayout, RoundRelativeLayout backRoomLayout, DrawerLayout drawerLayout,
            EditText inputEdit, FrameLayout giftLayout, FrameLayout handSuccessLayout,
            RelativeLayout hornLayout, MsgLinearLayout inputLayout, FrameLayout jiaoyouEffectLayout,
            ImageView roomBgIv, LinearLayout liveRoomLayout, FrameLayout titleLayout,
            FrameLayout marqueueLayout, FrameLayout enterRoomEffectLayout, FrameLayout msgListLayout,
            FrameLayout micListLayout, RadioGroup hornTypeGroup, FrameLayout pkMarqueueLayout,
            FrameLayout reachIntimacyLayout, FrameLayout roomPkLayout,
            LiveRoomVerticalScrollableViewGroup roomSlideLayout, TextView sendButton,
            FrameLayout svgaLayout, TextView inputMaxTv, TextView inputCountTv, TextView hornDescTv,
            TextView hornTitleTv, FrameLayout userGuideLayout, FrameLayout unmuteGuideLayout,
            View hornDivider, FrameLayout wodiLayout) {
        // Java requires this call first. It hands the component, root and field count to
        // ViewDataBinding before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field is assigned exactly once here, and the compiler rejects a constructor
        // that leaves one unset or sets one twice. Adding a view means adding a field, a parameter
        // and an assignment together.
        this.bottomLayout = bottomLayout;
        this.backRoomLayout = backRoomLayout;
        // Same object as backRoomLayout, so a visibility change or listener set through either
        // name acts on the one view.
        this.lastRoomLayout = backRoomLayout;
        this.drawerLayout = drawerLayout;
        this.inputEdit = inputEdit;
        // speakInputEdit and inputEdit are one EditText, so text set or read through either name
        // is the same.
        this.speakInputEdit = inputEdit;
        this.giftLayout = giftLayout;
        this.handSuccessLayout = handSuccessLayout;
        this.hornLayout = hornLayout;
        this.inputLayout = inputLayout;
        this.jiaoyouEffectLayout = jiaoyouEffectLayout;
        this.roomBgIv = roomBgIv;
        this.liveRoomLayout = liveRoomLayout;
        this.titleLayout = titleLayout;
        this.marqueueLayout = marqueueLayout;
        this.enterRoomEffectLayout = enterRoomEffectLayout;
        this.msgListLayout = msgListLayout;
        this.micListLayout = micListLayout;
        this.hornTypeGroup = hornTypeGroup;
        this.pkMarqueueLayout = pkMarqueueLayout;
        this.reachIntimacyLayout = reachIntimacyLayout;
        this.roomPkLayout = roomPkLayout;
        this.roomSlideLayout = roomSlideLayout;
        // roomListView and roomSlideLayout are one view group, and the binding holds no separate
        // list view.
        this.roomListView = roomSlideLayout;
        this.sendButton = sendButton;
        this.svgaLayout = svgaLayout;
        this.inputMaxTv = inputMaxTv;
        this.inputCountTv = inputCountTv;
        this.hornDescTv = hornDescTv;
        this.hornTitleTv = hornTitleTv;
        this.userGuideLayout = userGuideLayout;
        this.unmuteGuideLayout = unmuteGuideLayout;
        this.hornDivider = hornDivider;
        this.wodiLayout = wodiLayout;
    }

    /**
     * Abstract because this class has no binding logic of its own. What setting a model does is up
     * to the implementation.
     */
    public abstract void setViewModel(LiveRoomAudioViewModel viewModel);

    /**
     * Returns the field directly: the last value a subclass wrote, or null if none was written.
     */
    public LiveRoomAudioViewModel getViewModel() {
        return viewModel;
    }
}
