/*
 * Maps a weather text to a drawable by case-sensitive substring tests in a fixed order, where the
 * first match wins. For example, text with both "cloudy" and "rainy-s" gets the cloud icon. Null
 * or unmatched text gives ic_unknow.
 */
package com.draradex.solarmanpro.util;

import com.draradex.trannergypro.R;

public class ImageUtil {

    public static int getWeatherIcon(String weather) {
        int iconResid;
        if (weather == null) {
            iconResid = R.drawable.ic_unknow;
        } else if (weather.contains("cloudy")) {
            iconResid = R.drawable.ic_cloud;
        } else if (weather.contains("sunny")) {
            iconResid = R.drawable.ic_sun;
        } else if (weather.contains("foggy")) {
            iconResid = R.drawable.ic_fog;
        } else if (weather.contains("snow-s")) {
            iconResid = R.drawable.ic_snow;
        } else if (weather.contains("rainy-s")) {
            iconResid = R.drawable.ic_rain_small;
        } else if (weather.contains("rainy-l")) {
            iconResid = R.drawable.ic_rain_large;
        } else if (weather.contains("thunder")) {
            iconResid = R.drawable.ic_thunder;
        } else {
            iconResid = R.drawable.ic_unknow;
        }
        return iconResid;
    }
}
