/*
 * Stands in for ConversationListFragment of the RongCloud IM kit (io.rong.imkit), which is not
 * served, in the form the app's own build of that kit had: the list of conversations. Its rows live
 * in memory in mAdapter (a ConversationListAdapter), newest first; the app adds and removes rows
 * there. A long press on a row is told to OnItemLongClick.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.List;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class ConversationListFragment extends Fragment {

    /** Told when a row is pressed long. */
    public interface OnItemLongClick {
        void onItemLongClick(UIConversation conversation);
    }

    /** The rows of the list. */
    public ConversationListAdapter mAdapter = new ConversationListAdapter();

    private Uri uri;

    private OnItemLongClick onItemLongClick;

    /** Which conversations the list shows, as an IM address (rong://package/conversationlist?...). */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setOnItemLongClick(OnItemLongClick onItemLongClick) {
        this.onItemLongClick = onItemLongClick;
    }

    /** Where {@code conversation} goes in the list so that it stays newest first. */
    public int getPosition(UIConversation conversation) {
        List<UIConversation> items = mAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getReceiveTime() < conversation.getReceiveTime()) {
                return i;
            }
        }
        return items.size();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.onRowClick(position);
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemLongClick == null) {
                    return false;
                }
                onItemLongClick.onItemLongClick(mAdapter.getItem(position));
                return true;
            }
        });
        return list;
    }
}
