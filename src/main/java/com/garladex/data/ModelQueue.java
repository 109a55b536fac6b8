/*
 * Ordered group of models that move together; index 0 is the leader and the rest follow in list
 * order. Models are appended with addModel, and setLeader moves an existing member to the front.
 * Position resets copy the leader's grid cell, read from slots 11 and 12 through get, onto every
 * member. Queues are registered in ModelQueueMgr, and removeModel unregisters its own queue from
 * that manager once one model or none is left.
 */
package com.garladex.data;

import a.a.o.o;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ModelQueue
{
    private List modelList = new ArrayList();

    public void addModel(CModel model)
    {
        if (model != null)
        {
            modelList.add(model);
        }
    }

    public void cancelAllModelMoveList(boolean changeModelState)
    {
        // Starts at 1 so the leader keeps its move lists; only followers are cleared, and the
        // state change also applies to followers only.
        for (int i = 1; i < modelList.size(); i++)
        {
            CModel model = (CModel) modelList.get(i);
            if (model == null)
            {
                continue;
            }
            model.moveList.clear();
            model.toBeMoveList.clear();
            if (changeModelState)
            {
            	model.changeState((byte) 1);
            }
        }

        // update leader to add real moves.
        CModel leader = getLeader();
        if (leader != null)
        {
            leader.handleModelQueueMove();
        }
    }

    public boolean containsModel(CModel model)
    {
        return (indexOfModel(model) >= 0);
    }

    public CModel getLeader()
    {
        return getModelByOrder(0);
    }

    /**
     * return (-1) if leader doesn't exist
     */
    public long getLeaderModelID()
    {
        CModel leader = getLeader();
        // An empty queue makes getModelByOrder(0) return null, which yields -1.
        return (leader != null) ? leader.getModelID() : -1;
    }

    /**
     * Compares the model's id with the int argument and returns the first match, or null.
     */
    public CModel getModel(int modelID)
    {
        for (Iterator i = modelList.iterator(); i.hasNext();)
        {
            CModel model = (CModel) i.next();
            if (model != null && model.getModelID() == modelID)
            {
                return model;
            }
        }
        return null;
    }

    public CModel getModelByOrder(int order)
    {
        // Bounds-checked: on a queue of size 3, order 3 or -1 returns null instead of throwing.
        return ((order >= 0 && order < modelList.size())) ? (CModel) modelList.get(order) : null;
    }

    public int getModelCount()
    {
        return modelList.size();
    }

    public int indexOfModel(CModel model)
    {
        // indexOf uses equals, and a null model is rejected up front with -1.
        return (model == null) ? -1 : modelList.indexOf(model);
    }

    public void removeModel(CModel model)
    {
        if (model != null)
        {
            if (containsModel(model))
            {
                modelList.remove(model);
            }
            else
            {
                // A model that is not a member only triggers o.b(); the size check below still
                // runs.
                o.b();
            }
        	
            // remove this queue from the mgr once it has one model or fewer
            if (getModelCount() <= 1)
            {
            	// This can run even when the model was not a member, for example on a queue that
            	// already had one model.
            	ModelQueueMgr.instance().removeModelQueue(this);
            }
        }
    }

    public void resetAllModelPosition()
    {
        CModel leader = getLeader();
        if (leader != null)
        {
            // Slots 11 and 12 are the same ones resetAllModelPotionTo writes, and they are used as
            // grid x and y when converted to pixels.
            int x = leader.get(11);
            int y = leader.get(12);
            
            float posX = CModel.gridXToPixelX(x);
            float posY = CModel.gridYToPixelY(y);
            
            // The leader is re-set as well, so its pixel position matches the grid cell it
            // reports.
            leader.setPositionByGrid(x, y);
            leader.setPositionByPixel(posX, posY);
            
            for (int i = 1; i < modelList.size(); i++)
            {
                CModel model = (CModel) modelList.get(i);
                if (model == null)
                {
                    continue;
                }
                // Every follower is placed on the leader's exact cell and pixel, so all members
                // share one spot afterwards.
                model.setPositionByGrid(x, y);
                model.setPositionByPixel(posX, posY);
            }
        }
    }

    public void resetAllModelPotionTo(int gridX, int gridY)
    {
        CModel leader = getLeader();
        if (leader != null)
        {
            leader.set(11, gridX);
            leader.set(12, gridY);
            // Writes the target cell into the leader's slots first, because resetAllModelPosition
            // reads them from there.
            resetAllModelPosition();
        }
    }

    /**
     * cleanAllDatas
     */
    public void resetModelList()
    {
        // Empties the members but does not unregister this queue from ModelQueueMgr.
        modelList.clear();
    }

    public void setLeader(CModel leader)
    {
        if (leader != null)
        {
            if (modelList.indexOf(leader) < 0)
            {
                String info = "ModelQueue.setLeader(), model is not in queue, model=" + leader.getName();
                o.b();
            }
            else
            {
                modelList.remove(leader);
                // Remove then insert at 0 keeps the others in order: [A,B,C] with setLeader(C)
                // becomes [C,A,B].
                modelList.add(0, leader);
            }
        }
    }

    public String toString()
    {
        String text = null;
        if (modelList.size() == 0)
        {
            text = "ModelQueue is empty";
        }
        else
        {
            StringBuffer sb = new StringBuffer();
            for (Iterator iter = modelList.iterator(); iter.hasNext();)
            {
                CModel model = (CModel) iter.next();
                // Null entries are skipped; each member becomes one "id:name" line.
                if (model != null)
                {
                    sb.append(model.getModelID());
                    sb.append(":");
                    sb.append(model.getName());
                    sb.append("\n");
                }
            }
            text = sb.toString();
        }
        return text;
    }
}
