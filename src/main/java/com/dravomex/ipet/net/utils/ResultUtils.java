/*
 * Turns server JSON replies shaped as {error, msg, data} into Result objects, mapping data with
 * Gson to a class the caller gives. The single-object parser URL-decodes the JSON text of data
 * before mapping it. The list parser maps each array element as it is into a List. Both parsers
 * return null for input shorter than three characters or when any parsing step throws, so callers
 * must check for null. A helper also copies an array into a resizable ArrayList.
 */
package com.dravomex.ipet.net.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultUtils {
	public static<T> Result getResultFromJson(String jsonStr, Class<T> clazz)
	{
		
		Result result = new Result();
		JSONObject jsonObject = null;
		try {
			// "{}" has only two characters, so it yields null here rather than an empty Result.
			if(jsonStr == null || jsonStr.isEmpty() || jsonStr.length() < 3)
				return null;
			jsonObject = new JSONObject(jsonStr);
			JSONObject jsonRetData = null;
			if (!jsonObject.isNull("error")) {
				result.setError(jsonObject.getInt("error"));
			}
			if (!jsonObject.isNull("msg")) {
				result.setMsg(jsonObject.getString("msg"));
			}
			if (!jsonObject.isNull("data")) {

				// A data value whose text StringUtils.isEmpty accepts is stored as an empty string
				// and returned early, skipping Gson.
				if(StringUtils.isEmpty(jsonObject.getString("data"))){
					result.setData("");
					return  result;
				}

				// Throws if data is not a JSON object, for example an array or a number; the outer
				// catch then makes the whole call return null.
				jsonRetData = jsonObject.getJSONObject("data");
				//解析拿到的data并且进行Json转换和url解码
				
				if (jsonRetData != null) {
					try {
						// URLDecoder also turns each '+' into a space, so a value "a+b" reaches
						// Gson as "a b".
						String strRetData = URLDecoder.decode(
								jsonRetData.toString(), "utf-8");
						result.setData(new Gson().fromJson(strRetData, clazz));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						result.setData(new Gson().fromJson(jsonRetData
								.toString(), clazz));
					}
				}
			}
			else {
				Log.e("Utils", "jsonRetData=" + jsonObject);
					// With no data key, the whole reply, error and msg included, is decoded and
					// mapped to clazz.
					try {
						String strRetData = URLDecoder.decode(
								jsonObject.toString(), "utf-8");
						Log.e("Utils", "jsonRetData=" + strRetData);
						result.setData(new Gson().fromJson(strRetData, clazz));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						result.setData(new Gson().fromJson(jsonObject
								.toString(), clazz));
					}
			}
			return result;
		} 
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	public static<T> Result getListResultFromJson(String jsonStr, Class<T> clazz)
	{
		
		Result result = new Result();
		Log.e("Utils", "jsonStr=" + jsonStr);
		JSONObject jsonObject = null;
		try {
			if(jsonStr == null || jsonStr.isEmpty() || jsonStr.length() < 3)
				return null;
			jsonObject = new JSONObject(jsonStr);
			JSONArray jsonRetData = null;


			if (!jsonObject.isNull("error")) {
				result.setError(jsonObject.getInt("error"));
			}
			if (!jsonObject.isNull("msg")) {
				result.setMsg(jsonObject.getString("msg"));
			}
			// Data must be an array of objects: a non-array data value or any non-object element
			// throws, and the call then returns null.
			if (!jsonObject.isNull("data")){
				//解析拿到的data数组并逐项进行Json转换
				jsonRetData = jsonObject.getJSONArray("data");

				if (jsonRetData != null) {
					Log.e("Utils", "getListResultFromJson: array::" + jsonRetData.length());
					List<T> list = new ArrayList<T>();
					for (int i = 0; i < jsonRetData.length(); i++) {
						JSONObject item = jsonRetData.getJSONObject(i);
						Log.e("Utils", "jsonGroupAvatar: " + item.toString());
						// Unlike the single-object parser, items are not URL-decoded before Gson
						// maps them.
						list.add(new Gson().fromJson(item.toString(), clazz));
					}
					result.setData(list);
					Log.e("Utils", "getListResultFromJson:result:: " + result.toString() );
				}
			}

			else {

				// No data: an empty list, keeping the error and msg read above.
				JSONArray js=new JSONArray();
				List<T> list=new ArrayList<T>();
				for (int i=0;i<js.length();i++){
					JSONObject jb=js.getJSONObject(i);
					list.add(new Gson().fromJson(jb.toString(), clazz));
				}

				result.setData(list);

			}
			return result;
		} 
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Arrays.asList gives a fixed-size view, so copying it into an ArrayList lets callers add or
	 * remove items; a null array throws NullPointerException.
	 */
	public static <T> ArrayList<T> array2List(T[] arr) {  
	    return new ArrayList<T>(Arrays.asList(arr));  
	}
}
