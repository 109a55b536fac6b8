/*
 * Map layer that splits a batch of map objects into plain objects and NPCs. Objects whose b_3 is 4
 * are turned into CNPC models, numbered from NPC_START_ID, registered with the World singleton and
 * kept in npcList. All other objects go into the inherited objectList. getRenderableList returns
 * the parent's renderables with the NPCs appended. setObjectList replaces the whole layer and
 * unregisters the old NPCs from World before building new ones.
 */
package com.garladex.data;

import a.a.e.a.c;
import a.a.e.a.h;
import a.a.e.a.j;

import com.garladex.world.World;

import java.util.ArrayList;
import java.util.List;

public class MapPlayerLayer extends j
{
    /**
     * The counter in addObjectList restarts here on every call, so a batch with two NPCs gives
     * them 1001 and 1002.
     */
    public static final int NPC_START_ID = 1001;
    
    protected List npcList = new ArrayList();
    
    public void addObjectList(List list)
    {
        // The inherited list may not exist yet, so it is created before the first add.
        if (objectList == null)
        {
            objectList = new ArrayList();
        }

        int id = NPC_START_ID;
        for (Object o : list)
        {
            c object = (c) o;
            if (object == null)
            {
                continue;
            }
            if (object.b_3 != 4)
            {
            	objectList.add(object);
            }
            else
            {
                h npcObject = (h) object;
                CNPC npc = new CNPC();
                npc.setId(id++);
                npc.setNpcID(npcObject.h);
                npc.setSourcePosition(npcObject.i, npcObject.j);
                npc.setPositionByGrid(npcObject.i, npcObject.j);
                npc.initData();
                // Maps o to a direction. Values 1 and 3 give changeDir(2), values 2 and 4 give
                // changeDir(1), and 3 and 4 also set isFixDir. Any other value falls back to
                // changeDir(2).
                switch (npcObject.o)
                {
                    case 1:
                        npc.changeDir(2);
                        break;
                    case 2:
                        npc.changeDir(1);
                        break;
                    case 3:
                        npc.changeDir(2);
                        npc.isFixDir = true;
                        break;
                    case 4:
                        npc.changeDir(1);
                        npc.isFixDir = true;
                        break;
                    default:
                        npc.changeDir(2);
                        break;
                }

                npcList.add(npc);
                // indexOf runs after the add, so for a new NPC this is normally its position, size
                // minus one.
                npc.npcIndex = (short) npcList.indexOf(npc);
                npc.setSpeed(4.0F);
                World.instance().addModel(npc);
            }
        }
    }
    
    public List getRenderableList()
    {
    	List renderList = super.getRenderableList();
    	
    	for (Object object : npcList)
    	{
    		CModel model = (CModel) object;
    		
    		if (model != null) {
    			// Adds to whatever list super returned; null entries in npcList are skipped.
    			renderList.add(model);
    		}
    	}
    	
    	return renderList;
    }
    
    public void setObjectList(List list)
    {
    	if (objectList != null) {
    		objectList.clear();
    	}
    	// Unregistering must happen before npcList is cleared, or the old NPCs would stay in World
    	// with no reference left here to remove them.
    	for (Object npc : npcList) {
    		World.instance().removeModel(((CModel) npc).getModelID());
    	}
    	npcList.clear();
    	
    	addObjectList(list);
    }
}
