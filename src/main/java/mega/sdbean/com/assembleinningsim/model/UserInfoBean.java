/*
 * Holds one user's profile as a server reply, with every field inside the nested InfoBean.
 * InfoBean is Parcelable so a profile can travel in an Intent, and its parcel constructor and
 * writeToParcel handle the eight strings in one fixed order, accid through notes. A new field has
 * to go in at the same position on both sides. Only nickName, userAvatar, sex, birthday and notes
 * have setters, so accid, selectId and age can't be changed here.
 */
package mega.sdbean.com.assembleinningsim.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's profile. The same info goes into a chat card as JSON, read there as info.nickName,
 * info.accid and info.userAvatar.
 */
public class UserInfoBean extends BaseModel {

    /**
     * Stays null when the reply carries no profile.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    /**
     * The profile itself; sex is "1" for a man, notes is the signature ("1" when none was set). It
     * travels to the card editor as a Parcelable.
     */
    public static class InfoBean implements Parcelable {

        private String accid;
        private String selectId;
        private String nickName;
        private String userAvatar;
        private String sex;
        private String age;
        private String birthday;
        private String notes;

        /**
         * Empty constructor; all eight fields start null until set through the setters or read
         * from a parcel.
         */
        public InfoBean() {
        }

        public String getAccid() {
            return accid;
        }

        public String getSelectId() {
            return selectId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        /**
         * Lists every field; the card editor compares two of these to see whether anything changed.
         */
        @Override
        public String toString() {
            // String concatenation prints a null field as the text null, so a field that is null
            // and one holding the text "null" give the same output and look unchanged when two
            // profiles are compared this way.
            return "InfoBean{" +
                    "accid='" + accid + '\'' +
                    ", selectId='" + selectId + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", userAvatar='" + userAvatar + '\'' +
                    ", sex='" + sex + '\'' +
                    ", age='" + age + '\'' +
                    ", birthday='" + birthday + '\'' +
                    ", notes='" + notes + '\'' +
                    '}';
        }

        /**
         * If this order drifted from writeToParcel by one place, each value would land one field
         * off, e.g. the nickname would be read into selectId.
         */
        protected InfoBean(Parcel in) {
            this.accid = in.readString();
            this.selectId = in.readString();
            this.nickName = in.readString();
            this.userAvatar = in.readString();
            this.sex = in.readString();
            this.age = in.readString();
            this.birthday = in.readString();
            this.notes = in.readString();
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special contents are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.accid);
            dest.writeString(this.selectId);
            dest.writeString(this.nickName);
            dest.writeString(this.userAvatar);
            dest.writeString(this.sex);
            dest.writeString(this.age);
            dest.writeString(this.birthday);
            dest.writeString(this.notes);
        }

        /**
         * Android looks up this static CREATOR to rebuild InfoBean objects and arrays from a
         * parcel.
         */
        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel source) {
                return new InfoBean(source);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };
    }
}
