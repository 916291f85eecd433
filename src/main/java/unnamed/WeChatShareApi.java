package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.renranex.roar.wxapi.ShareInfoResult;
import com.renranex.roar.wxapi.ShareResponse;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Shares a web page or a local picture to a WeChat chat or to the moments through the WeChat SDK.
 * WeChat answers through the app's wxapi.WXEntryActivity, which hands the answer to
 * {@link #onResp}.
 */
public class WeChatShareApi implements ShareApi {

    private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";

    /** The callbacks of the shares WeChat has not answered yet, by transaction. */
    private static final Map<String, ShareCallback> pending = new HashMap<>();

    private final IWXAPI api;
    private final boolean timeline;

    public WeChatShareApi(Activity activity, boolean timeline) {
        this.api = WXAPIFactory.createWXAPI(activity, APP_ID, false);
        this.timeline = timeline;
        api.registerApp(APP_ID);
    }

    public boolean isInstalled() {
        return api.isWXAppInstalled();
    }

    /**
     * A chat share works with every WeChat; the moments need a WeChat that supports them.
     */
    public boolean isSupportSendFriend() {
        return !timeline || api.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    @Override
    public void share(ShareInfoResult info, ShareCallback callback) {
        WXMediaMessage message = new WXMediaMessage();
        if (info.isShareLocalImg() && !TextUtils.isEmpty(info.getLoacalImagePath())) {
            WXImageObject image = new WXImageObject();
            image.imagePath = info.getLoacalImagePath();
            message.mediaObject = image;
        } else {
            message.mediaObject = new WXWebpageObject(info.getShareTargetUrl());
            message.title = info.getmShareTitle();
            message.description = info.getShareMessage();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (api.sendReq(req)) {
            pending.put(req.transaction, callback);
        } else if (callback != null) {
            callback.onComplete(new ShareResponse(ShareResponse.FAIL, null));
        }
    }

    /**
     * WeChat's answer to a share; false when it answers no share of this class.
     */
    public static boolean onResp(BaseResp resp) {
        ShareCallback callback = pending.remove(resp.transaction);
        if (!(resp instanceof SendMessageToWX.Resp) || callback == null) {
            return false;
        }
        int code = resp.errCode == BaseResp.ErrCode.ERR_OK ? ShareResponse.SUCCESS
                : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? ShareResponse.CANCEL : ShareResponse.FAIL;
        callback.onComplete(new ShareResponse(code, resp.errStr));
        return true;
    }
}
