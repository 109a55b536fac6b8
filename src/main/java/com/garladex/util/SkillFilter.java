package com.garladex.util;

import com.garladex.data.CGameData;

import empire.common.data.aa;
import empire.common.data.Skill;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Static helpers to filter and order lists of Skill and ModelSkill. The lists are raw and each
 * element is cast, so an element of another type throws ClassCastException.
 */
public class SkillFilter {
	
	/**
	 * 스킬 타입별 필터링
	 * @param modelSkills 스킬 모델 리스트
	 * @param filter 필터 스킬 타입
	 */
	public static List filterModelSkill(List modelSkills, SkillFilterType filter){
		return filterModelSkill(modelSkills, new SkillFilterType[]{filter});
	}
	
	/**
	 * 스킬 타입별 필터링
	 * @param modelSkills 스킬 모델 리스트
	 * @param filters 필터 스킬 타입 리스트
	 */
	
	public static List filterModelSkill(List modelSkills, SkillFilterType[] filters){
		// A null list or null filter array gives null, while an empty list gives an empty result.
		// Null elements are dropped.
		List ret = null;
		if(modelSkills != null && filters != null){
			ret = new ArrayList();
			for(Object obj : modelSkills){
				aa modelSkill = ((aa) obj);
				if(modelSkill != null){
					// Each filter is tested separately, and a skill is added once at its first
					// matching filter.
					for(SkillFilterType filter : filters){
						if(isMatchModelSkill(modelSkill, filter)){
							ret.add(modelSkill);
							break;
						}
					}
				}
			}
		}
		return ret;
	}


	/**
	 * 스킬 타입별 필터링
	 * @param skills 스킬 리스트
	 * @param filter 필터 스킬 타입
	 */
	public static List filterSkill(List skills, SkillFilterType filter){
		return filterSkill(skills, new SkillFilterType[]{filter});
	}
	
	/**
	 * 스킬 타입별 필터링
	 * @param skills 스킬 리스트
	 * @param filters 필터 스킬 타입 리스트
	 */
	public static List filterSkill(List skills, SkillFilterType[] filters){
		List ret = null;
		if(skills != null && filters != null){
			ret = new ArrayList();
			
			for(Object obj : skills){
				Skill skill = ((Skill) obj);
				if(skill != null){
					for(SkillFilterType filter : filters){
						if(isMatchSkill(skill, filter)){
							ret.add(skill);
							break;
						}
					}
				}
			}
		}
		return ret;
	}
	
	/**
	 * 주어진 스킬이 필터 타입과 일치하는지 확인
	 * @param modelSkill 확인할 스킬모델
	 * @param filter 비교할 필터 타입
	 */
	public static boolean isMatchModelSkill(aa modelSkill, SkillFilterType filter){
		boolean ret = false;
		if(modelSkill != null){
			// PET_LEARN is decided on the model alone (learnStatus 0), and no Skill lookup is made
			// for it.
			if(filter == SkillFilterType.PET_LEARN){
				if(modelSkill.learnStatus == 0){
					ret = true;
				}
			}else{
				ret = isMatchSkill(CGameData.instance().getSkill(modelSkill), filter);
			}
		}
		
		return ret;
	}
	
	/**
	 * 주어진 스킬이 필터 타입과 일치하는지 확인
	 * @param skill 확인할 스킬 객체
	 * @param filter 비교할 필터 타입
	 */
	private static boolean isMatchSkill(Skill skill, SkillFilterType filter){
		boolean ret = false;
		if(skill != null){
			// Switching on a null filter throws NullPointerException. PET_LEARN falls to default
			// here and never matches a plain Skill.
			switch (filter) {
			case ALL:
				ret = true;
				break;
			case ACTIVE:
				if(skill.type == 1){
					ret = true;
				}
				break;
			case PASSIVE:
				if(skill.type == 2){
					ret = true;
				}
				break;
			case ROUND:
				if(skill.type == 3){
					ret = true;
				}
				break;
			default:
				break;
			}
		}
		
		return ret;
	}
	
	/**
	 * 스킬 타입 필터 종류
	 * <p>- ALL: 전체
	 *	<p>- ACTIVE: 액티브 스킬
	 *	<p>- PASSIVE: 패시브 스킬
	 *	<p>- ROUND: 라운드 스킬
	 *	<p>- PET_LEARN: 펫 학습 스킬 (learnStatus가 0인 스킬 모델)
	 */
	public enum SkillFilterType {
		ALL, ACTIVE, PASSIVE, ROUND, PET_LEARN
	}
	
	/**
	 * 스킬 정렬 타입 종류
	 *	<p>- LEVEL: 스킬 레벨
	 *	<p>- PET_SKILL_TYPE : 펫 스킬 타입
	 */
	public enum SkillSortType {
		LEVEL, PET_SKILL_TYPE
	}
	
	/**
	 * 스킬 정렬
	 * @param skills 확인할 스킬
	 * @param type 확인할 기준 {@link SkillSortType}
	 */
	public static List sortPlayerSkill(List skills, SkillSortType type){
		return sortModelSkill(skills, type, true);
	}
	
	/**
	 * 스킬 정렬
	 * @param skills 확인할 스킬
	 * @param type 확인할 기준 {@link SkillSortType}
	 */
	public static List sortSkill(List skills, SkillSortType type){
		return sortSkill(skills, type, true);
	}
	
	/**
	 * 정렬 메서드
	 * @param modelSkills 확인할 스킬
	 * @param type 확인할 기준 {@link SkillSortType}
	 * @param isAsc true: 큰 값이 앞 / false : 작은 값이 앞
	 */
	public static List sortModelSkill(List modelSkills, SkillSortType type, boolean isAsc){
		// Null or empty input gives null, not an empty list, and null elements are skipped. The
		// result is a new list built by insertion, and the input list is not changed.
		List ret = null;
		if(modelSkills != null && modelSkills.size() != 0){
			ret = new ArrayList();
			for(Object object : modelSkills){
				if(object == null){
					continue;
				}
				aa modelSkill = ((aa) object);
				if(ret.size() == 0){
					ret.add(modelSkill);
					continue;
				}
				
				// Example with isAsc true, levels [5, 3], inserting 4: 4 vs 5 gives 2 and moves
				// on, then 4 vs 3 gives 1 and inserts at index 1, giving [5, 4, 3].
				int retCheck = -1;
				for(int i = 0; i < ret.size(); i++){
					aa iterSkill  = (aa) ret.get(i);
					if(iterSkill == null){
						continue;
					}
					retCheck = compare(modelSkill, iterSkill, type);
					// An equal item goes right after the first equal one found, not after the
					// last. With PET_SKILL_TYPE every compare is 0, so a, b, c comes out as a, c,
					// b.
					if(retCheck == 0){
						ret.add(i+1, modelSkill);
						break;
					}
					if(retCheck == 1 && isAsc == true){
						ret.add(i, modelSkill);
						break;
					}else if(retCheck == 2 && isAsc == false){
						ret.add(i, modelSkill);
						break;
					}
					
					// No earlier slot fitted, so the item goes last.
					if(i+1 >= ret.size()){
						ret.add(modelSkill);
						break;
					}
				}
			}
		}
		return ret;
	}
	
	/**
	 * 정렬 메서드
	 * @param skills 확인할 스킬
	 * @param type 확인할 기준 {@link SkillSortType}
	 * @param isAsc true: 큰 값이 앞 / false : 작은 값이 앞
	 */
	public static List sortSkill(List skills, SkillSortType type, boolean isAsc){
		// Same insertion as sortModelSkill. Only LEVEL orders here; PET_SKILL_TYPE treats every
		// pair as equal.
		List ret = null;
		if(skills != null && skills.size() != 0){
			ret = new ArrayList();
			for(Object object : skills){
				if(object == null){
					continue;
				}
				Skill skill = ((Skill) object);
				if(ret.size() == 0){
					ret.add(skill);
					continue;
				}
				
				int retCheck = -1;
				for(int i = 0; i < ret.size(); i++){
					Skill iterSkill  = (Skill) ret.get(i);
					if(iterSkill == null){
						continue;
					}
					retCheck = compare(skill, iterSkill, type);
					if(retCheck == 0){
						ret.add(i+1, skill);
						break;
					}
					if(retCheck == 1 && isAsc == true){
						ret.add(i, skill);
						break;
					}else if(retCheck == 2 && isAsc == false){
						ret.add(i, skill);
						break;
					}
					
					if(i+1 >= ret.size()){
						ret.add(skill);
						break;
					}
				}
			}
		}
		return ret;
	}
	
	
	/**
	 * ModelSkill의 스킬 객체를 비교하여 정렬
	 * @param arg0 비교할 스킬
	 * @param arg1 비교될 스킬
	 * @param type 비교할 기준 {@link SkillSortType}
	 * @return 0: 동일, 1: arg0 > arg1, 2: arg0 < arg1
	 */
	private static int compare(aa arg0, aa arg1, SkillSortType type){
		int ret = 0;
		if(arg0 != null && arg1 != null){
			if(type == SkillSortType.PET_SKILL_TYPE){
				ret = comparePetSkillType(arg0, arg1);
			}else{
				// LEVEL compares the Skills returned by getSkill, and if either is null the pair
				// counts as equal.
				Skill skill0 = arg0.getSkill();
				Skill skill1 = arg1.getSkill();
				ret = compare(skill0, skill1, type);
			}
		}
		return ret;
	}
	
	/**
	 * Skill 객체를 비교하여 정렬
	 * @param arg0 비교할 스킬
	 * @param arg1 비교될 스킬
	 * @param type 비교할 기준 {@link SkillSortType}
	 * @return 0: 동일, 1: arg0 > arg1, 2: arg0 < arg1
	 */
	private static int compare(Skill arg0, Skill arg1, SkillSortType type){
		int ret = 0; // 0: 동일, 1: arg0 > arg1, 2: arg0 < arg1
		if(arg0 != null && arg1 != null){
			switch (type) {
			case LEVEL:
				ret = compareValue(arg0.level, arg1.level);
				break;
			default:
				break;
			}
		}
		return ret;
	}
	
	/**
	 * 펫 스킬 타입 비교 (항상 동일로 처리)
	 * @param arg0 비교할 스킬
	 * @param arg1 비교될 스킬
	 * @return 0
	 */
	private static int comparePetSkillType(aa arg0, aa arg1){
		return 0;
	}
	
	/**
	 * 값의 크기를 비교
	 * @param arg0 비교할 수 1
	 * @param arg1 비교할 수 2
	 * @return 0: 같음, 1: arg0 > arg1, 2: arg0 < arg1
	 */
	private static int compareValue(int arg0, int arg1){
		int ret = 0; // 0: 동일, 1: arg0 > arg1, 2: arg0 < arg1
		if(arg0 > arg1){
			ret = 1;
		}else if(arg0 < arg1){
			ret = 2;
		}
		return ret;
	}

	/**
	 * 스킬 모델 정렬용 비교자
	 * <p>- 요구 레벨, 스킬 타입, 스킬 아이디 순
	 */
	protected static Comparator modelSkillComparator = new Comparator<aa>() {
		// Ascending by reqLevel, then type, then id. If either Skill cannot be found, the pair
		// counts as equal.
		public final int compare(aa object1, aa object2) {
			Skill skill1 = CGameData.instance().getSkill(object1);
			Skill skill2 = CGameData.instance().getSkill(object2);
			if (skill1 == null || skill2 == null){
				return 0;
			}
			if (skill1.reqLevel != skill2.reqLevel){
				return (skill1.reqLevel - skill2.reqLevel);
			}
			if (skill1.type != skill2.type){
				return (skill1.type - skill2.type);
			}
			return (skill1.id - skill2.id);
		}
	};
	
	/**
	 * Sorts the given list in place, unlike the three-argument sortModelSkill, which returns a new
	 * list.
	 */
	public static void sortModelSkill(List lt){
		Collections.sort(lt, modelSkillComparator);
	}
}
