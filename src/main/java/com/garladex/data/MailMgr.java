/*
 * Holds one shared list of mail objects of type s and four new-mail counters, created on the first
 * instance() call. Mail arrives in batches through addMailList and is read back whole, by id, or
 * by category. The three category getters each keep the entries whose c(), d() or b() returns
 * true, then drop any later entry that repeats an earlier entry's id field a. The counters are
 * only stored and returned here; nothing in this class derives them from the list, and
 * cleanNewMailCount zeroes all four together.
 */
package com.garladex.data;

import empire.common.data.s;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MailMgr
{
	/**
	 * instance() checks and assigns this without locking.
	 */
	protected static MailMgr instance;
	
	private List mailList = new ArrayList();
	
	private int newMailCount;
	
	private int newPlayerMailCount;
	
	private int newGMMailCount;
	
	private int newSystemMailCount;
	
	private MailMgr()
	{
		
	}
	
	public static MailMgr instance()
	{
		if(instance == null)
		{
			instance = new MailMgr();
		}
		
		return instance;
	}
	
	public void addMailList(List list)
	{
		// Appends without checking ids, so the same mail can be held twice; the category getters
		// remove repeats, but getMail returns the first match.
		mailList.addAll(list);
	}
	
	public void cleanNewMailCount()
	{
		newMailCount = 0;
		newPlayerMailCount = 0;
		newGMMailCount = 0;
		newSystemMailCount = 0;
	}
	
	public List getGMMailList()
	{
		List result = new ArrayList();
		
		for(Object object : mailList)
		{
			s tmpMail = (s) object;
			
			if(tmpMail != null && tmpMail.c())
			{
				result.add(tmpMail);
			}
		}
		
		// Removes repeats by id a and keeps the first occurrence: for ids [5,7,5], the inner loop
		// at i=0 finds index 2 equal and removes it, leaving [5,7]. Scanning j downward means a
		// removal never shifts an index still to be checked.
		for(int i =0;i<result.size()-1;i++)
		{
			for(int j=result.size()-1;j>i;j--)
			{
				if(((s)result.get(j)).a ==((s)result.get(i)).a)
				{
					result.remove(j);
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Linear scan that returns the first entry whose a equals mailID, or null when none matches.
	 */
	public s getMail(int mailID)
	{
		for(Iterator i = mailList.iterator();i.hasNext();)
		{
			s tmpMail = (s) i.next();
			
			if(tmpMail != null && tmpMail.a == mailID)
			{
				return tmpMail;
			}
		}
		
		return null;
	}
	
	public List getMailList()
	{
		// Returns the live list rather than a copy, so a caller's add or remove changes the
		// manager's state.
		return mailList;
	}
	
	public int getNewGMMailCount()
	{
		return newGMMailCount;
	}
	
	public int getNewMailCount()
	{
		return newMailCount;
	}
	
	public int getNewPlayerMailCount()
	{
		return newPlayerMailCount;
	}
	
	public int getNewSystemMailCount()
	{
		return newSystemMailCount;
	}
	
	public List getPlayerMailList()
	{
		List result = new ArrayList();
		
		for(Object object : mailList)
		{
			s tmpMail = (s) object;
			
			// Same filter-then-dedupe as the GM list, selected by d().
			if(tmpMail != null && tmpMail.d())
			{
				result.add(tmpMail);
			}
		}
		
		for(int i =0;i<result.size()-1;i++)
		{
			for(int j=result.size()-1;j>i;j--)
			{
				if(((s)result.get(j)).a ==((s)result.get(i)).a)
				{
					result.remove(j);
				}
			}
		}
		
		return result;
	}
	
	public List getSystemMailList()
	{
		List result = new ArrayList();
		
		for(Object object : mailList)
		{
			s tmpMail = (s) object;
			
			// Same filter-then-dedupe as the GM list, selected by b().
			if(tmpMail != null && tmpMail.b())
			{
				result.add(tmpMail);
			}
		}
		
		for(int i =0;i<result.size()-1;i++)
		{
			for(int j=result.size()-1;j>i;j--)
			{
				if(((s)result.get(j)).a ==((s)result.get(i)).a)
				{
					result.remove(j);
				}
			}
		}
		
		return result;
	}
	
	public void removeAllMail()
	{
		// Leaves the four counters unchanged; call cleanNewMailCount to reset them.
		mailList.clear();
	}
	
	public void removeMail(int mailID)
	{
		for(Object object : mailList)
		{
			s tmpMail = (s) object;
			
			if(tmpMail != null && tmpMail.a == mailID)
			{
				mailList.remove(tmpMail);
				// The break is required: removing from mailList inside the for-each and then
				// continuing would throw ConcurrentModificationException. Only the first mail with
				// that id is removed.
				break;
			}
		}
	}
	
	public void setNewGMMailCount(int newGMMailCount)
	{
		this.newGMMailCount = newGMMailCount;
	}
	
	public void setNewMailCount(int newMailCount)
	{
		this.newMailCount = newMailCount;
	}
	
	public void setNewPlayerMailCount(int newPlayerMailCount)
	{
		this.newPlayerMailCount = newPlayerMailCount;
	}
	
	public void setNewSystemMailCount(int newSystemMailCount)
	{
		this.newSystemMailCount = newSystemMailCount;
	}
}
