package com.zz.sdk;

/**
 * Plain stand-in for the channel SDK's payment result (billing is not rebuilt here). The stand-in
 * never charges, so every result it gives says not paid.
 */
public class PaymentCallbackInfo {
	public static final int STATUS_NOT_PAID = -1;

	public int statusCode = STATUS_NOT_PAID;
	public String loginId;

	@Override
	public String toString() {
		return "PaymentCallbackInfo[statusCode=" + statusCode + ", loginId=" + loginId + "]";
	}
}
