/*
 * Plain data holder for one withdrawal record, with public fields and no methods. The IDs and
 * Static are ints, while the times stay as strings.
 */
package com.cyrirex.ctongapp.info.tx;

/**
* 提现表
*/
public class WithdrawalApply {
	
	public int ID;
	public int Userid;
	public String WDCode;
	public String ApplyAccount;
	public String  ApplyTime;
	public int Static;
	public String BankCarNo;
	public String Tel;
	public String CardHolder;
	public String CreateTime;
	public String UpDateTime;

	
}
