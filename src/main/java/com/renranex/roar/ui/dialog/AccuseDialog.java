/*
 * Builds the report dialog in code as a vertical list with one centered TextView for each reason.
 * A tap sends the user repository four things: the chat id parsed as an int, the report type's
 * enum name, the reason text and the session's access token. It closes the dialog at once, and a
 * toast later shows success or the server's message. Callers set the chat id, and optionally the
 * nickname that titles the dialog, before any row is tapped.
 */
package com.renranex.roar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renranex.roar.app.RepositoryModule;
import com.renranex.roar.constant.AccuseType;
import com.renranex.roar.result.AccuseResult;
import com.renranex.roar.utils.ToastUtils;
import com.renranex.roar.utils.UserSession;

import unnamed.ResultCallback;

/**
 * 举报: one row a reason; a tap reports the user for it.
 */
public class AccuseDialog extends Dialog {

    /**
     * The rows follow this order, and the tapped string itself is sent as the reason.
     */
    private static final String[] REASONS = {"色情低俗", "政治敏感", "广告骚扰", "人身攻击", "其他"};

    private final AccuseType type;
    /**
     * Must hold a decimal integer by the time a row is tapped, since accuse runs Integer.parseInt
     * on it.
     */
    private String chatId;
    private String nickName;

    public AccuseDialog(Context context, AccuseType type) {
        super(context);
        this.type = type;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (final String reason : REASONS) {
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setPadding(48, 36, 48, 36);
            row.setText(reason);
            // Each lambda captures its own loop value, so each row reports its own reason.
            row.setOnClickListener(v -> accuse(reason));
            layout.addView(row);
        }
        setContentView(layout);
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        setTitle("举报 " + nickName);
    }

    final void accuse(String reason) {
        RepositoryModule.provideUserRepository().reportAdd(Integer.parseInt(chatId), type.name(), reason, UserSession.instance.getAccessToken()).enqueue(new ResultCallback<AccuseResult>() {
            @Override
            public void onSuccess(AccuseResult result) {
                ToastUtils.showToast("举报成功");
            }

            @Override
            public void onFail(AccuseResult result) {
                ToastUtils.showToast(result.getServerMsg());
            }
        });
        // Runs right after enqueue without waiting for the answer, so the result toast can appear
        // after the dialog is gone.
        dismiss();
    }
}
