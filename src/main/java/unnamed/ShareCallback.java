package unnamed;

import com.renranex.roar.wxapi.ShareResponse;

/**
 * Told how a share ended.
 */
public interface ShareCallback {

    void onComplete(ShareResponse result);
}
