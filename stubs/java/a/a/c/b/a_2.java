/* Plain stand-in for the game engine: answers conditions against the values the client gives. */
package a.a.c.b;

import a.a.c.a.Condition;

public abstract class a_2 {

	/** Value of an attribute type of the model. */
	public abstract int getValue(int type);

	/** True when every condition holds; null holds. */
	public boolean isSatisfy(Condition[] conds) {
		if (conds == null) {
			return true;
		}
		for (int i = 0; i < conds.length; i++) {
			if (!isConditionSatisfy(conds[i])) {
				return false;
			}
		}
		return true;
	}

	public boolean isConditionSatisfy(Condition cond) {
		if (cond == null) {
			return true;
		}
		int value = getValue(cond.a);
		switch (cond.b) {
		case 1:
			return value == cond.c;
		case 2:
			return value <= cond.c;
		default:
			return value >= cond.c;
		}
	}
}
