/*
 * Groups a collection into a HashMap keyed by what the supplied GroupBy returns for each item,
 * each key's items kept in iteration order in an ArrayList. A null or empty collection, or a null
 * GroupBy, prints a message and returns null rather than an empty map.
 */
package com.galdeza.movie.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 通用方式为集合分组的实体关系分类处理类<br>
 *
 */
public class GroupUtil {
	/**
	 * 分组方法<br>
	 * @param colls 被分组的对象集合，不能为null
	 * @param gb 分组依据的接口具体实现，不能为null
	 * @return HashMap实例，如colls为null或为空，或gb为null，将返回null
	 */
	public static final <T extends Comparable<T>,D> Map<T,List<D>> group(Collection<D> colls,GroupBy<T> gb){
		if(colls == null || colls.isEmpty()){
			System.out.println("分組集合不能為空!");
			return null;
		}
		if(gb == null){
			System.out.println("分組依據接口不能為Null!");
			return null;
		}
		Iterator<D> iter = colls.iterator(); 
		Map<T,List<D>> returnMap = new HashMap<T,List<D>>();
		while (iter.hasNext()) {
			D item = iter.next();
			// Keys are matched by equals and hashCode; a null key is accepted by HashMap and forms
			// its own group.
			T t = gb.groupby(item);
			if(returnMap.containsKey(t)){
				(returnMap.get(t)).add(item);
			}else{
				List<D> tempList = new ArrayList<D>();
				tempList.add(item);
				returnMap.put(t,tempList);
			}
		}
		return returnMap;
	}
	/**
	 * description : 分组所依据的接口<br>
	 * 
	 */
	public interface GroupBy<T>{
		/**
		 * 实现接口<br>
		 * @param obj
		 * @return T
		 */
		public T groupby(Object obj);
	}
}
