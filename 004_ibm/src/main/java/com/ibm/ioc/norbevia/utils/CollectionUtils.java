/*
 * Filters collections with an ICriteriaMatcher, either eagerly into a new list or lazily through
 * an iterator that skips elements that do not match.
 */
package com.ibm.ioc.norbevia.utils;

import com.ibm.ioc.stat.common.ICriteriaMatcher;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;

public class CollectionUtils {

    public static final String COPYRIGHT =
			"\n\nLicensed Materials - Property of IBM\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright IBM Corp. 2011, 2014  "
			+ "All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - "
		    + "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.\n\n";
	
	/**
	 * Null, empty or unfiltered input is returned as the same instance. Otherwise a new LinkedList
	 * holds the matching elements in the source's iteration order.
	 */
	public static <T> Collection<T> filter(Collection<T> col, ICriteriaMatcher<T> filter){
		if ((col == null) || (col.isEmpty())){
			return col;
		}
		
		if (filter == null){
			return col;
		}
		
		Collection<T> filtered = new LinkedList<T>();
		for (T elmnt : col){
			if (filter.matches(elmnt)){
				filtered.add(elmnt);
			}
		}
		return filtered;
	}

	public static <T> Iterable<T> reducedIterable(final Collection<T> col, final ICriteriaMatcher<T> filter){
		if ((col == null) || (col.isEmpty()) || (filter == null)){
			throw new IllegalArgumentException("Collection & CriteriaMatcher should be both defined.");
		}
		
		// Created once and shared by every iterator the returned Iterable hands out. The Iterable
		// can therefore be walked only once, and a second iterator() resumes where the first
		// stopped.
		final Iterator<T> orig = col.iterator();
		
		return new Iterable<T>() {
			@Override
			public Iterator<T> iterator() {
				return new Iterator<T>() {
					private T curr;
					private boolean ready;
					
					@Override
					public boolean hasNext() {
						// ready marks a matching element already fetched into curr, so repeated
						// hasNext calls do not advance the source.
						if (ready){
							return true;
						}
						while (orig.hasNext()){
							curr = orig.next();
							if (filter.matches(curr)){
								ready = true;
								return true;
							}
						}
						curr = null;
						return false;
					}

					@Override
					public T next() {
						// Calling next without hasNext still searches ahead. A null element that
						// matches is returned as null.
						if (ready || hasNext()){
							ready = false;
							return curr;
						}
						throw new NoSuchElementException();
					}
	
					@Override
					public void remove() {
						throw new UnsupportedOperationException("Filter reduced iterator doesn't support remove()");
					}
				};
			}
		};
	}
}
