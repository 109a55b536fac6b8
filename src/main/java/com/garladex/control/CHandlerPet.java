/*
 * Handles pet controls (y) for the model with id c. Op b 1 adds pet f, op 2 removes pet id d, op 3
 * makes f the model's battle pet, and op 4 clears it. Add and remove refresh world view 40, while
 * the battle ops instead reset the model's queue. An unknown model id is logged and stops every op
 * before any change.
 */
package com.garladex.control;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.data.CModel;
import com.garladex.data.CPlayer;
import com.garladex.main.GameStage;
import com.garladex.world.World;

import empire.common.b.a.y;
import empire.common.c.a_2;
import empire.common.data.ah;

public class CHandlerPet extends a_2
{
  public CHandlerPet(empire.common.b.a_2 control)
  {
    super(control);
  }

  /**
   * The pet goes to the local player whichever model c named.
   */
  private void processAddPet(ah pet)
  {
    if (pet != null)
    {
      CPlayer player = World.instance().myPlayer;
      if (player != null)
        player.addPet(pet);
    }
  }

  /**
   * With battle pet 5, removing 5 clears it and removes it from all models, but removing 7 keeps
   * it. Only a CPlayer also drops the pet from its own list, and the queue is not reset here.
   */
  private void processRemovePet(CModel model, int petId)
  {
    if (model == null)
      return;
    ah battlePet = model.getBattlePet();
    int battlePetId;
    if (battlePet != null)
      battlePetId = battlePet.c;
    else
      battlePetId = 0;
    if (battlePetId == petId)
    {
      model.setBattlePet(null);
      World.instance().removePetFromAllModel(petId);
    }
    if ((model instanceof CPlayer))
      ((CPlayer)model).removePet(petId);
  }

  /**
   * The old battle pet is removed from all models first, then the new one is added with this
   * model's modelData and the queue is rebuilt. A null pet leaves everything unchanged.
   */
  private void processSetBattle(CModel model, ah pet)
  {
    if (pet == null)
      return;
    World world = World.instance();
    ah battlePet = model.getBattlePet();
    if (battlePet != null)
      world.removePetFromAllModel(battlePet.c);
    model.setBattlePet(pet);
    world.addPetToAllModel(pet, model.modelData);
    model.resetModelQueue(true);
  }

  private void updateWorldUI()
  {
    g stage = d.b().e();
    if ((stage != null) && (stage.stageID == GameStage.STAGE_WORLD))
      stage.updateDefaultView(40, null);
  }

  @Override
  public int execute()
  {
    if ((this.control != null) && ((this.control instanceof y)))
      processPet((y)this.control);
    return 0;
  }

  public void processPet(y petCtrl)
  {
    byte op = petCtrl.b;
    ah pet = petCtrl.f;
    int petId = petCtrl.d;
    int modelId = petCtrl.c;
    CModel model = World.instance().getModel(modelId);
    if (model == null)
    {
      String errorMsg = "CHandlerPet, model is null, modelID=" + modelId + " op=" + op;
      o.b();
      return;
    }
    String logMsg = "processPet: op=" + op + " petID=" + petId + " playerID=" + modelId + " pet=" + pet;
    o.a();
    switch (op)
    {
    default:
      break;
    case 1:
      processAddPet(pet);
      updateWorldUI();
      break;
    case 2:
      processRemovePet(model, petId);
      updateWorldUI();
      break;
    case 3:
      processSetBattle(model, pet);
      break;
    case 4:
      processUnSetBattle(model);
    }
  }

  /**
   * With no battle pet it only logs, and the queue is left as it was.
   */
  public void processUnSetBattle(CModel model)
  {
    if (model == null)
      return;
    ah battlePet = model.getBattlePet();
    if (battlePet == null)
    {
      o.b();
      return;
    }
    World.instance().removePetFromAllModel(battlePet.c);
    model.setBattlePet(null);
    model.resetModelQueue(true);
  }
}
