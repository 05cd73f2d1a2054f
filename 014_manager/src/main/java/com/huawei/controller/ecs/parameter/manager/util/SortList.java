/*
 * Sorts a list in place by calling a named public no-argument method on each element through
 * reflection and comparing the toString() forms of the results with String.compareTo.
 */
package com.huawei.controller.ecs.parameter.manager.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * class sort list.
 */
public class SortList<E> {
  /**
   * The comparison is lexicographic, so the values 10 and 9 compare as "10" before "9". A method
   * that returns null makes toString throw NullPointerException, which is not caught here.
   */
  public void sort(List<E> list, final String method, final String sort) {
    /*
     * 接口：public int compare(T o1,T o2);
     *
     * 比较用来排序的两个参数。根据第一个参数小于、等于或大于第二个参数分别返回负整数、零或正整数。
     * 由sort方法确保所有的x和y有compare(x,y)=-compare(y,x)
     */
    list.sort((obj1, obj2) -> {
      int retVal = 0;
      try {
        // 需要执行的方法
        Method method1 = obj1.getClass().getMethod(method, null);
        Method method2 = obj2.getClass().getMethod(method, null);
        // Only the exact string "desc" reverses the order; null, "DESC" or any other value sorts
        // ascending.
        if (sort != null && "desc".equals(sort)) {
          // 倒序
          retVal = method2.invoke(obj2, null).toString().compareTo(method1.invoke(obj1, null).toString());
        } else {
          // 正序
          retVal = method1.invoke(obj1, null).toString().compareTo(method2.invoke(obj2, null).toString());
        }
      } catch (NoSuchMethodException e) {
        // A reflection failure is logged and the pair counts as equal (0), so the sort continues.
        LOGGER.error("[SYNC-Param] encount NoSuchMethodException");
      } catch (IllegalAccessException e) {
        LOGGER.error("[SYNC-Param] encount IllegalAccessException");
      } catch (InvocationTargetException e) {
        LOGGER.error("[SYNC-Param] encount InvocationTargetException");
      }
      return retVal;
    });
  }

  /**
   * The logger.
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(SortList.class);
}
