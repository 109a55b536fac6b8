/*
 * Finds a route between two node ids over an adjacency map by breadth-first search and caches each
 * answer. doFind checks the cache under a key packed from both ids. On a miss, logic clears the
 * shared queue, visited set and parent map, then expands nodes through checkNextNode until the
 * target shows up as a neighbour. createPath then follows the parent links back to the start. The
 * working collections are fields shared by every search, so one search must finish before another
 * starts.
 */
package com.garladex.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class PathFinder {
	// 路径缓存
	// 以起点的id和终点id一起作为key,
	// Long的高32位是起点id,低32位是终点id
	private Map pathCache = null;
	/**
	 * 广度优先搜索中的处理队列,就是openList
	 */
	private Queue nextList = new LinkedList();
	/**
	 * visitedSet open+close集内容 判断节点是否已经在open或者close内
	 */
	private Set visitedSet = new HashSet();
	/**
	 * pathHash 就是在寻径时，每个节点的父节点的缓存,通过子节点的值存入父节点值的hash表(子节点id ,父节点id)
	 */
	private Map pathHash = new HashMap();

	/**
	 * 节点邻接表: 节点id -> 邻居节点id集合
	 */
	private Map map = new HashMap();

	
	public PathFinder() {
		pathCache = new HashMap();
		map = new HashMap();
	}

  /**
   * 
   * @param pathMap 节点邻接表
   */
	public PathFinder(Map pathMap) {
		pathCache = new HashMap();
		map = pathMap;
	}

	/**
	 * 判断下一个节点是否可达
	 * 如果有路径(邻居),先判断是否在open或close内,如果不在,就移到openList.
	 * @param current
	 * @param target
	 * @return
	 */
	private boolean checkNextNode(Integer current, Integer target) {
		// Returns true as soon as target is an unvisited neighbour, without recording the target's
		// parent; logic adds that link afterwards. Every other node keeps the parent from its
		// first discovery, which gives a path with the fewest edges.
		Integer next;
		Set mapSet = (Set) map.get(current);//取得邻居
		if (mapSet != null) {
			for (Iterator it = mapSet.iterator(); it.hasNext();) {
				next = (Integer) it.next();
				// 如果visited不包含这个节点,那么把它加入队列
				if (!visitedSet.contains(next)) {
					if (target.equals(next))
						return true;
					pathHash.put(next, current);
					visitedSet.add(next);
					nextList.offer(next);
				}
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * 现在到了终点，拼出路径
	 * 
	 * @param start
	 * @param end
	 * @return
	 *         从起点到终点的节点id列表,不可达时为空列表
	 */
	private List createPath(Integer start, Integer end) {
		// Start stays at index 0 and each node is inserted at index 1. Example: with parents 3→2
		// and 2→1, start 1 and end 3 give [1,3] and then [1,2,3]. When start equals end the result
		// is just [start].
		Integer pre;
		List pathList = new ArrayList();
		pathList.add(start);
		while (!end.equals(start)) { // 没走到起点.继续插入前一格
			pathList.add(1, end);
			pre = (Integer) pathHash.get(end);
			if (pre == null) {
				pathList = new ArrayList();//未到达起点,没有路径.
				break;
			}
			end = pre;
		}
		return pathList;
	}

	/**
	 * 铺设缓存的唯一key
	 * 
	 * @param start
	 * @param end
	 * @return
	 */
	private Long getKey(int start, int end) {
		
		// Example: start 1 and end 2 give the key 0x100000002.
		return new Long(((Long.valueOf(start))<< 32) | end);
	}

	private List logic(int start, int end) {
		Integer next = null;
		Integer current;
		nextList.clear();
		visitedSet.clear();
		pathHash.clear();
		// 队列头加入起点
		nextList.offer(start);
		// 把考察过的节点缓冲起来,以后就不会再考虑这些节点了.
		visitedSet.add(start);

		Integer end2 = new Integer(end);
		boolean hasPath = false;
		// 队列不为空时
		while (!nextList.isEmpty()) {
			current = (Integer) nextList.poll();
			hasPath = checkNextNode(current, end2);
			// When the loop breaks, next is the node whose neighbours held the target, which makes
			// it the target's parent.
			next = current;
			if (hasPath)
				break;
		}
		if (hasPath && next != null) {// 终点的父节点是最后考察的节点
			pathHash.put(end, next);
		}

		return createPath(start, end);
	}

	/**
	 * 查找结点并且把结果缓存起来
	 * 
	 * @param start
	 * @param end
	 * @return
	 * 
	 */
	public List doFind(int start, int end) { // 缓存里面没有路线时才寻径,并把结果存入缓存
		Long act_key = getKey(start, end);
		List target = null;
			// An unreachable pair is cached as an empty list, so it is not searched again. The
			// cached list object itself is returned to every caller.
			target = (List) pathCache.get(act_key);
		if (target == null) {
			target = logic(start, end);
			if (target == null) {
				target = new ArrayList();
			}
			pathCache.put(act_key, target);
		}

		return target;
	}

	public Map getMap() {
		return this.map;
	}

	public void setMap(Map map) {
		this.map = map;
	}
}
