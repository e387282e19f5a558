/* Stand-in for the maker's common library list adapter (com.iflytek.ys.common.adapter), not available here. */
package com.iflytek.ys.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.ys.common.listener.OnItemLongClickListener;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose item views are classes registered with registerView, one per view type
 * (in registration order), built through their (Context) constructor.
 */
public abstract class SimpleListAdapter<DATA, VIEW extends View> extends BaseAdapter {
    public Context context;
    private final List<DATA> data = new ArrayList<>();
    private final List<ViewType> viewTypes = new ArrayList<>();

    public SimpleListAdapter(Context context) {
        this.context = context;
    }

    /** The id of a data item. */
    protected abstract long getDataItemId(DATA item);

    protected abstract void bindView(VIEW view, DATA item, int position, int viewType);

    /** The view type of a data item, an index of the registered views. */
    protected int getItemViewType(DATA item) {
        return 0;
    }

    public ViewType registerView(Class<? extends VIEW> viewClass) {
        ViewType type = new ViewType(viewClass);
        viewTypes.add(type);
        return type;
    }

    public void setData(List<DATA> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return data.size();
    }

    public DATA getDataItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getDataItemId(data.get(position));
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, viewTypes.size());
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(data.get(position));
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ViewType type = viewTypes.get(viewType);
        VIEW view = (VIEW) convertView;
        if (view == null) {
            try {
                Constructor<? extends VIEW> ctor = type.viewClass.getConstructor(Context.class);
                view = ctor.newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + type.viewClass, e);
            }
        }
        DATA item = data.get(position);
        bindView(view, item, position, viewType);
        type.attach(view, item);
        return view;
    }

    /** A registered item view class and the listeners on its views. */
    public class ViewType {
        final Class<? extends VIEW> viewClass;
        private final List<Integer> clickIds = new ArrayList<>();
        private final List<ItemViewClickListener<DATA>> clickListeners = new ArrayList<>();
        private OnItemLongClickListener<DATA> longClickListener;

        ViewType(Class<? extends VIEW> viewClass) {
            this.viewClass = viewClass;
        }

        /**
         * Clicks on the view with this id (the item view itself included) go to the listener, with
         * the item view.
         */
        public ViewType addClickListener(int viewId, ItemViewClickListener<DATA> listener) {
            clickIds.add(viewId);
            clickListeners.add(listener);
            return this;
        }

        public ViewType setItemLongClickListener(OnItemLongClickListener<DATA> listener) {
            longClickListener = listener;
            return this;
        }

        void attach(final VIEW view, final DATA item) {
            for (int i = 0; i < clickIds.size(); i++) {
                final int id = clickIds.get(i);
                final ItemViewClickListener<DATA> listener = clickListeners.get(i);
                View target = view.getId() == id ? view : view.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(view, item, id);
                        }
                    });
                }
            }
            if (longClickListener != null) {
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return longClickListener.onItemLongClick(item, v.getId());
                    }
                });
            }
        }
    }
}
