package com.iflytek.readassistant.base.contentlist.data;

import com.iflytek.readassistant.base.contentlist.filter.ItemFilter;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The items of a content list, shared by its presenter and adapter. */
public class ContentItemList<E extends ContentItem<?>> {
    private final List<E> items = new ArrayList<E>();

    public int size() {
        return items.size();
    }

    public E get(int index) {
        return items.get(index);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** The items as they are now: a copy, which later inserts and removals leave as it is. */
    public List<E> getItems() {
        return new ArrayList<E>(items);
    }

    /** First item the filter matches (with a null argument), or null. */
    public E find(ItemFilter filter) {
        for (E item : items) {
            if (filter.matches(item, null)) {
                return item;
            }
        }
        return null;
    }

    public void add(E item) {
        items.add(item);
    }

    public void addAll(List<E> list) {
        items.addAll(list);
    }

    public void insert(int index, E item) {
        items.add(index, item);
    }

    public void insertAll(int index, List<E> list) {
        items.addAll(index, list);
    }

    public void remove(E item) {
        items.remove(item);
    }

    public void removeAt(int index) {
        items.remove(index);
    }

    /** Removes the items the filter matches with arg as its argument (e.g. a view type). */
    public void removeAll(int arg, ItemFilter filter) {
        for (Iterator<E> it = items.iterator(); it.hasNext(); ) {
            if (filter.matches(it.next(), arg)) {
                it.remove();
            }
        }
    }

    public void clear() {
        items.clear();
    }
}
