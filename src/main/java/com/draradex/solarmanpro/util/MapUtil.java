/*
 * Static map helpers that turn meter distances into coordinate offsets, build a four-corner
 * rectangle string around a point from those offsets, and test whether two AMap points are farther
 * apart than a threshold.
 */
package com.draradex.solarmanpro.util;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MapUtil {
	
	/**
	 * Meters become kilometers (5 decimals), then are divided by 111.16 times the cosine of the
	 * latitude in radians: 5 m at latitude 0 gives 0.005 / 111.16, about 0.000045. The divisor
	 * shrinks toward the poles, so the result grows sharply near 90 degrees.
	 */
	public static double distanceToLatitude(int distance3,
			double curlatitude) {
		BigDecimal distance = new BigDecimal("" + distance3);
		distance = distance.divide(new BigDecimal("1000"), 5,
				RoundingMode.HALF_UP);

		BigDecimal b = new BigDecimal(""
				+ 111.16
				* Math.cos(2 * Math.PI * curlatitude / 360));

		BigDecimal d = distance.divide(b, 12, RoundingMode.HALF_UP);
        return d.doubleValue();
	}
	
	/**
	 * 将米转为经度坐标，该方法不适用于精确应用。只能用于小范围的（比如500m）
	 * @param distance
	 * @return
	 */
	public static double distanceToLng(int distance){
		// A fixed factor, independent of latitude: 5 m gives 0.000045.
		return distance * 0.000009d;
	}
	
	
    /**
     * 生成以中心点为和它的对角点,构成的矩形字符串
     * @param latitude
     * @param longitude
     */
	public static String createRectString(double latitude, double longitude){
		
		 double lngOffset = distanceToLng(5);
		 double latOffset = distanceToLatitude(5,latitude);
		 
		 // Corners are longitude,latitude pairs joined by semicolons, in the order east-south,
		 // east-north, west-north, west-south.
		 String point1 = (longitude + lngOffset) + "," + (latitude - latOffset);
		 String point2 = (longitude + lngOffset) + "," + (latitude + latOffset);
		 String point3 = (longitude - lngOffset) + "," + (latitude + latOffset);
		 String point4 = (longitude - lngOffset) + "," + (latitude - latOffset);
		 
		 return point1 + ";" + point2 + ";" + point3 + ";" + point4;
	}
	
	
    public static boolean isMoveLarge(DPoint dPoint1, DPoint dPoint2){
    	return isMoveLarge(dPoint1,dPoint2,100);
    }
    
    public static boolean isMoveLarge(DPoint dPoint1, DPoint dPoint2 , float distance){
    	
    	float d ;
    	// A missing point counts as no large move.
    	if(dPoint1 ==null || dPoint2 ==null){
    		return false;
    	}
    	
    	d = CoordinateConverter.calculateLineDistance(dPoint1, dPoint2);
    	
    	// The test is strictly greater, so a distance exactly equal to the threshold returns
    	// false; the two-argument form uses 100 in the units calculateLineDistance returns.
    	if(d > distance){
    		return true;
    	}
    	return false;
    }
}
