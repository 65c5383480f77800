/*
 * Stand-in for the UC game SDK (sign-in and billing service): what a payment asks for; it uses only the amount.
 */
package cn.uc.gamesdk.info;

public class PaymentInfo {
	private float amount;

	public void setCustomInfo(String customInfo) {
	}

	public void setServerId(int serverId) {
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public float getAmount() {
		return amount;
	}
}
