/*
 * Full-screen, non-cancelable dialog fragment for a room password: lockType 1 labels it for
 * setting a password and 2 for entering a locked room. showDlg passes the type and the room id as
 * arguments, which onViewCreated reads before initData labels the views. A confirm click hides the
 * keyboard and runs a confirmation task 300 ms later. setPassword and configure send the password
 * with the session access token through the repository, which is obtained in onCreateView and
 * cleared in onDestroyView; results go to callback objects that hold this dialog. show and dismiss
 * broadcast dialog open and close through ObserverCenter.
 */
package com.renranex.roar.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lianlwl.erpang.R;
import com.renranex.roar.app.RepositoryModule;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.IssueObserver;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.utils.KeyboardUtils;
import com.renranex.roar.utils.UserSession;

import unnamed.LiveRoomApi;
import unnamed.RoomLockDlgBinding;

public class RoomLockDlg extends DialogFragment implements View.OnClickListener, IssueObserver {

    RoomLockDlgBinding binding;
    /**
     * 1 means set a password, 2 means enter a locked room; any other value leaves the layout's own
     * title and button texts.
     */
    int lockType;
    private int roomId;
    /**
     * The listener is kept in a field, not in the arguments, so an instance recreated through the
     * no-arg constructor has a null listener.
     */
    RoomLockListener listener;
    boolean passwordEntered = false;
    private LiveRoomApi roomRepository;

    public void setRoomLockListener(RoomLockListener l) {
        listener = l;
    }

    public static void showDlg(FragmentManager fm, int lockType, int roomId, RoomLockListener listener) {
        RoomLockDlg roomLockDlg = new RoomLockDlg();
        roomLockDlg.setRoomLockListener(listener);
        Bundle bundle = new Bundle();
        // These key names must match the ones read in onViewCreated.
        bundle.putInt("room_lock_type", lockType);
        bundle.putInt("room_id", roomId);
        roomLockDlg.setArguments(bundle);
        roomLockDlg.show(fm, "RoomLockDlg");
    }

    @Override
    public void dismiss() {
        // Every explicit dismiss goes through the state-loss variant so it works after
        // onSaveInstanceState. It then broadcasts ISSUE_KEY_DIALOG_CLOSE to pair with the OPEN
        // sent by show. Calling dismissAllowingStateLoss directly, as onDataChanged does, skips
        // the broadcast.
        dismissAllowingStateLoss();
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_DIALOG_CLOSE);
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if(binding.btnConfirm == view){
            KeyboardUtils.hideKeyboard(binding.layoutRoot);
            // The 300 ms delay lets the keyboard hide before confirming. The no-arg Handler binds
            // to the calling thread's looper, which for a click is the main thread.
            new Handler().postDelayed(new ConfirmPasswordRunnable(this), 300);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.room_lock_dlg, container,false);
        binding = (RoomLockDlgBinding) DataBindingUtil.bind(mView);
        roomRepository = RepositoryModule.provideLiveRoomRepository();
        return mView;
    }

    @Override
    public void onDataChanged(IssueKey key, Object object) {
            if (key.equals(IssueKey.ISSUE_KEY_FIRST_RECHARGE_SUCCESS)) {
             dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With roomRepository null, setPassword and configure return at once, so a delayed task
        // that fires after the view is gone sends no request.
        roomRepository = null;
        binding.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ObserverCenter.getInstance().removeObserver(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Nothing is sized when there is no dialog window, for example when the fragment is not
        // shown as a dialog.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() == null)
                return;
            WindowManager wm = getActivity().getWindowManager();
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams lp = window.getAttributes();
                // MATCH_PARENT in both directions with a transparent background makes the window
                // cover the screen, so the layout alone decides what is visible.
                lp.gravity = Gravity.CENTER;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The defaults of 1 apply only when a key is missing. With no arguments at all, the
            // fields stay 0 and initData sets no texts.
            lockType = bundle.getInt("room_lock_type", 1);
            roomId = bundle.getInt("room_id", 1);
        }

        initData();

        // Back press and outside touch cannot close it, so only code paths dismiss it.
        getDialog().setCancelable(false);
        // Starts disabled and dimmed; no method in this class enables it.
        binding.btnConfirm.setEnabled(false);
        binding.btnConfirm.setTextColor(getResources().getColor(R.color.color_dbd6b4));

        binding.layoutRoot.setOnClickListener(new RoomLockViewClickListener(this));
    }

    private void initData() {
        if (lockType == 1) {
            // 设置密码加锁
            binding.tvTitle.setText("房间密码");
            binding.btnConfirm.setText("设置密码");
        }else if(lockType == 2){
            binding.tvTitle.setText("房间已上锁");
            binding.btnConfirm.setText("进入房间");
        }

        binding.passwordInput.setOnTextChangeListener(new PasswordTextChangeListener(this));

        binding.btnConfirm.setOnClickListener(this);
    }

    final void setPassword(final String psd) {
        if(roomRepository == null)
            return;
        // roomId is sent as a decimal string. The callback receives both this dialog and psd so it
        // can report the password it tried.
        roomRepository.setRoomPassword(String.valueOf(roomId), psd, UserSession.INSTANCE.getAccessToken()).enqueue(new SetRoomPasswordCallback(this, psd));
    }

    final void configure(final String psd) {
        if(roomRepository == null)
            return;
        // Same request shape as setPassword, sent to the configure endpoint with its own callback
        // type.
        roomRepository.configureRoomPassword(String.valueOf(roomId), psd, UserSession.INSTANCE.getAccessToken()).enqueue(new ConfigureRoomPasswordCallback(this, psd));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The transaction is committed allowing state loss, so showing after onSaveInstanceState
        // does not throw. The commit runs asynchronously, so OPEN is broadcast before the dialog
        // is actually attached.
        FragmentTransaction ft = manager.beginTransaction();
        VdsAgent.onFragmentTransactionAdd(ft, this, tag, ft.add(this, tag));
        ft.commitAllowingStateLoss();
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_DIALOG_OPEN);
    }

    /**
     * Both callbacks carry a success flag together with the password involved.
     */
    public interface RoomLockListener {
        void onRoomVerify(boolean suc, String password);

        void onSettingState(boolean suc, String password);
    }
}
