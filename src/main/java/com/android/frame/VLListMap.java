/*
 * Insertion-ordered map built from a circular doubly linked list with a sentinel head, plus a
 * HashMap from key to list entry. get looks up through the index, and addTail links new entries
 * before the head, which is the tail of the ring. The value iterator walks forward from the head,
 * and its remove unlinks the entry from both list and index. Map methods synchronize on the map,
 * and the iterators lock it for each step.
 */
package com.android.frame;

import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class VLListMap<K, V> {

	protected class Entry {
		protected K key;
		protected V value;
		protected Entry prev;
		protected Entry next;

		/**
		 * A new entry points to itself, which gives the sentinel an empty ring.
		 */
		public Entry() {
			next = prev = this;
			key = null;
			value = null;
		}

		/**
		 * The sentinel is never unlinked. The removed entry keeps its own prev and next, so an
		 * iterator resting on it can still step on.
		 */
		public void unlink(Entry head) {
			if (this != head) {
				prev.next = next;
				next.prev = prev;
			}
		}
	}

	private class VLValueIterator implements Iterator<V> {

		private Entry current;

		/**
		 * Set by next and cleared by remove, so remove works only once after each next.
		 */
		private boolean hasCurrent;

		public VLValueIterator() {
			current = head;
			hasCurrent = false;
		}

		@Override
		public boolean hasNext() {
			// Read without the lock; an entry appended later is seen by a following hasNext.
			return current.next != head;
		}

		@Override
		public V next() {
			synchronized (VLListMap.this) {
				if (current.next == head) {
					throw new NoSuchElementException();
				}
				current = current.next;
				hasCurrent = true;
				return current.value;
			}
		}

		@Override
		public void remove() {
			synchronized (VLListMap.this) {
				if (!hasCurrent) {
					throw new IllegalStateException();
				}
				current.unlink(head);
				index.remove(current.key);
				hasCurrent = false;
			}
		}
	}

	/**
	 * Sentinel: head.next is the first entry, head.prev the last, and the map is empty when
	 * head.next is head.
	 */
	protected Entry head;

	protected HashMap<K, Entry> index;

	public VLListMap() {
		head = new Entry();
		index = new HashMap<K, Entry>();
	}

	/**
	 * Each call starts a new live walk from the head, not a snapshot.
	 */
	public Iterator<V> values() {
		return new VLValueIterator();
	}

	/**
	 * The value under key, or null.
	 */
	public synchronized V get(K key) {
		Entry entry = index.get(key);
		return entry == null ? null : entry.value;
	}

	/**
	 * Appends the value at the tail; a key already present keeps its place and takes the new value.
	 */
	public synchronized void addTail(K key, V value) {
		// Example: addTail(a,1), addTail(b,2), addTail(a,3) leaves order a, b with a holding 3.
		Entry entry = index.get(key);
		if (entry == null) {
			entry = new Entry();
			entry.key = key;
			// The new entry goes between the old last entry and the head, making it the tail.
			entry.prev = head.prev;
			entry.next = head;
			head.prev.next = entry;
			head.prev = entry;
			index.put(key, entry);
		}
		entry.value = value;
	}

	private class VLKeyIterator implements Iterator<K> {

		VLListMap map;
		private Entry current;

		private boolean hasCurrent;

		@Override
		public boolean hasNext() {
			return current.next != map.head;
		}

		@Override
		public K next() {
			synchronized (map) {
				if (current.next == map.head) {
					throw new NoSuchElementException();
				}
				current = current.next;
				hasCurrent = true;
				return current.key;
			}
		}

		@Override
		public void remove() {
			synchronized (map) {
				if (!hasCurrent) {
					throw new IllegalStateException();
				}
				current.unlink(map.head);
				map.index.remove(current.key);
				hasCurrent = false;
			}
		}
	}
}
