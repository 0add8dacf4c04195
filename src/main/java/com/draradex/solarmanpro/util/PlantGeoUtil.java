/*
 * Converts plant coordinates between decimal degrees and degree-minute-second form, joins latitude
 * and longitude into a comma-separated code, and returns CoordinateConverter.isAMapDataAvailable
 * for a point. The sexagesimal path splits a value into a SexagesimalEntity with signed degrees
 * and non-negative minutes and seconds, and the string parser reads that text form back; the class
 * holds no fields.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;

import com.amap.api.location.CoordinateConverter;
import com.draradex.commonutil.javautil.BigDecimalUtils;

import java.math.BigDecimal;

public class PlantGeoUtil {


    public static String formCityCode(double lat , double lon){
        return BigDecimalUtils.toPlantString(lat,6) + "," + BigDecimalUtils.toPlantString(lon,6);
    }
    
    /**
     * Joins the strings as given, with no parsing or rounding; a null argument appears as "null".
     */
    public static String formCityCode(String lat , String lon){
        return lat + "," + lon;
    }
    
    
    public static boolean isInChina(Context ctx,double lat,double lon){
    	new CoordinateConverter(ctx);
    	return CoordinateConverter.isAMapDataAvailable(lat, lon);
    }
    
	/**
	 * The sign comes from du alone and fen and miao are taken as absolute: du -30, fen 15, miao 36
	 * gives -(30 + 15.6/60) = -30.26.
	 */
	public double convertToDecimal(double du, double fen, double miao) {
		double d = 0;
		if (du < 0) {
			
			d = 0 - (Math.abs(du) + ((Math.abs(fen) + Math.abs(miao) / 60) / 60));
			
		} else {
			
			d = Math.abs(du) + ((Math.abs(fen) + Math.abs(miao) / 60) / 60);
		}
		return d;

	}
	
	/**
	 * Expects degree, minute and second markers in that order, so 30°15'36" gives 30.26; a missing
	 * marker makes substring throw, and a non-number makes parseDouble throw. The startsWith check
	 * covers -0°15'36", whose degrees parse to -0.0, which is not below zero, so the result is
	 * -0.26.
	 */
	public static double convertToDecimalByString(String latlng){
		double d = 0;
		double du = Double.parseDouble((latlng.substring(0, latlng.indexOf("°"))));
		double fen = Double.parseDouble((latlng.substring(latlng.indexOf("°") + 1, latlng.indexOf("'"))));
		double miao = Double.parseDouble((latlng.substring(latlng.indexOf("'") + 1, latlng.indexOf("\""))));
		if (du < 0 || latlng.startsWith("-")) {
			
			d = 0 - (Math.abs(du) + ((fen + miao / 60) / 60));
			
		} else {
			
			d = du + ((fen + miao / 60) / 60);
		}
		return d;
		
	}
	
	/**
	 * Example: 30.26 gives "30°15'36\"", and -0.26 gives "-0°15'36\"". Seconds are truncated, not
	 * rounded.
	 */
	public static String convertToSexagesimal(double latOrlon){
        SexagesimalEntity se = convertSexagesimalEntity(latOrlon);
        // Integer.toString already prints the sign when degrees are nonzero, so the minus is added
        // only for inputs between -1 and 0.
        return (se.getD() == 0 && latOrlon < 0 ? "-" : "") + Integer.toString(se.getD())+"°"+se.getM()+"'"+se.getS()+"\"";
    }
	
	public static SexagesimalEntity convertSexagesimalEntity(double latOrlon){
		// Degrees are the signed value cut toward zero, minutes and seconds come from the
		// absolute value. So -30.26 gives degrees -30, minutes 15, seconds 36.
		int degrees = (int)latOrlon;
        double degreeFraction = getdPoint(Math.abs(latOrlon));
					
		double minutesValue = degreeFraction * 60;
		int minutes = (int)Math.floor(minutesValue);
        double secondsValue = getdPoint(minutesValue) * 60;
        int seconds = (int)Math.floor(secondsValue);

		return new SexagesimalEntity(degrees, minutes, seconds);
			
	}
	
    /**
     * Takes the fractional part through BigDecimal.valueOf, which uses the shortest decimal form:
     * 30.26 gives exactly 0.26, where 30.26 - 30 in double leaves a tail in the last digits.
     */
    private static double getdPoint(double f){
        double ret;
        double f2 = f;
        
        long l3 = (long)f2;
        BigDecimal b1 = BigDecimal.valueOf(f2);
        BigDecimal b2 = BigDecimal.valueOf(l3);
        ret = b1.subtract(b2).doubleValue();
        return ret;
    }
	
	/**
	 * Mutable holder; d carries the sign, while m and s are whole non-negative numbers.
	 */
	public static class SexagesimalEntity{
		private int d;
		private int m;
		private int s;
		
		public SexagesimalEntity(int d,int m,int s){
			this.d = d;
			this.m = m;
			this.s = s;
		}
		public int getD() {
			return d;
		}
		public void setD(int d) {
			this.d = d;
		}
		public int getM() {
			return m;
		}
		public void setM(int m) {
			this.m = m;
		}
		public int getS() {
			return s;
		}
		public void setS(int s) {
			this.s = s;
		}
		
	}
	
}
