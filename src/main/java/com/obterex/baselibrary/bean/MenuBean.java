/*
 * Carries a menu entry's name, icon and id, and can be written to and rebuilt from an Android
 * Parcel as well as through Java serialization. writeToParcel and the Parcel constructor must stay
 * in step: both handle name first, then icon, then id. CREATOR gives the framework the constructor
 * to call when rebuilding.
 */
package com.obterex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * One entry of the chat screen's bottom menu: its label, icon drawable and the numeric id the
 * menu click callback switches on. Parcelable so a page of entries can travel in fragment arguments.
 */
public class MenuBean implements Serializable, Parcelable {

    private String name;
    private int icon;
    private int id;

    public MenuBean(String name, int icon, int id) {
        this.name = name;
        this.icon = icon;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so swapping the two int reads would silently exchange icon and id.
     */
    protected MenuBean(Parcel in) {
        name = in.readString();
        icon = in.readInt();
        id = in.readInt();
    }

    public static final Creator<MenuBean> CREATOR = new Creator<MenuBean>() {
        @Override
        public MenuBean createFromParcel(Parcel in) {
            return new MenuBean(in);
        }
    
        @Override
        public MenuBean[] newArray(int size) {
            return new MenuBean[size];
        }
    };

    /**
     * Returns 0 because the entry holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(icon);
        dest.writeInt(id);
    }
}
