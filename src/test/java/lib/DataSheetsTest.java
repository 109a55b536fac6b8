package lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import a.a.d.d;

import android.text.Html;

import com.garladex.sqlData.DataDBHelper;
import com.garladex.text.SkillInfoText;

import empire.common.data.Item;
import empire.common.data.ItemFormula;
import empire.common.data.Skill;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sheets under assets/table, loaded into the data DB, answer the queries the game asks. */
@RunWith(RobolectricTestRunner.class)
public class DataSheetsTest {
	private final DataDBHelper db = DataDBHelper.instance();

	@Before
	public void load() {
		// the engine's Activity gives the assets and the database folder
		Robolectric.buildActivity(d.class).create();
		a.a.n.a_2.a().a(DataDBHelper.DB_FILE_FOR_NEWBIE_READ, true);
		// every start loads the sheets again: rows are replaced, not doubled
		db.updateAllData();
		db.updateAllData();
	}

	@Test
	public void itemsAndFormulasComeBackTyped() {
		Item sword = db.getItem(200005);
		assertEquals("Training Sword", sword.name);
		assertEquals(17, sword.type);
		assertEquals(1, sword.reqJob);
		assertEquals(14, sword.weaponMaxDamage);
		// an empty cell stays 0
		assertEquals(0, db.getItem(1).weaponMaxDamage);
		assertNull(db.getItem(424242));

		ItemFormula f = db.getItemFormula(1);
		assertEquals(200006, f.itemId);
		assertEquals(9500, f.reqItemId1);
		assertEquals(3, f.reqItemCount1);
		assertEquals(100, f.reqMoney3);
	}

	@Test
	public void skillsAreKeyedByIdAndLevelAndListedByJob() {
		assertEquals(1, db.getSkill(1, (byte) 1).reqLevel);
		assertEquals(7, db.getSkill(1, (byte) 3).reqLevel);
		assertNull(db.getSkill(1, (byte) 9));

		List job2 = db.getSkillByJob((byte) 2);
		assertEquals(11, job2.size());
		for (Object o : job2) {
			assertEquals(2, ((Skill) o).job);
		}
		// pet skills (ids from 10000, job 0) are no player's skills
		assertEquals(0, db.getSkillByJob((byte) 0).size());
		assertEquals(44, db.getAllSkillList().size());
		// the descriptions' macros show the skill's numbers
		assertEquals("A quick cut: +10 more damage.", Html.fromHtml(SkillInfoText.getMacroDesc(db.getSkill(1, (byte) 2))).toString());
		assertEquals("Passive: +10 more armour.", Html.fromHtml(SkillInfoText.getMacroDesc(db.getSkill(103, (byte) 1))).toString());
	}

	@Test
	public void dungeonLevelsAreKeyedByDungeonAndLevel() {
		assertEquals(1102, db.getDungeonLevel(1, (byte) 1).bossGroup);
		assertEquals(1101, db.getDungeonLevel(1, (byte) 2).bossGroup);
		assertNull(db.getDungeonLevel(1, (byte) 3));
		assertEquals(8, db.readDungeonLevel().size());
	}
}
