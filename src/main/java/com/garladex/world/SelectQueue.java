/*
 * Keeps an ordered set of selected int ids in an s created with the given length, refusing
 * duplicates before adding.
 */
package com.garladex.world;

import a.a.o.s;

public class SelectQueue
{
	s selectedArray;
	
	public SelectQueue(int length)
	{
		selectedArray = new s(length);
	}

	public void addSelectedIndex(int id)
	{
		// Duplicates are found by a linear scan, so each add costs one pass over the current
		// entries.
		if (selectedArray != null && !hasSameSelectedIndex(id))
		{
			selectedArray.a(new Integer(id));
		}
	}
	
	// 获取当前已选中的对象的个数
	public int getSelectCount()
	{
		return selectedArray == null ? 0 : selectedArray.e();
	}
	
	// 获取当前选中队列中第一个选中的索引
	// 没有则返回-1
	public int getTopSelectedIndex()
	{
		Integer topValue = (Integer) selectedArray.a();
		return topValue == null ? -1 : topValue.intValue();
	}

	// 之前是否选择了这个索引
	public boolean hasSameSelectedIndex(int id)
	{
		if (selectedArray != null)
		{
			int length = selectedArray.e();
			for (int i = 0; i < length; ++i)
			{
				Object selectedValue = selectedArray.a(i);
				// True only for a non-null entry equal to id.
				if (!(selectedValue == null || ((Integer) selectedValue).intValue() != id))
				{
					return true;
				}
			}
			return false;
		}
		else
		{
			return false;
		}
	}

	public boolean isSelectedArrayEmpty()
	{
		// With no array, both this and isSelectedArrayFull return false.
		return selectedArray == null ? false : selectedArray.d();
	}

	public boolean isSelectedArrayFull()
	{
		return selectedArray == null ? false : selectedArray.c();
	}

	public void resetArray()
	{
		if (selectedArray != null)
		{
			selectedArray.b();
		}
	}
}
