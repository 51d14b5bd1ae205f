// Replacement of the "leaf" database helper library (com.leaf.library.db), written from the app's callers:
// marks a field as a column; an empty name() means the field's own name.
package com.leaf.library.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	String name() default "";
}
