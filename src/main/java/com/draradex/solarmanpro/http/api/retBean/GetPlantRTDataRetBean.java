/*
 * Carries the payload of a single plant's real-time request: the plant's readings, its weather,
 * its owner and a few plant-level strings, with each section a nested object filled from the
 * response. The readings in PlantDataEntity are stored as the raw strings received and converted
 * only when read. Each getter hands the stored text to NumStrParseUtil.parseFloat, so nothing is
 * parsed or cached at load time. Weather and pictures are nested a second time as JSON strings,
 * which callers decode on their own with the bean types the class comments name.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.util.NumStrParseUtil;

/**
 * Real-time data of one plant: its values, the weather at its place, its owner, its pictures
 * (pic is a PicRetBean JSON string, path the base url), its energy type and the current user's role
 * on it (1 may delete the plant).
 */
public class GetPlantRTDataRetBean extends BaseRetBean {

    /**
     * The three nested sections are plain references; any one the response leaves out stays null,
     * so a caller checks each before reading from it.
     */
    private PlantDataEntity plantData;
    private PlantWeatherEntity plantWeather;
    private UserEntity user;
    /**
     * path and pic belong together: pic still has to be decoded as JSON, and the file names inside
     * it are resolved against path.
     */
    private String path;
    private String pic;
    /**
     * energyType is kept as the raw text from the response and is not mapped to any constant here.
     */
    private String energyType;
    /**
     * role is text too, so the delete check in the class comment is a comparison with the string
     * "1", not with the number 1.
     */
    private String role;

    public PlantDataEntity getPlantData() {
        return plantData;
    }

    public void setPlantData(PlantDataEntity plantData) {
        this.plantData = plantData;
    }

    public PlantWeatherEntity getPlantWeather() {
        return plantWeather;
    }

    public void setPlantWeather(PlantWeatherEntity plantWeather) {
        this.plantWeather = plantWeather;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getEnergyType() {
        return energyType;
    }

    public void setEnergyType(String energyType) {
        this.energyType = energyType;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Current values and totals of the plant. The numbers arrive as strings and are read as
     * NumStrParseUtil.FloatV, invalid ("--") when missing or not numeric. Powers in W, energies in kWh,
     * incomes in the plant currency, percentages as fractions; hoursEnergy is full-load hours.
     * updateTime is the time of the data (yyyy-MM-dd HH:mm:ss), stateBattery the battery state code.
     */
    public static class PlantDataEntity {

        /**
         * updateTime stays a string; turning it into a date, and choosing its time zone, is up to
         * the reader.
         */
        private String updateTime;
        /**
         * stateBattery is the one numeric reading held as an int; if the response omits it the
         * field keeps 0, which cannot be told apart from a real code 0.
         */
        private int stateBattery;
        /**
         * The four power readings at this moment: the plant's own output, and the grid, battery
         * and usage flows, each in W.
         */
        private String power;
        private String powerGrid;
        private String powerBattery;
        private String powerUseage;
        /**
         * Energy for the current day, month and year and in total; energyTotalReal sits beside
         * energyTotal as a second total that the server sends separately.
         */
        private String energyToday;
        private String energyMonth;
        private String energyYear;
        private String energyTotal;
        private String energyTotalReal;
        private String hoursEnergy;
        /**
         * Income for the same four periods, with incomeTotalReal paired with incomeTotal in the
         * same way as the energy totals.
         */
        private String incomeToday;
        private String incomeMonth;
        private String incomeYear;
        private String incomeTotal;
        private String incomeTotalReal;
        /**
         * Energy bought and sold follow the same day, month, year and total split, but here the
         * first period is named Day, not Today as in the energy and income fields above.
         */
        private String energyBuyDay;
        private String energyBuyMonth;
        private String energyBuyYear;
        private String energyBuyTotal;
        private String energySellDay;
        private String energySellMonth;
        private String energySellYear;
        private String energySellTotal;
        /**
         * Usage energy uses Today for the first period, like energyToday.
         */
        private String energyUseageToday;
        private String energyUseageMonth;
        private String energyUseageYear;
        private String energyUseageTotal;
        /**
         * Battery energy in and out, each split into day, month, year and total.
         */
        private String energyBatteryInDay;
        private String energyBatteryInMonth;
        private String energyBatteryInYear;
        private String energyBatteryInTotal;
        private String energyBatteryOutDay;
        private String energyBatteryOutMonth;
        private String energyBatteryOutYear;
        private String energyBatteryOutTotal;
        /**
         * useselfPercent has no period suffix and sits beside its four per-period variants; all
         * five are fractions, as the class comment says.
         */
        private String useselfPercent;
        private String useselfPercentDay;
        private String useselfPercentMonth;
        private String useselfPercentYear;
        private String useselfPercentTotal;

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getStateBattery() {
            return stateBattery;
        }

        public void setStateBattery(int stateBattery) {
            this.stateBattery = stateBattery;
        }

        /**
         * Every setter stores its string as given, with no trimming or validation, so whatever
         * text the response holds is what the matching getter later parses.
         */
        public void setPower(String power) {
            this.power = power;
        }

        public void setPowerGrid(String powerGrid) {
            this.powerGrid = powerGrid;
        }

        public void setPowerBattery(String powerBattery) {
            this.powerBattery = powerBattery;
        }

        public void setPowerUseage(String powerUseage) {
            this.powerUseage = powerUseage;
        }

        public void setEnergyToday(String energyToday) {
            this.energyToday = energyToday;
        }

        public void setEnergyMonth(String energyMonth) {
            this.energyMonth = energyMonth;
        }

        public void setEnergyYear(String energyYear) {
            this.energyYear = energyYear;
        }

        public void setEnergyTotal(String energyTotal) {
            this.energyTotal = energyTotal;
        }

        public void setEnergyTotalReal(String energyTotalReal) {
            this.energyTotalReal = energyTotalReal;
        }

        public void setHoursEnergy(String hoursEnergy) {
            this.hoursEnergy = hoursEnergy;
        }

        public void setIncomeToday(String incomeToday) {
            this.incomeToday = incomeToday;
        }

        public void setIncomeMonth(String incomeMonth) {
            this.incomeMonth = incomeMonth;
        }

        public void setIncomeYear(String incomeYear) {
            this.incomeYear = incomeYear;
        }

        public void setIncomeTotal(String incomeTotal) {
            this.incomeTotal = incomeTotal;
        }

        public void setIncomeTotalReal(String incomeTotalReal) {
            this.incomeTotalReal = incomeTotalReal;
        }

        public void setEnergyBuyDay(String energyBuyDay) {
            this.energyBuyDay = energyBuyDay;
        }

        public void setEnergyBuyMonth(String energyBuyMonth) {
            this.energyBuyMonth = energyBuyMonth;
        }

        public void setEnergyBuyYear(String energyBuyYear) {
            this.energyBuyYear = energyBuyYear;
        }

        public void setEnergyBuyTotal(String energyBuyTotal) {
            this.energyBuyTotal = energyBuyTotal;
        }

        public void setEnergySellDay(String energySellDay) {
            this.energySellDay = energySellDay;
        }

        public void setEnergySellMonth(String energySellMonth) {
            this.energySellMonth = energySellMonth;
        }

        public void setEnergySellYear(String energySellYear) {
            this.energySellYear = energySellYear;
        }

        public void setEnergySellTotal(String energySellTotal) {
            this.energySellTotal = energySellTotal;
        }

        public void setEnergyUseageToday(String energyUseageToday) {
            this.energyUseageToday = energyUseageToday;
        }

        public void setEnergyUseageMonth(String energyUseageMonth) {
            this.energyUseageMonth = energyUseageMonth;
        }

        public void setEnergyUseageYear(String energyUseageYear) {
            this.energyUseageYear = energyUseageYear;
        }

        public void setEnergyUseageTotal(String energyUseageTotal) {
            this.energyUseageTotal = energyUseageTotal;
        }

        public void setEnergyBatteryInDay(String energyBatteryInDay) {
            this.energyBatteryInDay = energyBatteryInDay;
        }

        public void setEnergyBatteryInMonth(String energyBatteryInMonth) {
            this.energyBatteryInMonth = energyBatteryInMonth;
        }

        public void setEnergyBatteryInYear(String energyBatteryInYear) {
            this.energyBatteryInYear = energyBatteryInYear;
        }

        public void setEnergyBatteryInTotal(String energyBatteryInTotal) {
            this.energyBatteryInTotal = energyBatteryInTotal;
        }

        public void setEnergyBatteryOutDay(String energyBatteryOutDay) {
            this.energyBatteryOutDay = energyBatteryOutDay;
        }

        public void setEnergyBatteryOutMonth(String energyBatteryOutMonth) {
            this.energyBatteryOutMonth = energyBatteryOutMonth;
        }

        public void setEnergyBatteryOutYear(String energyBatteryOutYear) {
            this.energyBatteryOutYear = energyBatteryOutYear;
        }

        public void setEnergyBatteryOutTotal(String energyBatteryOutTotal) {
            this.energyBatteryOutTotal = energyBatteryOutTotal;
        }

        public void setUseselfPercent(String useselfPercent) {
            this.useselfPercent = useselfPercent;
        }

        public void setUseselfPercentDay(String useselfPercentDay) {
            this.useselfPercentDay = useselfPercentDay;
        }

        public void setUseselfPercentMonth(String useselfPercentMonth) {
            this.useselfPercentMonth = useselfPercentMonth;
        }

        public void setUseselfPercentYear(String useselfPercentYear) {
            this.useselfPercentYear = useselfPercentYear;
        }

        public void setUseselfPercentTotal(String useselfPercentTotal) {
            this.useselfPercentTotal = useselfPercentTotal;
        }

        /**
         * Every getter below parses its field again on each call. For example, a stored "3250"
         * yields a FloatV for 3250 W, and after setPower("3300") the next call yields 3300 without
         * any other step.
         */
        public NumStrParseUtil.FloatV getPower() {
            return NumStrParseUtil.parseFloat(power);
        }

        public NumStrParseUtil.FloatV getPowerGrid() {
            return NumStrParseUtil.parseFloat(powerGrid);
        }

        public NumStrParseUtil.FloatV getPowerBattery() {
            return NumStrParseUtil.parseFloat(powerBattery);
        }

        public NumStrParseUtil.FloatV getPowerUseage() {
            return NumStrParseUtil.parseFloat(powerUseage);
        }

        /**
         * Energy getters read kWh strings the same way; a stored "18.6" for energyToday yields a
         * FloatV for 18.6 kWh.
         */
        public NumStrParseUtil.FloatV getEnergyToday() {
            return NumStrParseUtil.parseFloat(energyToday);
        }

        public NumStrParseUtil.FloatV getEnergyMonth() {
            return NumStrParseUtil.parseFloat(energyMonth);
        }

        public NumStrParseUtil.FloatV getEnergyYear() {
            return NumStrParseUtil.parseFloat(energyYear);
        }

        public NumStrParseUtil.FloatV getEnergyTotal() {
            return NumStrParseUtil.parseFloat(energyTotal);
        }

        public NumStrParseUtil.FloatV getEnergyTotalReal() {
            return NumStrParseUtil.parseFloat(energyTotalReal);
        }

        /**
         * Full-load hours relate energy to installed capacity, so 40 kWh from a 10 kWp plant would
         * read 4 hours. The value is taken as sent, since capacity is not held in this bean.
         */
        public NumStrParseUtil.FloatV getHoursEnergy() {
            return NumStrParseUtil.parseFloat(hoursEnergy);
        }

        /**
         * Income getters follow the same pattern and return amounts in the plant currency without
         * any currency code, which this bean does not carry.
         */
        public NumStrParseUtil.FloatV getIncomeToday() {
            return NumStrParseUtil.parseFloat(incomeToday);
        }

        public NumStrParseUtil.FloatV getIncomeMonth() {
            return NumStrParseUtil.parseFloat(incomeMonth);
        }

        public NumStrParseUtil.FloatV getIncomeYear() {
            return NumStrParseUtil.parseFloat(incomeYear);
        }

        public NumStrParseUtil.FloatV getIncomeTotal() {
            return NumStrParseUtil.parseFloat(incomeTotal);
        }

        public NumStrParseUtil.FloatV getIncomeTotalReal() {
            return NumStrParseUtil.parseFloat(incomeTotalReal);
        }

        /**
         * Bought energy is parsed per period exactly like the production figures; the four getters
         * are independent, so a month value is not derived from day values.
         */
        public NumStrParseUtil.FloatV getEnergyBuyDay() {
            return NumStrParseUtil.parseFloat(energyBuyDay);
        }

        public NumStrParseUtil.FloatV getEnergyBuyMonth() {
            return NumStrParseUtil.parseFloat(energyBuyMonth);
        }

        public NumStrParseUtil.FloatV getEnergyBuyYear() {
            return NumStrParseUtil.parseFloat(energyBuyYear);
        }

        public NumStrParseUtil.FloatV getEnergyBuyTotal() {
            return NumStrParseUtil.parseFloat(energyBuyTotal);
        }

        /**
         * Sold energy getters behave the same way, with one parse per call and per period.
         */
        public NumStrParseUtil.FloatV getEnergySellDay() {
            return NumStrParseUtil.parseFloat(energySellDay);
        }

        public NumStrParseUtil.FloatV getEnergySellMonth() {
            return NumStrParseUtil.parseFloat(energySellMonth);
        }

        public NumStrParseUtil.FloatV getEnergySellYear() {
            return NumStrParseUtil.parseFloat(energySellYear);
        }

        public NumStrParseUtil.FloatV getEnergySellTotal() {
            return NumStrParseUtil.parseFloat(energySellTotal);
        }

        /**
         * Usage energy getters, one per period, each reading only its own string.
         */
        public NumStrParseUtil.FloatV getEnergyUseageToday() {
            return NumStrParseUtil.parseFloat(energyUseageToday);
        }

        public NumStrParseUtil.FloatV getEnergyUseageMonth() {
            return NumStrParseUtil.parseFloat(energyUseageMonth);
        }

        public NumStrParseUtil.FloatV getEnergyUseageYear() {
            return NumStrParseUtil.parseFloat(energyUseageYear);
        }

        public NumStrParseUtil.FloatV getEnergyUseageTotal() {
            return NumStrParseUtil.parseFloat(energyUseageTotal);
        }

        /**
         * Battery-in getters: each parses its own period string and knows nothing of the
         * battery-out side.
         */
        public NumStrParseUtil.FloatV getEnergyBatteryInDay() {
            return NumStrParseUtil.parseFloat(energyBatteryInDay);
        }

        public NumStrParseUtil.FloatV getEnergyBatteryInMonth() {
            return NumStrParseUtil.parseFloat(energyBatteryInMonth);
        }

        public NumStrParseUtil.FloatV getEnergyBatteryInYear() {
            return NumStrParseUtil.parseFloat(energyBatteryInYear);
        }

        public NumStrParseUtil.FloatV getEnergyBatteryInTotal() {
            return NumStrParseUtil.parseFloat(energyBatteryInTotal);
        }

        /**
         * Battery-out getters, parsed the same way as the battery-in ones above.
         */
        public NumStrParseUtil.FloatV getEnergyBatteryOutDay() {
            return NumStrParseUtil.parseFloat(energyBatteryOutDay);
        }

        public NumStrParseUtil.FloatV getEnergyBatteryOutMonth() {
            return NumStrParseUtil.parseFloat(energyBatteryOutMonth);
        }

        public NumStrParseUtil.FloatV getEnergyBatteryOutYear() {
            return NumStrParseUtil.parseFloat(energyBatteryOutYear);
        }

        public NumStrParseUtil.FloatV getEnergyBatteryOutTotal() {
            return NumStrParseUtil.parseFloat(energyBatteryOutTotal);
        }

        /**
         * Self-use values come back as fractions: a stored "0.85" yields 0.85, so a screen that
         * shows percent multiplies by 100 to show 85.
         */
        public NumStrParseUtil.FloatV getUseselfPercent() {
            return NumStrParseUtil.parseFloat(useselfPercent);
        }

        public NumStrParseUtil.FloatV getUseselfPercentDay() {
            return NumStrParseUtil.parseFloat(useselfPercentDay);
        }

        public NumStrParseUtil.FloatV getUseselfPercentMonth() {
            return NumStrParseUtil.parseFloat(useselfPercentMonth);
        }

        public NumStrParseUtil.FloatV getUseselfPercentYear() {
            return NumStrParseUtil.parseFloat(useselfPercentYear);
        }

        public NumStrParseUtil.FloatV getUseselfPercentTotal() {
            return NumStrParseUtil.parseFloat(useselfPercentTotal);
        }
    }

    /**
     * The city of the plant and its weather; weather.weatherData is a WeatherDetailBean JSON string.
     */
    public static class PlantWeatherEntity {

        /**
         * Two names for the same city, cityName and cityNameEn, each kept as received; a caller
         * picks one.
         */
        private String cityName;
        private String cityNameEn;
        /**
         * weather is one more nested object whose only content is another JSON string.
         */
        private WeatherEntity weather;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityNameEn() {
            return cityNameEn;
        }

        public void setCityNameEn(String cityNameEn) {
            this.cityNameEn = cityNameEn;
        }

        public WeatherEntity getWeather() {
            return weather;
        }

        public void setWeather(WeatherEntity weather) {
            this.weather = weather;
        }
    }

    /**
     * A wrapper with a single string; weatherData must be parsed a second time before any weather
     * value can be read.
     */
    public static class WeatherEntity {

        private String weatherData;

        public String getWeatherData() {
            return weatherData;
        }

        public void setWeatherData(String weatherData) {
            this.weatherData = weatherData;
        }
    }

    /**
     * The plant owner.
     */
    public static class UserEntity {

        /**
         * Only the owner's nickname is carried, and it stays null when the response leaves it out.
         */
        private String nickName;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
