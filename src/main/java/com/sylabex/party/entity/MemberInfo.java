/*
 * Holds a party member's basic profile, built either from a logged-in UserInfo or from a Base64
 * string of tab-separated fields. Equality and hashing use only id.
 */
package com.sylabex.party.entity;

import android.util.Base64;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

import java.util.Objects;

public class MemberInfo implements BaseBean {
    public String id;

    public String gender;

    public String avatar;

    public String name;

    public int age;
    public boolean isSpeaking;

    public long joinTime;
    public boolean isVip;
    public boolean isMute;
    public int version;
    public int uid;

    /**
     * Copies five profile fields and uses the virtual uid as id; joinTime, isVip, isMute, version
     * and uid keep their defaults.
     */
    public static MemberInfo fromUserInfo(UserInfo entityModel) {
        MemberInfo memberInfo = new MemberInfo();
        memberInfo.age = entityModel.getAge();
        memberInfo.id = entityModel.getVirtual_uid();
        memberInfo.avatar = entityModel.getAvatar();
        memberInfo.gender = entityModel.getGender();
        memberInfo.name = entityModel.getNickname();
        return memberInfo;
    }

    /**
     * Field order is id, name, avatar, age, gender and an optional version. For example
     * "u1\tAnn\tpic\t20\tf" gives age 20 and version 0. Any failure during decoding, including a
     * null or malformed input or fewer than five fields, returns null.
     */
    public static MemberInfo fromBase64(String base64Info) {
        try {
            // The flag value 10 is Base64.URL_SAFE combined with Base64.NO_WRAP. The bytes are
            // turned into text with the platform's default charset.
            String channelInfo = new String(Base64.decode(base64Info, 10));
            String[] res = channelInfo.split("\t");

            MemberInfo memberInfo = new MemberInfo();

            // This inner catch also covers a missing fourth field, so age becomes 0; the read of
            // res[4] below then throws and the outer catch returns null.
            try {
                memberInfo.age = Integer.parseInt(res[3]);
            } catch (Exception e) {
                memberInfo.age = 0;
            }
            memberInfo.id = res[0];
            memberInfo.avatar = res[2];
            memberInfo.gender = res[4];
            memberInfo.name = res[1];
            // split drops trailing empty strings, so an empty sixth field leaves version at 0; an
            // unparsable one is logged and also leaves version at 0.
            if (res.length > 5) {
                try {
                    memberInfo.version = Integer.parseInt(res[5]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return memberInfo;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MemberInfo that = (MemberInfo) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
