/*
 * Bundles a user record, a company record and a picture base path, and lets the whole graph travel
 * through a Parcel. writeToParcel writes the company, then the user, then the path, and the Parcel
 * constructor reads them back in that same order. Each nested bean writes and reads its own six
 * strings in the same way. The static CREATOR fields are what Android uses to rebuild each class,
 * and this writeToParcel writes only these three fields.
 */
package com.draradex.solarmanpro.http.api.retBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user and the company the user belongs to; path is the base url of their
 * pictures. Parcelable so the profile screens can pass it on.
 */
public class GetUserInfoRetBean extends BaseRetBean implements Parcelable {

    /**
     * Crosses the Parcel as a nested Parcelable, so it may be null. writeParcelable accepts null,
     * and readParcelable then returns null.
     */
    private BCompanyBean bCompany;
    private BuserBean buser;
    private String path;

    public BCompanyBean getBCompany() {
        return bCompany;
    }

    public void setBCompany(BCompanyBean bCompany) {
        this.bCompany = bCompany;
    }

    public BuserBean getBuser() {
        return buser;
    }

    public void setBuser(BuserBean buser) {
        this.buser = buser;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields hold file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly. If two
        // writes trade places, every value after them is read into the wrong field or fails to
        // read.
        dest.writeParcelable(this.bCompany, flags);
        dest.writeParcelable(this.buser, flags);
        dest.writeString(this.path);
    }

    /**
     * Kept so an empty bean can be built and then filled through the setters. Declaring the Parcel
     * constructor removes the implicit default constructor, so it has to be written out.
     */
    public GetUserInfoRetBean() {
    }

    protected GetUserInfoRetBean(Parcel in) {
        // Each nested bean is read with its own class's loader so readParcelable can find that
        // class's CREATOR. The reads follow the write order: company, user, path.
        this.bCompany = in.readParcelable(BCompanyBean.class.getClassLoader());
        this.buser = in.readParcelable(BuserBean.class.getClassLoader());
        this.path = in.readString();
    }

    /**
     * Android finds this public static field named CREATOR by reflection when unparcelling.
     * Renaming it or making it non-static breaks rebuilding.
     */
    public static final Creator<GetUserInfoRetBean> CREATOR = new Creator<GetUserInfoRetBean>() {
        @Override
        public GetUserInfoRetBean createFromParcel(Parcel source) {
            return new GetUserInfoRetBean(source);
        }

        @Override
        public GetUserInfoRetBean[] newArray(int size) {
            // Builds an empty array of the requested size, used when a typed array of these beans
            // is read from a Parcel.
            return new GetUserInfoRetBean[size];
        }
    };

    /**
     * The user's company: name, address, type, number of members, super administrator and logo.
     */
    public static class BCompanyBean implements Parcelable {

        private String name;
        private String address;
        private String type;
        private String members;
        private String supperAdmin;
        private String logo3;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMembers() {
            return members;
        }

        public void setMembers(String members) {
            this.members = members;
        }

        public String getSupperAdmin() {
            return supperAdmin;
        }

        public void setSupperAdmin(String supperAdmin) {
            this.supperAdmin = supperAdmin;
        }

        public String getLogo3() {
            return logo3;
        }

        public void setLogo3(String logo3) {
            this.logo3 = logo3;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes six strings in a fixed order, and any of them may be null. The Parcel
            // constructor below reads them in the same order.
            dest.writeString(this.name);
            dest.writeString(this.address);
            dest.writeString(this.type);
            dest.writeString(this.members);
            dest.writeString(this.supperAdmin);
            dest.writeString(this.logo3);
        }

        public BCompanyBean() {
        }

        /**
         * Reads name, address, type, members, supperAdmin and logo3 in the order writeToParcel
         * wrote them. A new field must be added at the same position in both methods.
         */
        protected BCompanyBean(Parcel in) {
            this.name = in.readString();
            this.address = in.readString();
            this.type = in.readString();
            this.members = in.readString();
            this.supperAdmin = in.readString();
            this.logo3 = in.readString();
        }

        /**
         * Used when the outer bean calls writeParcelable and readParcelable to rebuild the
         * company.
         */
        public static final Creator<BCompanyBean> CREATOR = new Creator<BCompanyBean>() {
            @Override
            public BCompanyBean createFromParcel(Parcel source) {
                return new BCompanyBean(source);
            }

            @Override
            public BCompanyBean[] newArray(int size) {
                return new BCompanyBean[size];
            }
        };
    }

    /**
     * The user: name, role, e-mail, mobile, portrait picture and last login time
     * (yyyy-MM-dd HH:mm:ss).
     */
    public static class BuserBean implements Parcelable {

        private String name;
        private String role;
        private String email;
        private String mobile;
        private String pic;
        /**
         * Kept as the server's string; nothing here parses it into a date.
         */
        private String lastLoginTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Uses the same fixed order as the Parcel constructor: name, role, email, mobile, pic,
            // lastLoginTime.
            dest.writeString(this.name);
            dest.writeString(this.role);
            dest.writeString(this.email);
            dest.writeString(this.mobile);
            dest.writeString(this.pic);
            dest.writeString(this.lastLoginTime);
        }

        public BuserBean() {
        }

        /**
         * Mirrors writeToParcel field for field. A mismatch would shift every later value into the
         * wrong field.
         */
        protected BuserBean(Parcel in) {
            this.name = in.readString();
            this.role = in.readString();
            this.email = in.readString();
            this.mobile = in.readString();
            this.pic = in.readString();
            this.lastLoginTime = in.readString();
        }

        /**
         * Reached in the outer Parcel constructor through the class loader of BuserBean.
         */
        public static final Creator<BuserBean> CREATOR = new Creator<BuserBean>() {
            @Override
            public BuserBean createFromParcel(Parcel source) {
                return new BuserBean(source);
            }

            @Override
            public BuserBean[] newArray(int size) {
                return new BuserBean[size];
            }
        };
    }
}
