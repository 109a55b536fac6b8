/*
 * Fills a menu row from a member record of type x. setObject accepts only that type and passes it
 * to setMember, which sets the head icon first and then the text lines. initIcon builds a player
 * sprite from member.d. initText labels line one with member.b and marks the local player. When
 * the local player has a team, it also picks the line-two text and one of two right-hand icons
 * from the result of the team's e check on member.a.
 */
package com.garladex.view.common.menuButton;

import android.content.Context;

import com.garladex.data.CPlayer;
import com.garladex.sprite.PlayerSprite;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.world.World;

import empire.common.data.ax;
import empire.common.data.x;

public class MemberMenuButton extends MenuButton
{

	public MemberMenuButton(Context context, MenuSize menuSize)
	{
		super(context, menuSize, true, true);
	}

	private void initIcon(x member)
	{
		if (member != null)
		{
			PlayerSprite headIcon = PlayerSprite.createPlayerSprite(member.d, false);
			if (headIcon != null)
			{
				addSpriteHeadIconWithMask(headIcon);
			}
		}
	}

	private void initText(x member)
	{
		if (member != null)
		{
			String name = member.b;
			// A member whose a field equals World.myPlayerID is the local player, so "(自己)" is
			// appended to the name.
			if (member.a == World.myPlayerID)
			{
				name += "(自己)";
			}
			// Keeps 50 of the text width free for the 50-wide right-hand icon set further down.
			setLine1LeftText(name, getTextLineWidth() - 50);

			CPlayer cp = World.instance().myPlayer;
			if (cp != null)
			{
				ax myTeam = cp.getTeam();
				if (myTeam != null)
				{
					// When myTeam.e(member.a) is false, member.a() chooses between the "跟随" and
					// "不跟随" line-two text and one icon is set. When it is true, only the other
					// icon is set and line two stays empty.
					if (!myTeam.e(member.a))
					{
						if (member.a())
						{
							setLine2LeftTextHalf("跟随");
						}
						else
						{
							setLine2LeftTextHalf("不跟随");
						}
						setLine1RightIcon(2130838545, 50);
					}
					else
					{
						setLine1RightIcon(2130838504, 50);
					}
				}

			}

		}
	}

	public void setMember(x member)
	{
		if (member != null)
		{
			initIcon(member);
			initText(member);
		}
	}

	//=========================================================================================================
	//	DataDisplay
	//=========================================================================================================
	@Override
	public void setObject(Object data)
	{
		if (data != null)
		{
			if (data instanceof x)
			{
				setMember((x)data);
			}
		}
	}

}
