/*
 * Keeps table rows as Object arrays in a Vector addressed by position, plus an optional map from
 * caller keys to positions, a count of occupied slots and a last-modified time. Rows removed from
 * the middle leave null slots so other positions stay valid, and only removing the final slot
 * shrinks the Vector. Every public method is synchronized on the instance, so all callers share
 * one lock. Each change stamps the time, so readers can poll hasChangedSince to decide whether to
 * redraw.
 */
package com.cyvitia.mw.gui;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TableData 
{
	/**
	 * Each element is an Object[] row or a null slot left by removeRow or by setRow growing past
	 * the end.
	 */
	protected Vector data;	
	/**
	 * Maps a caller key to an Integer position; several keys may point at the same position.
	 */
	private Hashtable rowKeys = new Hashtable();
	private int columnCount;
	/**
	 * Counts non-null slots only, so it can be smaller than the Vector size.
	 */
	private int rowCount;
	private long lastModified;
	
	public TableData(int cols){
		this.data = new Vector();
		this.columnCount = cols;
	}

	/**
	 * Rebuilds each non-null row at the new width, cutting off or null-padding its cells; widths
	 * below 1 become 1.
	 */
	synchronized void setColumnCount(int ccount){
		if (ccount == this.getColumnCount()) return;
		ccount = Math.max(1,ccount);
		int size = this.data.size();
		for (int offset = 0;offset < size;offset++){
			Object[] row = (Object[]) this.data.elementAt(offset);
			if (row != null){
				Object[] newRow = new Object[ccount];
				System.arraycopy(row,0,newRow,0,Math.min(row.length,newRow.length));
				this.data.setElementAt(newRow,offset);
			}
		}
		this.columnCount = ccount;
	}

	public synchronized int getColumnCount(){
		return this.columnCount;
	}
	
	public synchronized int setRow(int index,Object[] fields){
		return setRow(index,null,fields);
	}

	/**
	 * An index of -1 or less appends. A larger index pads with nulls: with size 3 and index 7,
	 * slots 3 to 6 become null and the row lands at 7. A key already present is pointed at the new
	 * index.
	 */
	public synchronized int setRow(int index, Object key,Object[] fields){
		try {
			if (index <= -1) index = this.data.size();
			if (index >= this.data.size()){
				this.data.ensureCapacity(index + 50);
				this.data.setSize(index + 1);
			}
		
			// Checked before the store so that replacing an existing row does not count it twice.
			if (!this.containsRow(index)) this.rowCount++;
			this.data.setElementAt(fields, index);
			if (key != null) this.rowKeys.put(key,new Integer(index));
			this.lastModified = System.currentTimeMillis();
		} catch(OutOfMemoryError oome){
			System.out.println("Out of memory, could not add row at index: " + index);
		}
		return index;
	}
	
	public synchronized Object[] getRow(int index){
		return (Object[])this.data.elementAt(index);
	}
	
	public synchronized boolean containsRow(int index){
		if (index < 0 || index >= this.data.size()) return false;
		if (this.data.elementAt(index) != null) return true;
		return false;
	}
	
	/**
	 * Only String values are accepted; a null value also throws, because instanceof fails. The row
	 * array is changed in place, and a null slot is skipped without error.
	 */
	public synchronized void setCell(int index,int position, Object value){
		if (position < 0 || position >= this.getColumnCount()) 
			throw new IllegalArgumentException("invalid column: " + position);
		if (index < 0 || index >= this.data.size())
			throw new IllegalArgumentException("invalid row: " + index);
		if (value instanceof String){
			Object[] row = (Object[])this.data.elementAt(index);
			if (row != null){
				row[position] = value;
				this.lastModified = System.currentTimeMillis();
			}
		} else throw new ClassCastException("value is not a String");
	}
	
	/**
	 * Returns null for a row out of range, a null slot, or a position past that row's length.
	 */
	public synchronized Object getCell(int index, int position){
		if (position < 0 || position >= this.getColumnCount()) 
			throw new IllegalArgumentException("invalid column: " + position);
		if (index >= 0 && index < this.data.size()){
			Object[] row = (Object[])this.data.elementAt(index);
			if (row != null && position < row.length) return row[position];
		}
		return null;
	}
	
	/**
	 * With size 5, removing index 4 leaves size 4, while removing index 2 nulls that slot and
	 * leaves size 5.
	 */
	public synchronized void removeRow(int index){
		if (index < 0 || index > this.getLastIndex()) return;
		// A slot that is already a null placeholder holds no row to count off.
		boolean bHadRow = this.containsRow(index);
		if (index == this.getLastIndex()) 
			this.data.removeElementAt(index);
		else
			this.data.setElementAt(null,index);
			
		if (bHadRow) this.rowCount = Math.max(0,this.rowCount - 1);
		// Stops at the first key mapped to the removed index, so any other key for it keeps
		// pointing there.
		Enumeration enumeration = this.rowKeys.keys();
		Integer value = null;
		Object key = null;
		while (enumeration.hasMoreElements()){
			key = enumeration.nextElement();
			value = (Integer)this.rowKeys.get(key);
			if (value != null && index == value.intValue()){
				this.rowKeys.remove(key);
				break;
			}
		}
		this.lastModified = System.currentTimeMillis();
	}
	
	public synchronized void removeAll(){
		this.rowKeys.clear();
		this.data.removeAllElements();
		this.rowCount = 0;
		this.lastModified = System.currentTimeMillis();
	}
	
	/**
	 * Returns -1 for a null or unknown key.
	 */
	public synchronized int getRowIndex(Object key){
		if (key != null){
			Integer value = (Integer)this.rowKeys.get(key);
			if (value != null) return value.intValue();
		}
		return -1;
	}
	
	public synchronized int getRowCount(){
		return this.rowCount;
	}
	
	/**
	 * Counts null slots too, and is -1 when empty.
	 */
	public synchronized int getLastIndex(){
		return this.data.size() - 1;
	}

	/**
	 * Moves column x to position y and shifts the columns between by one: with x=1, y=3, [a,b,c,d]
	 * becomes [a,c,d,b]; with x=3, y=1 it becomes [a,d,b,c]; x equal to y changes nothing.
	 */
	public synchronized void swapColumns( int x, int y )
	{
		Object oPrev = null;
		
		int iSize = data.size();		
		
		if ( x < y )
		{
			for ( int iInd = 0; iInd < iSize; iInd++ )
			{
				// removed rows are kept as null placeholders
				if ( data.get(iInd) == null )
					continue;
				
				oPrev = ((Object[])data.get(iInd))[x];
				
				for ( int iIn = x; iIn < y; iIn++ )
					((Object[])data.get(iInd))[iIn] = ((Object[])data.get(iInd))[iIn+1];
				
				((Object[])data.get(iInd))[y] = oPrev;
			}
		}
		else
		{
			for ( int iInd = 0; iInd < iSize; iInd++ )
			{
				if ( data.get(iInd) == null )
					continue;
				
				oPrev = ((Object[])data.get(iInd))[x];				
				
				for ( int iIn = x; iIn > y; iIn-- )
					((Object[])data.get(iInd))[iIn] = ((Object[])data.get(iInd))[iIn-1];
				
				((Object[])data.get(iInd))[y] = oPrev;
			}
		}
		this.lastModified = System.currentTimeMillis();
	}
	
	/**
	 * The comparison includes equality, so a change stamped in the same millisecond counts.
	 */
	public synchronized boolean hasChangedSince(long millis)  
	{
		if ( lastModified >= millis )
			return true;
		else
			return false;
	}
	
}
