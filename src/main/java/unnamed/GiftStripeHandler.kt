package unnamed

import android.os.Handler
import android.os.Looper

/**
 * The gift stripes' main-thread handler: the scheduler's ticks take the next gift from the queue,
 * then the stripe is shown and, a while later, removed.
 */
internal class GiftStripeHandler(private val manager: GiftStripeManager) : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: android.os.Message) {
        when (msg.what) {
            manager.tickWhat -> manager.doGetGiftFromQueue()
            manager.showGiftWhat -> manager.doShowGiftStripe(msg)
            manager.removeGiftWhat -> manager.doRemoveGiftView(msg)
        }
    }
}
