/*
 * Lazily created registry of ModelQueue objects that builds, finds and rebuilds the queue a model
 * leads. updateModelQueue is the main path: it drops any queue the model already leads. It then
 * builds a team queue for a team leader with followers, otherwise a queue of the model plus its
 * battle pet and helpers, and registers the result only if one was built. Lookups scan the list in
 * insertion order and return the first match, by leader id, by leader identity or by membership.
 * ModelQueue.removeModel calls back into removeModelQueue, so both classes change this list.
 */
package com.garladex.data;

import a.a.o.o;

import com.garladex.world.World;

import empire.common.data.ax;
import empire.common.data.i;
import empire.common.data.x;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ModelQueueMgr
{
	private static ModelQueueMgr instance;
	
	private List modelQueueList = new ArrayList();

	public static ModelQueueMgr instance() {
		if(instance == null){
			instance = new ModelQueueMgr();
		}
		
		return instance;
	}

	public void addModelQueue(ModelQueue modelQueue)
	{
		if (modelQueue == null)
		{
			return;
		}
		// No check for an existing queue with the same leader; updateModelQueue avoids duplicates
		// by removing the old queue first.
		modelQueueList.add(modelQueue);
	}

	public void clean()
	{
		modelQueueList.clear();
	}

	/**
	 * Returns null when the model has neither a battle pet nor helpers, so a model with no
	 * companions gets no queue.
	 */
	public ModelQueue createNPCModelQueue(CModel model)
	{
		if (model == null)
		{
			return null;
		}

		ModelQueue queue = null;
		
		World world = World.instance();
		
        CModel battlePet = world.getBattlePetModel(model);
        boolean hasBattlePet = (battlePet != null);
        List helperList = model.getHelperList();
        boolean hasHelper = (helperList != null && helperList.size() > 0);

        if (hasBattlePet || hasHelper)
        {
            // Order is the model first as leader, then the battle pet, then helpers in helper-list
            // order.
            queue = new ModelQueue();
            queue.addModel(model);
            if (hasBattlePet)
            {
                queue.addModel(battlePet);
            }
            if (hasHelper)
            {
                long modelID = model.getModelID();
                for (Iterator iter = helperList.iterator(); iter.hasNext();)
                {
                    i data = (i) iter.next();
                    if (data == null)
                    {
                        continue;
                    }
                    // The helper's model id is derived from the owner's id and data.c; helpers not
                    // found in World are skipped, so the queue can be shorter than the helper
                    // list.
                    long helperModelID = CHelper.getHelperModelID(modelID, data.c);

                    CModel helper = world.getModel(helperModelID);
                    if (helper != null)
                    {
                    	queue.addModel(helper);
                    }
                }
            }
        }

		return queue;
	}

	public ModelQueue createTeamModelQueue(CModel leaderModel)
	{
		if (leaderModel == null)
		{
			o.b();
			return null;
		}

        ax team = leaderModel.getTeam();
        if (team == null)
        {
        	String info = "createTeamModelQueue, model has no team, model=" + leaderModel.getModelID();
        	o.b();
            return null;
        }

        // Returns null when the team's e check fails for the leader's id, as well as when there is
        // no team or no member list.
        if (!team.e((int) leaderModel.getModelID()))
        {
        	o.b();
            return null;
        }

        List list = team.g();
        if (list == null)
        {
        	o.a();
            return null;
        }

        ModelQueue queue = new ModelQueue();
        queue.addModel(leaderModel);

        for (Iterator iter = list.iterator(); iter.hasNext();)
        {
            x data = (x) iter.next();
            // The leader was added first, so its own entry in the member list is skipped to avoid
            // adding it twice.
            if (data == null || data.a == leaderModel.getModelID())
            {
                continue;
            }
            CModel model = World.instance().getModel(data.a);
            if (model == null)
            {
            	String info = "createTeamModelQueue, world.getModel is null, id=" + data.a;
            	// A member missing from World only triggers o.b() and is left out; the queue is
            	// still returned.
            	o.b();
            }
            else
            {
            	queue.addModel(model);
            }
        }

        return queue;
	}

    public ModelQueue getModelQueueByLeader(int leaderID)
    {
		for (Iterator iter = modelQueueList.iterator(); iter.hasNext();)
		{
			ModelQueue modelQueue = (ModelQueue) iter.next();
			// The int argument is compared against the long id from getLeaderModelID.
			if (modelQueue != null && modelQueue.getLeaderModelID() == leaderID)
			{
				return modelQueue;
			}
		}
		return null;
    }

	public ModelQueue getModelQueueByLeader(CModel leaderModel)
	{
		if (leaderModel == null)
		{
			return null;
		}
		
		for (Iterator iter = modelQueueList.iterator(); iter.hasNext();)
		{
			ModelQueue modelQueue = (ModelQueue) iter.next();
			// Matches by reference identity of the leader at index 0, not by id.
			if (modelQueue != null && leaderModel == modelQueue.getLeader())
			{
				return modelQueue;
			}
		}
		return null;
	}

	/**
	 * return null if the model is in no queue
	 * @param model
	 * @return the queue containing the model
	 */
	public ModelQueue getModelQueueByModel(CModel model)
	{
		for (Iterator iter = modelQueueList.iterator(); iter.hasNext();)
		{
			ModelQueue modelQueue = (ModelQueue) iter.next();
			// Membership uses ModelQueue.containsModel, so the first queue holding the model wins
			// if it appears in several.
			if (modelQueue != null && modelQueue.containsModel(model))
			{
				return modelQueue;
			}
		}
		return null;
	}

	public String infoAllModelQueue()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("--------------------- size:" + modelQueueList.size() + "\n");
		for (Iterator iter = modelQueueList.iterator(); iter.hasNext();)
		{
			ModelQueue modelQueue = (ModelQueue) iter.next();
			if (modelQueue != null)
			{
				sb.append(modelQueue.toString());
				sb.append("---------------------");
			}
		}
		return sb.toString();
	}

	public void removeModelQueue(ModelQueue modelQueue)
	{
		if (modelQueue != null)
		{
			// ModelQueue does not override equals, so this removes the first entry that is this
			// exact queue.
			modelQueueList.remove(modelQueue);
		}
	}

	public void removeModelQueueByLeaderID(int leaderID)
	{
		// Only the first queue with that leader id is removed.
		ModelQueue modelQueue = getModelQueueByLeader(leaderID);
		if (modelQueue != null)
		{
			modelQueueList.remove(modelQueue);
		}
	}

    public void resetAllModelPositionAndMoveByLeader(int leaderID)
    {
        ModelQueue modelQueue = getModelQueueByLeader(leaderID);
        if (modelQueue != null)
        {
        	// Positions are reset before the move lists are cancelled, the same order
        	// resetAllModelQueueModel uses for every queue.
        	modelQueue.resetAllModelPosition();
        	modelQueue.cancelAllModelMoveList(true);
        }
    }

	public void resetAllModelQueueModel()
	{
		for (Iterator iterator = modelQueueList.iterator(); iterator.hasNext();)
		{
			ModelQueue modelQueue = (ModelQueue) iterator.next();
			if (modelQueue != null)
			{
				modelQueue.resetAllModelPosition();
				modelQueue.cancelAllModelMoveList(true);
			}
		}
	}

    public void resetModelQueueByTeam(ax team)
    {
        if (team == null)
        {
            return;
        }
        // team.b() is used as the leader's model id for the World lookup; nothing happens if that
        // model is not loaded.
        int leaderID = team.b();
        CModel leader = World.instance().getModel(leaderID);
        if (leader != null)
        {
        	leader.resetModelQueue(true);
        }
    }

	public ModelQueue updateModelQueue(CModel leaderModel)
	{
		ModelQueue oldQueue = null;
		ModelQueue queue = null;

		if (leaderModel == null)
		{
			return null;
		}

		// The old queue is dropped before the new one is built, so the rebuild leaves the model
		// with only the queue registered at the end, or none.
		oldQueue = getModelQueueByLeader(leaderModel);		
        if (oldQueue != null)
        {
            removeModelQueue(oldQueue);
        }
        
		// A team leader without followers takes the same path as a non-leader. For example, a
		// leader whose team has no other members still gets a pet-and-helper queue, or null.
		if (leaderModel.isTeamLeader())
		{
			if (leaderModel.hasFollower())
			{
				queue = createTeamModelQueue(leaderModel);
			}
			else
			{
				queue = createNPCModelQueue(leaderModel);
			}
		}
		else
		{
			queue = createNPCModelQueue(leaderModel);
		}

		// When nothing was built, the old queue has already been removed, so the model ends up in
		// no led queue.
		if (queue != null)
		{
			addModelQueue(queue);
		}
		
		return queue;
	}
}
