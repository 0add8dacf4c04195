/*
 * Carries company registration details between Android components as a Parcelable. The constructor
 * fixes name, address, license number, account type and timezone, which have getters but no
 * setters. The license Uri and URL, the edit and error flags and the company id are filled in
 * afterwards through setters. writeToParcel and the Parcel constructor handle the fields in one
 * fixed order, so any new field must be written and read at the same position in both.
 */
package com.draradex.solarmanpro.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.solarmanpro.constant.Type;

public class RegisterAccountBean implements Parcelable {
    private String companyName;
    private String companyAddr;
    private String licenseNum;
    private Type.AccountType accountType;
    private int timezoneId;
    private String timezoneStr;
    /**
     * Both a local Uri and a URL string are kept, and nothing here derives one from the other.
     */
    private Uri licenseUri;
    private String licenseUrl;
    /**
     * Both flags start false and change only through their setters or when read from a parcel.
     */
    private boolean isEdit = false;
    private boolean isLicenseError = false;
    private long companyId;


    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public boolean isLicenseError() {
        return isLicenseError;
    }

    public void setLicenseError(boolean licenseError) {
        isLicenseError = licenseError;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public Uri getLicenseUri() {
        return licenseUri;
    }

    public void setLicenseUri(Uri licenseUri) {
        this.licenseUri = licenseUri;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public String getLicenseNum() {
        return licenseNum;
    }

    public Type.AccountType getAccountType() {
        return accountType;
    }

    public int getTimezoneId() {
        return timezoneId;
    }

    public String getTimezoneStr() {
        return timezoneStr;
    }

    /**
     * This constructor leaves licenseUri, licenseUrl and companyId null or 0.
     */
    public RegisterAccountBean(String companyName, String companyAddr, String licenseNum, Type.AccountType accountType, int timezoneId, String timezoneStr) {
        this.companyName = companyName;
        this.companyAddr = companyAddr;
        this.licenseNum = licenseNum;
        this.accountType = accountType;
        this.timezoneId = timezoneId;
        this.timezoneStr = timezoneStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyName);
        dest.writeString(this.companyAddr);
        dest.writeString(this.licenseNum);
        // The account type is written as its ordinal, with -1 written for null. Reordering the
        // constants in Type.AccountType would change what an existing parcel decodes to.
        dest.writeInt(this.accountType == null ? -1 : this.accountType.ordinal());
        dest.writeInt(this.timezoneId);
        dest.writeString(this.timezoneStr);
        // writeParcelable records the Uri's class so it can be rebuilt on read, and it also
        // accepts a null Uri.
        dest.writeParcelable(this.licenseUri, flags);
        dest.writeString(this.licenseUrl);
        // Each flag is written as one byte, 1 for true and 0 for false. On read, any non-zero byte
        // becomes true.
        dest.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLicenseError ? (byte) 1 : (byte) 0);
        dest.writeLong(this.companyId);
    }

    protected RegisterAccountBean(Parcel in) {
        this.companyName = in.readString();
        this.companyAddr = in.readString();
        this.licenseNum = in.readString();
        int tmpAccountType = in.readInt();
        this.accountType = tmpAccountType == -1 ? null : Type.AccountType.values()[tmpAccountType];
        this.timezoneId = in.readInt();
        this.timezoneStr = in.readString();
        // Uri's own class loader is passed so that the Parcel can find Uri's CREATOR.
        this.licenseUri = in.readParcelable(Uri.class.getClassLoader());
        this.licenseUrl = in.readString();
        this.isEdit = in.readByte() != 0;
        this.isLicenseError = in.readByte() != 0;
        this.companyId = in.readLong();
    }

    public static final Parcelable.Creator<RegisterAccountBean> CREATOR = new Parcelable.Creator<RegisterAccountBean>() {
        @Override
        public RegisterAccountBean createFromParcel(Parcel source) {
            return new RegisterAccountBean(source);
        }

        @Override
        public RegisterAccountBean[] newArray(int size) {
            return new RegisterAccountBean[size];
        }
    };
}
