package com.renranex.roar.ui.activity;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClickAction;
import unnamed.ClickEvent;

class NobilityRuleClickHandler implements ClickAction {
    final BannerActivity bannerActivity;

    NobilityRuleClickHandler(BannerActivity bannerActivity) {
        this.bannerActivity = bannerActivity;
    }

    @Override
    public void onClick(ClickEvent event) {
        // Nothing is shown natively. The click is broadcast as "native:showNobilityRule" on the
        // native-to-JS channel for the web page to handle, and a JSON error is only logged.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("action", "native:showNobilityRule");
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_NOTIFY_NATIVE_TO_JS, jSONObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
