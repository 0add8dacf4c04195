/*
 * Parses server strings into small immutable holders that carry a number plus a validity flag, and
 * formats those holders for display. A string StringUtil rejects, or one that fails to parse,
 * yields value 0 marked invalid, and the String and span formatters then print "--" instead of a
 * number. Valid values pass through FormatUtil, UnitUtil and TextSpanUtils to become plain
 * strings, ValueBean pairs of value and unit, or styled spans built from vsize and usize. The
 * temperature formatters read the TEMP_UNIT preference on each call, so a changed setting shows on
 * the next render without rebuilding the holder.
 */
package com.draradex.solarmanpro.util;

import android.text.SpannableStringBuilder;

import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.ValueBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.trannergypro.R;

import java.math.BigDecimal;

public class NumStrParseUtil {
	
	/**
	 * These values fill holders made from unparsable input; INVALID_VALUE_STR is the text the
	 * String and span formatters show for an invalid holder.
	 */
	private static final int DEFALUE_INT_VALUE = 0 ;
	private static final double DEFALUE_FLOAT_VALUE = 0 ;
	private static final String INVALID_VALUE_STR = "--";
	
	/**
	 * Double.parseDouble also accepts forms such as "1e3", "NaN" and surrounding spaces, and these
	 * come back valid; any other failure goes to ExceptionUtil and yields the invalid default.
	 */
	public static FloatV parseFloat(String value){
		FloatV fv ;
		if(!StringUtil.isStringValueValid(value)){
           fv = FloatV.getDefalue();
           return fv;
       }
	   try {
	       double d = Double.parseDouble(value);
	       fv = new FloatV(d, true);
       } catch (Exception e) {
           ExceptionUtil.handleException(e);
           fv = FloatV.getDefalue();
       }
		
		return fv;
	}
	
	/**
	 * With isReturnMustNum true, bad input gives 0 marked valid, so formatters print 0 rather than
	 * "--".
	 */
	public static FloatV parseFloat(String value,boolean isReturnMustNum){
        FloatV fv ;
        if(!StringUtil.isStringValueValid(value)){
           fv = isReturnMustNum ? FloatV.getDefalueNum() : FloatV.getDefalue();
           return fv;
       }
       try {
           double d = Double.parseDouble(value);     
           fv = new FloatV(d, true);
       } catch (Exception e) {
           ExceptionUtil.handleException(e);
           fv = isReturnMustNum ? FloatV.getDefalueNum() : FloatV.getDefalue();
       }
        
        return fv;
    }
	
	/**
	 * Integer.parseInt takes no decimals and no out-of-range values, so both "12.5" and
	 * "2147483648" end as the invalid default.
	 */
	public static IntV parseInt(String value){
		 IntV iv ;
          if(!StringUtil.isStringValueValid(value)){
              iv = IntV.getDefalue();
              return iv;
          }
          try {
              int i = Integer.parseInt(value);
              iv = new IntV(i,true);
          } catch (Exception e) {
              ExceptionUtil.handleException(e);
              iv = IntV.getDefalue();
          }
          
        return iv;
	}
	
   /**
    * Lets callers check FloatV and IntV for validity in the same way.
    */
   public static interface ValidV {
        public boolean isValid();
    }
    
	/**
	 * Both fields are final, so formatting never changes a holder; the temperature conversion
	 * builds a new FloatV instead.
	 */
	public static class FloatV implements ValidV{
		public final double value;
		public final boolean isValid;
	     
		public FloatV(double value,boolean isValid) {
			this.value = value;
			this.isValid = isValid;
		}
		
		public String to2DecimalString(){
			return isValid? FormatUtil.format(value, "#0.##"):INVALID_VALUE_STR;
		}
		
		/**
		 * The percent sign is stripped so the caller can place the unit separately;
		 * toPercentSpanStr adds it back as the unit span.
		 */
		public String toPercentString(){
			return isValid ?  FormatUtil.convertFloatToPercentStr(value).replace("%", ""):INVALID_VALUE_STR;
		}
		public ValueBean<FloatV> toPowerValueBean(){
			return UnitUtil.convertPower(this);
		}
		public ValueBean<FloatV> toEnergyValueBean(){
			return UnitUtil.convertEnergy(this);
		}
		public ValueBean<FloatV> toIncomeValueBean(){
			return UnitUtil.convertMoney(this);
		}
		/**
		 * Unlike toPercentString, the value skips convertFloatToPercentStr and is paired with "%"
		 * as it is; validity is not checked.
		 */
		public ValueBean<FloatV> toPercentValueBean(){
			ValueBean<FloatV> vb  = new ValueBean<>(this, "%");
			return vb;
		}
		/**
		 * TEMP_UNIT is re-read on every call: 0 means the Celsius label, and any other value
		 * converts to Fahrenheit. In that case the original stays first and the converted
		 * Fahrenheit value is passed second.
		 */
		public ValueBean<FloatV> toTempValueBean(){
			ValueBean<FloatV> vb  = null;
			int tempUint = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0);
            switch(tempUint){
                case 0:
                	vb = new ValueBean<NumStrParseUtil.FloatV>(this, MyApplication.getAppContext().getString(R.string.numstrparseutil_1));
                    break;

                default: //case1
                	// The result passes through float, so it keeps about seven significant digits;
                	// 25 gives 77.0.
                	float ftemp = MathUtil.tempConverterCToF(value);
                    FloatV fv = new FloatV(ftemp,true);
                    vb = new ValueBean<NumStrParseUtil.FloatV>(this,fv,MyApplication.getAppContext().getString(R.string.numstrparseutil_2));                    
                break;
            }
            return vb;
		}
		public ValueBean<FloatV> toUValueBean(){
			ValueBean<FloatV> vb  = new ValueBean<>(this, MyApplication.getAppContext().getString(R.string.numstrparseutil_3));
			return vb;
		}
		public ValueBean<FloatV> toIValueBean(){
			ValueBean<FloatV> vb  = new ValueBean<>(this, MyApplication.getAppContext().getString(R.string.numstrparseutil_4));
			return vb;
		}
		public ValueBean<FloatV> toHzValueBean(){
			ValueBean<FloatV> vb  = new ValueBean<>(this, MyApplication.getAppContext().getString(R.string.numstrparseutil_5));
			return vb;
		}
		
		/**
		 * No unit is passed, only the value with two fixed decimals.
		 */
		public SpannableStringBuilder toDefault(int vsize,int usize){

			return isValid ? TextSpanUtils.getValueWithUnit(FormatUtil.format(value, "#0.00"), null, vsize, usize) : TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, vsize, usize);
		}
		
		public SpannableStringBuilder toMoney(int vsize,int usize){
			return isValid ? UnitUtil.convertMoney(value, vsize, usize) : TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, vsize, usize);		
		}
		
		public SpannableStringBuilder toPowerSpanStr(int vsize,int usize){
			return isValid ? UnitUtil.convertPower(value, vsize, usize) : TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, vsize, usize);
		}
		
		public SpannableStringBuilder toCapacitySpanStrBaseOnWP(int vsize,int usize){
            return isValid ? UnitUtil.convertCapacityBaseOnWP(value, vsize, usize) : TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, vsize, usize);
        }
		public SpannableStringBuilder toCapacitySpanStrBaseOnKWP(int vsize,int usize){
            return isValid ? UnitUtil.convertCapacityBaseOnKWP(value, vsize, usize) : TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, vsize, usize);
        }
		
		public SpannableStringBuilder toMoneySpanStr(int vsize,int usize){
			return isValid ? UnitUtil.convertMoney(value, vsize, usize) : TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, vsize, usize);		
		}
		
		public SpannableStringBuilder toPercentSpanStr(int vsize,int usize){
			return isValid ? TextSpanUtils.getValueWithUnit(FormatUtil.convertFloatToPercentStr(value).replace("%", "") ,"%", vsize, usize) : TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, vsize, usize);		
		}
		
		public SpannableStringBuilder toHourSpanStr(int vsize,int usize){
			return isValid ? TextSpanUtils.getValueWithUnit(""+FormatUtil.format(value, "#0.00"),"h", vsize, usize) : TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, vsize, usize);		
		}
		
		/**
		 * The cast truncates toward zero: 59.9 shows as 59 and -1.7 as -1.
		 */
		public SpannableStringBuilder toMinSpanStr(int vsize,int usize){
		    return isValid ? TextSpanUtils.getValueWithUnit(""+(int)value,MyApplication.getAppContext().getString(R.string.numstrparseutil_9), vsize, usize) : TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, vsize, usize);
		}
		
		/**
		 * Same truncating cast as toMinSpanStr, with an empty unit rather than null.
		 */
		public SpannableStringBuilder toInt(int vsize,int usize){
		    return isValid ? TextSpanUtils.getValueWithUnit(""+ (int)value, "", vsize, usize) : TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, vsize, usize);
		}
		
		public SpannableStringBuilder toUselessPowerSpanStr(int vsize,int usize){
			return isValid ? UnitUtil.convertUselessPower(value, vsize, usize) : TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, vsize, usize);
		}
		
		public SpannableStringBuilder toApparentPowerSpanStr(int vsize,int usize){
			return isValid ? UnitUtil.convertApparentPower(value, vsize, usize) : TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, vsize, usize);
		}
		public SpannableStringBuilder toEnergySpanStr(int vsize,int usize){
			return isValid ? UnitUtil.convertEnergy(value, vsize, usize) : TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, vsize, usize);
		}
		public SpannableStringBuilder toUSpanStr(int vsize,int usize){
		    return isValid ? TextSpanUtils.getValueWithUnit(FormatUtil.format(value, "#0.00"), MyApplication.getAppContext().getString(R.string.numstrparseutil_6), vsize, usize) : TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, vsize, usize);
		}
		public SpannableStringBuilder toISpanStr(int vsize,int usize){
		    return isValid ? TextSpanUtils.getValueWithUnit(FormatUtil.format(value, "#0.00"), MyApplication.getAppContext().getString(R.string.numstrparseutil_7), vsize, usize) : TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, vsize, usize);
		}
		public SpannableStringBuilder toHzSpanStr(int vsize,int usize){
		    return isValid ? TextSpanUtils.getValueWithUnit(FormatUtil.format(value, "#0.00"), MyApplication.getAppContext().getString(R.string.numstrparseutil_8), vsize, usize) : TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, vsize, usize);
		}
		
		/**
		 * The preference is read only for valid holders. Example: value 30 with TEMP_UNIT 1 is
		 * converted to 86 and shown with "#0.00" and the Unicode degree Fahrenheit sign; with
		 * TEMP_UNIT 0 it stays 30 with the degree Celsius sign.
		 */
		public SpannableStringBuilder toTempSpanStr(int vsize,int usize){
		    
			SpannableStringBuilder  spanStr = null;
			if(isValid){
		        int tempUint = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0);
				
				switch(tempUint){
				case 0:
                    spanStr = TextSpanUtils.getValueWithUnit(FormatUtil.format(value, "#0.00"),"\u2103", vsize, usize);
					break;					
				default: //case1
                    float ftemp = MathUtil.tempConverterCToF(value);
                    spanStr = TextSpanUtils.getValueWithUnit(FormatUtil.format(ftemp, "#0.00"),"\u2109", vsize, usize);
					break;
				}
			}else{
                spanStr = TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, vsize, usize);
			}
			return spanStr;			
		}
		
		/**
		 * Same as the two-argument form, but the caller's pattern replaces "#0.00" in both
		 * branches.
		 */
		public SpannableStringBuilder toTempSpanStr(int vsize,int usize,String format){
		    
			SpannableStringBuilder  spanStr = null;
			if(isValid){
		        int tempUint = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0);
				
				switch(tempUint){
				case 0:
                    spanStr = TextSpanUtils.getValueWithUnit(FormatUtil.format(value, format),"\u2103", vsize, usize);
					break;					
				default: //case1
                    float ftemp = MathUtil.tempConverterCToF(value);
                    spanStr = TextSpanUtils.getValueWithUnit(FormatUtil.format(ftemp, format),"\u2109", vsize, usize);
					break;
				}
			}else{
                spanStr = TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, vsize, usize);
			}
			return spanStr;			
		}
		
		@Override
		public String toString() {

			// ""+value can come out in exponent form such as "1.0E7"; BigDecimal parses that, and
			// toPlainString prints the result without an exponent.
			return isValid ? BigDecimalUtil.getValueWithScale(new BigDecimal(""+value), 2).toPlainString() : INVALID_VALUE_STR;
		}
		
		/**
		 * Each call returns a new holder with 0 marked invalid, which formats as "--".
		 */
		public static FloatV getDefalue(){
		    return new FloatV(DEFALUE_FLOAT_VALUE, false);
		}
        /**
         * 0 marked valid, for places where a number must be shown.
         */
        public static FloatV getDefalueNum(){
            return new FloatV(DEFALUE_FLOAT_VALUE, true);
        }

        @Override
        public boolean isValid() {
            return isValid;
        }
		  
	}
	
	/**
	 * Integer counterpart with no formatters; callers read value and isValid directly.
	 */
	public static class IntV implements ValidV{
	    
	    public final int value;
        public final boolean isValid;
         
        public IntV(int value,boolean isValid) {
            this.value = value;
            this.isValid = isValid;
        }
        public static IntV getDefalue(){
            return new IntV(DEFALUE_INT_VALUE, false);
        }

        @Override
        public boolean isValid() {
            return isValid;
        }
	}
	
}
