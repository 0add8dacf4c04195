/*
 * Unchecked error for a refused permission that may be requested again.
 */
package com.draradex.ultrapermission.exception;

/**
 * 用户当前拒绝了权限请求
 */
public class PermissionRefuseException extends RuntimeException {
	public PermissionRefuseException(String detailMessage) {
		super(detailMessage);
	}
}
