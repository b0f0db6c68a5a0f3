/*
 * Holds one package's Id, Type, Description and QrCode as Strings, each behind a plain getter and
 * setter; OrdersModel keeps these in an array. Values start null and are stored unchanged.
 */
package com.dravatra.model;

public class PackageModel {
	private String Id;

	private String Type;

	private String Description;

	private String QrCode;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		this.Id = id;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		this.Type = type;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		this.Description = description;
	}

	public String getQrCode() {
		return QrCode;
	}

	public void setQrCode(String qrCode) {
		this.QrCode = qrCode;
	}

}
