/*
 * Turns server-sent message templates into styled Android text for display in TextViews. A
 * template holds a list of items: text items become colored runs, and those with an href get a
 * clickable href span. Image items carry a tag string that sparseImg splits into a key and value,
 * then each key picks its own image span (cached bitmap, local drawable, level icon or gift
 * picture), sized in dp. Before rendering, EASTER_EGG messages whose extras name another room are
 * dropped, and reHandleMessage rewrites items that point at the current user. handleHrefAction
 * maps an href's prefix to an ObserverCenter event or a web link, and can also record an analytics
 * event.
 */
package com.renranex.roar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.lianlwl.erpang.R;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.MessageTemplate;
import com.renranex.roar.entity.MyToolItem;
import com.renranex.roar.entity.SendMessageBean;
import com.renranex.roar.entity.SkipRoomArgBean;
import com.renranex.roar.result.GiftListResult;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.ui.live.activity.LiveAudioRoomActivity;
import com.renranex.roar.ui.live.activity.LiveRoomAudioViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DrawableImageSpan;
import unnamed.UrlImageSpan;

/**
 * Stateless helpers; every member is static and works only on its arguments plus the shared
 * CacheStore, RoomManager and UserSession state.
 */
public class MessageSpanUtils {

    private static void addTestHref(MessageTemplate messageTemplate) {
        if (messageTemplate.getItems().size() > 0) {
            messageTemplate.getItems().get(0).setHref("#user#101053");
        }
    }

    /**
     * Looks up a gift picture by linear scan of the cached gift list and returns the first id
     * match. It returns null both when no list is cached and when no gift has that id, so callers
     * must null-check before building a span.
     */
    public static String getGiftImageUrl(int giftId) {
        GiftListResult listResult = CacheStore.getAllGiftList();
        if (listResult != null) {
            for (GiftListResult.Gift gift : listResult.getGiftList()) {
                if (gift.getId() == giftId)
                    return gift.getPicUrl();
            }
        }
        return null;
    }

    /**
     * Builds a square image span of side size. A bitmap already in ImageLoader2's cache is
     * rescaled when its height differs and wrapped directly. Otherwise the URL is handed to
     * UrlImageSpan together with the default gift icon, bounded to size by size, as the drawable
     * it starts with.
     */
    public static Object getImageSpan(Context mContext, TextView tv, String url, int size) {
        Bitmap bitmap = ImageLoader2.getBitmapForCache(mContext, url, size, size);
        if (bitmap != null) {
            // Only the height is compared, so a cached bitmap of the right height but another
            // width is used as is.
            if (bitmap.getHeight() != size) {
                bitmap = BitmapUtils.zoomImg(bitmap, 0, size);
            }
            DrawableImageSpan drawableSpan = new DrawableImageSpan(mContext, bitmap);
            return drawableSpan;
        } else {
            Drawable defaultDrawable = mContext.getResources().getDrawable(R.drawable.default_gift_icon);
            defaultDrawable.setBounds(0, 0, size, size);
            return new UrlImageSpan(tv, url, defaultDrawable, 0, size);
        }
    }

    /**
     * Builds the text-only form of a template and returns it, or null when the message or its
     * items are null or when it is an EASTER_EGG for another room. Image items are skipped
     * entirely here, unlike in setMessageTemplate.
     */
    public static SpannableStringBuilder getSpanstringFromMessageTemplate(MessageTemplate message) {
        if (message != null && message.getItems() != null) {
            // Room filter: an EASTER_EGG whose extras carry room_id is shown only in the room
            // RoomManager reports as current. Unparseable extras are logged and the message is
            // still rendered.
            if ("EASTER_EGG".equals(message.getSource()) && message.getExtras() != null) {
                try {
                    JSONObject jsonObject = new JSONObject(message.getExtras());
                    if (jsonObject.has("room_id")) {
                        int id = jsonObject.getInt("room_id");
                        if (id != RoomManager.instance.getCurrRoomID()) {
                            return null;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs before span building because it may rewrite item text in place.
            reHandleMessage(message);
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            for (MessageTemplate.ItemsBean item : message.getItems()) {
                if (StringUtils.isEmpty(item.getText())) {
                    continue;
                }
                SpannableStringBuilder str = new SpannableStringBuilder(item.getText());
                String colorItem = item.getColor();
                // Fallback color for items with no color, or whose color string fails to parse.
                int color = Color.parseColor("#1FFFC3");
                if (!StringUtils.isEmpty(colorItem)) {
                    try {
                        color = Color.parseColor(colorItem);
                        if (item.getAlpha() != null && !TextUtils.isEmpty(item.getAlpha())) {
                            // The alpha hex is spliced in after the '#', e.g. color "#FF0000" with
                            // alpha "80" gives "#80FF0000", which parseColor reads as ARGB. If
                            // that parse throws, color keeps the plain value parsed just before.
                            String newColor = colorItem.replace("#", "#" + item.getAlpha());
                            color = Color.parseColor(newColor);
                        }
                    } catch (Exception e) {

                    }
                }
                if (!StringUtils.isEmpty(item.getHref())) {
                    // 带跳转链接
                    String href = item.getHref();
                    // A single span covers the whole run, so the entire item text is the clickable
                    // area and carries the color.
                    str.setSpan(new TemplateHrefSpan(href, message, color), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    str.setSpan(new ForegroundColorSpan(color), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannableString.append(str);
            }
            return spannableString;
        } else {
            return null;
        }
    }

    public static String getTemplateMessageSource(MessageTemplate message) {
        return message.getSource();
    }

    /**
     * Dispatches a tapped href by testing prefixes in this order; the first whose tag appears
     * anywhere in the href wins. The id is then taken as everything after the tag's length, which
     * assumes the tag sits at the start of the href.
     */
    static void handleHrefAction(String href, MessageTemplate message) {
        // "#user#" is 6 characters, so "#user#101053" yields "101053". Integer.valueOf throws
        // NumberFormatException on a non-numeric tail, and nothing here catches it.
        if (href.contains("#user#")) {
            String idStr = href.substring(6);
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD, Integer.valueOf(idStr));
        } else if (href.contains("#room#")) {
            String idStr = href.substring(6);
            // Room jumps carry the numeric id and an empty second argument.
            SkipRoomArgBean skipRoomArgBean = new SkipRoomArgBean(Integer.valueOf(idStr), "");
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SKIT_ROOM_WITH_ID, skipRoomArgBean);
        } else if(href.contains("#accost_and_private_chat#")) {
            // 25 is the length of "#accost_and_private_chat#"; the id stays a String for this
            // event.
            String idStr = href.substring(25);
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_CHAT_UP, idStr);
        } else if(href.contains("#private_chat#")) {
            // 14 is the length of "#private_chat#".
            String idStr = href.substring(14);
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_PRIV_CHAT_USER, idStr);
        } else if(href.contains("#single_txt_msg#")) {
            String idStr = href.substring(16);
            String content = "";
            String toast = "";
            try {
                if (message.getExtras() != null) {
                    JSONObject jsonObject = new JSONObject(message.getExtras());
                    if (jsonObject.has("content")) {
                        // If parsing stops partway, the values read before the JSONException are
                        // kept, and the event below is still posted.
                        content = jsonObject.getString("content");
                    }
                    if(jsonObject.has("toast")) {
                        toast = jsonObject.getString("toast");
                    }
                    if (jsonObject.has("gio")) {
                        JSONObject gio = jsonObject.getJSONObject("gio");
                        if (gio.has("event_id")) {
                            String event = gio.getString("event_id");
                            // An optional gio.event_id in the extras is sent to GrowingIO as a
                            // tracked event when the link is used.
                            AbstractGrowingIO.getInstance().track(event);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_PRIV_CHAT_USER_SINGLE_TXT_MSG, new SendMessageBean(idStr, content, toast));
        } else if(href.contains("#accept_apprentice#")) {
            // 19 is the length of "#accept_apprentice#".
            String idStr = href.substring(19);
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ACCEPT_APPRENTICE, idStr);
        } else if(href.contains("#user_profile#")) {
            // 14 is the length of "#user_profile#"; this id is passed on as a String.
            String idStr = href.substring(14);
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_USER_PROFILE, idStr);
        } else {
            // Any href with no known tag that starts with "http" is opened in a web view. Anything
            // else shows a toast asking the user to update to the latest version.
            if(href.startsWith("http")) {
                // 处理其他跳转下发的跳转链接--跳转webview
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SKIT_WEB_VIEW, href);
            } else {
                // 做个兼容版本
                ToastUtils.showToast("本版本不支持，请更新到最新版本");
            }
            // Tracking here catches every Exception, not only JSONException, so a failure cannot
            // escape after the action has already been dispatched.
            try {
                if (message.getExtras() != null) {
                    JSONObject jsonObject = new JSONObject(message.getExtras());
                    if (jsonObject.has("gio")) {
                        JSONObject gio = jsonObject.getJSONObject("gio");
                        if (gio.has("event_id")) {
                            String event = gio.getString("event_id");
                            AbstractGrowingIO.getInstance().track(event);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Personalises XXL messages from the EASTER_EGG and RELATION_GIFT_RED_PACKET sources. Each
     * entry of the extras' "replace" array names a user id (cond) and an item index (position).
     * When cond is the logged-in user, that item's text becomes "你" ("you"). The message object
     * itself is changed, so later renders of the same instance see the rewritten text.
     */
    private static void reHandleMessage(MessageTemplate message) {
        if (("EASTER_EGG".equals(message.getSource()) || "RELATION_GIFT_RED_PACKET".equals(message.getSource())) && "XXL".equals(message.getType())) {
            try {
                // Missing extras, a missing "replace" key or a non-integer field all end in the
                // catch below, and the message is left as it was up to that point.
                JSONObject jsonObject = new JSONObject(message.getExtras());
                JSONArray replaceArrayattr = jsonObject.getJSONArray("replace");
                if (replaceArrayattr != null) {
                    int length = replaceArrayattr.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = replaceArrayattr.getJSONObject(i);
                        if (object != null) {
                            int condid = object.getInt("cond");
                            int position = object.getInt("position");
                            if (condid == UserSession.getUserId() && message != null) {
                                // Only the upper bound is checked; e.g. with 3 items, position 3
                                // is skipped while 0 to 2 are rewritten.
                                if (position < message.getItems().size())
                                    message.getItems().get(position).setText("你");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * pk 帰案的名字 适配
     * */
    public static void setMessagePkPdTemplate(TextView textView, MessageTemplate message) {
        // Simpler renderer for PK name lines: no alpha, no href, and among image tags only the
        // plain "img" URL is drawn, at 14dp. Other tag keys are dropped.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        for (MessageTemplate.ItemsBean item : message.getItems()) {
            if (!StringUtils.isEmpty(item.getText())) {
                SpannableStringBuilder str = new SpannableStringBuilder(item.getText());
                String colorItem = item.getColor();
                int color = Color.parseColor("#1FFFC3");
                if (!StringUtils.isEmpty(colorItem)) {
                    // Not wrapped in a try, so an invalid color string throws
                    // IllegalArgumentException out of this method.
                    color = Color.parseColor(colorItem);
                }
                str.setSpan(new ForegroundColorSpan(color), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.append(str);
            } else if (!StringUtils.isEmpty(item.getImg())) {
                final Map<String, String> sparseImg = sparseImg(item.getImg());
                if (sparseImg.containsKey("img")) {
                    String url = sparseImg.get("img");
                    if (url != null) {
                        // The image span covers "img" and leaves the trailing space as a gap: "img
                        // " has length 4, so the span runs over indices 0 to 3.
                        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("img ");
                        spannableBuilder.setSpan(getImageSpan(textView.getContext(), textView, url, DensityUtils.dp2px(14)), 0, spannableBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.append(spannableBuilder);
                    }
                }
            }
        }
        textView.setText(spannableString);
    }

        /**
         *  消息广播消息的 类型 适配
         * @param textView
         * @param message
         */
    public static void setMessageTemplate(TextView textView, MessageTemplate message) {
        // Returns without touching the TextView, so it keeps its previous text and movement
        // method. The EASTER_EGG room check below returns the same way.
        if (message.getItems() == null)
            return;
        if ("EASTER_EGG".equals(message.getSource()) && message.getExtras() != null) {
            try {
                JSONObject jsonObject = new JSONObject(message.getExtras());
                if (jsonObject.has("room_id")) {
                    int id = jsonObject.getInt("room_id");
                    if (id != RoomManager.instance.getCurrRoomID()) {
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        reHandleMessage(message);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // Records whether any clickable span was added, so the movement method can be set to match
        // after the loop.
        boolean isExistHref = false;
        for (MessageTemplate.ItemsBean item : message.getItems()) {
            if (!StringUtils.isEmpty(item.getText())) {
                SpannableStringBuilder str = new SpannableStringBuilder(item.getText());
                String colorItem = item.getColor();
                int color = Color.parseColor("#1FFFC3");
                if (!StringUtils.isEmpty(colorItem)) {
                    try {
                        color = Color.parseColor(colorItem);
                        if (item.getAlpha() != null && !TextUtils.isEmpty(item.getAlpha())) {
                            String newColor = colorItem.replace("#", "#" + item.getAlpha());
                            color = Color.parseColor(newColor);
                        }
                    } catch (Exception e) {

                    }
                }
                if (!StringUtils.isEmpty(item.getHref())) {
                    isExistHref = true;
                    // 带跳转链接
                    String href = item.getHref();
                    // Uses TemplateHrefLinkSpan, unlike getSpanstringFromMessageTemplate, which
                    // uses TemplateHrefSpan.
                    str.setSpan(new TemplateHrefLinkSpan(href, message, color), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    str.setSpan(new ForegroundColorSpan(color), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannableString.append(str);
            } else if (!StringUtils.isEmpty(item.getImg())) {
                final Map<String, String> sparseImg = sparseImg(item.getImg());
                if (sparseImg.containsKey("img")) {
                    // Three fixed badge names map to local drawables (27x13dp for owner and admin,
                    // 12x12dp for new user). Any other "img" value is treated as a URL and drawn
                    // at 13dp.
                    if ("room_owner".equals(sparseImg.get("img"))) {
                        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("room_owner ");
                        spannableBuilder.setSpan(getImageSpan(textView.getContext(), textView, R.drawable.room_owner_img, DensityUtils.dp2px(27), DensityUtils.dp2px(13)), 0, spannableBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.append(spannableBuilder);
                    } else if ("room_admin".equals(sparseImg.get("img"))) {
                        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("room_admin ");
                        spannableBuilder.setSpan(getImageSpan(textView.getContext(), textView, R.drawable.admin_img, DensityUtils.dp2px(27), DensityUtils.dp2px(13)), 0, spannableBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.append(spannableBuilder);
                    } else if ("new_user".equals(sparseImg.get("img"))) {
                        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("new_user ");
                        spannableBuilder.setSpan(getImageSpan(textView.getContext(), textView, R.drawable.icon_new_user_tag, DensityUtils.dp2px(12), DensityUtils.dp2px(12)), 0, spannableBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.append(spannableBuilder);
                    } else {
                        String url = sparseImg.get("img");
                        if (url != null) {
                            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("img ");
                            spannableBuilder.setSpan(getImageSpan(textView.getContext(), textView, url, DensityUtils.dp2px(13)), 0, spannableBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.append(spannableBuilder);
                        }
                    }
                } else if(sparseImg.containsKey("room_user_level")) {
                    // Integer.valueOf throws on a non-numeric value. A level below 1 returns at
                    // once, skipping the remaining items and the final setText.
                    int imgType = Integer.valueOf(sparseImg.get("room_user_level"));
                    if (imgType < 1) {
                        return;
                    }
                    // The TextView's context must be a LiveAudioRoomActivity or the cast throws.
                    // The view model is fetched only for the null check below.
                    LiveRoomAudioViewModel roomViewModel = ViewModelProviders.of((LiveAudioRoomActivity) textView.getContext()).get(LiveRoomAudioViewModel.class);
                    // Requiring size > imgType keeps get(imgType) in range; e.g. with 4 titles,
                    // levels 1 to 3 render and level 4 is skipped silently.
                    if (roomViewModel != null && RoomManager.instance.getMResult() != null && RoomManager.instance.getMResult().getmLevelTitle() != null && RoomManager.instance.getMResult().getmLevelTitle().size() > imgType) {
                        String title = RoomManager.instance.getMResult().getmLevelTitle().get(imgType);

                        Object span = LevelIconHelper.getRoomLevelTitleLevelSpan(textView.getContext(), imgType, title, 10, DensityUtils.dp2px(13));
                        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("room_user_level ");
                        spannableBuilder.setSpan(span, 0, spannableBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.append(spannableBuilder);
                    }
                } else if(sparseImg.containsKey("car")) {
                    int carId = Integer.valueOf(sparseImg.get("car"));
                    if (carId < 1) {
                        return;
                    }
                    String url = "";
                    List<MyToolItem> carList = CacheStore.getAllToolListByType("CAR");
                    // The last tool with a matching id wins. With no match, url stays empty and
                    // the placeholder path of getImageSpan is used.
                    for (MyToolItem item1 : carList) {
                        if (item1.getId() == carId)
                            url = item1.getPic_url();
                    }
                    Object span = MessageSpanUtils.getImageSpan(textView.getContext(), textView, url, DensityUtils.dp2px(25), DensityUtils.dp2px(25));
                    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(" car ");
                    // " car " has length 5 and the span covers indices 1 to 4, so the car image is
                    // padded by a space on each side.
                    spannableBuilder.setSpan(span, 1, spannableBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.append(spannableBuilder);
                } else if(sparseImg.containsKey("user_level")) {
                    int imgType = Integer.valueOf(sparseImg.get("user_level"));
                    if (imgType < 1) {
                        return;
                    }

                    Object span = LevelIconHelper.getUserLevelSpan(textView, imgType, DensityUtils.dp2px(13));
                    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("user_level ");
                    spannableBuilder.setSpan(span, 0, spannableBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.append(spannableBuilder);
                } else if(sparseImg.containsKey("vip_card")) {
                    int imgType = Integer.valueOf(sparseImg.get("vip_card"));
                    if (imgType < 1) {
                        return;
                    }

                    Object span = LevelIconHelper.getRoomVipCardLevelSpan(textView, imgType, DensityUtils.dp2px(13));
                    if (span != null) {
                        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("vip_card_level ");
                        spannableBuilder.setSpan(span, 0, spannableBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.append(spannableBuilder);
                    }
                } else if(sparseImg.containsKey("user_avatar")) {
                    // Unlike the level keys above, there is no lower bound check here, and the
                    // value is passed to the same user-level span builder.
                    int imgType = Integer.valueOf(sparseImg.get("user_avatar"));

                    Object span = LevelIconHelper.getUserLevelSpan(textView, imgType, DensityUtils.dp2px(13));
                    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("user_avatar ");
                    spannableBuilder.setSpan(span, 0, spannableBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.append(spannableBuilder);
                } else if(sparseImg.containsKey("room_rank")) {
                    int imgType = Integer.valueOf(sparseImg.get("room_rank"));
                    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("room_rank ");
                    // Ranks 1, 2 and 3 pick their own drawable; any other value falls back to the
                    // rank-1 image.
                    int res_rank = R.drawable.room_rank_1;
                    if (imgType == 1)
                        res_rank = R.drawable.room_rank_1;
                    else if (imgType == 2)
                        res_rank = R.drawable.room_rank_2;
                    else if (imgType == 3)
                        res_rank = R.drawable.room_rank_3;
                    spannableBuilder.setSpan(getImageSpan(textView.getContext(), textView, res_rank, DensityUtils.dp2px(27), DensityUtils.dp2px(13)), 0, spannableBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.append(spannableBuilder);
                } else if(sparseImg.containsKey("gift")) {
                    int giftId = Integer.valueOf(sparseImg.get("gift"));
                    // A gift id missing from the cached list produces no span, so the item is left
                    // out rather than drawn with a placeholder.
                    String url = MessageSpanUtils.getGiftImageUrl(giftId);
                    if (url != null) {
                        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("gift ");
                        spannableBuilder.setSpan(getImageSpan(textView.getContext(), textView, url, DensityUtils.dp2px(24)), 0, spannableBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.append(spannableBuilder);
                    }
                } else if(sparseImg.containsKey("nobility_icon_url")) {
                    String url = sparseImg.get("nobility_icon_url");

                    Object span = getImageSpan(textView.getContext(), textView, url, DensityUtils.dp2px(22), DensityUtils.dp2px(22));
                    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("nobility_icon_url ");
                    spannableBuilder.setSpan(span, 0, spannableBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.append(spannableBuilder);
                }
            }
        }
        // LinkMovementMethod is needed for clickable spans to receive taps. It is cleared
        // otherwise so a link-enabled state set earlier on the same view does not carry over. The
        // highlight is transparent in both cases.
        if (isExistHref) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        } else {
            textView.setMovementMethod(null);
            textView.setHighlightColor(Color.TRANSPARENT);  // 去除跳转后的背景色。
        }
        textView.setText(spannableString);
    }

    /**
     * Splits an image tag on '#'. "#car#12" splits to ["", "car", "12"] and maps car to 12. "#url"
     * or "#a#" (trailing empties are dropped by split) map img to the second part. A string
     * without a leading '#' maps img to the whole string. Any other shape, such as four parts,
     * gives an empty map, so the caller draws nothing. Callers pass only non-empty strings; an
     * empty one would throw in charAt(0).
     */
    private static Map<String, String> sparseImg(String imgString) {
        Map<String, String> map = new HashMap<>();
        if (imgString.charAt(0) == '#') {
            String[] strings = imgString.split("#");
            if (strings.length == 3) {
                // With three parts but an empty key or value, e.g. "##x", the middle part is used
                // as a plain img entry instead.
                if (!StringUtils.isEmpty(strings[1]) && !StringUtils.isEmpty(strings[2])) {
                    map.put(strings[1], strings[2]);
                } else {
                    // 一个系统默认的a类型，一个为了比避开#分等到的error。
                    map.put("img", strings[1]);
                }
            } else if (strings.length == 2) {
                map.put("img", strings[1]);
            }
        } else {
            map.put("img", imgString);
        }
        return map;
    }

    /**
     * Same as the square variant, but bounds the placeholder to width by height. A cached bitmap
     * is rescaled only when its height differs from height.
     */
    public static Object getImageSpan(Context mContext, TextView tv, String url, int width, int height) {
        Bitmap bitmap = ImageLoader2.getBitmapForCache(mContext, url, width, height);
        if (bitmap != null) {
            if (bitmap.getHeight() != height) {
                bitmap = BitmapUtils.zoomImg(bitmap, 0, height);
            }
            DrawableImageSpan drawableSpan = new DrawableImageSpan(mContext, bitmap);
            return drawableSpan;
        } else {
            Drawable defaultDrawable = mContext.getResources().getDrawable(R.drawable.default_gift_icon);
            defaultDrawable.setBounds(0, 0, width, height);
            return new UrlImageSpan(tv, url, defaultDrawable, 0, height);
        }
    }

    /**
     * Local drawable variant: no cache or network lookup. The resource is bounded to size by size
     * and wrapped directly.
     */
    public static Object getImageSpan(Context mContext, TextView tv, int drawableID, int size) {
        Drawable defaultDrawable = mContext.getResources().getDrawable(drawableID);
        defaultDrawable.setBounds(0, 0, size, size);
        DrawableImageSpan drawableSpan = new DrawableImageSpan(defaultDrawable);
        return drawableSpan;
    }

    /**
     * Same as the square local variant but with separate width and height, used for the 27x13dp
     * badges.
     */
    public static Object getImageSpan(Context mContext, TextView tv, int drawableID, int width, int height) {
        Drawable defaultDrawable = mContext.getResources().getDrawable(drawableID);
        defaultDrawable.setBounds(0, 0, width, height);
        DrawableImageSpan drawableSpan = new DrawableImageSpan(defaultDrawable);
        return drawableSpan;
    }
}
