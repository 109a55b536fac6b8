/*
 * Lists the local battle-animation XML files with exit and download buttons, a search box and a
 * scrolling list. Names come from BattleLocalXMLMgr at construction and can be replaced through
 * initTableView. Pressing Enter in the search box copies names containing the text, ignoring case,
 * into filterList and sets isSearch. The adapter and the item click listener both pick their list
 * by isSearch, so positions stay in step. Button and item clicks do nothing themselves but pass
 * GameActions to b.a.
 */
package com.garladex.view.localAni;

import a.a.d.b;
import a.a.d.d;
import a.a.j.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garladex.audio.GameSound;
import com.garladex.battle.localAni.BattleLocalXMLMgr;
import com.garladex.main.GameAction;
import com.garladex.main.GameView;
import com.garladex.util.ButtonHelper;

import java.util.ArrayList;
import java.util.List;

public class BattleLocalAniResView extends GameView{
	
	ListView listView;
	XMLListAdapter adapter = null;
	
	/**
	 * Every listed name; replaced by the caller's list in initTableView and setXMLList, not
	 * copied.
	 */
	ArrayList fullList = new ArrayList();
	/**
	 * Rebuilt on each non-empty search and read only while isSearch is true.
	 */
	ArrayList filterList = new ArrayList();
	
	//当前状态是否是搜索状态
	boolean isSearch = false;
	
	//button item
	private static final int CLICK_BACK = 0;
	private static final int CLICK_DOWNLOAD = 1;
	
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			GameSound.instance().play(2);

			if (v == null) {
				o.a();
			} else {

				switch (v.getId()) {
				case CLICK_BACK:
					// Back and download only post actions; this view changes nothing itself.
					b.a(new GameAction(GameAction.ACTION_EXIT_BATTLE_LOCAL_ANI));
					break;
				case CLICK_DOWNLOAD:
					b.a(new GameAction(GameAction.ACTION_UPDATE_XML_FROM_SERVER));
					break;
				default:
					break;
				}
			}
		}
	};
	
	//监听列表点击事件
	AdapterView.OnItemClickListener  xmlClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView parent, View v, int p, long id) {
			String xml = null;
			// p indexes whichever list the adapter is showing, so this must match the adapter's
			// isSearch choice.
			if(isSearch){
				xml = (String) filterList.get(p);
			}else{
				xml = (String) fullList.get(p);
			}
			if(xml!=null){
				//开始播放面板
				GameAction action = new GameAction(GameAction.ACTION_PLAY_XML);
				action.string0 = xml;
				b.a(action);
				String string = "Start battle ani, xml=" + xml;
				o.a();
			}
		}
	};

	AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView v, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView v, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}

	};

	//响应搜索框输入事件
	View.OnKeyListener searchKeyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Acts only on Enter's key-up, so one press runs one search.
			if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
				// 获取文本框内容
				String str = ((EditText)v).getText().toString();
				
				// For example "fire" matches "Battle_FIRE.xml"; empty text ends the search and
				// shows the full list again.
				if(str!=null && str.length()>0){
					//过滤新列表
					filterList.clear();
					for(int i=0;i<fullList.size();i++){
						if(((String)fullList.get(i)).toLowerCase().indexOf(str.toLowerCase()) >= 0){
							filterList.add(fullList.get(i));
						}
					}
					
					isSearch = true;
					// A new adapter is built for each search rather than updating the old one.
					adapter = new XMLListAdapter(context,filterList);
				}else{
					isSearch = false;
					adapter = new XMLListAdapter(context,fullList);
				}
				listView.setAdapter(adapter);	
				
				a.a.o.j.a(d.h);
			}

			//继续传递按键
			return false;
		}
	};
	
	Context context;
	
	/**
	 * Order gives the button row and search box first, then the list below them.
	 */
	public BattleLocalAniResView(Context context){
		super(context);
		this.context = context;
		//初始化按钮
		initButton();
		//初始化搜索按钮
		initSearchInputbox();
		//获取列表数据
		ArrayList xmlList = new ArrayList();
		BattleLocalXMLMgr.getLocalXMLFileList(xmlList);
		//初始化列表
		initTableView(xmlList);
	}
	
	/**
	 * 初始化按钮
	 */
	private void initButton() {
		//添加的按钮
		int butW = 100;
		int butH = 60;
		int spaceX = 380;
		int x = 0;
		int cy = 0;
		
		//返回
		x = 0;
		ButtonHelper.addTextButtonTo(this, CLICK_BACK, clickListener, "退出", butW, butH, x, cy);
		
		//下载
		x = spaceX;
		ButtonHelper.addTextButtonTo(this, CLICK_DOWNLOAD, clickListener, "下载", butW, butH, x, cy);
	}
	
	/**
	 * 添加搜索菜单框
	 */
	private void initSearchInputbox(){
		EditText inputText = new EditText(context);
		inputText.setSingleLine(true);
		//输入enter时，获取文本框内容
		inputText.setOnKeyListener(searchKeyListener);
	
		// The search box spans x 120 to 360, between the exit button (0 to 100) and download (from
		// 380).
		lp = k.a(240, 60, 120, 0);
		this.addView(inputText,lp);
	}
	
	/**
	 * 设置xml数据用来构建Table视图
	 * @param list
	 */
	private void setXMLList(ArrayList list){
		//保存list
		this.fullList = list;
		
		if(this.fullList==null){
			listView.setAdapter(null);
		}
		
		// Only reached from initTableView, after the null check and after listView has been
		// created.
		adapter = new XMLListAdapter(context,list);
		
		if(adapter!=null && listView!=null){
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void render(j canvas) {
	}

	@Override
	public void viewLogic() {
		
	}

	@Override
	public void clean() {
		
	}
	
	/**
	 * 初始化列表
	 */
	public void initTableView(ArrayList xmlList){
		//清理已经存在的listview
		if(listView!=null){
			// Removes any earlier list so repeated calls do not stack lists.
			removeView(listView);
			listView = null;
		}
		
		// fullList is set even when null; the view then has no list until a non-null one arrives.
		this.fullList = xmlList;
		if(xmlList==null) return;
		
		listView = new ListView(context);
		listView.setBackgroundColor(0xff000000);
		listView.setOnItemClickListener(xmlClickListener);
		listView.setOnScrollListener(scrollListener);
		listView.requestFocus();
		
		setXMLList(xmlList);
		
		// Placed at y 80, below the 60-high button row.
		lp = k.a(480, 720, 0, 80);
		
		this.addView(listView,lp);
	}
	
	/**
	 * Passes 0 as the layout resource because getView builds its own TextViews.
	 */
	public class XMLListAdapter extends ArrayAdapter{
		
		private Context context;
		
		public XMLListAdapter(Context c , List objects) {
			super(c, 0, objects);
			this.context = c;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			String name;
			// Reads the view's own lists by isSearch; this works because each adapter is built on
			// the list isSearch selects.
			if(isSearch){
				name = (String) filterList.get(position);
				
			}else{
				name = (String) fullList.get(position);
			}
			
			//绘制列表单项
			View view;
			// Recycled rows are reused and must be TextViews, as this adapter creates them.
			if (convertView == null) {
				view = new TextView(context);
			} else {
				view = convertView;
			}
			TextView tv = (TextView) view;
			x.setTextSize(tv, 24);
			
			tv.setSingleLine(true);
			tv.setText(name);
			return tv;
		}
		
	}
	
}
