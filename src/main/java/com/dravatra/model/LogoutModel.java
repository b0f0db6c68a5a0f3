/*
 * Wraps a single text flag reporting whether a logout succeeded, with a toString that prints it.
 */
package com.dravatra.model;

public class LogoutModel {

	private String isSuccessful;

	public String getIsSuccessful() {
		return isSuccessful;
	}

	public void setIsSuccessful(String isSuccessful) {
		this.isSuccessful = isSuccessful;
	}

	@Override
	public String toString() {
		return "ClassPojo [isSuccessful = " + isSuccessful + "]";
	}
}
