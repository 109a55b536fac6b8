/*
 * Turns resource-update progress into view changes. init registers a listener with ResUpdateMgr
 * that maps each callback to a view mode from 1 to 10 or to a loading message. User actions start
 * the update or the download on new threads. When the update ends, big-file mode reconnects to the
 * last login region, while other modes return 113. clean resets the mode, selects a resource
 * database and loads game data.
 */
package com.garladex.stage.login;

import a.a.a.f;
import a.a.d.b;
import a.a.d.d;
import a.a.n.a_2;
import a.a.o.o;
import a.a.o.t;

import com.garladex.audio.GameMusic;
import com.garladex.data.CGameData;
import com.garladex.main.GameAction;
import com.garladex.main.GameStage;
import com.garladex.network.LoginNetHelper;
import com.garladex.network.NetworkInfo;
import com.garladex.processcontrol.NewbieMgr;
import com.garladex.resUpdate.ResUpdateListener;
import com.garladex.resUpdate.ResUpdateMgr;
import com.garladex.resUpdate.ResUpdateMgr.ResUpdateMode;
import com.garladex.sqlData.DataDBHelper;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameRMS;
import com.garladex.util.GameViewHelper;
import com.garladex.view.resupdate.ResUpdateView;

import java.util.List;

public class ResUpdateStage extends GameStage
{

	public ResUpdateStage()
	{
		super(112);
	}

	@Override
	public void init()
	{
		// make sure the newbie manager exists
		NewbieMgr.instance();
		// Field initializers run before the constructor body, so listener is already non-null when
		// init registers it.
		ResUpdateMgr.instance().setResUpdateListener(listener);
		GameMusic.instance().stop();
	}

	/**
	 * Last fileIdx shown. It starts at -1, so the first progress report, even one with index 0,
	 * reaches the view.
	 */
	int lastProgress = -1;
	private ResUpdateListener listener = new ResUpdateListener() {

		@Override
		public void onStart()
		{
			GameViewHelper.startLoading("检测资源更新需求！");
		}

		@Override
		public void onGetFileList(List fileList)
		{		
			GameViewHelper.stopLoadingBar();
			updateDefaultView(1, null);
		}

		@Override
		public void onDownloadStart(String fileName, int fileIdx)
		{
			GameViewHelper.stopLoadingBar();
			updateDefaultView(2, new Object[]{fileName, fileIdx});
		}

		@Override
		public void onDownloadProgress(String fileName, int fileIdx, int totalFileIdx, int usageIdx)
		{
			// Repeated reports of one index are dropped. For example, the indexes 3, 3, 4 give two
			// view updates.
			if (fileIdx == lastProgress)
				return;
			
			lastProgress = fileIdx;
			updateDefaultView(3, new int[]{fileIdx, totalFileIdx, usageIdx});
		}

		@Override
		public void onUnzipStart(String fileName)
		{
			GameViewHelper.stopLoadingBar();
			updateDefaultView(4, fileName);
		}

		@Override
		public void onUnzipProgress(int fileIdx)
		{
			String message = "ResUpdateListener, onUnzipProgress:" + fileIdx;
			o.a();
			updateDefaultView(5, fileIdx);
			
			// At 100 an install message takes over, and a later callback that stops the loading
			// bar clears it.
			if(fileIdx == 100)
				GameViewHelper.startLoading("正在安装，请勿关闭游戏，以免数据丢失。");			
		}

		@Override
		public void onUpdateDBStart()
		{
			GameViewHelper.startLoading("更新数据库！");
		}

		@Override
		public void onUpdateDBDone()
		{
			GameViewHelper.stopLoadingBar();
		}
			

		@Override
		public void onUpdateDone(String unzipCheckFileDirName)
		{
			GameViewHelper.stopLoadingBar();
			AlertHelper.showToast("已经是最新资源！");
			b.a(new a.a.d.a_2(203));	
		}

		@Override
		public void onUpdateErr(int retCode, String errMsg)
		{
			GameViewHelper.stopLoadingBar();			
			// pick the error view by return code
			if(retCode == -9)
				updateDefaultView(10, errMsg);
			else if(retCode == -10)
				updateDefaultView(8, errMsg);
			else if(retCode == -12)
				updateDefaultView(9, errMsg);
			else
				updateDefaultView(7, errMsg);
		}

		@Override
		public void onUnzipDone(String fileName)
		{
			updateDefaultView(6, null);
		}

		
	};
	
	private void initResReader()
	{
		// Only the branch without a resource package follows the database open with
		// DataDBHelper.updateAllData.
		if(NewbieMgr.instance().hasResPackage())
		{
			t.b();
			a_2.a().a("res/table_read.db");
		}
		else
		{
			t.a();
			a_2.a().a("table_new_read.db", true);
			DataDBHelper.instance().updateAllData();
		}
	}
	
	@Override
	public int stageLogic()
	{
		return 0;
	}

	@Override
	public void clean()
	{
		// Big-file mode lasts for a single visit. Leaving the stage restores normal updating and
		// then calls f.a().a(4).
		if(ResUpdateMgr.instance().getUpdateMode() == ResUpdateMode.BIGFILE_DOWLOAD)
		{
			ResUpdateMgr.instance().setUpdateMode(ResUpdateMode.NORMAL_UPDATE);
			f.a().a(4);
		}

		t.c();
		initResReader();
		
		// load game data once the resource reader is set up
		CGameData.instance().loadData();
	}

	@Override
	public void initDefaultView()
	{
		view = new ResUpdateView(d.i_2);
	}

	@Override
	public int handleAction(a.a.d.a_2 action)
	{
		if (action == null)
			return 0;
		switch (action.actionID)
		{
			case GameAction.ACTION_CAN_DO_UPDATE:
				// Both threads report back through the listener registered in init, not through a
				// return value here.
				new ResUpdateStage$ResUpdateThread(this).start();
				break;
			case GameAction.ACTION_CONFIRM_RES_DOWNLOAD:
				new ResUpdateStage$DownThread(this).start();
				break;
			case GameAction.ACTION_CONNECT_SUCCESS:
				LoginNetHelper.connectSuccessAction();
				break;
			case GameAction.ACTION_UPDATE_RES_END:
			{
				// In big-file mode the stage reloads saved records and reconnects to the last
				// login region instead of returning 113.
				if(ResUpdateMgr.instance().getUpdateMode() == ResUpdateMode.BIGFILE_DOWLOAD)
				{
					GameRMS.load();
					NetworkInfo.instance().selectedRegion = NetworkInfo.instance().lastLoginRegion;
					LoginNetHelper.actionConnectSelectedRegion();
				}
				else
					return 113;
				break;
			}
		}
		
		return 0;
	}
}
