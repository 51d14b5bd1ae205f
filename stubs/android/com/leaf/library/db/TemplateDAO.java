// Replacement of the "leaf" database helper library (com.leaf.library.db), written from the app's callers:
// a DAO for the model class T named by the subclass's generic superclass, over the SmartDBHelper's database.
package com.leaf.library.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.leaf.library.db.annotation.Column;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class TemplateDAO<T, PK> {
	private final SmartDBHelper dbHelper;
	private final Class<T> modelClass;

	@SuppressWarnings("unchecked")
	public TemplateDAO(SmartDBHelper dbHelper) {
		this.dbHelper = dbHelper;
		this.modelClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	public SQLiteDatabase getReadableDatabase() {
		return dbHelper.getReadableDatabase();
	}

	public String getTableName() {
		return SmartDBHelper.tableName(modelClass);
	}

	public long insert(T entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : modelClass.getFields()) {
				Object value = field.isAnnotationPresent(Column.class) ? field.get(entity) : null;
				if (value != null) {
					values.put(SmartDBHelper.columnName(field), (String) value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return dbHelper.getWritableDatabase().insert(getTableName(), "_id", values);
	}

	/** Same arguments as SQLiteDatabase.query; one T per row, an empty list on an SQL error. */
	public List<T> find(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
		List<T> list = new ArrayList<T>();
		Cursor cursor = null;
		try {
			cursor = getReadableDatabase().query(getTableName(), columns, selection, selectionArgs, groupBy, having, orderBy, limit);
			while (cursor.moveToNext()) {
				T entity = modelClass.newInstance();
				for (Field field : modelClass.getFields()) {
					int index = field.isAnnotationPresent(Column.class) ? cursor.getColumnIndex(SmartDBHelper.columnName(field)) : -1;
					if (index >= 0 && !cursor.isNull(index)) {
						field.set(entity, cursor.getString(index));
					}
				}
				list.add(entity);
			}
		} catch (Exception e) {
			Log.e("TemplateDAO", "find " + getTableName(), e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
}
