/*
 * Holds one venue's full detail as Java-serializable state: identity, contact text, prices,
 * coordinates, descriptive text, photos and audio lists. Each setter stores its argument unchanged
 * and each getter returns the stored field, so nothing is derived or checked and callers read back
 * exactly what they put in.
 */
package com.app.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so the raw lists prices and audios must hold Serializable elements or
 * serialization fails.
 */
public final class VenueDetailEntity implements Serializable {

    /**
     * Defaults to 0 until setId runs, since it has no initializer.
     */
    private int id;

    private String icon;
	
    private String phone;

   	private ArrayList prices;

    /**
     * An int, so any fractional amount must be rounded or scaled before calling setAdultPrice.
     */
    private int adultPrice;
    
    /**
     * Text that starts as "0", so getCount returns that string rather than null until setCount is
     * called; callers needing a number must parse it, and setCount(null) makes it null.
     */
    private String count = "0";
    
    /**
     * An int rather than a boolean; the class stores and returns whatever is set and does not
     * limit it to 0 or 1.
     */
    private int hasAudio;
    
    private String name;
    
    /**
     * Coordinates default to 0.0 until set and are not range-checked.
     */
    private double latitude;
    
    private double longitude;
    
    private String tag;

    /**
     * playtime has a setter but no getter in this class.
     */
    private int playtime;
	
    /**
     * pics, prices and audios are stored and returned by reference, so changes made anywhere are
     * shared.
     */
    private String[] pics;
    
    /**
     * typeName and grade are free text, stored without any mapping to fixed values.
     */
    private String typeName;
    
    private String grade;
    
    private String address;
    
    private String masterPic;
    
    private String introduction;

    /**
     * A raw ArrayList like prices, so element types are unchecked at compile time.
     */
    private ArrayList audios;

    public final int getId() {
        return this.id;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setPrices(ArrayList prices) {
        this.prices = prices;
    }

    public final void setPics(String[] pics) {
        this.pics = pics;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setAdultPrice(int adultPrice) {
        this.adultPrice = adultPrice;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setAudios(ArrayList audios) {
        this.audios = audios;
    }

    public final int getAdultPrice() {
        return this.adultPrice;
    }

    public final void setHasAudio(int hasAudio) {
        this.hasAudio = hasAudio;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getHasAudio() {
        return this.hasAudio;
    }

    public final void setPlaytime(int playtime) {
        this.playtime = playtime;
    }

    public final void setGrade(String grade) {
        this.grade = grade;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getName() {
        return this.name;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final void setMasterPic(String masterPic) {
        this.masterPic = masterPic;
    }

    public final double getLongitude() {
        return this.longitude;
    }
    
    public final void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public final String getGrade() {
        return this.grade;
    }

    public final void setCount(String count) {
        this.count = count;
    }

	public final String getPhone() {
        return this.phone;
    }

	public final void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public final String[] getPics() {
        return this.pics;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getMasterPic() {
        return this.masterPic;
    }

    public final String getIntroduction() {
        return this.introduction;
    }

    public final ArrayList getPrices() {
        return this.prices;
    }

    public final ArrayList getAudios() {
        return this.audios;
    }

    public final String getCount() {
            return count;
    }

	public final String getTypeName() {
		return typeName;
	}

}
