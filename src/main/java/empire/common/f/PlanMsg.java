package empire.common.f;

import empire.common.a.c.PlanBase;

/** Sends the server the player's and the pet's plans for a battle round. */
public class PlanMsg extends a_2
{
	public byte round;
	public PlanBase playerPlan;
	/** Null when the player has no pet in the battle. */
	public PlanBase petPlan;

	protected PlanMsg()
	{
	}

	public PlanMsg(byte round)
	{
		this.round = round;
	}

	public void setPlayerPlan(PlanBase plan)
	{
		playerPlan = plan;
	}

	public void setPetPlan(PlanBase plan)
	{
		petPlan = plan;
	}
}
