// Replacement of the "leaf" database helper library (com.leaf.library.db), written from the app's callers:
// an SQLiteOpenHelper that makes one table per @Table model class, one TEXT column per @Column
// field (the app's models have String fields only).
package com.leaf.library.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.leaf.library.db.annotation.Column;
import com.leaf.library.db.annotation.Table;

import java.lang.reflect.Field;

public class SmartDBHelper extends SQLiteOpenHelper {
	private final Class<?>[] modelClasses;

	public SmartDBHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion, Class<?>[] modelClasses) {
		super(context, databaseName, factory, databaseVersion);
		this.modelClasses = modelClasses;
	}

	static String tableName(Class<?> modelClass) {
		return modelClass.getAnnotation(Table.class).name();
	}

	static String columnName(Field field) {
		String name = field.getAnnotation(Column.class).name();
		return name.length() == 0 ? field.getName() : name;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (Class<?> modelClass : modelClasses) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(modelClass)).append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field field : modelClass.getFields()) {
				if (field.isAnnotationPresent(Column.class)) {
					sql.append(", ").append(columnName(field)).append(" TEXT");
				}
			}
			db.execSQL(sql.append(")").toString());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (Class<?> modelClass : modelClasses) {
			db.execSQL("DROP TABLE IF EXISTS " + tableName(modelClass));
		}
		onCreate(db);
	}
}
