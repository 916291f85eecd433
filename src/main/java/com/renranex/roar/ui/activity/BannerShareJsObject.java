package com.renranex.roar.ui.activity;

import android.app.Activity;

import com.renranex.roar.entity.ReactJSObject;
import com.renranex.roar.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class BannerShareJsObject extends ReactJSObject {
    final BannerActivity bannerActivity;

    BannerShareJsObject(BannerActivity bannerActivity, Activity activity) {
        super(activity);
        this.bannerActivity = bannerActivity;
    }

    /**
     * Only the "open_share" action is handled here: it opens the share dialog and replies with
     * code 1. Every other action falls through to the base implementation.
     */
    @Override // com.renranex.roar.entity.ReactJSObject
    public String callNativeImpl(String jsonParams) {
        ReactJSObject.ReactDataModel reactDataModel = new ReactJSObject.ReactDataModel();
        reactDataModel.setCode(1);
        String str = null;
        // Malformed JSON leaves the action null, so the call goes to the base class unchanged.
        try {
            str = new JSONObject(jsonParams).optString("action");
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        if ("open_share".equals(str)) {
            this.bannerActivity.showSelectDialog();
            return JsonUtil.toJsonString(reactDataModel);
        }
        return super.callNativeImpl(jsonParams);
    }
}
