/*
 * Delayed task that closes the room input layout by calling toggleInputLayout(false, true) on the
 * activity reached through the listener chain.
 */
package com.renranex.roar.ui.live.activity;

class InputLayoutHideTask implements Runnable {
    
    final HornConfirmClickListener listener;
    
    InputLayoutHideTask(HornConfirmClickListener listenerVar) {
        listener = listenerVar;
    }
    
    @Override
    public void run() {
        listener.observer.activity.toggleInputLayout(false, true);
    }
    
}
