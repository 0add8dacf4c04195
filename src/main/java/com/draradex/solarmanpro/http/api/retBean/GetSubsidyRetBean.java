/*
 * Holds the subsidy forecast returned for a planned plant inside one nested ForecastDataBean,
 * which stores each value exactly as received and does no arithmetic of its own.
 */
package com.draradex.solarmanpro.http.api.retBean;

/**
 * Subsidies for a plant of a given capacity, type and grid type in a region: per level (country,
 * state, city, county) the amount per kWh and the number of years, the one-off build subsidy, and
 * the suggested panel angles.
 */
public class GetSubsidyRetBean extends BaseRetBean {

    /**
     * Null when the response has no forecastData object, so callers check it before reading any
     * amount.
     */
    private ForecastDataBean forecastData;

    public ForecastDataBean getForecastData() {
        return forecastData;
    }

    public void setForecastData(ForecastDataBean forecastData) {
        this.forecastData = forecastData;
    }

    public static class ForecastDataBean {

        /**
         * Both angles are whole numbers as sent; no range check or unit conversion happens here.
         */
        private int angle;
        private int azimuth;
        /**
         * Each level has an amount and a year count side by side: countrySubsidy 0.42 with
         * countrySubsidyYear 20 reads as 0.42 per kWh for 20 years. Any total over those years
         * must be worked out by the caller.
         */
        private double countrySubsidy;
        private int countrySubsidyYear;
        private double stateSubsidy;
        private int stateSubsidyYear;
        private double citySubsidy;
        private int citySubsidyYear;
        private double countySubsidy;
        private int countySubsidyYear;
        /**
         * buildSubsidy has no year field because it is one-off. A level missing from the response
         * keeps 0 for both its amount and its years, which cannot be told apart from a real zero
         * subsidy.
         */
        private double buildSubsidy;

        public int getAngle() {
            return angle;
        }

        public void setAngle(int angle) {
            this.angle = angle;
        }

        public int getAzimuth() {
            return azimuth;
        }

        public void setAzimuth(int azimuth) {
            this.azimuth = azimuth;
        }

        public double getCountrySubsidy() {
            return countrySubsidy;
        }

        public void setCountrySubsidy(double countrySubsidy) {
            this.countrySubsidy = countrySubsidy;
        }

        public int getCountrySubsidyYear() {
            return countrySubsidyYear;
        }

        public void setCountrySubsidyYear(int countrySubsidyYear) {
            this.countrySubsidyYear = countrySubsidyYear;
        }

        public double getStateSubsidy() {
            return stateSubsidy;
        }

        public void setStateSubsidy(double stateSubsidy) {
            this.stateSubsidy = stateSubsidy;
        }

        public int getStateSubsidyYear() {
            return stateSubsidyYear;
        }

        public void setStateSubsidyYear(int stateSubsidyYear) {
            this.stateSubsidyYear = stateSubsidyYear;
        }

        public double getCitySubsidy() {
            return citySubsidy;
        }

        public void setCitySubsidy(double citySubsidy) {
            this.citySubsidy = citySubsidy;
        }

        public int getCitySubsidyYear() {
            return citySubsidyYear;
        }

        public void setCitySubsidyYear(int citySubsidyYear) {
            this.citySubsidyYear = citySubsidyYear;
        }

        public double getCountySubsidy() {
            return countySubsidy;
        }

        public void setCountySubsidy(double countySubsidy) {
            this.countySubsidy = countySubsidy;
        }

        public int getCountySubsidyYear() {
            return countySubsidyYear;
        }

        public void setCountySubsidyYear(int countySubsidyYear) {
            this.countySubsidyYear = countySubsidyYear;
        }

        public double getBuildSubsidy() {
            return buildSubsidy;
        }

        public void setBuildSubsidy(double buildSubsidy) {
            this.buildSubsidy = buildSubsidy;
        }
    }
}
