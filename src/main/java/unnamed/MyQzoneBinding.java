/*
 * Binds a layout's views to typed fields for a screen driven by MyQzoneViewModel. The static table
 * gives each view id a slot, mapBindings fills an 88-slot array in that order, and the private
 * constructor hands the mapped views to QzoneBindingBase while keeping the root LinearLayout from
 * slot 0 itself. The only variable is the view model, accepted under id 3. A long of dirty flags,
 * guarded by this object's lock, records pending work: invalidateAll sets it and asks for a
 * rebind, and executeBindings clears it without writing any view property.
 */
package unnamed;

import android.util.SparseIntArray;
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
import com.lianlwl.erpang.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.renranex.roar.ui.viewmodule.MyQzoneViewModel;
import com.renranex.roar.ui.views.JudgeNestedScrollView;
import com.renranex.roar.ui.views.MsgLinearLayout;
import com.renranex.roar.widget.QZoneViewPager;
import com.renranex.roar.widget.roundview.RoundRelativeLayout;
import com.renranex.roar.widget.roundview.RoundTextView;
import com.youth.banner.Banner;

public class MyQzoneBinding extends QzoneBindingBase {
    /**
     * Null, so mapBindings resolves no included layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array; these slot numbers must agree
     * with the indices the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root view of the layout, taken from slot 0 rather than from sViewsWithIds.
     */
    private final LinearLayout mboundView0;
    /**
     * Bits of pending binding work, read and written only inside synchronized(this); zero means
     * nothing is pending.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slots run from 1 to 87 with no gaps, and slot 0 is left for the root, which is why
        // mapBindings is asked for 88 entries.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.srfRefresh, 1);
        // This id comes from a different package's R class, so the layout's scroll view must carry
        // that id for slot 2 to be filled.
        sparseIntArray.put(io.rong.imkit.R.id.scrollView, 2);
        sparseIntArray.put(R.id.llTopLayout, 3);
        // For example, R.id.banner maps to slot 4, and the constructor casts bindings[4] to Banner
        // and passes it as the ninth view argument.
        sparseIntArray.put(R.id.banner, 4);
        sparseIntArray.put(R.id.ll_qinmidu, 5);
        sparseIntArray.put(R.id.tv_qinmidu, 6);
        sparseIntArray.put(R.id.rvPicList, 7);
        sparseIntArray.put(R.id.findHerBtn, 8);
        sparseIntArray.put(R.id.tvFindHer, 9);
        sparseIntArray.put(R.id.tvFindHerRight, 10);
        sparseIntArray.put(R.id.nobilityIcon, 11);
        sparseIntArray.put(R.id.officialIcon, 12);
        sparseIntArray.put(R.id.tvTitle2, 13);
        sparseIntArray.put(R.id.realPersonIcon, 14);
        sparseIntArray.put(R.id.llOnlineStatus, 15);
        sparseIntArray.put(R.id.onlineIcon, 16);
        sparseIntArray.put(R.id.onlineStatus, 17);
        sparseIntArray.put(R.id.arrow, 18);
        sparseIntArray.put(R.id.contentLayout, 19);
        sparseIntArray.put(R.id.idLayout, 20);
        sparseIntArray.put(R.id.tvIdL, 21);
        sparseIntArray.put(R.id.tvId, 22);
        sparseIntArray.put(R.id.prettyLayout, 23);
        sparseIntArray.put(R.id.tvPrettyNumL, 24);
        sparseIntArray.put(R.id.tvPrettyNum, 25);
        sparseIntArray.put(R.id.year, 26);
        sparseIntArray.put(R.id.location, 27);
        sparseIntArray.put(R.id.userLevel, 28);
        sparseIntArray.put(R.id.weekCard, 29);
        sparseIntArray.put(R.id.audioLayout, 30);
        sparseIntArray.put(R.id.auioPlayViewLayout, 31);
        sparseIntArray.put(R.id.ivOper, 32);
        sparseIntArray.put(R.id.ivAudioStop, 33);
        sparseIntArray.put(R.id.playAudioAnim, 34);
        sparseIntArray.put(R.id.durations, 35);
        sparseIntArray.put(R.id.audioTitle, 36);
        sparseIntArray.put(R.id.personIntroduce, 37);
        sparseIntArray.put(R.id.followsLayout, 38);
        sparseIntArray.put(R.id.follows, 39);
        sparseIntArray.put(R.id.fansCount, 40);
        sparseIntArray.put(R.id.qrcodeLayout, 41);
        sparseIntArray.put(R.id.llFragmentLayout, 42);
        sparseIntArray.put(R.id.mTabLayout, 43);
        sparseIntArray.put(R.id.mViewPager, 44);
        sparseIntArray.put(R.id.toolbarView, 45);
        sparseIntArray.put(R.id.toolbar, 46);
        sparseIntArray.put(R.id.statusBarView, 47);
        sparseIntArray.put(R.id.backLayout, 48);
        sparseIntArray.put(R.id.ivBlackBack, 49);
        sparseIntArray.put(R.id.ivWhiteBack, 50);
        sparseIntArray.put(R.id.tvTitle, 51);
        sparseIntArray.put(R.id.shareLayout, 52);
        sparseIntArray.put(R.id.ivWhiteShare, 53);
        sparseIntArray.put(R.id.ivBlackShare, 54);
        sparseIntArray.put(R.id.ivMore, 55);
        sparseIntArray.put(R.id.floatingSvga, 56);
        sparseIntArray.put(R.id.llInput, 57);
        sparseIntArray.put(R.id.view_input_space, 58);
        sparseIntArray.put(R.id.edit, 59);
        sparseIntArray.put(R.id.tv_horn_index, 60);
        sparseIntArray.put(R.id.tv_horn_count, 61);
        sparseIntArray.put(R.id.snd_msg, 62);
        sparseIntArray.put(R.id.llBottomLayout, 63);
        sparseIntArray.put(R.id.llBottom, 64);
        sparseIntArray.put(R.id.layoutOtherOper, 65);
        sparseIntArray.put(R.id.otherOperLayout, 66);
        sparseIntArray.put(R.id.sayHiLayout, 67);
        sparseIntArray.put(R.id.escortBtn, 68);
        sparseIntArray.put(R.id.ivEscort, 69);
        sparseIntArray.put(R.id.chatBtn, 70);
        sparseIntArray.put(R.id.ivMessage, 71);
        sparseIntArray.put(R.id.chatBtnBig, 72);
        sparseIntArray.put(R.id.ivMsg, 73);
        sparseIntArray.put(R.id.audioCommunication, 74);
        sparseIntArray.put(R.id.ivAudioCommunication, 75);
        sparseIntArray.put(R.id.addFollow, 76);
        sparseIntArray.put(R.id.ivAddFollow, 77);
        sparseIntArray.put(R.id.tvAddFollow, 78);
        sparseIntArray.put(R.id.acceptApprentices, 79);
        sparseIntArray.put(R.id.ivAcceptApprentices, 80);
        sparseIntArray.put(R.id.tvAcceptApprentices, 81);
        sparseIntArray.put(R.id.editData, 82);
        sparseIntArray.put(R.id.ivEdit, 83);
        sparseIntArray.put(R.id.publicData, 84);
        sparseIntArray.put(R.id.ivPublicEdit, 85);
        sparseIntArray.put(R.id.escortTips, 86);
        sparseIntArray.put(R.id.mSuspensionTabLayout, 87);
    }

    public MyQzoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree once and puts each view listed in sViewsWithIds into its
        // slot, building the array that the private constructor unpacks.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 88, sIncludes, sViewsWithIds));
    }

    /**
     * Takes and clears the pending flags under the lock; no view property is written here, so a
     * pass only leaves hasPendingBindings returning false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings pass clears the
            // flags.
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Marks pending work with the single bit value 2 and then schedules a pass; requestRebind runs
     * after the lock has been released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Accepts only variable id 3; any other id returns false to tell the caller the value was not
     * taken, and a value of the wrong type fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 != variableId) {
            return false;
        }
        setViewModel((MyQzoneViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(MyQzoneViewModel viewModel) {
        // Stores the model in the field declared by the base class without setting dirty flags or
        // requesting a rebind, so no view changes because of this call alone.
        this.mViewModel = viewModel;
    }

    /**
     * Returns false because no observable fields are registered; the base constructor was given a
     * local field count of 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private MyQzoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order must match the base constructor's parameter list exactly; each cast
        // names the type expected at that slot, and a layout whose view there has another type
        // fails with ClassCastException.
        super(bindingComponent, view, 0, (RoundRelativeLayout) bindings[79], (RoundRelativeLayout) bindings[76], (TextView) bindings[18], (RoundRelativeLayout) bindings[74], (LinearLayout) bindings[30], (TextView) bindings[36], (RoundRelativeLayout) bindings[31], (RelativeLayout) bindings[48], (Banner) bindings[4], (RoundRelativeLayout) bindings[70], (RoundRelativeLayout) bindings[72], (LinearLayout) bindings[19], (TextView) bindings[35], (EditText) bindings[59], (RoundRelativeLayout) bindings[82], (RoundRelativeLayout) bindings[68], (LinearLayout) bindings[86], (TextView) bindings[40], (LinearLayout) bindings[8], (SVGAImageView) bindings[56], (TextView) bindings[39], (LinearLayout) bindings[38], (RelativeLayout) bindings[20], (ImageView) bindings[80], (ImageView) bindings[77], (ImageView) bindings[75], (View) bindings[33], (ImageView) bindings[49], (ImageView) bindings[54], (ImageView) bindings[83], (SVGAImageView) bindings[69], (ImageView) bindings[71], (ImageView) bindings[55], (ImageView) bindings[73], (ImageView) bindings[32], (ImageView) bindings[85], (ImageView) bindings[50], (ImageView) bindings[53], (LinearLayout) bindings[65], (LinearLayout) bindings[64], (RelativeLayout) bindings[63], (LinearLayout) bindings[42], (MsgLinearLayout) bindings[57], (LinearLayout) bindings[15], (LinearLayout) bindings[5], (LinearLayout) bindings[3], (RoundTextView) bindings[27], (SlidingTabLayout) bindings[87], (SlidingTabLayout) bindings[43], (QZoneViewPager) bindings[44], (ImageView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[16], (TextView) bindings[17], (LinearLayout) bindings[66], (TextView) bindings[37], (SVGAImageView) bindings[34], (RelativeLayout) bindings[23], (RoundRelativeLayout) bindings[84], (LinearLayout) bindings[41], (ImageView) bindings[14], (RecyclerView) bindings[7], (LinearLayout) bindings[67], (JudgeNestedScrollView) bindings[2], (RelativeLayout) bindings[52], (TextView) bindings[62], (SwipeRefreshLayout) bindings[1], (View) bindings[47], (LinearLayout) bindings[46], (View) bindings[45], (TextView) bindings[81], (TextView) bindings[78], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[61], (TextView) bindings[60], (TextView) bindings[22], (TextView) bindings[21], (TextView) bindings[25], (TextView) bindings[24], (TextView) bindings[6], (TextView) bindings[51], (TextView) bindings[13], (TextView) bindings[28], (View) bindings[58], (ImageView) bindings[29], (RoundTextView) bindings[26]);
        // All bits start set, and invalidateAll below then replaces this with 2, so a new binding
        // reports pending work.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // Clears the tag on the root LinearLayout; setRootTag then attaches this binding to the
        // inflated view so the binding can be found from that view.
        linearLayout.setTag(null);
        setRootTag(view);
        // Schedules a first binding pass even though no view model has been set yet.
        invalidateAll();
    }
}
