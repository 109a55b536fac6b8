/* Plain stand-in for the game engine: an event handed to the client's EventListener; every event kind extends it. */
package a.a.c.c;

public abstract class GameEvent extends f {

	protected GameEvent(int type) {
		super(type);
	}

	/** Makes the event of the given kind from its values in npc.dat (see map/event/npc.dat). */
	public static GameEvent create(int type, String[] v) {
		switch (type) {
		case 1:
			return new RootEvent();
		case 2: {
			DialogEvent e = new DialogEvent();
			e.c = Integer.parseInt(v[0]);
			e.b = text(v[1]);
			e.d = text(v[2]);
			e.a = text(v[3]);
			e.text = e.a;
			return e;
		}
		case 3:
			return new SwitchEvent();
		case 4: {
			MultiChoiceEvent e = new MultiChoiceEvent();
			e.b = text(v[0]);
			e.text = e.b;
			return e;
		}
		case 5: {
			BattleEvent e = new BattleEvent();
			e.a = Integer.parseInt(v[0]);
			e.b = "1".equals(v[1]);
			return e;
		}
		case 6: {
			JumpMapEvent e = new JumpMapEvent();
			e.a = Integer.parseInt(v[0]);
			e.b = Integer.parseInt(v[1]);
			e.c = Integer.parseInt(v[2]);
			e.d = Byte.parseByte(v[3]);
			return e;
		}
		case 7: {
			ShopEvent e = new ShopEvent();
			e.a = Integer.parseInt(v[0]);
			e.b = Integer.parseInt(v[1]);
			return e;
		}
		case 8: {
			MissionEvent e = new MissionEvent();
			e.a_3 = Integer.parseInt(v[0]);
			return e;
		}
		case 9:
			return new BreakEvent();
		case 10:
			return new SkipEvent();
		case 11:
			return new GroupEvent();
		case 12: {
			DungeonEvent e = new DungeonEvent();
			e.a = Integer.parseInt(v[0]);
			e.b = Integer.parseInt(v[1]);
			return e;
		}
		case 13:
			return new RenameEvent();
		case 14:
			return new DownloadEvent();
		default:
			return null;
		}
	}

	/** "-" in the sheet stands for no text. */
	private static String text(String s) {
		return "-".equals(s) ? "" : s;
	}
}
