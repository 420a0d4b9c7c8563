/*
 * Creates a ViewBinding by reflection from the first type argument of the caller's direct generic
 * superclass.
 */
package com.garsatro.common.util;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ViewBindingU {

	public static ViewBinding inflateBinding(Object activityOrFragment, LayoutInflater inflater) {
		Type type = activityOrFragment.getClass().getGenericSuperclass();
		// Only the direct superclass is read, so a class extending a non-parameterized subclass
		// gets null.
		if(type instanceof ParameterizedType) {
			ParameterizedType parameterizedType = (ParameterizedType) type;
			try {
				Type[] types = parameterizedType.getActualTypeArguments();

				// The first type argument must be a concrete class; a type variable fails this
				// cast, and the catch returns null.
				Class<ViewBinding> vbClass = (Class<ViewBinding>) types[0];
				Method method = vbClass.getMethod("inflate", LayoutInflater.class);
				// The binding class's static inflate(LayoutInflater) is called, hence the null
				// receiver.
				return (ViewBinding) method.invoke(null, inflater);
			} catch(Exception e) {
				LogU.logError(e);
				return null;
			}
		}

		return null;
	}
}
