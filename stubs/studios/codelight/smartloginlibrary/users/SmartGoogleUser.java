/*
 * Holds the six profile strings and parcels them as one string array in constructor order.
 * createFromParcel reads them back by index, so the array order must match the constructor.
 */
package studios.codelight.smartloginlibrary.users;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the sign-in library's Google user, with the fields that the app reads.
 */
public class SmartGoogleUser extends SmartUser implements Parcelable {
    private final String displayName;
    private final String email;
    private final String birthday;
    private final String aboutMe;
    private final String profileLink;
    private final String gender;

    public SmartGoogleUser(String displayName, String email, String birthday, String aboutMe,
                           String profileLink, String gender) {
        this.displayName = displayName;
        this.email = email;
        this.birthday = birthday;
        this.aboutMe = aboutMe;
        this.profileLink = profileLink;
        this.gender = gender;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public String getProfileLink() {
        return profileLink;
    }

    public String getGender() {
        return gender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{displayName, email, birthday, aboutMe, profileLink, gender});
    }

    public static final Creator<SmartGoogleUser> CREATOR = new Creator<SmartGoogleUser>() {
        @Override
        public SmartGoogleUser createFromParcel(Parcel source) {
            String[] f = source.createStringArray();
            return new SmartGoogleUser(f[0], f[1], f[2], f[3], f[4], f[5]);
        }

        @Override
        public SmartGoogleUser[] newArray(int size) {
            return new SmartGoogleUser[size];
        }
    };
}
