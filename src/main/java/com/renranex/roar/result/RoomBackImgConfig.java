package com.renranex.roar.result;

import java.io.Serializable;

/**
 * One live-room skin of FlintPublicResult ("room-background-img"). Java, because its Kotlin caller
 * reads getSkinType(), getMinScreenViewScale() and isShowRoomOwner() as methods. The image is
 * cached under "skinType#minScreenViewScale#isShowRoomOwner" while now is between the dates.
 */
public class RoomBackImgConfig implements Serializable {

    private String imageUrl;

    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    private String startDate;

    private String endDate;

    private String skinType;

    private float minScreenViewScale;

    private boolean showRoomOwner;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSkinType() {
        return skinType;
    }

    public float getMinScreenViewScale() {
        return minScreenViewScale;
    }

    public boolean isShowRoomOwner() {
        return showRoomOwner;
    }
}
