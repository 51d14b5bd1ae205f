/*
 * Supplies lists used across screens: a fixed list of goods category names, ten fixed search
 * records, and the parsing of a server JSON reply into SenderInfo records. Static lists hold the
 * shared sender, receiver and chosen-region selections for whatever code assigns them.
 * getPersonlist appends into a list the caller provides and returns that same list.
 */
package com.cyrirex.ctongapp.utils;

import com.cyrirex.ctongapp.httpinfo.info.SenderInfo;
import com.cyrirex.ctongapp.info.AddressInfo;
import com.cyrirex.ctongapp.info.Searchinfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用本程序各种数据上的支持
 */
public class ListUtils {
	/**
	 * getGoosNameList copies these names into a new list on each call, so callers can change the
	 * result without touching this array.
	 */
	private String[] goosName = {"酒类","衣服","电脑","危险品","易碎品","贵重物品"};

	public static List<SenderInfo> senderlist ; //寄件人

	public static List<SenderInfo> receiverlist ; //收货人
	
	public static List<String> choseCity; //选择的城市
	public static List<String> subChoseCity; //选择的省
	public static List<String> thirdChoseCity; //选择的区
	
	private List<List<List<AddressInfo>>> list ; //外层是市、里面是区
	private List<List<Map<String, List<AddressInfo>>>> maplist ; //外层是市、里面是区


	public List<String> getGoosNameList(){
		List<String> list = new ArrayList<String>();
		for(int i =0;i<goosName.length;i++){
			list.add(goosName[i]);
		}
		return list;
	}



	public static List<Searchinfo> searchInfo(){
		List<Searchinfo> list = new ArrayList<Searchinfo>();
		for(int i =0;i<10;i++){
			Searchinfo info = new Searchinfo();
			// Each number is the fixed prefix plus the loop index, giving "12345678922580" through
			// "12345678922589".
			info.setYundanNum("1234567892258"+i);
			info.setTime("2015-05-05 03-02-01");
			list.add(info);
		}
		
		if(list == null){
			list = null;
		}
		return list;
	}
	
	
	public static List<SenderInfo> getPersonlist(String json,List<SenderInfo> list){
		try {
			JSONObject object = new JSONObject(json);
			
			// The reply must contain all three of Code, Msg and Data; if any one is missing, the
			// method returns null.
			if(object.has("Code")&&object.has("Msg")&&object.has("Data")){
				String code = object.getString("Code");
				// When Code is not "1", or Data is empty, the caller's list is returned unchanged.
				if("1".equals(code)){
				   JSONArray data = object.getJSONArray("Data");
				   
				   if(data.length()>0){
					for(int i=0;i<data.length();i++){
						SenderInfo info = new SenderInfo();
						// Every field is read with getString, so a record missing any of these
						// keys throws JSONException. Records added before that stay in the
						// caller's list, but the method then returns null.
						info.setID(data.getJSONObject(i).getString("ID"));
						info.setFullName(data.getJSONObject(i).getString("FullName"));
						info.setPhone(data.getJSONObject(i).getString("Phone"));
						info.setProvince(data.getJSONObject(i).getString("Province"));
						info.setAreaName(data.getJSONObject(i).getString("AreaName"));
						info.setCity(data.getJSONObject(i).getString("City"));
						info.setAddress(data.getJSONObject(i).getString("Address"));
						info.setNearMallint(data.getJSONObject(i).getString("NearMallint"));
						info.setTransceiverType(data.getJSONObject(i).getString("TransceiverType"));
						info.setMemberid(data.getJSONObject(i).getString("Memberid"));
						info.setCreateTime(data.getJSONObject(i).getString("CreateTime"));
						info.setUpdateTime(data.getJSONObject(i).getString("UpdateTime"));						
						// A null list passed in makes this line throw NullPointerException, which
						// is not caught here.
						list.add(info);
					}
					return list;
				   }
				}
				
			} else {
				list = null;
			}
			return list;
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only after malformed JSON or a missing field.
		return null;
	}

}
