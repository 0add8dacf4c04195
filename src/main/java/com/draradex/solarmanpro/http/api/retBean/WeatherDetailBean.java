package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.util.NumStrParseUtil;

/**
 * Today's weather at a plant, parsed from the weatherData JSON string of the real-time data:
 * sunrise and sunset times, temperature (degrees Celsius, read as FloatV) and the weather picture
 * name.
 */
public class WeatherDetailBean {

    private String sunrise;
    private String sunset;
    private String temp;
    private String weaPic;

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getWeaPic() {
        return weaPic;
    }

    public void setWeaPic(String weaPic) {
        this.weaPic = weaPic;
    }

    public NumStrParseUtil.FloatV getTemp() {
        return NumStrParseUtil.parseFloat(temp);
    }
}
