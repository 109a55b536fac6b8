/*
 * Drives the resource-update screen from the codes passed to updateView. It keeps version, size
 * and progress values in fields and pushes them into a ResUpdateProgressView that is created on
 * first use. It also opens confirm dialogs for the update prompt, for errors and for
 * client-version mismatches. All dialogs share two listeners that branch on the dialog id, one of
 * the CONFIRM_ID_* constants, to restart the update through ResUpdateMgr, open the client link,
 * post a_2 actions to b.a, or exit the game.
 */
package com.garladex.view.resupdate;

import a.a.d.a_2;
import a.a.d.b;
import a.a.d.d;
import a.a.j.j;
import a.a.o.k;
import a.a.o.o;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.garladex.activity.MainActivity;
import com.garladex.common.GameCommon;
import com.garladex.main.GameView;
import com.garladex.resUpdate.ResUpdateMgr;
import com.garladex.text.LoginText;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.util.NetworkDetector;
import com.garladex.view.login.LoginViewUtil;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewCancelListener;
import com.garladex.widget.ConfirmView.ConfirmViewListener;

/**
 * 显示资源更新的界面
 */
public class ResUpdateView extends GameView {

	/**
	 * Stays null until the first refresh creates it, and is set back to null when an error is
	 * retried, so the next refresh builds a new one.
	 */
	ResUpdateProgressView progressView;

	/**
	 * The bar value passed to refreshBar, reset to 0 whenever a download or unzip step starts.
	 */
	private int progress;

	private int totalSize;

	private int currentSize;

	private int bytePerSecond;

	/**
	 * 当前更新的进度条标题
	 */
	private String currentUpdateTitle = "";

	/**
	 * 版本号
	 */
	private int version;

	/**
	 * 最新版本号
	 */
	private int newVersion;

	/**
	 * 开始下载更新
	 */
	public static final short UPDATE_DOWNLOAD_START = 2;

	/**
	 * 更新下载进度
	 */
	public static final short UPDATE_DOWNLOAD_PROGRESS = 3;

	/**
	 * 开始解压
	 */
	public static final short UPDATE_UNZIP_START = 4;

	/**
	 * 更新解压进度
	 */
	public static final short UPDATE_UNZIP_PROGRESS = 5;

	/**
	 * 更新完成
	 */
	public static final short UPDATE_UNZIP_DONE = 6;

	/**
	 * 更新资源时报错
	 */
	public static final short UPDATE_UPDATE_ERROR = 7;
	/**
	 * 更新客户端过旧可选
	 */
	public static final short UPDATE_CLIENT_TOO_OLD_OPTIONAL = 8;
	/**
	 * 更新客户端过旧强制
	 */
	public static final short UPDATE_CLIENT_TOO_OLD_FORCE = 9;
	/**
	 * 客户端比服务器版本新
	 */
	public static final short UPDATE_CLIENT_TOO_NEW = 10;

	/**
	 * updateView has no case for this code or for UPDATE_CHECK_91_VER, so both reach the default
	 * branch.
	 */
	public static final short UPDATE_QQ_UPDATE_RES_SUCCESS = 11;
	/**
	 * 确认是否更新
	 */
	public static final short UPDATE_DO_UPDATE_CONFIRM = 1;
	/**
	 * 当需要更新91客户端时
	 */
	public static final short UPDATE_CHECK_91_VER = 12;

	/**
	 * These ids are set on each ConfirmView and read back through getId() in both listeners to
	 * choose the action.
	 */
	private static final int CONFIRM_ID_DO_UPDATE = 0;

	private static final int CONFIRM_ID_UPDATE_ERROR = 1;

	private static final int CONFIRM_ID_UPDATE_OPTIONAL = 2;

	private static final int CONFIRM_ID_UPDATE_FORCE = 3;

	private static final int CONFIRM_ID_UPDATE_EXIT = 4;

	private static final int CONFIRM_ID_UPDATE_SUCCESS = 5;

	public ResUpdateView(Context context) {
		super(context);
		b.a(213);
	}

	private void refreshResUpdateProgressView() {
		if (progressView == null) {
			progressView = new ResUpdateProgressView(getContext());
			// The overlay is sized 480x236 and placed at y 284 using the constants of
			// ResUpdateProgressView, and the params are kept in the inherited lp field.
			lp = k.a(ResUpdateProgressView.WIDTH, ResUpdateProgressView.HEIGHT, 0, ResUpdateProgressView.START_Y);
			addView(progressView, lp);
		}
		// Each call sends every stored value again, so a code that changes one field still
		// refreshes the title, bar, sizes and versions together.
		progressView.refreshBar(currentUpdateTitle, progress);
		progressView.refreshUpdateInfo(currentSize, totalSize, bytePerSecond);
		progressView.refreshVersionInfo(version, newVersion);
	}

	/**
	 * 统一监听确定点击
	 */
	private ConfirmViewListener confirmViewListener = new ConfirmViewListener() {
		@Override
		public void onConfirmOKClick(ConfirmView confirmView) {
			switch (confirmView.getId()) {
			case CONFIRM_ID_UPDATE_OPTIONAL:
			case CONFIRM_ID_UPDATE_FORCE:
				ResUpdateMgr mgr = ResUpdateMgr.instance();
				String url = mgr.clientUrl;
				// A null or empty clientUrl opens nothing, but the game still exits below.
				if (url != null && url.length() > 0) {
					Uri uri = Uri.parse(url);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					d.h.startActivity(it);
				}// end if
				((MainActivity) d.i_2).exitGame();
				break;
			case CONFIRM_ID_UPDATE_ERROR:
				// Removing the old overlay lets the restarted update build a fresh one on its next
				// refresh.
				removeView(progressView);
				progressView = null;
				ResUpdateMgr.instance().start();
				break;
			case CONFIRM_ID_DO_UPDATE:
				a_2 action = new a_2(206);
				b.a(action);
				break;
			case CONFIRM_ID_UPDATE_EXIT:
				((MainActivity) d.i_2).exitGame();
				break;
			case CONFIRM_ID_UPDATE_SUCCESS:
				a_2 login = new a_2(203);
				b.a(login);
				break;
			}
		}

	};
	private ConfirmViewCancelListener confirmViewCancelListener = new ConfirmViewCancelListener() {
		@Override
		public void onConfirmCancelClick(ConfirmView confirmView) {
			switch (confirmView.getId()) {
			// Declining the optional client update sets isSkipUpdateClient before posting action
			// 213, and the success id posts 203 just as its OK button does.
			case CONFIRM_ID_UPDATE_OPTIONAL:
				ResUpdateMgr.instance().isSkipUpdateClient = true;
				a_2 login = new a_2(213);
				b.a(login);
				break;
			case CONFIRM_ID_UPDATE_SUCCESS:
				a_2 login2 = new a_2(203);
				b.a(login2);
				break;
			// Every other id exits the game.
			default:
				((MainActivity) d.i_2).exitGame();
				break;
			}
		}
	};

	@Override
	public void clean() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only the back key is consumed. Other keys return false so default handling still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			/** 更新不允许回退 */
			GameViewHelper.showExitGameDialog();
			handled = true;
		}
		return handled;

	}

	@Override
	public void render(j g) {
		LoginViewUtil.renderBackground(g);
	}

	@Override
	public void updateView(int updateCode, Object data) {
		ConfirmView showconfirm = null;
		switch (updateCode) {
		case UPDATE_DO_UPDATE_CONFIRM:
			version = ResUpdateMgr.instance().version;
			newVersion = ResUpdateMgr.instance().newVersion;
			boolean isWifi = NetworkDetector.isWifi();
			// A stored version of 0 counts as a first install, which changes both the message and
			// the OK label taken from LoginText.
			boolean isFirst = (version == 0);
			String message = LoginText.getResUpdateInfo(isFirst, isWifi);
			String ok = LoginText.getResUpdateButtonInfo(isFirst);
			showconfirm =
					AlertHelper.showForbidCancelConfirm(this, "更新", message,
							CONFIRM_ID_DO_UPDATE, confirmViewListener);
			showconfirm.setOkButtonText(ok);
			break;
		case UPDATE_DOWNLOAD_START:
			// Expects an Object[] whose element 0 is the String item name and element 1 an Integer
			// total size. Other element types throw ClassCastException at the casts.
			if (data != null && data instanceof Object[]) {
				Object[] temp = (Object[]) data;
				currentUpdateTitle = "下载" + (String) temp[0];
				totalSize = (Integer) temp[1];
				progress = 0;
				refreshResUpdateProgressView();
				// The refresh above always creates progressView, so it cannot be null here.
				progressView.setProgressTextVisible(true);
			}

			break;
		case UPDATE_DOWNLOAD_PROGRESS:
			int[] subUpdate = GameCommon.getIntArray(data);
			updateViewProgress(subUpdate);
			break;
		case UPDATE_UNZIP_START:
			if (data != null && data instanceof String) {
				currentUpdateTitle = "解压" + (String) data;
				progress = 0;
				version = ResUpdateMgr.instance().version;
				newVersion = ResUpdateMgr.instance().newVersion;

				refreshResUpdateProgressView();
				// Unzip steps hide the size and speed line, which download steps show.
				progressView.setProgressTextVisible(false);
			}
			break;
		case UPDATE_UNZIP_PROGRESS:
			if (data != null && data instanceof Integer) {
				progress = (Integer) data;
				refreshResUpdateProgressView();
				progressView.setProgressTextVisible(false);
			}
			break;
		case UPDATE_UNZIP_DONE:
			// 应该在更新完之后再增加版本号
			if (version == 0) {
				version = newVersion;
			} else {
				++version;
			}
			refreshResUpdateProgressView();
			break;
		case UPDATE_UPDATE_ERROR:
			String errorMsg = GameCommon.getString(data);
			showError(errorMsg);
			break;
		case UPDATE_CLIENT_TOO_OLD_OPTIONAL:
			showClientToOld(GameCommon.getString(data), CONFIRM_ID_UPDATE_OPTIONAL);
			break;
		case UPDATE_CLIENT_TOO_OLD_FORCE:
			showClientToOld(GameCommon.getString(data), CONFIRM_ID_UPDATE_FORCE);
			break;
		case UPDATE_CLIENT_TOO_NEW:
			showClientToOld(GameCommon.getString(data), CONFIRM_ID_UPDATE_EXIT);
			break;
		default:
			String msg = "ResUpdateView unKnow viewUpdateID = " + updateCode;
			o.a();
			break;
		}
	}

	public void showClientToOld(String tips, int type) {
		ConfirmView confirmView = null;
		// Null tips show no dialog. Only the optional type gets a cancel listener and the "马上更新"
		// OK label. The force and too-new ids use showForbidCancelConfirm, and their OK leads to
		// the link-and-exit or exit branches.
		if (tips != null) {
			final String titleStr = "信息";
			switch (type) {
			case CONFIRM_ID_UPDATE_OPTIONAL:
				confirmView =
						AlertHelper.showConfirm(this, titleStr, tips, type, false, false, confirmViewListener);
				confirmView.setConfirmViewCancelListener(confirmViewCancelListener);
				confirmView.setOkButtonText("马上更新");
				break;
			default:
				confirmView =
						AlertHelper.showForbidCancelConfirm(this, titleStr, tips, type, confirmViewListener);
				break;
			}// end switch
		}
	}

	public void showError(String errorMsg) {
		ConfirmView confirmView = null;
		if (errorMsg != null) {
			final String title = "更新失败";
			// Messages equal to the -8 or -2 text from ResUpdateMgr.getRtText get no retry suffix;
			// every other message gets "。重试?". In every case OK restarts the update through
			// CONFIRM_ID_UPDATE_ERROR.
			if (!(errorMsg.equals(ResUpdateMgr.getRtText(-8)) || errorMsg
					.equals(ResUpdateMgr.getRtText(-2)))) {
				errorMsg += "。重试?";
			}
			confirmView =
					AlertHelper.showForbidCancelConfirm(this, title, errorMsg, CONFIRM_ID_UPDATE_ERROR,
							confirmViewListener);
			// 修改一些文本
			if (errorMsg.equals(ResUpdateMgr.getRtText(-8))) {
				confirmView.setOkButtonText("整理空间");
			}
			if (errorMsg.equals(ResUpdateMgr.getRtText(-2))) {
				confirmView.setOkButtonText("检查网络");
			}
		}// end if
	}

	@Override
	public void viewLogic() {
	}

	public void updateViewProgress(int[] subUpdate) {
		// Needs at least three ints, in the order progress, currentSize, bytePerSecond. Null or
		// shorter arrays are ignored, and any extra elements go unused.
		if (subUpdate != null && subUpdate.length >= 3) {
			progress = subUpdate[0];
			currentSize = subUpdate[1];
			bytePerSecond = subUpdate[2];
			refreshResUpdateProgressView();
			progressView.setProgressTextVisible(true);
		}
	}

}
