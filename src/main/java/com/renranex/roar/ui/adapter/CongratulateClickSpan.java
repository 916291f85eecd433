/*
 * Attached as a clickable span to a new-relation line in the room's message list. A tap writes a
 * congratulation to the public screen through the observer centre, then asks the list to refresh.
 * The flag on the RelationshipResult is what limits it to once, since every tap checks it first.
 */
package com.renranex.roar.ui.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.SimpleUser;
import com.renranex.roar.result.RelationshipResult;

/**
 * The "恭喜他们" button of a new CP or 密友 relation: congratulates the two on the public screen,
 * once.
 */
class CongratulateClickSpan extends ClickableSpan {
    final RoomMsgAdapter.RelationInviteViewHolder holder;
    final SimpleUser sender;
    final SimpleUser receiver;
    final RelationshipResult relationship;
    final String relationShipName;

    CongratulateClickSpan(RoomMsgAdapter.RelationInviteViewHolder holder, SimpleUser sender, SimpleUser receiver,
                          RelationshipResult relationship, String relationShipName) {
        this.holder = holder;
        this.sender = sender;
        this.receiver = receiver;
        this.relationship = relationship;
        this.relationShipName = relationShipName;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Drops the default link underline so the span reads as a button.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // Already congratulated: a second tap, or a span rebuilt on a recycled row for the same
        // relationship, does nothing.
        if (relationship.isHasCongratulated()) {
            return;
        }
        // Set before posting, so a second tap returns at the check above.
        relationship.setHasCongratulated(true);
        // Only the name CP picks the CP wish; any other name gets the 密友 wish.
        String wish = "CP".equals(relationShipName) ? "恭喜二位结为CP，开启缘分之旅~" : "恭喜二位结为密友，祝友谊长存~";
        // Sender A and receiver B give @A@B followed by the wish.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ADD_ONE_ROOM_MSG,
                "@" + sender.getNickname() + "@" + receiver.getNickname() + wish);
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_MSG_UPDATE);
    }
}
