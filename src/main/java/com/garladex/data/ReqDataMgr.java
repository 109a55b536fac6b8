/*
 * Lazily created holder of pending requests of type ar, with a count of requests added since the
 * last reset. handleReqData resolves a request's two model ids through World. It then asks
 * createAcceptAction for an action that fits the request type and the models' relation checks, and
 * passes that action to b.a. hasPKReq and hasTeamReq scan the list by the e field. removeReqData
 * drops every entry that matches a given request's b and e, then refreshes the PK and team-invite
 * notifications.
 */
package com.garladex.data;

import a.a.d.a_2;
import a.a.d.b;
import a.a.o.o;

import com.garladex.util.ModelRelHelper;
import com.garladex.view.world.util.NotificationMgr;
import com.garladex.world.World;

import empire.common.data.ar;
import empire.common.data.z;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReqDataMgr
{
    public static final int RET_HANDLE_OK = 0;
    public static final int RET_HANDLE_REQ_ERROR = -1;
    public static final int RET_HANDLE_REQ_NULL_MODEL = -2;

    protected static ReqDataMgr instance;

    /**
     * Public and also returned by getReqList, so outside code can change the pending list
     * directly.
     */
    public ArrayList reqList = new ArrayList();
    /**
     * Only addReqData increases this, and removals never decrease it; it returns to 0 only through
     * cleanNewReqCount or clean.
     */
    private int newReqCount = 0;

    public static ReqDataMgr instance()
    {
        if (instance == null)
        {
            instance = new ReqDataMgr();
        }

        return instance;
    }

    private ReqDataMgr()
    {
    	reqList = new ArrayList();
    }

    public void addReqData(ar req)
    {
        if (req != null)
        {
        	reqList.add(req);
        	newReqCount++;
        }
    }
    
    public void clean()
    {
    	reqList.clear();
    	cleanNewReqCount();
    }

    public void cleanNewReqCount()
    {
    	newReqCount = 0;
    }
    
    /**
     * @param reqType
     * @param source
     * @param target
     * @return null if the request type is unknown or the models are not allowed.
     */
    public a_2 createAcceptAction(byte reqType, z source, z target)
    {
        // Any key of -1 means no action. 41, 42 and 43 are the action keys for request types 1, 2
        // and 3.
        int key = -1;

        switch (reqType)
        {
            case 1:
                // Type 1 needs both models present and the PK check to pass; otherwise the key is
                // -1.
                key = (source != null && target != null && (ModelRelHelper.canRequestPK(source, target))) ? 41 : -1;
                break;
            case 2:
                // Types 2 and 3 reject only when both models exist and the check fails. With
                // source null, type 2 still yields 42.
                key = (source != null && target != null && !(ModelRelHelper.canInviteTeam(source, target))) ? -1 : 42;
                break;
            case 3:
                key = (source != null && target != null && !(ModelRelHelper.canJoinTeam(source, target))) ? -1 : 43;
                break;
        }

        a_2 data = null;
        // An unknown reqType skips every case, so key stays -1 and null is returned.
        if (key >= 0)
        {
            data = new a_2(key);
        }

        return data;
    }

    public int getNewReqCount()
    {
		return newReqCount;
	}

	public ArrayList getReqList()
	{
        return reqList;
    }

	public int handleReqData(ar req)
	{
        if (req == null)
        {
            return RET_HANDLE_REQ_ERROR;
        }

        int modelID = req.b;
        CModel model = World.instance().getModel(modelID);

        int modelID2 = req.d;
        CModel model2 = World.instance().getModel(modelID2);

        // A model missing from World passes null, which createAcceptAction treats per request type
        // as shown there.
        z source = (model == null) ? null : model.modelData;
        z target = (model2 == null) ? null : model2.modelData;
        a_2 data = createAcceptAction(req.e, source, target);
        if (data != null)
        {
            // The request's a field is copied into the action before it is handed to b.a.
            data.int0 = req.a;
            b.a(data);
            return RET_HANDLE_OK;
        }

        // Both a null request and a rejected action return RET_HANDLE_REQ_ERROR.
        return RET_HANDLE_REQ_ERROR;
    }
    
	public boolean hasPKReq()
	{
		List reqList = getReqList();
		
		String info = "hasPKReq(), size = " + reqList.size();
		o.a();
		
		if (reqList == null || reqList.size() == 0)
		{
			return false;
		}
		
            for (Iterator iterator = reqList.iterator(); iterator.hasNext();)
            {
                ar req = (ar) iterator.next();
                if (req == null)
                {
                    continue;
                }
                // Returns on the first request with e equal to 1; null entries are skipped.
                if (req.e == 1)
                {
                    return true;
                }
            }
		
		return false;
	}
	
	public boolean hasTeamReq()
	{
		List reqList = getReqList();
		
		String info = "hasTeamReq(), size = " + reqList.size();
		o.a();
		
		if (reqList == null || reqList.size() == 0)
		{
			return false;
		}
		
            for (Iterator iterator = reqList.iterator(); iterator.hasNext();)
            {
                ar req = (ar) iterator.next();
                if (req == null)
                {
                    continue;
                }

                // A request with e equal to 2 or 3 counts as a team request.
                if (req.e == 2 || req.e == 3)
                {
                    return true;
                }
            }
		
		return false;
	}

	public void removeReqData(ar req)
	{
		if (req == null)
		{
			return;
		}

		// Matches are collected first and removed afterwards, because removing inside the for-each
		// over reqList would throw ConcurrentModificationException.
		ArrayList removeList = new ArrayList();
		
		for (Object o : reqList)
		{
			ar tmpReq = (ar) o;

			if (tmpReq != null)
			{
				// Matches by b and e, not by identity, so every stored request with the same pair
				// is removed, including duplicates.
				if (tmpReq.b == req.b && tmpReq.e == req.e)
				{
					removeList.add(tmpReq);
				}
			}

		}
		
		for (Object o : removeList)
		{
			ar tmpReq = (ar) o;
			reqList.remove(tmpReq);
		}
		
		// Both notifications are refreshed even when nothing was removed.
		NotificationMgr.instance().updateNotification(NotificationMgr.NotificationType.PK);
		NotificationMgr.instance().updateNotification(NotificationMgr.NotificationType.TEAM_INVITE);
	}
}
