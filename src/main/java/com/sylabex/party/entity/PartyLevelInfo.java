/*
 * Carries two level records, one for what was sent and one for what was received, each with an
 * avatar, a diamond count and a level. The outer type and its nested Data are both Parcelable and
 * compare by value: equals and hashCode cover every stored field, so two instances with equal
 * contents are interchangeable as set members and map keys. Parceling nests each Data inside the
 * outer object, writing sent before received, and the Parcel constructors must read the values
 * back in that same order.
 */
package com.sylabex.party.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import com.sylabex.core.platform.BaseBean;

import java.util.Objects;

public class PartyLevelInfo implements BaseBean, Parcelable {
    public Data received;
    public Data sent;

    public static class Data implements BaseBean, Parcelable {
        /**
         * Parcel readers find this static field by the name CREATOR, so it must stay public,
         * static and named exactly so.
         */
        public static final Creator<Data> CREATOR = new PartyLevelDataCreator();
        public String avatar;
        public int diamonds;
        public int level;

        public Data() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            Data data = (Data) obj;
            // Compares the same three fields that hashCode hashes; avatar goes through
            // Objects.equals, so two null avatars count as equal.
            if (this.diamonds == data.diamonds && this.level == data.level && Objects.equals(this.avatar, data.avatar)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(new Object[]{Integer.valueOf(this.diamonds), Integer.valueOf(this.level), this.avatar});
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Data{diamonds=");
            sb.append(this.diamonds);
            sb.append(", level=");
            sb.append(this.level);
            sb.append(", avatar='");
            sb.append(this.avatar);
            sb.append('\'');
            sb.append('}');
            return sb.toString();
        }

        /**
         * Writes diamonds, level, then avatar; the Parcel constructor below must read them in this
         * same order and with the same types.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.diamonds);
            parcel.writeInt(this.level);
            parcel.writeString(this.avatar);
        }

        public Data(Parcel parcel) {
            this.diamonds = parcel.readInt();
            this.level = parcel.readInt();
            this.avatar = parcel.readString();
        }
    }

    public PartyLevelInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PartyLevelInfo)) {
            return false;
        }
        PartyLevelInfo partyLevelInfo = (PartyLevelInfo) obj;
        if (!Objects.equals(this.sent, partyLevelInfo.sent) || !Objects.equals(this.received, partyLevelInfo.received)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.sent, this.received});
    }

    @Override
    public String toString() {
        return "PartyLevelInfo{sent=" + this.sent + ", received=" + this.received + '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeParcelable records each Data's class name before its contents, and a null sent or
        // received is written as a null marker that reads back as null.
        parcel.writeParcelable(this.sent, flags);
        parcel.writeParcelable(this.received, flags);
    }

    public static final Creator<PartyLevelInfo> CREATOR = (Creator) new ParcelCreator(20);

    public PartyLevelInfo(Parcel parcel) {
        // Data's own class loader is passed so that the class named in the parcel can be resolved
        // when the value is read.
        this.sent = (Data) parcel.readParcelable(Data.class.getClassLoader());
        this.received = (Data) parcel.readParcelable(Data.class.getClassLoader());
    }
}
