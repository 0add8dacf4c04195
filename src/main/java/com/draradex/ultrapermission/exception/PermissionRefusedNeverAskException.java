/*
 * Unchecked error for a permission the user refused and asked never to be asked again.
 */
package com.draradex.ultrapermission.exception;

/**
 * 用户永久拒绝了权限请求
 */
public class PermissionRefusedNeverAskException extends RuntimeException {

	public PermissionRefusedNeverAskException(String detailMessage) {
		super(detailMessage);
	}
}
