/*
 * Stands in for ChannelMediaRelayConfiguration of the Agora voice SDK (io.agora.rtc.video), which
 * is served but carries native code for Android devices only, so it cannot run here. Where a
 * channel media relay takes the local broadcaster's voice from (the source channel) and to (the
 * destination channels, by name).
 */
package io.agora.rtc.video;

import java.util.HashMap;
import java.util.Map;

public class ChannelMediaRelayConfiguration {

    private ChannelMediaInfo srcInfo;

    private final Map<String, ChannelMediaInfo> destInfos = new HashMap<>();

    public void setSrcChannelInfo(ChannelMediaInfo srcInfo) {
        this.srcInfo = srcInfo;
    }

    /**
     * Adds or replaces the destination called channelName.
     */
    public void setDestChannelInfo(String channelName, ChannelMediaInfo destInfo) {
        destInfos.put(channelName, destInfo);
    }

    public ChannelMediaInfo getSrcChannelMediaInfo() {
        return srcInfo;
    }

    public Map<String, ChannelMediaInfo> getDestChannelMediaInfos() {
        return destInfos;
    }
}
