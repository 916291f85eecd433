package com.renranex.roar.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A room card of the room lists (recommend, favourites, categories, search). The lists also use
 * it for rows of their own (new-user top pair, new-user banner, exclusive recommend, the offline
 * header with id -100), set apart by itemType; cateName is the list section it was put in.
 *
 * Java, as the Kotlin callers mix property and getter syntax (itemData.topicData and
 * itemData.getTopicData()) and read nullable members after a null check without smart casts.
 */
public class RoomData implements MultiItemEntity {
    private int id;
    private String title;
    private String cover;

    /**
     * The room is open now.
     */
    private boolean live;

    /**
     * 0 for a 连麦交友 room; offline rooms of this type offer a choice dialog instead of opening.
     */
    private int room_type;

    /**
     * Heat (人气); a negative score shows visiter_count instead.
     */
    private int score;
    private int visiter_count;

    /**
     * Place in the hot list; 0 to 5 get a head tag.
     */
    private int sortIndex;

    /**
     * 0 party, 1 and 2 hot; picks the head tag text.
     */
    private int category;

    /**
     * Plain corner tag text.
     */
    private String tag;

    private GameData gameData;
    private CornerData corner_data;
    private TopicData topicData;

    /**
     * A PK is running.
     */
    private boolean pking;

    private RocketInfo rocketInfo;

    /**
     * Users on the mic seats.
     */
    private List<SimpleUser> mMicSeatUsers;

    /**
     * Shown when nobody is on a mic seat.
     */
    private SimpleUser current_user;

    private Owner owner;

    /**
     * Latest public-screen lines, shown as a marquee.
     */
    private List<String> latestChatContent;

    /**
     * Local: the list section the card was put in.
     */
    private transient String cateName;

    /**
     * Local: the adapter row type (RecommandFragment.ROOM_TYPE_*).
     */
    private transient int itemType;

    /**
     * Local: the three rooms of an exclusive-recommend row.
     */
    private transient List<?> exclusiveRecommendData;

    /**
     * Local: the two rooms of a new-user top row.
     */
    private transient List<?> newUserTopData;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean getLive() {
        return live;
    }

    public int getRoom_type() {
        return room_type;
    }

    public int getScore() {
        return score;
    }

    public int getVisiter_count() {
        return visiter_count;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getTag() {
        return tag;
    }

    public GameData getGameData() {
        return gameData;
    }

    public CornerData getCorner_data() {
        return corner_data;
    }

    public TopicData getTopicData() {
        return topicData;
    }

    public boolean isPking() {
        return pking;
    }

    public RocketInfo getRocketInfo() {
        return rocketInfo;
    }

    public List<SimpleUser> getMMicSeatUsers() {
        return mMicSeatUsers;
    }

    public SimpleUser getCurrent_user() {
        return current_user;
    }

    public Owner getOwner() {
        return owner;
    }

    public List<String> getLatestChatContent() {
        return latestChatContent;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public List<?> getExclusiveRecommendData() {
        return exclusiveRecommendData;
    }

    public void setExclusiveRecommendData(List<?> exclusiveRecommendData) {
        this.exclusiveRecommendData = exclusiveRecommendData;
    }

    public List<?> getNewUserTopData() {
        return newUserTopData;
    }

    public void setNewUserTopData(List<?> newUserTopData) {
        this.newUserTopData = newUserTopData;
    }

    /**
     * The game being played in the room.
     */
    public static class GameData {
        /**
         * PK, SPY, TEAM_FIGHT or DATING.
         */
        private String type;

        public String getType() {
            return type;
        }
    }

    /**
     * A custom corner tag.
     */
    public static class CornerData {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * The room's topic.
     */
    public static class TopicData {
        /**
         * The topic's kind, e.g. 聊一聊.
         */
        private String type;
        private String topic;

        public String getType() {
            return type;
        }

        public String getTopic() {
            return topic;
        }
    }

    /**
     * The room's owner, shown when nobody is on a mic seat.
     */
    public static class Owner {
        private String nickname;
        private String avatar;
        private int sex;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getSex() {
            return sex;
        }
    }
}
