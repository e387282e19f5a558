/*
 * Single shared holder of a play list: a list of Readable documents, the current item and its
 * index. setCurrent derives the index from an item, setIndex derives the item from an index, and
 * reset clears all three.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.List;

public class PlayListManager {
	private static PlayListManager instance;
    private List<Readable> documents;
    private int index;
    private Readable current;
    
    /**
     * Creates the single instance lazily, taking the class lock only while it is still null.
     */
    public static PlayListManager getInstance() {
    	if (instance == null) {
    		synchronized (PlayListManager.class) {
    			if (instance == null) {
    				instance = new PlayListManager();
    			}
    		}
    	}
    	
    	return instance;
    }
    
    public final void reset() {
    	this.documents = null;
    	this.index = 0;
    	this.current = null;
	}

    public final List<Readable> getDocuments() {
		return documents;
	}

	/**
	 * Replacing the list does not update index or current.
	 */
	public final void setDocuments(List<Readable> documents) {
		this.documents = documents;
	}

	public final int getIndex() {
		return index;
	}
	
	public final Readable getCurrent() {
		return current;
	}
	
	public final void setCurrent(Readable readable) {
    	if (readable == null) {
    		current = null;
    		// An index of -1 means no current item.
    		index = -1;
		} else {
			current = readable;
			// stays 0 when the readable is not part of the list
			index = 0;
			
			if (!CollectionUtils.isEmpty(documents)) {
				for (int i = 0; i < documents.size(); i++) {
					if (readable.equals(documents.get(i))) {
						index = i;
						break;
					}
				}
			}
		}
	}

	public final void setIndex(int index) {
    	// Starts from the empty state, so a negative index or an empty list leaves index at -1 and
    	// current at null.
    	this.index = -1;
    	current = null;
    	if (index >= 0 && !CollectionUtils.isEmpty(documents)) {
    		// An index past the end is clamped to the last item. For example, index 7 on a 5-item
    		// list selects position 4.
    		if (index >= documents.size()) {
    			this.index = documents.size() - 1;
			} else {
    			this.index = index;
			}
			
			current = documents.get(this.index);
		}
	}
}
