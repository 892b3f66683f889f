/*
 * Mutable holder for one payment report: the platform, price and currency decoded from the native
 * buffer, plus the error text set by the send-payment error handler. The same instance is passed
 * to the SDK handler and then returned to native code.
 */
package com.rentevo.cardguardians.kakaoConnector;

public final class KakaoPaymentInfo {
	private String _platform;
	private float _price;
	private String _currency;
	private String errorMessage; // Success 이면, 내용 없음

	public String get_platform() {
		return _platform;
	}

	public void set_platform(String _platform) {
		this._platform = _platform;
	}

	public float get_price() {
		return _price;
	}

	public void set_price(float _price) {
		this._price = _price;
	}

	public String get_currency() {
		return _currency;
	}

	public void set_currency(String _currency) {
		this._currency = _currency;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
