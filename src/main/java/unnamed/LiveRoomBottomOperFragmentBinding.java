/*
 * Holds typed references to the views of the live_room_bottom_oper_fragment layout, together with
 * a LiveRoomBottomOperViewModel, on top of the data binding base class ViewDataBinding. The static
 * inflate overloads create a new view tree from that layout, and bind wraps a view that already
 * holds it. Each path ends in a ViewDataBinding helper that returns the binding object. The view
 * fields are final and assigned once in the constructor, so a binding keeps pointing at the views
 * of the one tree it was created for.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lianlwl.erpang.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.renranex.roar.ui.live.fragment.LiveRoomBottomOperViewModel;
import com.renranex.roar.widget.RoundImageView;

public abstract class LiveRoomBottomOperFragmentBinding extends ViewDataBinding {
  public final TextView badgeText;

  public final LinearLayout bottomLayout;

  public final LinearLayout containerLayout;

  public final TextView countText;

  public final SVGAImageView giftSvgaView;

  public final CheckedTextView followCheckBox;

  public final SVGAImageView vipSvgaView;

  public final ImageView iconImage;

  /**
   * Not final, unlike the view fields: getViewModel returns whatever is stored here, which is null
   * until something assigns it. It is protected so that subclasses can set it from their
   * setViewModel.
   */
  protected LiveRoomBottomOperViewModel viewModel;

  public final RoundImageView avatarView;

  public final ImageView avatarImage;

  public final TextView titleText;

  public final RelativeLayout chatLayout;

  public final RelativeLayout micLayout;

  public final ImageButton closeButton;

  public final TextView nameText;

  public final RelativeLayout giftLayout;

  public final RelativeLayout redPacketLayout;

  public final RelativeLayout teamLayout;

  /**
   * Parameter order differs from field order, so each view is matched to its field by name. The
   * component, root view and local field count go straight to the ViewDataBinding constructor
   * before any view is stored.
   */
  protected LiveRoomBottomOperFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, SVGAImageView giftSvgaView, SVGAImageView vipSvgaView, TextView badgeText,
      ImageView iconImage, ImageButton closeButton, ImageView avatarImage, RelativeLayout chatLayout,
      TextView countText, RelativeLayout micLayout, RelativeLayout giftLayout, RelativeLayout redPacketLayout,
      TextView titleText, LinearLayout containerLayout, CheckedTextView followCheckBox, RelativeLayout teamLayout,
      RoundImageView avatarView, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeText = badgeText;
    this.bottomLayout = bottomLayout;
    this.containerLayout = containerLayout;
    this.countText = countText;
    this.giftSvgaView = giftSvgaView;
    this.followCheckBox = followCheckBox;
    this.vipSvgaView = vipSvgaView;
    this.iconImage = iconImage;
    this.avatarView = avatarView;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.chatLayout = chatLayout;
    this.micLayout = micLayout;
    this.closeButton = closeButton;
    this.nameText = nameText;
    this.giftLayout = giftLayout;
    this.redPacketLayout = redPacketLayout;
    this.teamLayout = teamLayout;
  }

  public abstract void setViewModel(LiveRoomBottomOperViewModel viewModel);

  public LiveRoomBottomOperViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Uses DataBindingUtil's default component. When attachToRoot is true the inflated view is added
   * to root, as with LayoutInflater.inflate.
   */
  public static LiveRoomBottomOperFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveRoomBottomOperFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // Hands inflation of live_room_bottom_oper_fragment to ViewDataBinding.inflateInternal, which
    // returns the binding for the newly created view tree.
    return ViewDataBinding.<LiveRoomBottomOperFragmentBinding>inflateInternal(inflater, R.layout.live_room_bottom_oper_fragment, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and does not attach, because the overload it calls passes null and
   * false. Layout params on the XML root are therefore not resolved against a parent.
   */
  public static LiveRoomBottomOperFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveRoomBottomOperFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return ViewDataBinding.<LiveRoomBottomOperFragmentBinding>inflateInternal(inflater, R.layout.live_room_bottom_oper_fragment, null, false, bindingComponent);
  }

  /**
   * Wraps an existing view that already contains this layout instead of inflating a new one, using
   * the default component.
   */
  public static LiveRoomBottomOperFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveRoomBottomOperFragmentBinding bind(View view, Object bindingComponent) {
    // Calls ViewDataBinding's bind with the component first and the layout id last, then casts the
    // returned ViewDataBinding to this class.
    return (LiveRoomBottomOperFragmentBinding)bind(bindingComponent, view, R.layout.live_room_bottom_oper_fragment);
  }
}
