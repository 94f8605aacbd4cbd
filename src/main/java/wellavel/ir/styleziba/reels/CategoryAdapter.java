/*
 * Horizontal adapter for category chips. Position 0 is a fixed no-filter entry, and position n
 * shows categories[n-1]. selectedIndex is the one highlighted position. A tap moves the highlight
 * by rebinding the old and new rows, then reports the chosen category to the listener, or null for
 * the leading entry.
 */
package wellavel.ir.styleziba.reels;

import res.Drawables;
import res.Layouts;

import model.Category;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnCategorySelectedListener {
        void onCategorySelected(Category category); // null = همه
    }

    private final Context context;
    private final List<Category> categories = new ArrayList<>();
    /**
     * Starts at 0, so the no-filter entry is highlighted before any tap. It is an adapter
     * position, not an index into categories.
     */
    private int selectedIndex = 0; // 0 = همه
    private final OnCategorySelectedListener listener;

    public CategoryAdapter(Context context, OnCategorySelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setCategories(List<Category> items) {
        categories.clear();
        categories.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra row is the leading no-filter entry, so an empty category list still shows one
        // item.
        return categories.size() + 1;
    } // +1 for "همه"

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategory((CategoryViewHolder) holder, position);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(Layouts.itemCategory, parent, false);
        return new CategoryViewHolder(view);
    }

    public void bindCategory(CategoryViewHolder holder, int position) {
        boolean isAll = (position == 0);
        String label = isAll ? "همه" : categories.get(position - 1).name;
        holder.label.setText(label);

        boolean selected = position == selectedIndex;
        holder.label.setBackgroundResource(selected ? Drawables.categorySelected : Drawables.categoryUnselected);
        holder.label.setTextColor(selected ? 0xFF4A3800 : Color.WHITE);

        holder.itemView.setOnClickListener(v -> {
            int prev = selectedIndex;
            selectedIndex = position;
            // Both rows are refreshed so the old one drops its selected background. For example,
            // moving from 0 to 3 rebinds rows 0 and 3; tapping row 3 again refreshes it and still
            // fires the listener.
            notifyItemChanged(prev);
            notifyItemChanged(selectedIndex);
            listener.onCategorySelected(isAll ? null : categories.get(position - 1));
        });
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        CategoryViewHolder(View v) {
            super(v);
            // The item layout's root must itself be a TextView, because the whole view is cast.
            label = (TextView) v;
        }
    }
}
