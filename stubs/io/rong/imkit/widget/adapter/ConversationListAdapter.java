/*
 * Stands in for ConversationListAdapter of the RongCloud IM kit (io.rong.imkit), which is not
 * served, in the form the app's own build of that kit had. It holds the rows of the conversation
 * list in memory (getItems, changed by the app, then notifyDataSetChanged) and draws each as the
 * title with its relation, the latest message, the time and the unread count. A tap on the row of
 * the people the user likes (passed on by the list, onRowClick) is told to OnMyLikeItemClick.
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class ConversationListAdapter extends BaseAdapter {

    /** Told when the row of the people the user likes is tapped. */
    public interface OnMyLikeItemClick {
        void onItemClick();
    }

    private final List<UIConversation> items = new ArrayList<>();

    private OnMyLikeItemClick onMyLikeItemClick;

    /** The rows, in the order shown; the app changes them, then calls notifyDataSetChanged. */
    public List<UIConversation> getItems() {
        return items;
    }

    public void setOnMyLikeItemClick(OnMyLikeItemClick onMyLikeItemClick) {
        this.onMyLikeItemClick = onMyLikeItemClick;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = convertView instanceof LinearLayout && convertView.getTag() instanceof Row
                ? (Row) convertView.getTag() : new Row(parent.getContext());
        UIConversation item = items.get(position);
        String title = item.getConversationTitle() == null ? "" : item.getConversationTitle();
        row.title.setText(TextUtils.isEmpty(item.getRelationType()) ? title
                : title + "  " + item.getRelationType());
        row.message.setText(textOf(item.getMessageContent()));
        row.time.setText(item.getReceiveTime() > 0
                ? RongDateUtils.getConversationListFormatDate(item.getReceiveTime(), parent.getContext()) : "");
        int unread = item.getUnReadMessageCount();
        row.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        row.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        return row.root;
    }

    /** A tap on the row at {@code position}, told by the list. */
    public void onRowClick(int position) {
        if (position >= 0 && position < items.size() && items.get(position).isLikeItem()
                && onMyLikeItemClick != null) {
            onMyLikeItemClick.onItemClick();
        }
    }

    private static CharSequence textOf(MessageContent content) {
        if (content instanceof TextMessage && ((TextMessage) content).getContent() != null) {
            return ((TextMessage) content).getContent();
        }
        return "";
    }

    /** The views of one row. */
    private static final class Row {

        final LinearLayout root;

        final TextView title;

        final TextView message;

        final TextView time;

        final TextView unread;

        Row(Context context) {
            int padding = dp(context, 14);
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setPadding(padding, padding, padding, padding);
            root.setTag(this);

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            title = text(context, 15, Color.rgb(0x33, 0x33, 0x33));
            message = text(context, 13, Color.rgb(0x99, 0x99, 0x99));
            texts.addView(title);
            texts.addView(message);
            root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            time = text(context, 11, Color.rgb(0x99, 0x99, 0x99));
            unread = text(context, 11, Color.WHITE);
            unread.setBackgroundColor(Color.rgb(0xEC, 0x26, 0x5F));
            unread.setPadding(dp(context, 5), 0, dp(context, 5), 0);
            side.addView(time);
            side.addView(unread);
            root.addView(side);
        }

        private static TextView text(Context context, int sizeSp, int color) {
            TextView view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            view.setTextColor(color);
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            return view;
        }

        private static int dp(Context context, int value) {
            return Math.round(value * context.getResources().getDisplayMetrics().density);
        }
    }
}
