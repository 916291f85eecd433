/*
 * Bottom share sheet offering QQ, QQ Zone, WeChat and WeChat Moments. showDialog stores the title,
 * content and an optional custom URL in fields, which survive recreation through the saved state.
 * On each click the share link is built from ServerUrls.getShareUrl formatted with the current
 * room id and the user id. Its "domain" text is replaced by the share domain from the cached
 * config, and a non-empty customUrl replaces the whole link. The link and texts go into a
 * ShareInfoResult passed to the platform's ShareApi from ShareManager. The static shareInProgress
 * is set for QQ and QQ Zone shares and cleared on dismiss.
 */
package com.renranex.roar.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lianlwl.erpang.R;
import com.renranex.roar.config.KeyConfig;
import com.renranex.roar.config.ServerUrls;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.result.FlintPublicResult;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.utils.DialogUtils;
import com.renranex.roar.utils.LogUtils;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.utils.ToastUtils;
import com.renranex.roar.utils.UserSession;
import com.renranex.roar.wxapi.ShareInfoResult;
import com.renranex.roar.wxapi.ShareManager;

import unnamed.DialogShareDlgBinding;
import unnamed.ShareApi;
import unnamed.WeChatShareApi;

public class ShareDlg extends DialogFragment implements View.OnClickListener {
    private View mView;
    private DialogShareDlgBinding binding;
    private String title;
    private String content;
    /**
     * Refreshed in initData each time the view is created; it stays null when the cached config or
     * its public data is missing.
     */
    private String domain;
    private String customUrl;
    /**
     * Static, so it is visible to other classes: true from a QQ or QQ Zone click until this
     * dialog's onDismiss.
     */
    public static boolean shareInProgress = false;

    private void initData() {
        // If the config is missing, domain stays null and ServerUrls.getShareUrl has no "domain"
        // placeholder to fill.
        FlintPublicResult configResult = CacheStore.getFlintConfigResult();
        if(configResult != null &&configResult.getPublicData() != null){
            domain = configResult.getPublicData().getShareDomain();
        }
    }

    private void initDataView() {
        binding.btnCancel.setOnClickListener(this);
        binding.shareQq.setOnClickListener(this);
        binding.shareQzone.setOnClickListener(this);
        binding.shareWechat.setOnClickListener(this);
        binding.shareWechatMoments.setOnClickListener(this);
    }

    /**
     * Every caller passes "" as picUrl, so both image fields are empty. roomType 3 set here is
     * replaced by 11 in shareToTencent, which receives every object built here.
     */
    private ShareInfoResult initShareInfo(String title, String content, String webUrl, String picUrl) {
        ShareInfoResult mShareInfoResult = new ShareInfoResult();
        mShareInfoResult.setShareImageUrl(picUrl);
        mShareInfoResult.setShareStarPicUrl(picUrl);
        mShareInfoResult.setShareTargetUrl(webUrl);
        mShareInfoResult.setmShareTitle(title);
        mShareInfoResult.setShareMessage(content);
        mShareInfoResult.setRoomType(3);
        mShareInfoResult.setLoacalImagePath(null);
        return mShareInfoResult;
    }

    private void initView() {
        initDataView();
    }

    /**
     * Values live in fields and are kept in the saved instance state, so a recreated dialog
     * restores title, content and custom URL.
     */
    private void setData(String title, String content) {
        this.title = title;
        this.content = content;
    }

    private void setData(String title, String content, String customUrl) {
        this.title = title;
        this.content = content;
        this.customUrl = customUrl;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Any exception thrown while building or sharing is logged, and the click does nothing
        // further.
        try {

            // Room id then user id are the format arguments; which placeholders use them is set by
            // the template from ServerUrls.
            String shareUrl = String.format(ServerUrls.getShareUrl(),
                    String.valueOf(RoomManager.INSTANCE.getCurrRoomID()),
                    UserSession.getUserId());
            if(!TextUtils.isEmpty(domain)){
                // String.replace swaps every literal occurrence of "domain" in the URL, not only
                // the first.
                shareUrl = shareUrl.replace("domain",domain);
            }
            if(!TextUtils.isEmpty(customUrl)){
                // customUrl overrides everything built above, but the template is still formatted
                // first.
                shareUrl = customUrl;
            }
            if (v == binding.btnCancel) {
                // Cancel closes the sheet without sharing.
                dismissAllowingStateLoss();
            } else if (v == binding.shareQq) {
                // ISSUE_SHARE_SUCCESS is broadcast only for QQ, and before the share is started.
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SHARE_SUCCESS);
                shareToTencent(initShareInfo(title, content, shareUrl, ""), KeyConfig.ShareType.QQ);
                shareInProgress = true;
                // QQ and QQ Zone keep the sheet open for 2000 ms after launching the share; the
                // WeChat targets close it at once.
                new Handler().postDelayed(() -> {
                    dismissAllowingStateLoss();
                }, 2000);
            } else if (v == binding.shareQzone) {
                shareToTencent(initShareInfo(title, content, shareUrl, ""), KeyConfig.ShareType.QZONE);
                shareInProgress = true;
                new Handler().postDelayed(() -> {
                    dismissAllowingStateLoss();
                }, 2000);
            } else if (v == binding.shareWechat) {
                shareToTencent(initShareInfo(title, content, shareUrl, ""), KeyConfig.ShareType.WECHAT);
                dismissAllowingStateLoss();
            } else if (v == binding.shareWechatMoments) {
                shareToTencent(initShareInfo(title, content, shareUrl, ""), KeyConfig.ShareType.WECHAT_FRIENDS);
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            Log.e("ShareDlg", "share click failed", e);
        }
    }

    /**
     * 分享到QQ、QQ空间或微信
     */
    private void shareToTencent(ShareInfoResult shareInfoResult, KeyConfig.ShareType platform) {
        // A null share object is ignored.
        if (shareInfoResult != null) {
            // Every share from this sheet goes out as room type 11 flagged as a web URL share.
            shareInfoResult.setRoomType(11);
            shareInfoResult.setShareWebUrl(true);
            //获取分享实例
            ShareApi shareApi = ShareManager.getInstance().getShareApi(platform, getActivity());
            // WeChat targets are checked for installation and for support of sending to friends;
            // either failure shows a toast and nothing is shared.
            if(shareApi instanceof WeChatShareApi) {
                WeChatShareApi shareWechat = (WeChatShareApi) shareApi;
                if (!shareWechat.isInstalled()) {
                    ToastUtils.showToast("WECHAT_NOT_INSTALLED");
                } else {
                    if (!shareWechat.isSupportSendFriend()) {
                        ToastUtils.showToast("NO_SUPPORT_SEND_FRIEND");
                    } else {
                        shareApi.share(shareInfoResult, new WeChatShareCallback(this));
                    }
                }
            }else{
                // Every other platform shares with no pre-check and reports through
                // TencentShareCallback.
                shareApi.share(shareInfoResult, new TencentShareCallback(this));
            }
        }
    }


    /**
     * The empty public constructor is the one the fragment framework uses to recreate the dialog.
     */
    public ShareDlg() {
    }

    /**
     * This overload leaves customUrl null, so the link always comes from the server template.
     */
    public static void showDialog(FragmentManager fragmentManager, String titleMsg, String contentMsg) {
        ShareDlg loadingDlg = new ShareDlg();
        loadingDlg.setData(titleMsg, contentMsg);
        loadingDlg.show(fragmentManager, "ShareDlg");
    }

    public static void showDialog(FragmentManager fragmentManager, String titleMsg, String contentMsg, String customUrl) {
        ShareDlg loadingDlg = new ShareDlg();
        loadingDlg.setData(titleMsg, contentMsg, customUrl);
        loadingDlg.show(fragmentManager, "ShareDlg");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogUtils.INSTANCE.setBottomDialogFragmentStyle(this);
        // Restores the values written by onSaveInstanceState, since a recreated instance did not
        // go through setData.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            content = savedInstanceState.getString("content");
            customUrl = savedInstanceState.getString("customUrl");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("content", content);
        outState.putString("customUrl", customUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.dialog_share_dlg, container, false);
        binding = (DialogShareDlgBinding) DataBindingUtil.bind(mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initData runs before the click listeners are attached, so domain is set before any click
        // can read it.
        initData();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null)
            binding.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        DialogUtils.INSTANCE.setBottomDialogAttribute(getDialog(), Gravity.BOTTOM, R.style.mobileGiftDialogWindowAnim, 0);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        VdsAgent.onFragmentTransactionAdd(ft, this, tag, ft.add(this, tag));
        // The commit allows state loss, so a show after onSaveInstanceState does not throw.
        ft.commitAllowingStateLoss();
        LogUtils.i("xxxx", "ShareDlg.show()");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every way the dialog closes, including cancel and the delayed dismiss after a QQ
        // share.
        shareInProgress = false;

    }
}
