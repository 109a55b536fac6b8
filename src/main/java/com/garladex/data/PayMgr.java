package com.garladex.data;

import empire.common.data.ag;

import java.util.ArrayList;
import java.util.List;

/** The pay offers the server sent: those paid with money and the exchanges of game money. */
public class PayMgr
{
	private static PayMgr instance;

	private List<ag> payInfoList = new ArrayList<ag>();

	private PayMgr()
	{
	}

	public static PayMgr instance()
	{
		if (instance == null)
			instance = new PayMgr();
		return instance;
	}

	/** Replaces the offers; null empties them. */
	public void setPayInfoList(List<ag> list)
	{
		payInfoList = list == null ? new ArrayList<ag>() : new ArrayList<ag>(list);
	}

	/** The offers paid with money, in the order sent. */
	public List<ag> getPayList()
	{
		List<ag> list = new ArrayList<ag>();
		for (ag info : payInfoList)
			if (info != null && info.a())
				list.add(info);
		return list;
	}

	/** The exchanges of game money, in the order sent. */
	public List<ag> getExchangeList()
	{
		List<ag> list = new ArrayList<ag>();
		for (ag info : payInfoList)
			if (info != null && info.b())
				list.add(info);
		return list;
	}

	/** The offer with the id, or null. */
	public ag getPayInfo(int id)
	{
		for (ag info : payInfoList)
			if (info != null && info.a == id)
				return info;
		return null;
	}
}
