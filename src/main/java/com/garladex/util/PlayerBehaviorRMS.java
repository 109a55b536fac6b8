/*
 * Keeps per-player flag bytes in a SparseArray keyed by player id and persists them to the
 * FILE_PLAYER_BEHAVIOR file through f.j and f.a. The single instance loads the file when first
 * created. Every saveOneData call rewrites the whole file, and reads fall back to 0 for unknown
 * players or indexes. The file holds two ints, the record count and the bytes per record, followed
 * for each record by its id and that many bytes.
 */
package com.garladex.util;

import a.a.o.f;
import a.a.o.o;

import android.util.SparseArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 记录玩家行为的标识
 */
public class PlayerBehaviorRMS {

	public static final String FILE_PLAYER_BEHAVIOR = "pBehavior";
	//idx0~2,这样每个玩家可以有3个数据
	public static final int IDX_PET_HAS_RESET_TALENT = 0;//宠物是否发起重洗天赋的请求
	public static final int IDX_PET_HAS_COMPOSE = 1;//宠物是否融合过
	public static final int IDX_HAS_GOT_LOGIN_REWARD = 2;//角色是否领取此不间断登录的奖励
	/**
	 * Sets the length of each player's byte array and is written to the file header as the
	 * per-record byte count.
	 */
	public static final int MAX_IDX_COUNT = 3;

	private static PlayerBehaviorRMS instance = null;
	private SparseArray dataHash = new SparseArray();

	private PlayerBehaviorRMS() {
		load();
	}

	/**
	 * Created on the first call, which also reads the stored file.
	 */
	public static PlayerBehaviorRMS instance() {
		if (instance == null) {
			instance = new PlayerBehaviorRMS();
		}
		return instance;
	}

	/**
	 * Produces a size line, then for each player an id line followed by its bytes separated by
	 * commas.
	 */
	public String info() {
		StringBuilder sb = new StringBuilder();
		int size = dataHash.size();
		sb.append("size="+size);
		sb.append("\n");
		for (int i = 0; i < size; i++) {
			sb.append("-- pID="+dataHash.keyAt(i));
			sb.append("\n");
			byte[] datary = (byte[]) dataHash.valueAt(i);
			if (datary != null) {
				for (int j = 0; j < datary.length; j++) {
					sb.append(datary[j]+",");
				}
				sb.append("\n");
			}
		}
		return sb.toString();
	}

	public void load() {
		byte[] fileContent = f.j(FILE_PLAYER_BEHAVIOR);
		if (fileContent != null) {
			fromByte(fileContent);
		}
	}

	public void saveOneData(int pID, int idx, boolean b) {
		// true is stored as 1 and false as 0, which matches getDataBooleanValue treating any
		// positive byte as true.
		saveOneData(pID, idx, (byte)(b?1:0));
	}
	
	/**
	 * Out-of-range indexes are ignored. A new player gets a zeroed array before the one slot is
	 * set, and the whole table is then saved. Example: saveOneData(42, 2, true) on an empty table
	 * stores {0,0,1} under key 42.
	 */
	public void saveOneData(int pID, int idx, byte b) {
		if (dataHash == null || idx < 0 || idx >= MAX_IDX_COUNT) {
			return;
		}
		byte[] datary = (byte[]) dataHash.get(pID);
		if (datary == null) {
			datary = new byte[MAX_IDX_COUNT];
			for (int i = 0; i < MAX_IDX_COUNT; i++) {
				datary[i] = 0;
			}
			dataHash.put(pID, datary);
		}
		datary[idx] = b;
		this.save();
	}
	
	/**
	 * Missing data reads as 0, so an unset flag cannot be told apart from one stored as 0.
	 */
	public byte getDataValue(int pID, int idx) {
		if (dataHash == null) {
			return 0;
		}
		
		if (dataHash.size() == 0) {
			return 0;
		}
		
		byte[] datary = (byte[]) dataHash.get(pID);
		if (datary == null) {
			return 0;
		}

		if (idx < 0 || idx >= datary.length) {
			return 0;
		}
		return datary[idx];
	}

	public boolean getDataBooleanValue(int pID, int idx) {
		// Negative stored bytes read as false.
		return getDataValue(pID, idx) > 0;
	}
	
	public void save() {
		// An empty table makes toByte return null, and that null is what gets passed to f.a.
		f.a(FILE_PLAYER_BEHAVIOR, this.toByte(dataHash));
	}

	/**
	 * Example: one player 42 holding {0,0,1} is written as the ints 1, 3 and 42 followed by the
	 * bytes 0, 0, 1, which is 15 bytes in all. If an exception is caught before toByteArray runs,
	 * null is returned.
	 */
	private byte[] toByte(SparseArray hashtable) {
		if (hashtable == null) {
			return null;
		}

		if (hashtable.size() == 0) {
			return null;
		}

		byte[] b = null;
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;
		try {
			// save default hashtable count
			int size = hashtable.size();
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);
			dos.writeInt(size);// count
			dos.writeInt(MAX_IDX_COUNT);// idx count
			// save each hashtable key=data
			for (int i = 0; i < size; i++) {
				int key = hashtable.keyAt(i);
				dos.writeInt(key);// player id
				byte[] dbs = (byte[]) hashtable.valueAt(i);
				if (dbs != null) {
					for (byte data : dbs) {
						dos.writeByte(data);
					}
				}
			}

			b = baos.toByteArray();
			dos.close();
			baos.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return b;
	}

	/**
	 * The table is cleared first, so a file that fails part way leaves only the records read
	 * before the error. The byte count per record is taken from the file header, not from
	 * MAX_IDX_COUNT.
	 */
	private void fromByte(byte[] bdata) {
		if (bdata == null) {
			return;
		}

		dataHash.clear();
		ByteArrayInputStream bais = new ByteArrayInputStream(bdata);
		DataInputStream dis = new DataInputStream(bais);
		try {
			int count = dis.readInt();
			int idxCount = dis.readInt();
			for (int i = 0; i < count; i++) {
				int key = dis.readInt();// player id
				byte[] dbs = new byte[MAX_IDX_COUNT];
				for (int j = 0; j < idxCount; j++) {
					byte data = dis.readByte();
					dbs[j] = data;
				}
				dataHash.put(key, dbs);
			}
			dis.close();
			bais.close();
		} catch (Exception e) {
			String msg = "PlayerBehaviorRMS, fromByte="+e.getMessage();
			o.b();
		}
	}
}
