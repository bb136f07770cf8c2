/*
 * Sorts a list in place by the values of one or more named fields, read through reflection, or by
 * the results of named no-argument public methods. Each sort call passes an anonymous Comparator
 * to Collections.sort. The comparator reads both elements' values, puts nulls first and compares
 * primitives, Date and Comparable types directly; any other type is compared by its text. It
 * negates the result when the direction equals "desc", ignoring case. The multi-key versions run
 * one stable pass per key, from the last key to the first, and isImplementsOf decides which value
 * types count as Comparable.
 */
package com.norribex.temconnect.tools;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 *	知识点：反射获取类的成员值、泛型、比较器的使用
 * 功能描述: 按指定字段对List进行排序的工具类
 */

public class SortListUtil {
    /**
     * Any direction other than DESC, null included, sorts ascending; ASC is only the default the
     * multi-key methods fill in.
     */
    public static final String ASC = "asc";
    /**
     * Compared after lowercasing the caller's string, so "DESC" and "Desc" also reverse the order.
     */
    public static final String DESC = "desc";

    /**
     * 正序排序方法
     */
    public static List<?> sort(List<?> list, final String field) {
        return sort(list, field, null);
    }

    /**
     * @param list  待排序的集合
     * @param field 排序字段
     * @param sort  排序方式，"desc" 为逆序
     *              知识点：对指定的集合进行排序，字符串排序按照ascII码（格式是数字比大写字母、大写字母比小写字母）
     */
    public static List<?> sort(List<?> list, final String field, final String sort) {
        // Collections.sort is stable, so pairs that compare equal keep their input order. That
        // includes every pair whose comparison hits a caught exception and keeps retVal at 0. A
        // null element throws NullPointerException at getClass, which is not caught.
        Collections.sort(list, new Comparator() {
            public int compare(Object arg0, Object arg1) {
                int retVal = 0;
                try {
                    // getDeclaredField searches only arg0's own runtime class and not its
                    // superclasses, so an inherited field raises NoSuchFieldException and the pair
                    // compares equal. arg1 is read through arg0's Field, so an element of another
                    // class gives IllegalArgumentException and also compares equal.
                    Field field1 = arg0.getClass().getDeclaredField(field);
                    field1.setAccessible(true);    //setAccessible(true)的作用就是为了设置允许取得私有属性
                    Class type = field1.getType();
                    Object value0 = field1.get(arg0), value1 = field1.get(arg1);
                    // Primitive fields are read with the typed getters and boxed, so the wrapper
                    // compareTo applies. For double and float, NaN sorts above every other value
                    // and -0.0 sorts below 0.0. A null value sorts below every other value.
                    if (value0 == null || value1 == null) {
                        // Worked through: value0 null and value1 set gives 0 - 1 = -1, the reverse
                        // gives 1, and both null give 0; the desc negation below moves nulls to
                        // the end.
                        retVal = (value0 == null ? 0 : 1) - (value1 == null ? 0 : 1);
                    } else if (type == int.class) {
                        retVal = Integer.valueOf(field1.getInt(arg0)).compareTo(Integer.valueOf(field1.getInt(arg1)));
                    } else if (type == double.class) {
                        retVal = Double.valueOf(field1.getDouble(arg0)).compareTo(Double.valueOf(field1.getDouble(arg1)));
                    } else if (type == long.class) {
                        retVal = Long.valueOf(field1.getLong(arg0)).compareTo(Long.valueOf(field1.getLong(arg1)));
                    } else if (type == float.class) {
                        retVal = Float.valueOf(field1.getFloat(arg0)).compareTo(Float.valueOf(field1.getFloat(arg1)));
                    } else if (type == Date.class) {
                        retVal = ((Date) field1.get(arg0)).compareTo((Date) field1.get(arg1));
                    } else if (type.isPrimitive() || isImplementsOf(type, Comparable.class)) {    //实现了Comparable接口
                        retVal = ((Comparable) field1.get(arg0)).compareTo((Comparable) field1.get(arg1));
                    } else {
                        // Fallback compares toString text, so numbers compare as text and "10"
                        // sorts before "9".
                        retVal = String.valueOf(field1.get(arg0)).compareTo(String.valueOf(field1.get(arg1)));
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Negation applies to every branch, including the null ordering and the 0 left by
                // a caught exception.
                if (null != sort && sort.toLowerCase().equals(DESC)) {
                    return -retVal;
                } else {
                    return retVal;
                }
            }
        });
        // The same list object is returned, already reordered; it must support element
        // replacement, since Collections.sort writes back through it.
        return list;
    }

    /**
     * 多字段排序
     */
    public static List<?> sort(List<?> list, final String[] fields, final String[] sorts) {
        if (null != fields && fields.length > 0) {
            // Keys are applied from last to first as full stable sorts, so fields[0] ends up as
            // the primary key. For {"age", "name"} the list is sorted first by name and then by
            // age, and elements with equal ages stay in name order.
            for (int i = fields.length - 1; i >= 0; i--) {
                final String field = fields[i];
                // The direction stays ascending when sorts is null, is shorter than fields, or
                // holds null at index i, so callers may give directions for only the leading keys.
                String direction = ASC;
                if (null != sorts && sorts.length > i && null != sorts[i]) {
                    direction = sorts[i];
                }
                final String sort = direction;
                // Compares exactly as the single-field comparator does: the same null ordering,
                // type branches, printed reflection errors and desc negation.
                Collections.sort(list, new Comparator() {
                    public int compare(Object arg0, Object arg1) {
                        int retVal = 0;
                        try {
                            Field field1 = arg0.getClass().getDeclaredField(field);
                            field1.setAccessible(true);
                            Class type = field1.getType();
                            Object value0 = field1.get(arg0), value1 = field1.get(arg1);
                            if (value0 == null || value1 == null) {
                                retVal = (value0 == null ? 0 : 1) - (value1 == null ? 0 : 1);
                            } else if (type == int.class) {
                                retVal = Integer.valueOf(field1.getInt(arg0)).compareTo(Integer.valueOf(field1.getInt(arg1)));
                            } else if (type == double.class) {
                                retVal = Double.valueOf(field1.getDouble(arg0)).compareTo(Double.valueOf(field1.getDouble(arg1)));
                            } else if (type == long.class) {
                                retVal = Long.valueOf(field1.getLong(arg0)).compareTo(Long.valueOf(field1.getLong(arg1)));
                            } else if (type == float.class) {
                                retVal = Float.valueOf(field1.getFloat(arg0)).compareTo(Float.valueOf(field1.getFloat(arg1)));
                            } else if (type == Date.class) {
                                retVal = ((Date) field1.get(arg0)).compareTo((Date) field1.get(arg1));
                            } else if (type.isPrimitive() || isImplementsOf(type, Comparable.class)) {
                                retVal = ((Comparable) field1.get(arg0)).compareTo((Comparable) field1.get(arg1));
                            } else {
                                retVal = String.valueOf(field1.get(arg0)).compareTo(String.valueOf(field1.get(arg1)));
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        if (null != sort && sort.toLowerCase().equals(DESC)) {
                            return -retVal;
                        } else {
                            return retVal;
                        }
                    }
                });
            }
        }
        return list;
    }

    public static List<?> sortByMethod(List<?> list, String method) {
        return sortByMethod(list, method, null);
    }

    public static List<?> sortByMethod(List<?> list, final String method, final String sort) {
        //对list指定的集合进行方法比较
        Collections.sort(list, new Comparator() {
            @SuppressWarnings("unchecked")
            public int compare(Object arg0, Object arg1) {
                int retVal = 0;
                try {
                    // getMethod finds only public no-argument methods, inherited ones included, on
                    // arg0's runtime class. A missing method is printed to standard output and
                    // leaves retVal at 0, so that pair keeps its input order.
                    Method getter = (arg0.getClass()).getMethod(method);
                    getter.setAccessible(true);
                    // invoke boxes primitive return values, which lets the int, double, long and
                    // float branches cast to their wrappers. An exception thrown by the getter
                    // arrives wrapped in InvocationTargetException.
                    Object o1 = getter.invoke(arg0);
                    Object o2 = getter.invoke(arg1);

                    // The branch is chosen by the declared return type, not by the runtime classes
                    // of o1 and o2.
                    Class type = getter.getReturnType();
                    // A null value sorts below every other value.
                    if (o1 == null || o2 == null) {
                        retVal = (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);
                    } else if (type == int.class) {
                        Integer p2 = (Integer) o2;
                        Integer p1 = (Integer) o1;
                        retVal = p1.compareTo(p2);
                    } else if (type == double.class) {
                        Double p2 = (Double) o2;
                        Double p1 = (Double) o1;
                        retVal = p1.compareTo(p2);
                    } else if (type == long.class) {
                        Long p2 = (Long) o2;
                        Long p1 = (Long) o1;
                        retVal = p1.compareTo(p2);
                    } else if (type == float.class) {
                        Float p2 = (Float) o2;
                        Float p1 = (Float) o1;
                        retVal = p1.compareTo(p2);
                    } else if (type == Date.class) {
                        Date p2 = (Date) o2;
                        Date p1 = (Date) o1;
                        retVal = p1.compareTo(p2);
                    } else if (type.isPrimitive() || isImplementsOf(type, Comparable.class)) {
                        Comparable p2 = (Comparable) o2;
                        Comparable p1 = (Comparable) o1;
                        retVal = p1.compareTo(p2);
                    } else {
                        String p2 = String.valueOf(o2);
                        String p1 = String.valueOf(o1);
                        retVal = p1.compareTo(p2);
                    }
                } catch (NoSuchMethodException e) {
                    System.out.println(e);
                } catch (IllegalAccessException e) {
                    System.out.println(e);
                } catch (InvocationTargetException e) {
                    System.out.println(e);
                }
                if (null != sort && sort.toLowerCase().equals(DESC)) {
                    return -retVal;
                } else {
                    return retVal;
                }
            }
        });
        return list;
    }

    /**
     * 多方法排序
     */
    public static List<?> sortByMethod(List<?> list, final String[] methods, final String[] sorts) {
        // Same last-to-first stable passes as the field version, so methods[0] is the primary key.
        if (null != methods && methods.length > 0) {
            for (int i = methods.length - 1; i >= 0; i--) {
                final String method = methods[i];
                // Directions default exactly as in the multi-field sort.
                String direction = ASC;
                if (null != sorts && sorts.length > i && null != sorts[i]) {
                    direction = sorts[i];
                }
                final String sort = direction;
                Collections.sort(list, new Comparator() {
                    @SuppressWarnings("unchecked")
                    public int compare(Object arg0, Object arg1) {
                        int retVal = 0;
                        try {
                            Method getter = (arg0.getClass()).getMethod(method);
                            getter.setAccessible(true);

                            Class type = getter.getReturnType();
                            // These results serve only the null check; each branch below calls the
                            // getter again for the values it compares.
                            Object value0 = getter.invoke(arg0), value1 = getter.invoke(arg1);
                            if (value0 == null || value1 == null) {
                                retVal = (value0 == null ? 0 : 1) - (value1 == null ? 0 : 1);
                            } else if (type == int.class) {
                                Integer p1 = (Integer) getter.invoke(arg0);
                                Integer p2 = (Integer) getter.invoke(arg1);
                                retVal = p1.compareTo(p2);
                            } else if (type == double.class) {
                                Double p1 = (Double) getter.invoke(arg0);
                                Double p2 = (Double) getter.invoke(arg1);
                                retVal = p1.compareTo(p2);
                            } else if (type == long.class) {
                                Long p1 = (Long) getter.invoke(arg0);
                                Long p2 = (Long) getter.invoke(arg1);
                                retVal = p1.compareTo(p2);
                            } else if (type == float.class) {
                                Float p1 = (Float) getter.invoke(arg0);
                                Float p2 = (Float) getter.invoke(arg1);
                                retVal = p1.compareTo(p2);
                            } else if (type == Date.class) {
                                Date p1 = (Date) getter.invoke(arg0);
                                Date p2 = (Date) getter.invoke(arg1);
                                retVal = p1.compareTo(p2);
                            } else if (type.isPrimitive() || isImplementsOf(type, Comparable.class)) {
                                Comparable p1 = (Comparable) getter.invoke(arg0);
                                Comparable p2 = (Comparable) getter.invoke(arg1);
                                retVal = p1.compareTo(p2);
                            } else {
                                String p1 = String.valueOf(getter.invoke(arg0));
                                String p2 = String.valueOf(getter.invoke(arg1));
                                retVal = p1.compareTo(p2);
                            }
                        } catch (NoSuchMethodException e) {
                            System.out.println(e);
                        } catch (IllegalAccessException e) {
                            System.out.println(e);
                        } catch (InvocationTargetException e) {
                            System.out.println(e);
                        }
                        if (null != sort && sort.toLowerCase().equals(DESC)) {
                            return -retVal;
                        } else {
                            return retVal;
                        }
                    }
                });
            }
        }
        return list;
    }

    /**
     * @param cls      需要判断的类
     * @param interfaceClass 接口类
     * 知识点:通过Class对象获取到该类所实现的接口
     */
    public static boolean isImplementsOf(Class<?> cls, Class<?> interfaceClass) {
        // For an interface, getInterfaces returns its superinterfaces, so the recursion also finds
        // Comparable reached through another interface; matching uses == on the raw Class, so type
        // arguments don't matter.
        Class<?>[] interfaces = cls.getInterfaces();
        boolean bool = false;
        for (Class<?> curClass : interfaces) {
            bool = (curClass == interfaceClass) ? true : isImplementsOf(curClass, interfaceClass);    //如果实现了接口，返回true，否则继续遍历
            if (bool) {
                break;
            }
        }
        //在该类的接口中未找到时，检查其父类是否实现，如果实现了则bool为true
        if (!bool && cls.getSuperclass() != null) {
            // Recursion ends when getSuperclass returns null, as for Object, interfaces and
            // primitive classes. A primitive class also has no interfaces, which is why the
            // comparators test isPrimitive separately. Example: Integer lists Comparable among its
            // own interfaces and returns true in the first loop.
            bool = isImplementsOf(cls.getSuperclass(), interfaceClass);
        }
        return bool;
    }
}
