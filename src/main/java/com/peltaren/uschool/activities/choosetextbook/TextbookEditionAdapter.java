/*
 * Lists textbook editions as accordion rows, and each row expands to show its textbooks in a
 * 3-column grid. With a previously saved textbook, the constructor moves that book's edition to
 * the front and marks it expanded. Tapping a header collapses the open row and opens the tapped
 * one. Tapping a textbook in a nested TextbookAdapter is forwarded, with its edition, to
 * OnTextbookClickListener.
 */
package com.peltaren.uschool.activities.choosetextbook;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltaren.uschool.R;
import com.peltaren.uschool.model.practice.Textbook;
import com.peltaren.uschool.model.practice.TextbookEdition;
import com.peltaren.uschool.widget.ExpandableLinearLayout;

import java.util.List;

public class TextbookEditionAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TextbookEdition> editions;
    private Textbook selectedTextbook;

    /**
     * Adapter position of the open row, with -1 when none is open. Only one row is open at a time.
     */
    private int expandedPosition = -1;
    /**
     * Holder of the row expanded last, which collapses when another header is tapped.
     */
    private EditionViewHolder expandedHolder;

    private OnTextbookClickListener clickListener;

    public TextbookEditionAdapter(Context context, List<TextbookEdition> editions, Textbook selectedTextbook) {
        this.context = context;
        this.selectedTextbook = selectedTextbook;
        this.editions = editions;

        // Reordering happens once, on the given list itself, before any row is bound.
        moveSelectedToTop();
    }

    public void setOnTextbookClickListener(OnTextbookClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * @category 如果有之前选择的教材，则将其所在版本移到最前并展开
     */
    private void moveSelectedToTop() {
        // Editions are matched by the name stored on the saved textbook. Within a matching
        // edition, the book is found by id.
        if (selectedTextbook == null || editions == null) {
            return;
        }

        TextbookEdition movedEdition = null;
        for (int i = 0; i < editions.size(); i++) {
            TextbookEdition edition = editions.get(i);

            if (edition.getName().equals(selectedTextbook.getTextbookEditionName())) {
                boolean remove = false;
                for (Textbook t : edition.getTextbooks()) {
                    if (t.getId() == selectedTextbook.getId()) {
                        remove = true;
                        break;
                    }
                }

                // When the match holds the book, it is removed and reinserted at index 0. For
                // example [A,B,C] with the book in B becomes [B,A,C] with expandedPosition 0.
                // After the insert, index i+1 is again the next unvisited edition.
                if (remove) {
                    editions.remove(edition);
                } else {
                    // A same-named edition without the book takes movedEdition. If nothing has
                    // moved yet, that is null and the scan stops; otherwise the loop skips to the
                    // next edition.
                    edition = movedEdition;
                }

                if (edition == null) {
                    return;
                }
                if (edition == movedEdition) {
                    continue;
                }

                editions.add(0, edition);
                expandedPosition = 0;
                movedEdition = edition;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_textbook_editon, parent, false);
        return new EditionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EditionViewHolder holder = (EditionViewHolder) viewHolder;
        TextbookEdition edition = editions.get(position);
        if (edition != null) {
            bindEdition(holder, edition, position);
        }
    }

    /**
     * @category 绑定版本条目
     */
    private void bindEdition(final EditionViewHolder holder, final TextbookEdition edition, final int position) {
        holder.editionName.setText(edition.getName());

        // 布局展开或收缩
        if (position == expandedPosition) {
            expand(holder, false);
        } else {
            collapse(holder, false);
        }

        holder.headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the open header closes it. Any other header closes expandedHolder, which
                // may be null, and opens itself.
                if (expandedPosition == position) {
                    expandedPosition = -1;
                    collapse(holder, true);
                } else {
                    collapse(expandedHolder, true);
                    expandedPosition = position;
                    expand(holder, true);
                }
            }
        });

        bindTextbooks(holder.textbookList, edition);
    }

    /**
     * @category 展开手风琴式的单元选择框
     */
    private void bindTextbooks(final RecyclerView recyclerView, final TextbookEdition edition) {
        // A new grid and a new TextbookAdapter on every bind. selectedTextbook is passed so the
        // saved book is highlighted wherever it appears.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        TextbookAdapter adapter = new TextbookAdapter(context, edition.getTextbooks(), selectedTextbook);
        adapter.setOnTextbookSelectListener(new TextbookAdapter.OnTextbookSelectListener() {
            @Override
            public void onTextbookSelected(Textbook textbook, int position) {
                // clickListener must be set before a textbook is tapped, because it is called
                // without a null check.
                clickListener.onTextbookClick(edition, textbook);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    private void collapse(EditionViewHolder holder, Boolean animate) {
        if (holder != null) {
            holder.contentLayout.collapse(animate);
            if (!animate) {
                // Zero duration snaps the arrow for binding. 200 ms animates it for user taps.
                holder.toggleIcon.animate().setDuration(0).rotation(0);
            } else {
                holder.toggleIcon.animate().setDuration(200).rotation(0);
            }
        }
    }

    private void expand(EditionViewHolder holder, Boolean animate) {
        // Unlike collapse, expand needs a non-null holder.
        holder.contentLayout.expand(animate);
        // This holder is remembered so the next header tap can collapse it.
        expandedHolder = holder;

        if (!animate) {
            holder.toggleIcon.animate().setDuration(0).rotation(180);
        } else {
            holder.toggleIcon.animate().setDuration(200).rotation(180);
        }
    }

    @Override
    public int getItemCount() {
        return editions.size();
    }

    private static class EditionViewHolder extends RecyclerView.ViewHolder {
        private ExpandableLinearLayout contentLayout;
        private RecyclerView textbookList;
        private TextView editionName;
        private RelativeLayout headerView;
        private ImageView toggleIcon;

        public EditionViewHolder(View itemView) {
            super(itemView);

            contentLayout = (ExpandableLinearLayout) itemView.findViewById(R.id.textbook_editon_item);
            textbookList = (RecyclerView) itemView.findViewById(R.id.grade_list);
            editionName = (TextView) itemView.findViewById(R.id.textbook_edition_name);
            headerView = (RelativeLayout) itemView.findViewById(R.id.textbook_view);
            toggleIcon = (ImageView) itemView.findViewById(R.id.toggle_icon);
        }
    }

    public interface OnTextbookClickListener {
        void onTextbookClick(TextbookEdition edition, Textbook textbook);
    }
}
