/*
 * Checked exception that BigDecimalUtils.valueOfString throws for empty, null or non-decimal
 * strings.
 */
package com.draradex.commonutil.exception;

/**
 * 使用{@link BigDecimalUtils}中相关转换方法，如果传入的字符串格式无法转换成{@link BigDecimal}对象时抛出该异常
 */
public class NumberFormatIncorrectException extends Exception {

    public NumberFormatIncorrectException(String message) {
        super(message);
    }
}
