/*
 * Static helpers store and query MessageBean rows through one lazily created DAO, which is built
 * on the shared helper from ShUtils.getDbHelper().
 */
package com.cyrirex.ctongapp.app;

import android.database.sqlite.SQLiteDatabase;

import com.cyrirex.ctongapp.info.MessageBean;
import com.leaf.library.db.TemplateDAO;

import java.util.List;

public class MessageDao extends TemplateDAO<MessageBean,String>{
	private static MessageDao dao;
	public MessageDao() {
		super(ShUtils.getDbHelper());
	}
	private static MessageDao getDao(){
		if (dao==null){
			dao=new MessageDao();
		}
		return  dao;
	}

	public static void insertMes(MessageBean mb){
		getDao().insert(mb);


	}

	public static void deleteByType(String type){
		// Removes every row whose type column equals the argument. The number of removed rows is
		// ignored.
		SQLiteDatabase db=getDao().getReadableDatabase();
		db.delete(getDao().getTableName(),"type=?",new String[]{
			type
		});
	}


	public static String findByType(String type){

		List<MessageBean> list=getDao().find(null, "type=?", new String[]{
				type
		}, null, null, null, null);
		// The result is non-null only when at least one row matched, and it is that first row's
		// type field.
		if (list.size()>0)
		return  list.get(0).type;
		return null;

	}

}
