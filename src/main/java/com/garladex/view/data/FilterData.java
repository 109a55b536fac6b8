/*
 * Value for one filter option: its menu text, an arbitrary type key and a resource id, with a
 * toString that prints all three.
 */
package com.garladex.view.data;

/**
 * 一个Filter选项的数据 <br>
 * 
 * 里面包含menu文字 , 类型 , 以及 res ID . 
 * 
 */
public class FilterData {
	
	private String menu;
	private int resID ;
	private Object type;
	
	/**
	 * The arguments come in a different order from the fields: menu, type, then resource id.
	 */
	public FilterData(String menu ,Object type , int res){
		this.menu = menu;
		this.type = type;
		this.resID = res;
	}


	
	public String getMenu() {
		return menu;
	}
	
	
	public int getResID() {
		return resID;
	}
	
	public Object getType(){
		return type;
	}
	

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("FilterData menu=").append(menu);
		sb.append(" type=").append(type);
		sb.append(" res=").append(resID);
		return sb.toString();
	}
	
}
