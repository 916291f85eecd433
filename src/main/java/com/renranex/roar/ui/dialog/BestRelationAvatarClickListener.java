/*
 * Click listener that opens the relationship partner's user page from the card, then closes the
 * card.
 */
package com.renranex.roar.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.renranex.roar.result.RelationshipResult;
import com.renranex.roar.utils.UserSession;

/**
 * Opens the page of the user's best-relation partner.
 */
class BestRelationAvatarClickListener implements View.OnClickListener {
    final UserCardDialog dialog;
    final RelationshipResult relationship;

    BestRelationAvatarClickListener(UserCardDialog dialogVar, RelationshipResult relationshipVar) {
        dialog = dialogVar;
        relationship = relationshipVar;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the card's context to be an Activity. The id comes from the
        // relationship's user, and the label names the room profile card as the source.
        UserSession.instance.enterUserPageFromLive((Activity) dialog.context, relationship.getUser().getId(), "房间资料卡");
        dialog.dismiss();
    }
}
