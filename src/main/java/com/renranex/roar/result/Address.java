/*
 * Holds a user's location as three plain strings with getters and setters that do no checks, so
 * any part may be null or empty.
 */
package com.renranex.roar.result;

import java.io.Serializable;

/**
 * 用户所在地. Java, because its Kotlin callers set it through setProvince/setCity/setArea.
 */
public class Address implements Serializable {

    /**
     * Province and city stay null until the deserializer or a setter stores a value.
     */
    private String province;

    private String city;

    /**
     * 区县
     */
    private String area;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
