/*
 * Reflection helpers that create an instance through the no-argument constructor and that list,
 * find, read and write instance fields across the class hierarchy, making each one accessible
 * first.
 */
package com.galmetra.android.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：反射工具类<br>
 */
public class ReflectUtil {

	/**
	 * 用无参构造方法创建实例
	 */
	public static Object createInstance(Class<?> clazz) {
		try {
			java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
			// Allows private no-argument constructors. Any failure, such as a missing constructor,
			// is rethrown as a RuntimeException naming the class.
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (Exception e) {
			throw new RuntimeException("Can not create instance of " + clazz.getName(), e);
		}
	}

	/**
	 * 获取类及其父类的所有非静态属性
	 */
	public static List<Field> getFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		// Walks from the given class up to, but not including, Object, so subclass fields come
		// first and a name declared at several levels appears once per level.
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	/**
	 * 按名称获取类或其父类的属性
	 */
	public static Field getFieldByName(Class<?> clazz, String name) {
		// Returns the first match, which is the most derived declaration, or null when there is
		// none.
		for (Field field : getFields(clazz)) {
			if (field.getName().equals(name)) {
				return field;
			}
		}
		return null;
	}

	public static <T> Object getFieldValue(Field field, T obj) {
		try {
			field.setAccessible(true);
			return field.get(obj);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public static <T> void setFieldValue(Field field, T obj, Object value) {
		try {
			field.setAccessible(true);
			field.set(obj, value);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
