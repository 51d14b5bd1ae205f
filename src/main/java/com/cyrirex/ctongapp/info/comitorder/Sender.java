/*
 * An order party with public string fields. Getters cover name, phone, province, city, area and
 * address, and only City also has a setter; every other field is read or written directly.
 */
package com.cyrirex.ctongapp.info.comitorder;

/**
 * 订单的寄件人/收件人 (TransceiverType "1" 寄件人, "2" 收件人)
 */
public class Sender {
	public String ID, OrderID, CompanyName, FullName, Phone, Province, Areaname, City, Address, NearMallName,
			NearMallint, TransceiverType;

	public String getFullName() {
		return FullName;
	}

	public String getPhone() {
		return Phone;
	}

	public String getProvince() {
		return Province;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getAreaname() {
		return Areaname;
	}

	public String getAddress() {
		return Address;
	}
}
