package com.renranex.roar.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A decoration tool (道具): car, head frame, speech bubble or home float, from the tool lists
 * (ApiRepository.loadAllToolList / loadMyToolList, grouped by type) and the decoration shop tabs.
 *
 * Java, as Kotlin callers use both myToolItem.slected and myToolItem.isSlected, and read
 * saleInfo.sale as a property.
 */
public class MyToolItem implements MultiItemEntity {
    private int id;
    private String name;

    /**
     * Static picture.
     */
    private String pic_url;

    /**
     * Animation of a car or home float.
     */
    private String svga;

    /**
     * Animation of a head frame.
     */
    private String svga_url;

    /**
     * Text colour of a speech bubble, with or without a leading '#'.
     */
    private String text_color;

    private SaleInfo saleInfo;
    /**
     * Kind of entry: 102 is a tool the user owns, which can be put in use; any other is for sale
     * only.
     */
    private Integer itemType_2;

    /**
     * Local: selected in the decoration shop.
     */
    public transient boolean slected;

    /**
     * Local: the adapter row type.
     */
    private transient int itemType;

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

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getSvga() {
        return svga;
    }

    public String getSvga_url() {
        return svga_url;
    }

    public String getText_color() {
        return text_color;
    }

    public Integer getItemType_2() {
        return itemType_2;
    }
    public SaleInfo getSaleInfo() {
        return saleInfo;
    }

    public boolean isSlected() {
        return slected;
    }

    public void setSlected(boolean slected) {
        this.slected = slected;
    }

    /**
     * How the tool is sold.
     */
    public static class SaleInfo {
        /**
         * The tool can be bought.
         */
        public boolean sale;

        /**
         * Price in 分贝 for num units.
         */
        public String price;

        public int num;

        /**
         * Unit of num, e.g. 天.
         */
        public String unit;
    }
}
