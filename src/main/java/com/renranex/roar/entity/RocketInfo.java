package com.renranex.roar.entity;

/**
 * A room's rocket (火箭): gifts fill the current level, a full rocket launches and opens a reward
 * period with its own countdown. Pushed on ISSUE_KEY_ROCKET_INFO_UPDATE and carried by the room
 * cards (RoomData.rocketInfo).
 *
 * Java, as Kotlin callers call isReadyDetonate() and isRewarderiod() as methods and read level as
 * a property.
 */
public class RocketInfo {
    private int roomId;

    /**
     * Current level, from 0.
     */
    private int level;

    /**
     * Amount the current level needs in all.
     */
    private long levelTotalAmount;

    /**
     * Amount still missing to the next level; 0 when the level is full.
     */
    private long levelUpgradeAmount;

    /**
     * Full and about to launch.
     */
    private boolean readyDetonate;

    /**
     * A reward period is running.
     */
    private boolean rewarderiod;

    /**
     * Level the running (or last) reward period belongs to.
     */
    private int rewardPeriodLevel;

    /**
     * Seconds left of the reward period.
     */
    private long rewardPeriodCd;

    /**
     * Whether the room shows the rocket at all.
     */
    private boolean roomNeedShow;

    public int getRoomId() {
        return roomId;
    }

    public int getLevel() {
        return level;
    }

    public long getLevelTotalAmount() {
        return levelTotalAmount;
    }

    public long getLevelUpgradeAmount() {
        return levelUpgradeAmount;
    }

    public boolean isReadyDetonate() {
        return readyDetonate;
    }

    public boolean isRewarderiod() {
        return rewarderiod;
    }

    public int getRewardPeriodLevel() {
        return rewardPeriodLevel;
    }

    public long getRewardPeriodCd() {
        return rewardPeriodCd;
    }

    public boolean isRoomNeedShow() {
        return roomNeedShow;
    }
}
