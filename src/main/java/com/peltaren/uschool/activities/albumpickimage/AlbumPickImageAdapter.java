/*
 * Shows a list of photos as grid cells, loading each image with Glide and marking a cell checked
 * when its path is in the activity's shared SelectedPhotoStore. Taps are not handled here: the
 * check-box area reports action 1 and the image reports action 0, each with the cell position, to
 * the listener. After changing the store, the activity must call refreshItem or refreshAll, which
 * re-read the selection before asking the view to redraw.
 */
package com.peltaren.uschool.activities.albumpickimage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peltaren.uschool.R;
import com.peltaren.uschool.model.albumpickimage.PhotoSelectModel;

import java.util.ArrayList;
import java.util.List;

public class AlbumPickImageAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PhotoSelectModel> photos = new ArrayList<>();
    /**
     * Starts empty, so every cell shows unchecked until a refresh call takes the store's live
     * list.
     */
    private List<String> selectedPaths = new ArrayList<>();
    private OnPhotoActionListener itemClickListener;

    public AlbumPickImageAdapter(Context context) {
        this.context = context;
    }

    public void refreshItem(int position) {
        selectedPaths = AlbumPickImageActivity.SelectedPhotoStore.getPaths();
        notifyItemChanged(position);
    }

    public void refreshAll() {
        selectedPaths = AlbumPickImageActivity.SelectedPhotoStore.getPaths();
        notifyDataSetChanged();
    }

    /**
     * Glide shows the error drawable in place of any image that fails to load.
     */
    private void bindPhoto(int position, PickPhotoViewHolder holder) {
        String url = photos.get(position).getImageUrl();

        Glide.with(context).
                load(url).
                error(R.drawable.school_icon).
                crossFade().
                into(holder.photo);
        bindClickListeners(position, holder);
        updateCheckState(holder, url);
    }

    private void updateCheckState(PickPhotoViewHolder holder, String url) {
        if (selectedPaths.contains(url)) {
            holder.photoCheckBox.setImageDrawable(
                    context.getResources().getDrawable(R.drawable.elegant_select));
        } else {
            holder.photoCheckBox
                    .setImageDrawable(context.getResources().getDrawable(R.drawable.elegant_un_select));
        }

    }

    /**
     * position is captured when the cell is bound. It stays correct because every data change here
     * goes through a notify call that rebinds the cells. The listener must be set before any cell
     * is tapped.
     */
    private void bindClickListeners(final int position, PickPhotoViewHolder holder) {
        holder.checkboxArea.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                itemClickListener.onItemAction(position, 1);

            }
        });
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                itemClickListener.onItemAction(position, 0);
            }
        });
    }

    public void setOnItemClickListener(OnPhotoActionListener listener) {
        itemClickListener = listener;
    }

    /**
     * A null list keeps the current photos but still redraws. The given list itself is kept, so
     * later changes the activity makes to it appear on the next redraw.
     */
    public void setPhotos(List<PhotoSelectModel> newPhotos) {
        if (newPhotos != null) {
            this.photos = newPhotos;
        }
        notifyDataSetChanged();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        return new PickPhotoViewHolder(v);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PickPhotoViewHolder pickHolder = (PickPhotoViewHolder) holder;
        bindPhoto(position, pickHolder);
    }

    @Override public int getItemCount() {
        return photos.size();
    }

    public class PickPhotoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.photo_check_state)
        ImageView photoCheckBox;
        @BindView(R.id.check_box_area)
        LinearLayout checkboxArea;

        public PickPhotoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnPhotoActionListener {
        /**
         * @param position 位置
         * @param action how:0:点击大图大小，1:选择
         */
        void onItemAction(int position, int action);
    }
}
