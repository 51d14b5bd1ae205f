/*
 * Annotations map this class to table message_table with a single type column.
 */
package com.cyrirex.ctongapp.info;

import com.leaf.library.db.annotation.Column;
import com.leaf.library.db.annotation.Table;

@Table(name = "message_table" )
public class MessageBean{
	@Column
	public String type;
	
	

}
