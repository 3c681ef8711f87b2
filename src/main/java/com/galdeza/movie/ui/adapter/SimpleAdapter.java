package com.galdeza.movie.ui.adapter;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A simple list-backed adapter. This adapter will support any object type.
 */
public abstract class SimpleAdapter<T> extends BaseAdapter {
	// Members
	protected ViewGroup parent; // The parent (of the children I provide)
	/**
	 * Created empty, so a fresh adapter reports 0 rows. The field is protected and can be
	 * replaced, which is why getCount still checks for null.
	 */
	protected List<T> list = new ArrayList<T>(); // The objects

	/**
	 * Starts at 0, so position 0 counts as selected until setSelectItem is called.
	 */
	private int select_id=0;

	/**
	 * Construct a new, empty simple adapter.
	 */
	public SimpleAdapter() {
	}

	/**
	 * Construct a new simple adapter with an initial set of items.
	 * 
	 * @param list
	 *            The initial items. They are copied and the given list is
	 *            cleared afterwards.
	 */
	public SimpleAdapter(List<T> list) {

		// Passing a null list leaves the adapter empty. A non-null list is emptied once it has
		// been copied.
		if (list != null)
			addItems(list);
	}

	@Override
	public int getCount() {
		return list != null && list.size() > 0 ? list.size() : 0;
	}

	@Override
	public T getItem(int location) {
		return list.get(location);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	public List<T> getList() {
		return list;
	}

	/**
	 * Updates a view associated with a given index, without having to refresh
	 * the adapter's content.
	 * 
	 * @param id
	 *            The index to update
	 * @param item
	 *            The new object for that index.
	 */
	public void updateView(int id, T item) {

		// An id outside 0..size-1 throws IndexOutOfBoundsException before any redraw.
		list.set(id, item);

		// Re-render only the visible child inside an AdapterView, otherwise refresh the whole adapter.
		if (parent != null && parent instanceof AdapterView) {
			AdapterView<?> view = (AdapterView<?>) parent;
			// The child index is relative to the first visible row. For example, first visible 5
			// and id 7 redraw child 2. Rows off screen are skipped and pick up the new item when
			// bound later. The view getView returns is discarded, so only in-place updates of the
			// passed child show up.
			int firstP = view.getFirstVisiblePosition();
			int lastP = view.getLastVisiblePosition();
			if (firstP <= id && id <= lastP)
				getView(id, parent.getChildAt(id - firstP), parent);
		} else {
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Removes by index and shifts later items down. removeItem instead removes the first equal
	 * element.
	 */
	public void deleteView(int id){
		list.remove(id);
		notifyDataSetChanged();
	}

	/**
	 * Removes one item from the data set.
	 */
	public void removeItem(T item) {
		// The item is typed as T, so this always resolves to remove(Object), even for Integer
		// items. Nothing changes if no element is equal.
		list.remove(item);
		notifyDataSetChanged();
	}

	/**
	 * Add a single item to the adapter.
	 * 
	 * @param item
	 *            A single object to add.
	 */
	public void addItem(T item) {
		list.add(item);
		notifyDataSetChanged();
	}


	public void addItem(int location, T item) {
		list.add(location, item);
		notifyDataSetChanged();
	}
	/**
	 * Adds the items and clears the source collection afterwards.
	 */
	public void addItems(Collection<T> items) {
		addItems(items, true);
	}

	/**
	 * Add a collection of items to the adapter.
	 * 
	 * @param items
	 *            The items to add
	 * @param clear
	 *            True if the collection should be cleared after use. The
	 *            collection must support this operation. False if the
	 *            collection should not be cleared after use.
	 */
	public void addItems(Collection<T> items, boolean clear) {
        // Null or empty input adds nothing, but observers are still notified below.
        if (items != null && !items.isEmpty()) {
            Iterator<T> iter = items.iterator();
            while (iter.hasNext())
                list.add(iter.next());

            if (clear) {
                try {
                    items.clear();
                } catch (UnsupportedOperationException ignore) {
                    Log.w(getClass().getSimpleName(), "UnsupportedOperationException", ignore);
                }
            }
        }
        notifyDataSetChanged();
    }

	/**
	 * Clear the adapter and add a collection of items in one step.
	 * 
	 * @param items
	 *            The new items to add. The source collection is cleared
	 *            afterwards.
	 */
	public void refreshItems(Collection<T> items) {
		// Passing null here leaves the adapter empty rather than keeping the old items.
		list.clear();
		addItems(items);
	}

	/**
	 * Clear the adapter and add a collection of items in one step.
	 * 
	 * @param items
	 *            The new items to add
	 * @param clear
	 *            True if the collection should be cleared after use. The
	 *            collection must support this operation. False if the
	 *            collection should not be cleared after use.
	 */
	public void refreshItems(Collection<T> items, boolean clear) {
		list.clear();
		addItems(items, clear);
	}

	/** Sets the parent view for all future children in this adapter */
	public ViewGroup setParent(ViewGroup parent) {
		// Without a parent, updateView falls back to a full notifyDataSetChanged. The argument is
		// returned unchanged so the call can be chained.
		this.parent = parent;
		return parent;
	}
	
    public int getSelectItem(){
        return select_id;
    }

    public void setSelectItem(int id){
    	select_id=id;
    	notifyDataSetChanged();
    }	
}
