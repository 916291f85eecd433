package unnamed;

import com.renranex.roar.wxapi.ShareInfoResult;

/**
 * A platform's share client (ShareManager.getShareApi): shares one page or picture and tells the
 * callback how it ended.
 */
public interface ShareApi {

    void share(ShareInfoResult info, ShareCallback callback);
}
