package com.sylabex.ofo.navigtion.tab;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import app.parcel.ParcelCreator;

/**
 * Parcelable navigation tab. Its identity is its key alone.
 */
public class NaviTab implements Parcelable {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Parcelable.Creator<NaviTab> CREATOR = (Parcelable.Creator) new ParcelCreator(10);

    public int tabId;
    public int iconRes;
    public boolean selected;
    public boolean visible;
    public String key;
    public String title;
    public String route;
    /** String resource of the tab's label; 0 keeps the layout's text. */
    public int nameResId;
    public boolean hideName;
    /** A tab that reacts to clicks without becoming the selected one. */
    public boolean notSelectable;

    /** The key under the names the tab bar reads it by: the page name the tab's view is tagged with. */
    public String getPageName() {
        return key;
    }

    public String getTabKey() {
        return key;
    }

    /** The key under the name the party list pages compare ("party" for the party tab). */
    public String getName() {
        return key;
    }

    public int getIconResId() {
        return iconRes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NaviTab)) return false;
        NaviTab naviTab = (NaviTab) o;
        // Tabs with the same key are equal whatever their other fields are. Two null keys are also
        // equal.
        return Objects.equals(key, naviTab.key);
    }

    @Override
    public final int hashCode() {
        // Changing key while a tab sits in a hashed collection breaks lookups.
        return Objects.hash(key);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order must match the CREATOR's read order field by field.
        dest.writeInt(this.tabId);
        dest.writeInt(this.iconRes);
        // Booleans are written as bytes: 1 for true, 0 for false.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
        dest.writeString(this.key);
        dest.writeString(this.title);
        dest.writeString(this.route);
    }
}
