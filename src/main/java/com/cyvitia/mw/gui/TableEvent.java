/*
 * Carries one table interaction as an AWT event, with the type constant saying what happened. Each
 * event uses the single AWT id TABLE_ID_MASK, so listeners tell the kinds apart by getType. The
 * shorter constructors pass -1 for column, position and index and null for row fields and mouse
 * point.
 */
package com.cyvitia.mw.gui;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Point;

public class TableEvent extends AWTEvent 
{
	private Object[] fields;
	private int column;
	private int rowIndex;
	private int rowPos;
	private int type;
	private Point mousePosition;
	static Frame frame;
	static String eventName;
	static boolean defaultFlag = true;
	public static final int TABLE_ID_MASK = 2000;

	public static final int SELECTED = 0;
	public static final int DESELECTED = 1;
	public static final int DOUBLE_CLICK = 2;
	public static final int RIGHT_CLICK = 3;
	public static final int DATA_LOADED = 4;
	public static final int SORT = 5;
	public static final int FILTER = 6;
	public static final int SCROLL = 7;
	public static final int SEARCH = 8;
	
	/**
	 * Leaves column, position and index at -1.
	 */
	public TableEvent(Object source, int type){
		this(source, type, -1);
	}
	
	/**
	 * Defaults to the SELECTED type.
	 */
	public TableEvent(Object source){
		this(source, SELECTED, -1);
	}
	
	public TableEvent(Object source, int type, Point mousePosition){
		this(source,null,type,-1,-1,-1,mousePosition);
	}
	
	public TableEvent(Object source, int type, int column){
		this(source,null,type,column,-1,-1,null);
	}
	
	/**
	 * The third argument becomes rowPos and the fourth rowIndex.
	 */
	public TableEvent(Object source, int type, int pos, int index){
		this(source,null,type,-1,pos,index,null);
	}	
	
	public TableEvent(Object source,Object[] fields,int type,int column, int pos, int index, Point mousePosition){
		super(source,TABLE_ID_MASK);
		this.fields = fields;
		this.type = type;
		this.column = column;
		this.rowPos = pos;
		this.rowIndex = index;
		this.mousePosition = mousePosition;
	}
	
	public int getType(){
		return this.type;
	}
	
	public Object[] getFields(){
		return this.fields;
	}
	
	/**
	 * Fields are only supplied through the seven-argument constructor, so events from the other
	 * constructors return null here.
	 */
	public Object getSelectedCell(){
		if (this.fields != null && this.column >= 0 && this.column < this.fields.length)
			return this.fields[this.column];
		return null;
	}

	public int getColumn()
	{
		return column;
	}
	
	public int getRowPos(){
		return this.rowPos;
	}
	
	public int getRowIndex(){
		return this.rowIndex;
	}
	
	public Point getMousePosition(){
		return this.mousePosition;
	}
	
  	/**
  	 * With row index 4, cell "ABC", position 2, column 1 and type SELECTED this gives "4 ABC
  	 * rowPos: 2 column: 1 SELECTED"; an unknown type adds no name.
  	 */
  	public String toString(){
  		Object value = this.getSelectedCell();
  		String text = "";
		if (this.rowIndex >= 0) text += this.rowIndex + " "; 
		if (value instanceof String) text += (value + " ");
		if (this.rowPos >= 0) text += ("rowPos: " + this.rowPos + " ");
		if (this.column >= 0) text += ("column: " + this.column + " ");
		
		switch (this.type){
			case SELECTED: text += ("SELECTED"); break;
			case DESELECTED: text += ("DESELECTED");break;
			case DOUBLE_CLICK: text += "DOUBLE_CLICK";break;
			case RIGHT_CLICK: text += ("RIGHT_CLICK");break;
			case DATA_LOADED: text += ("DATA_LOADED");break;
			case SORT: text += ("SORT");break;
			case FILTER: text += ("FILTER");break;
			case SCROLL: text += ("SCROLL");break;
			case SEARCH: text += ("SEARCH");break;
		}
			
		return text;
	}
	
	static void init(){
	}

}
