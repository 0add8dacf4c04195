package com.draradex.solarmanpro.http.api.retBean;

/**
 * Region and yield forecast for a location: the region ids (city, state, country), the time zone
 * id (filled in by PlantServiceImpl from the time zone list, not by the server) and the suggested
 * panel angles and electricity prices.
 */
public class GetForecastRetBean extends BaseRetBean {

    private int cityId;
    private int stateId;
    private int countryId;
    private String timezoneid;
    private ForecastDataBean forecastData;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getTimezoneid() {
        return timezoneid;
    }

    public void setTimezoneid(String timezoneid) {
        this.timezoneid = timezoneid;
    }

    public ForecastDataBean getForecastData() {
        return forecastData;
    }

    public void setForecastData(ForecastDataBean forecastData) {
        this.forecastData = forecastData;
    }

    /**
     * Suggested dip angle and azimuth (degrees) and the local electricity buying and selling
     * prices.
     */
    public static class ForecastDataBean {

        private int angle;
        private int azimuth;
        private double price;
        private double priceNet;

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
    }
}
