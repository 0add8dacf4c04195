/*
 * Holds a plant-information response that fastjson fills from JSON, together with three nested
 * value types for the user, the plant and the plant details, and lets the whole tree travel
 * between Android components as a Parcelable. Each nested type flattens its own fields into a
 * Parcel in a fixed sequence, and its Parcel constructor reads them back in that same sequence.
 * The outer type embeds the three nested objects with writeParcelable and restores them through
 * their class loaders. The plant power is stored as the raw string it arrived as and is parsed
 * into a NumStrParseUtil.FloatV only when read.
 */
package com.draradex.solarmanpro.http.api.retBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.draradex.solarmanpro.util.NumStrParseUtil;

/**
 * Top-level response object; its public no-arg constructor and setters let fastjson build it, and
 * the Parcel constructor plus CREATOR let Android rebuild it from a Parcel.
 */
public class GetPlantInfoRetBean extends BaseRetBean implements Parcelable {

    /**
     * The annotation binds the JSON key "User" to this field, whose own name does not match that
     * key; the other fields carry no annotation.
     */
    @JSONField(name = "User")
    private UserEntity userEntity;
    private String timezone;
    private String timezoneDisplayName;
    /**
     * Capitalised field name kept as is; the bean accessors getPlant and setPlant expose it, and
     * it is the first value written to the parcel.
     */
    private PlantEntity Plant;
    private String updateTime;
    private PlantDetailEntity PlantDetail;
    private String role;
    private String timezoneDisplayNameEn;

    /**
     * Declared apart from the other fields but still parceled, written after userEntity and before
     * role.
     */
    private String createName;

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getTimezoneDisplayName() {
        return timezoneDisplayName;
    }

    public void setTimezoneDisplayName(String timezoneDisplayName) {
        this.timezoneDisplayName = timezoneDisplayName;
    }

    public PlantEntity getPlant() {
        return Plant;
    }

    public void setPlant(PlantEntity Plant) {
        this.Plant = Plant;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public PlantDetailEntity getPlantDetail() {
        return PlantDetail;
    }

    public void setPlantDetail(PlantDetailEntity PlantDetail) {
        this.PlantDetail = PlantDetail;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getTimezoneDisplayNameEn() {
        return timezoneDisplayNameEn;
    }

    public void setTimezoneDisplayNameEn(String timezoneDisplayNameEn) {
        this.timezoneDisplayNameEn = timezoneDisplayNameEn;
    }

    /**
     * Small user record nested in the response; its three fields are parceled as one int followed
     * by two strings.
     */
    public static class UserEntity implements Parcelable {

        private int bindRelation;
        private String uid;
        private String nickName;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getBindRelation() {
            return bindRelation;
        }

        public void setBindRelation(int bindRelation) {
            this.bindRelation = bindRelation;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * Declared explicitly because adding the Parcel constructor stops Java from generating a
         * default one, and fastjson needs a no-arg constructor to instantiate the type.
         */
        public UserEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write sequence int, string, string is the contract the Parcel constructor below
            // relies on; adding a field means appending it here and reading it at the same
            // position there.
            dest.writeInt(this.bindRelation);
            dest.writeString(this.uid);
            dest.writeString(this.nickName);
        }

        /**
         * Reads must mirror writeToParcel exactly: reading a string where an int was written would
         * shift every later value and corrupt uid and nickName.
         */
        protected UserEntity(Parcel in) {
            this.bindRelation = in.readInt();
            this.uid = in.readString();
            this.nickName = in.readString();
        }

        /**
         * Android locates this field by reflection under the exact name CREATOR, so it must stay
         * public, static and final; newArray only allocates an empty typed array.
         */
        public static final Parcelable.Creator<UserEntity> CREATOR = new Parcelable.Creator<UserEntity>() {
            @Override
            public UserEntity createFromParcel(Parcel source) {
                return new UserEntity(source);
            }

            @Override
            public UserEntity[] newArray(int size) {
                return new UserEntity[size];
            }
        };
    }

    /**
     * Plant record with 21 fields, parceled as a mix of strings, ints, longs and doubles in one
     * fixed sequence.
     */
    public static class PlantEntity implements Parcelable {

        private String address;
        private int angle;
        private String area;
        private int cityId;
        private int countryId;
        private long createDate;
        private int direction;
        private int gridType;
        private int isDel;
        /**
         * Latitude and longitude are doubles and travel through writeDouble, so the parcel round
         * trip keeps their full precision.
         */
        private double lat;
        private double lon;
        private int mapType;
        private String name;
        private long plantId;
        /**
         * Held as the raw string from JSON; no getter returns this string, only the parsed value
         * from getPower.
         */
        private String power;
        private long runDate;
        private int stateId;
        private int status;
        private int timezoneId;
        private int type;
        private String phone;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getAngle() {
            return angle;
        }

        public void setAngle(int angle) {
            this.angle = angle;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public int getCountryId() {
            return countryId;
        }

        public void setCountryId(int countryId) {
            this.countryId = countryId;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public int getGridType() {
            return gridType;
        }

        public void setGridType(int gridType) {
            this.gridType = gridType;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public int getMapType() {
            return mapType;
        }

        public void setMapType(int mapType) {
            this.mapType = mapType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getPlantId() {
            return plantId;
        }

        public void setPlantId(long plantId) {
            this.plantId = plantId;
        }

        /**
         * Parses the stored string on every call rather than caching a result, passing true as the
         * second argument to NumStrParseUtil.parseFloat, so repeated calls repeat the parse and a
         * null power string is handed straight to the parser.
         */
        public NumStrParseUtil.FloatV getPower() {
            return NumStrParseUtil.parseFloat(power, true);
        }

        /**
         * Takes a String although getPower returns a FloatV, so the setter and getter do not form
         * a symmetric bean property pair.
         */
        public void setPower(String power) {
            this.power = power;
        }

        public long getRunDate() {
            return runDate;
        }

        public void setRunDate(long runDate) {
            this.runDate = runDate;
        }

        public int getStateId() {
            return stateId;
        }

        public void setStateId(int stateId) {
            this.stateId = stateId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTimezoneId() {
            return timezoneId;
        }

        public void setTimezoneId(int timezoneId) {
            this.timezoneId = timezoneId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Explicit no-arg constructor required for fastjson once the protected Parcel constructor
         * exists.
         */
        public PlantEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all 21 fields in declaration order; power goes in as its raw string, so the
            // parse in getPower runs again after the object is rebuilt from the parcel.
            dest.writeString(this.address);
            dest.writeInt(this.angle);
            dest.writeString(this.area);
            dest.writeInt(this.cityId);
            dest.writeInt(this.countryId);
            dest.writeLong(this.createDate);
            dest.writeInt(this.direction);
            dest.writeInt(this.gridType);
            dest.writeInt(this.isDel);
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lon);
            dest.writeInt(this.mapType);
            dest.writeString(this.name);
            dest.writeLong(this.plantId);
            dest.writeString(this.power);
            dest.writeLong(this.runDate);
            dest.writeInt(this.stateId);
            dest.writeInt(this.status);
            dest.writeInt(this.timezoneId);
            dest.writeInt(this.type);
            dest.writeString(this.phone);
        }

        /**
         * Reads the 21 fields in the same order and with the same types as writeToParcel; for
         * example the long createDate must be read with readLong, since readInt there would
         * misalign direction and every field after it.
         */
        protected PlantEntity(Parcel in) {
            this.address = in.readString();
            this.angle = in.readInt();
            this.area = in.readString();
            this.cityId = in.readInt();
            this.countryId = in.readInt();
            this.createDate = in.readLong();
            this.direction = in.readInt();
            this.gridType = in.readInt();
            this.isDel = in.readInt();
            this.lat = in.readDouble();
            this.lon = in.readDouble();
            this.mapType = in.readInt();
            this.name = in.readString();
            this.plantId = in.readLong();
            this.power = in.readString();
            this.runDate = in.readLong();
            this.stateId = in.readInt();
            this.status = in.readInt();
            this.timezoneId = in.readInt();
            this.type = in.readInt();
            this.phone = in.readString();
        }

        /**
         * Looked up by name through reflection when a PlantEntity is read with readParcelable, so
         * the name and modifiers must not change.
         */
        public static final Creator<PlantEntity> CREATOR = new Creator<PlantEntity>() {
            @Override
            public PlantEntity createFromParcel(Parcel source) {
                return new PlantEntity(source);
            }

            @Override
            public PlantEntity[] newArray(int size) {
                return new PlantEntity[size];
            }
        };
    }

    /**
     * Financial and descriptive detail for a plant, 22 fields parceled in declaration order as
     * strings, ints, longs and doubles.
     */
    public static class PlantDetailEntity implements Parcelable {

        private String about;
        private int annualYield;
        private double cost;
        private double interest;
        private int monthElectricPrice;
        private double percent;
        private String pic;
        /**
         * Independent of PlantEntity.plantId; nothing in this file checks that the two ids agree.
         */
        private long plantId;
        private double price;
        private double priceNet;
        private String rectangle;
        private int repay;
        private double subsidy;
        private double subsidyBuild;
        private double subsidyCity;
        private int subsidyCityYears;
        private double subsidyCounty;
        private int subsidyCountyYears;
        private double subsidyLocal;
        private int subsidyLocalYears;
        private int subsidyYears;
        private int years;

        public String getAbout() {
            return about;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public int getAnnualYield() {
            return annualYield;
        }

        public void setAnnualYield(int annualYield) {
            this.annualYield = annualYield;
        }

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public double getInterest() {
            return interest;
        }

        public void setInterest(double interest) {
            this.interest = interest;
        }

        public int getMonthElectricPrice() {
            return monthElectricPrice;
        }

        public void setMonthElectricPrice(int monthElectricPrice) {
            this.monthElectricPrice = monthElectricPrice;
        }

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public long getPlantId() {
            return plantId;
        }

        public void setPlantId(long plantId) {
            this.plantId = plantId;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getPriceNet() {
            return priceNet;
        }

        public void setPriceNet(double priceNet) {
            this.priceNet = priceNet;
        }

        public String getRectangle() {
            return rectangle;
        }

        public void setRectangle(String rectangle) {
            this.rectangle = rectangle;
        }

        public int getRepay() {
            return repay;
        }

        public void setRepay(int repay) {
            this.repay = repay;
        }

        public double getSubsidy() {
            return subsidy;
        }

        public void setSubsidy(double subsidy) {
            this.subsidy = subsidy;
        }

        public double getSubsidyBuild() {
            return subsidyBuild;
        }

        public void setSubsidyBuild(double subsidyBuild) {
            this.subsidyBuild = subsidyBuild;
        }

        public double getSubsidyCity() {
            return subsidyCity;
        }

        public void setSubsidyCity(double subsidyCity) {
            this.subsidyCity = subsidyCity;
        }

        public int getSubsidyCityYears() {
            return subsidyCityYears;
        }

        public void setSubsidyCityYears(int subsidyCityYears) {
            this.subsidyCityYears = subsidyCityYears;
        }

        public double getSubsidyCounty() {
            return subsidyCounty;
        }

        public void setSubsidyCounty(double subsidyCounty) {
            this.subsidyCounty = subsidyCounty;
        }

        public int getSubsidyCountyYears() {
            return subsidyCountyYears;
        }

        public void setSubsidyCountyYears(int subsidyCountyYears) {
            this.subsidyCountyYears = subsidyCountyYears;
        }

        public double getSubsidyLocal() {
            return subsidyLocal;
        }

        public void setSubsidyLocal(double subsidyLocal) {
            this.subsidyLocal = subsidyLocal;
        }

        public int getSubsidyLocalYears() {
            return subsidyLocalYears;
        }

        public void setSubsidyLocalYears(int subsidyLocalYears) {
            this.subsidyLocalYears = subsidyLocalYears;
        }

        public int getSubsidyYears() {
            return subsidyYears;
        }

        public void setSubsidyYears(int subsidyYears) {
            this.subsidyYears = subsidyYears;
        }

        public int getYears() {
            return years;
        }

        public void setYears(int years) {
            this.years = years;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write sequence for all 22 fields; the Parcel constructor below depends on it
            // position by position, and both methods must be updated together.
            dest.writeString(this.about);
            dest.writeInt(this.annualYield);
            dest.writeDouble(this.cost);
            dest.writeDouble(this.interest);
            dest.writeInt(this.monthElectricPrice);
            dest.writeDouble(this.percent);
            dest.writeString(this.pic);
            dest.writeLong(this.plantId);
            dest.writeDouble(this.price);
            dest.writeDouble(this.priceNet);
            dest.writeString(this.rectangle);
            dest.writeInt(this.repay);
            dest.writeDouble(this.subsidy);
            dest.writeDouble(this.subsidyBuild);
            dest.writeDouble(this.subsidyCity);
            dest.writeInt(this.subsidyCityYears);
            dest.writeDouble(this.subsidyCounty);
            dest.writeInt(this.subsidyCountyYears);
            dest.writeDouble(this.subsidyLocal);
            dest.writeInt(this.subsidyLocalYears);
            dest.writeInt(this.subsidyYears);
            dest.writeInt(this.years);
        }

        /**
         * Explicit no-arg constructor kept for fastjson, since the Parcel constructor would
         * otherwise suppress the default one.
         */
        public PlantDetailEntity() {
        }

        /**
         * Mirrors writeToParcel field for field; swapping two adjacent doubles such as cost and
         * interest would raise no error but would silently exchange their values.
         */
        protected PlantDetailEntity(Parcel in) {
            this.about = in.readString();
            this.annualYield = in.readInt();
            this.cost = in.readDouble();
            this.interest = in.readDouble();
            this.monthElectricPrice = in.readInt();
            this.percent = in.readDouble();
            this.pic = in.readString();
            this.plantId = in.readLong();
            this.price = in.readDouble();
            this.priceNet = in.readDouble();
            this.rectangle = in.readString();
            this.repay = in.readInt();
            this.subsidy = in.readDouble();
            this.subsidyBuild = in.readDouble();
            this.subsidyCity = in.readDouble();
            this.subsidyCityYears = in.readInt();
            this.subsidyCounty = in.readDouble();
            this.subsidyCountyYears = in.readInt();
            this.subsidyLocal = in.readDouble();
            this.subsidyLocalYears = in.readInt();
            this.subsidyYears = in.readInt();
            this.years = in.readInt();
        }

        /**
         * Reflection-located factory used when the outer bean restores PlantDetail through
         * readParcelable.
         */
        public static final Creator<PlantDetailEntity> CREATOR = new Creator<PlantDetailEntity>() {
            @Override
            public PlantDetailEntity createFromParcel(Parcel source) {
                return new PlantDetailEntity(source);
            }

            @Override
            public PlantDetailEntity[] newArray(int size) {
                return new PlantDetailEntity[size];
            }
        };
    }

    /**
     * Returns 0 because none of these objects hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records each nested object's class name and writes a null marker
        // when a nested entity is null, so a response without Plant, PlantDetail or User still
        // round-trips with those fields null. The order used here (Plant, updateTime,
        // timezoneDisplayName, timezone, PlantDetail, userEntity, createName, role,
        // timezoneDisplayNameEn) differs from the field declarations, and the constructor must
        // follow this order rather than the declarations.
        dest.writeParcelable(this.Plant, flags);
        dest.writeString(this.updateTime);
        dest.writeString(this.timezoneDisplayName);
        dest.writeString(this.timezone);
        dest.writeParcelable(this.PlantDetail, flags);
        dest.writeParcelable(this.userEntity, flags);
        dest.writeString(this.createName);
        dest.writeString(this.role);
        dest.writeString(this.timezoneDisplayNameEn);
    }

    /**
     * Public no-arg constructor used by fastjson; the Parcel constructor below would otherwise
     * remove the default one.
     */
    public GetPlantInfoRetBean() {
    }

    protected GetPlantInfoRetBean(Parcel in) {
        // The class loader is passed so readParcelable can resolve the recorded class name and
        // find its CREATOR; reading timezone before timezoneDisplayName would swap two strings
        // without any error, which is why the order must match writeToParcel exactly.
        this.Plant = in.readParcelable(PlantEntity.class.getClassLoader());
        this.updateTime = in.readString();
        this.timezoneDisplayName = in.readString();
        this.timezone = in.readString();
        this.PlantDetail = in.readParcelable(PlantDetailEntity.class.getClassLoader());
        this.userEntity = in.readParcelable(UserEntity.class.getClassLoader());
        this.createName = in.readString();
        this.role = in.readString();
        this.timezoneDisplayNameEn = in.readString();
    }

    /**
     * Entry point Android uses to rebuild the whole response, including its nested entities, from
     * a Parcel; it must keep the exact name CREATOR.
     */
    public static final Parcelable.Creator<GetPlantInfoRetBean> CREATOR = new Parcelable.Creator<GetPlantInfoRetBean>() {
        @Override
        public GetPlantInfoRetBean createFromParcel(Parcel source) {
            return new GetPlantInfoRetBean(source);
        }

        @Override
        public GetPlantInfoRetBean[] newArray(int size) {
            return new GetPlantInfoRetBean[size];
        }
    };
}
