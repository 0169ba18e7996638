package com.game.sdk.domain;

/** Stand-in for the FY game SDK (sign-in and billing, not rebuilt here): FYGameSDK.pay's answer. */
public interface OnPaymentListener {
	void paymentSuccess(PaymentCallbackInfo obj);
	void paymentError(PaymentErrorMsg errorMsg);
	void paymentCancel(PaymentCancelMsg cancelMsg);
}
